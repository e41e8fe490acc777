/*
 * Click handler that picks its action by mode: mode 0 dismisses the dialog held by a MainActivity
 * target, and any other mode forwards the click to an ImageAdapter target's listener as an add
 * event.
 */
package app.listeners;

import android.view.View;

import app.clinic.ImageAdapter;

/**
 * Đóng dialog hoặc báo sự kiện cho adapter ảnh.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogDismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ((MainActivity) target).dialog.dismiss();
                return;
            default:
                ImageAdapter.ImageActionListener listener = ((ImageAdapter) target).listener;
                // The adapter's listener may be unset; the click is then dropped.
                if (listener != null) {
                    listener.onAddClick();
                }
                return;
        }
    }
}
