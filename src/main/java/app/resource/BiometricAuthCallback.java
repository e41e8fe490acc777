/*
 * Turns BiometricPrompt's three outcome callbacks into one listener call that carries a Cipher and
 * a success flag. authenticate builds a prompt that runs callbacks on the main-thread executor of
 * the stored context, with this object as its callback. Success passes on the Cipher from the
 * CryptoObject given to authenticate. Errors and rejected attempts both pass null and false.
 */
package app.resource;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public final class BiometricAuthCallback
        extends BiometricPrompt.AuthenticationCallback {
    
    public Context context;
    public BiometricAuthCallback.BiometricResultListener listener;
    
    /**
     * Errors end the prompt, user cancellation included, but report the same null and false as a
     * rejected attempt, so the listener cannot tell them apart; errorCode and errString are
     * dropped.
     */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        listener.onCipherResult(null, false);
    }
    
    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // The Cipher is the one wrapped in the CryptoObject passed to authenticate, returned after
        // the user has authenticated.
        Cipher cipher = result.getCryptoObject().getCipher();
        listener.onCipherResult(cipher, true);
    }
    
    /**
     * BiometricPrompt calls this for each rejected attempt while the prompt stays open, so the
     * listener may get false several times and then true from a later success.
     */
    @Override
    public final void onAuthenticationFailed() {
        listener.onCipherResult(null, false);
    }
    
    public BiometricAuthCallback(FragmentActivity activity, BiometricAuthCallback.BiometricResultListener callback) {
        this.context = activity;
        this.listener = callback;
    }
    
    /**
     * activity hosts the prompt. The executor comes from the stored context, which is the activity
     * given to the constructor.
     */
    public final void authenticate(FragmentActivity activity, BiometricPrompt.PromptInfo promptInfo, BiometricPrompt.CryptoObject cryptoObject) {
        Executor executor = ContextCompat.getMainExecutor(context);
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, this);
        biometricPrompt.authenticate(promptInfo, cryptoObject);
    }
    
    public interface BiometricResultListener {
        void onCipherResult(Cipher cipher, Boolean isSuccess);
    }
}
