/*
 * Runnable that, when run, assigns the stored value to the value field of the given
 * ActivityRecreationHelper.Callbacks instance.
 */
package app.dispatch;

public final class SetFieldTask implements Runnable {
    public final ActivityRecreationHelper.Callbacks owner;
    public final Object value;

    public SetFieldTask(ActivityRecreationHelper.Callbacks fn, Object value) {
        this.owner = fn;
        this.value = value;
    }

    @Override
    public void run() {
        this.owner.value = value;
    }

}
