package visibility;

import android.view.View;

/**
 * Shows or hides one view; updates are made under a shared lock.
 */
public class VisibilityController {
    public static final Object lock = new Object();

    public final View view;

    public VisibilityController(View view) {
        this.view = view;
    }

    public void update(boolean visible) {
        synchronized (lock) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
