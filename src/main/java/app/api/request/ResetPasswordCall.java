/*
 * Carries a password reset and, in apply, calls resetPassword on the AuthService it is given.
 */
package app.api.request;

import com.briveren.it3.ralvaza.data.model.auth.FogotPasswordParam;
import com.briveren.it3.ralvaza.data.service.AuthService;

import app.util.function.ThrowingFunction;

public final class ResetPasswordCall implements ThrowingFunction {
    public final String phoneNumber;
    public final String otp;
    public final String newPassword;
    public final String confirmPassword;

    public ResetPasswordCall(String phoneNumber, String otp, String newPassword, String confirmPassword) {
        this.phoneNumber = phoneNumber;
        this.otp = otp;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public Object apply(Object api) {
        AuthService service = (AuthService) api;
        // The phone number is sent twice, once as a plain argument and once inside
        // FogotPasswordParam, while the one-time code travels only as a plain argument beside it.
        return service.resetPassword(phoneNumber, otp, new FogotPasswordParam(phoneNumber, newPassword, confirmPassword));
    }
}
