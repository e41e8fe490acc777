/*
 * Forwards renderer wakeup events to a PlaybackWorker: a stall posts message 2 to its handler, and
 * a position of 2000 or more sets its sleep flag, which is never cleared here.
 */
package app.callbacks3;

public final class PlayerProgressListener implements PlayerRenderer.WakeupCallback {
    public PlayerProgressListener(PlaybackWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onPlaybackStalled() {
        this.worker.handler.sendEmptyMessage(2);
    }

    @Override
    public void onPositionUpdated(long value) {
        if (value >= 2000) {
            this.worker.rendererSleepRequested = true;
        }
    }

    public final PlaybackWorker worker;
}
