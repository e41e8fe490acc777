package app.ui3;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Run on the UI thread: shows a status message from the platform (for example that biometrics are
 * unavailable) to the user of the fragment, while it is still attached.
 */
public final class StatusMessageRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;
    public final String message;

    public StatusMessageRunnable(int kind, Fragment fragment, String message) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
