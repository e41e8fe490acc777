/*
 * Bridges the login page's fingerprint button to a biometric prompt. The JavaScript call moves to
 * the UI thread and builds a decrypt cipher from the fragment's saved alias and payload. The
 * cipher is wrapped in a CryptoObject and handed to BiometricAuthCallback with the prompt's texts.
 */
package app.login2;

import android.webkit.JavascriptInterface;

import androidx.biometric.BiometricPrompt;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;

import app.crypto.KeyStoreUtil;
import app.resource.BiometricAuthCallback;

/**
 * The login page's fingerprint button: the saved login is decrypted with the key of the saved
 * alias once the user's fingerprint unlocks it (the fragment's onCipherResult).
 */
public final class BiometricJsInterface {
    public final DorriNexLoginWebFragment fragment;

    public BiometricJsInterface(DorriNexLoginWebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void performClick() {
        // JavaScript interface methods run on a WebView background thread, so the prompt is built
        // on the UI thread.
        fragment.getActivity().runOnUiThread(() -> {
            // With no saved encrypted login there is nothing to decrypt, so the click is ignored.
            if (fragment.encodedPayload == null || fragment.encodedPayload.isEmpty()) {
                return;
            }
            try {
                BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(
                        KeyStoreUtil.createDecryptCipher(fragment.savedUsername, fragment.encodedPayload));
                BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Xác thực sinh trắc học")
                        .setNegativeButtonText("Hủy")
                        .build();
                new BiometricAuthCallback(fragment.getActivity(), fragment).authenticate(fragment.getActivity(), info, crypto);
            } catch (Exception e) {
                // Any exception while building the cipher or the prompt is only logged, and no
                // prompt appears.
                e.printStackTrace();
            }
        });
    }
}
