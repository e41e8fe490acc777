package app.callbacks3;

/**
 * Handle of a registered playback callback; an Entry is one reported item of it.
 */
public final class CallbackHandle {
    private CallbackHandle() {
    }

    public static final class Entry {
    }
}
