// Stands in for the media player's (ExoPlayer-derived) message to a player component: its target,
// type and payload, and whether it was delivered.
package app.callbacks3;

public final class QueuedMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws AppointmentAdapter;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /** Marks the message handled and wakes any thread waiting on it. */
    public synchronized void markProcessed(boolean isDelivered) {
        this.isDelivered |= isDelivered;
        this.isProcessed = true;
        notifyAll();
    }
}
