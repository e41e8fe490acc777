/*
 * Confirm-button listener that switches the authentication fragment to the biometric setting
 * screen and then deletes the keystore key named by the fragment's aliasName.
 */
package app.auth;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

import app.crypto.KeyStoreUtil;

public final class ClearAuthClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAuthenticationFragment fragment;

    public ClearAuthClickListener(DorriNexAuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DorriNexAuthenticationFragment activeFragment = fragment;
        // The setting screen is shown before deletion, so it appears even if deleting the key
        // fails.
        activeFragment.showBiometricSetting();
        try {
            DorriNexAuthenticationFragment authFragment = fragment;
            KeyStoreUtil keyStoreUtil = authFragment.authStore;
            KeyStoreUtil.deleteKey(authFragment.aliasName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
