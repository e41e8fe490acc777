/*
 * Declares the requests the OTP screens make through their presenter, plus dispose() for teardown;
 * OtpPresenter implements it and SmsOtpActivity stores it.
 */
package app.registration;

import app.base.Startable;

public interface OtpView extends Startable {

    void sendOtp(String phone);

    void register(String fullName, String email, String phone, String address, String birthDate, String gender);

    void dispose();

    void login(String phone, String password, String description, boolean isRegister);

    void confirmAccount(String sessionId, String otp, String description, boolean isRegister);
}
