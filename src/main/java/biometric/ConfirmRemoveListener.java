package biometric;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

/**
 * The user confirms turning fingerprint login off: the authenticator, the saved login and the
 * key are removed, the key and the saved login only once the server has removed the authenticator.
 */
public final class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    public final DorriNexBiometricTouchFragment fragment;

    public ConfirmRemoveListener(DorriNexBiometricTouchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.closeTouchId(fragment.alias);
    }
}
