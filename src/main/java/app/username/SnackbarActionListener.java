package app.username;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Dismisses the given Snackbar when its action is clicked.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    /**
     * The same snackbar instance given at construction is acted on for every click of the action.
     */
    public final Snackbar snackbar;

    public SnackbarActionListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
