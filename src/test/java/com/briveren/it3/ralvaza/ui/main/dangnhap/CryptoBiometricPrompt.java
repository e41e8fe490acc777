package com.briveren.it3.ralvaza.ui.main.dangnhap;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Executor;

/**
 * The host's biometric prompt for a key-bound log-in: like Robolectric's own shadow, but a passed
 * finger hands back the CryptoObject the app gave, as a device does.
 */
@Implements(BiometricPrompt.class)
public class CryptoBiometricPrompt {
    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        CryptoBiometricPrompt.crypto = crypto;
        CryptoBiometricPrompt.executor = executor;
        CryptoBiometricPrompt.callback = callback;
    }

    /** The user's finger is accepted. */
    public static void succeed() {
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        BiometricPrompt.AuthenticationCallback answer = callback;
        executor.execute(() -> answer.onAuthenticationSucceeded(result));
    }
}
