/*
 * A dialog click handler bound to the fingerprint settings fragment. It calls no presenter method,
 * so the authenticator, the saved login and the key all stay in place.
 */
package biometric;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

/**
 * The user keeps fingerprint login: the switch goes back on.
 */
public final class CancelRemoveListener implements DialogInterface.OnClickListener {
    public final DorriNexBiometricTouchFragment fragment;

    public CancelRemoveListener(DorriNexBiometricTouchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The change is silent, so the switch's own listener does not run again.
        fragment.setSwitchCheckedSilently(true);
    }
}
