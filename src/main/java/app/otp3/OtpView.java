/*
 * Presenter contract for the OTP screen: send a code, then verify it.
 */
package app.otp3;

import app.base.Startable;

public interface OtpView extends Startable {
    void verifyOtp(String numberPhone, String otpInput);
    void sendotp(String numberPhone);
}
