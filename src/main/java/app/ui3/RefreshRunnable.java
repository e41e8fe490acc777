/*
 * When run, dispatches state 2 to its IndexAdapter owner, then sets the owner's progress to zero
 * with a false flag.
 */
package app.ui3;

public final class RefreshRunnable implements Runnable {
    public final IndexAdapter owner;

    public RefreshRunnable(IndexAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        IndexAdapter.dispatchState(2, owner);
        owner.setProgress(0.0F, false);
    }
}
