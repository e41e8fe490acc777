/*
 * Presenter contract for the OTP flow: start, plus sending an OTP to a phone number.
 */
package app.otp;

import app.base.Startable;

public interface OtpView extends Startable {
    void sendotp(String userPhone);
}
