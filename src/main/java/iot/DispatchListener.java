package iot;

import android.content.Intent;

import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import app.dialog2.DialogUtils;
import passwordreset.ResetPasswordBaseFragment;

/**
 * Dialog callbacks of the password reset screen; kind chooses the reaction.
 */
public final class DispatchListener implements DialogUtils.ConfirmCallback {

    public final Object target;
    public final int kind;

    public DispatchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        // 14: the new password is set; open the login screen, as the skip button does.
        ResetPasswordBaseFragment fragment = (ResetPasswordBaseFragment) target;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), DangNhapActivity_.class), 10002);
    }
}
