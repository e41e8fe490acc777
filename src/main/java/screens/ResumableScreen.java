package screens;

import app.base.BaseFragment;

/**
 * A screen that re-runs its resume logic once the dialog it showed is confirmed.
 */
public abstract class ResumableScreen extends BaseFragment {
    public boolean isDialogShowing;
}
