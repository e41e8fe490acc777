/*
 * Lets one click through, then closes a static gate shared by every instance and posts a task to
 * the view to reopen it. Clicks on any such listener before that task runs are dropped.
 */
package app.ui.click;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * A single mode-0 task, shared by all listeners, that reopens the gate.
     */
    public static final ReenableClickTask reenableTask = new ReenableClickTask(0);
    public static boolean enabled = true;

    public abstract void onThrottledClick(View v);

    @Override
    public final void onClick(View v) {
        // Ignore further clicks until the posted task re-enables them.
        if (enabled) {
            enabled = false;
            v.post(reenableTask);
            onThrottledClick(v);
        }
    }
}
