/*
 * The OK handler of the password dialog. It passes the session id, the typed password and the
 * fragment's fingerprint-unlocked cipher to the presenter, which registers with the server and
 * then saves the encrypted login.
 */
package biometric;

import android.content.DialogInterface;
import android.widget.EditText;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

import app.resource.DorriNexApp;

/**
 * OK of the password dialog: fingerprint login is registered with the typed password.
 */
public final class PasswordDialogListener implements DialogInterface.OnClickListener {
    public final DorriNexBiometricTouchFragment fragment;
    public final EditText passwordInput;

    public PasswordDialogListener(DorriNexBiometricTouchFragment fragment, EditText passwordInput) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is the sessionId field of the application object, which must be a DorriNexApp
        // for this cast to work.
        String user = ((DorriNexApp) fragment.getActivity().getApplication()).sessionId;
        // fragment.cipher must be the cipher the fingerprint unlocked, because the presenter
        // encrypts "user/password" with it.
        fragment.presenter.openTouchId(user, passwordInput.getText().toString(), fragment.cipher);
    }
}
