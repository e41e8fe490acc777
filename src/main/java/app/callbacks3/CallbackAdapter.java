/*
 * Forwards every DialogView action, whatever the view or action, to the PlayerActivity held by the
 * given PlayerHost; that activity field must really be a PlayerActivity.
 */
package app.callbacks3;

import app.widget.DialogView;

public final class CallbackAdapter implements DialogView.Listener {
    public final PlayerHost owner;

    @Override
    public final void onDialogAction(DialogView dialogView, DialogAction dialogAction) {
        // Hands message 22 to the activity's handler.
        ((PlayerActivity) this.owner.activity).handler.sendEmptyMessage(22);
    }

    public CallbackAdapter(PlayerHost playerHost) {
        this.owner = playerHost;
    }
}
