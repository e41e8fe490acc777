package app.events;

/**
 * A piece of work run under a SyncGuard lock (see TokenManager.execute); its result is handed back.
 */
public interface EventTask {
    Object perform();
}
