package app.sync;

/**
 * Work that runs as one guarded block and returns its result.
 */
public final class SyncGuard {
    private SyncGuard() {
    }

    public interface Block {
        Object execute();
    }
}
