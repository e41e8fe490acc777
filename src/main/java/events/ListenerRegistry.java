package events;

/**
 * Events that a registered controller runs.
 */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public interface Event {
        void invoke(Object controller);
    }
}
