/*
 * Runnable with two modes: mode 0 reopens ThrottledClickListener's global gate, and any other mode
 * asks the app state to update.
 */
package app.ui.click;

import state.AppState;

public final class ReenableClickTask implements Runnable {
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ThrottledClickListener.enabled = true;
                return;
            default:
                AppState.get().update();
                return;
        }
    }

    public ReenableClickTask(int mode) {
        this.mode = mode;
    }
}
