package biometric;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

import app.crypto.KeyStoreUtil;

/**
 * Cancel of the password dialog: the new key is dropped and the switch goes back off.
 */
public final class PasswordDialogCancelListener implements DialogInterface.OnClickListener {
    public final DorriNexBiometricTouchFragment fragment;

    public PasswordDialogCancelListener(DorriNexBiometricTouchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            KeyStoreUtil.deleteKey(fragment.alias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setSwitchCheckedSilently(false);
    }
}
