package actions;

import android.content.Intent;

import app.base.BaseFragment;
import app.dialog2.DialogUtils;

/**
 * Button of a notice dialog shown by a fragment. Kind 3 (saved insurance card) closes the host
 * activity with RESULT_OK and ACTIVITY_ACTION_CLOSE, as the other "saved" notices do.
 */
public final class ConfirmActions implements DialogUtils.ConfirmCallback {
    public final Object target;
    public final int kind;

    public ConfirmActions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        BaseFragment fragment = (BaseFragment) this.target;
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
        fragment.activity.setResult(-1, intent);
        fragment.activity.finish();
    }
}
