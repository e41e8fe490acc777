package app.ui2;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Fingerprint / face sign-in of the app: checks whether the device can authenticate the user
 * and shows the system prompt, reporting the outcome to the screen's callback.
 */
public final class BiometricHelper {
    public final FragmentActivity activity;
    public final BiometricCallback callback;
    /** While false, no prompt is shown. */
    public boolean enabled = true;

    public BiometricHelper(FragmentActivity activity, BiometricCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Tells the callback whether biometric sign-in can be used on this device now. */
    public void checkBiometricStatus() {
        int status = BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        if (status == BiometricManager.BIOMETRIC_SUCCESS) {
            callback.onAvailable();
        } else if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            callback.onUnavailable("Thiết bị chưa cài đặt vân tay hoặc khuôn mặt");
        } else {
            callback.onUnavailable("Thiết bị không hỗ trợ sinh trắc học");
        }
    }

    /**
     * Shows the prompt. With checkEnrollment, a device whose biometrics are no longer set up is
     * reported as a changed enrolment instead of being prompted.
     */
    public void authenticate(boolean checkEnrollment) {
        if (!enabled) {
            return;
        }
        if (checkEnrollment && BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            callback.onEnrollmentChanged();
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    callback.onLockedOut();
                } else {
                    callback.onFailed(errString.toString());
                }
            }
        });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Xác thực sinh trắc học")
                .setNegativeButtonText("Hủy")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build());
    }

    public interface BiometricCallback {
        void onAvailable();

        void onUnavailable(String message);

        void onSucceeded();

        void onFailed(String message);

        void onLockedOut();

        /** The device's biometric enrolment changed since sign-in was set up. */
        default void onEnrollmentChanged() {
        }
    }
}
