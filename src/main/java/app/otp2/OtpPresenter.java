/*
 * Presenter contract for the phone change: request triggers, setters for their inputs, and
 * disposal of pending work.
 */
package app.otp2;

import app.base.Startable;

public interface OtpPresenter extends Startable {
    void register();

    void verifyOtp();

    void confirmAccount();

    void setCurrentPhone(String value);

    void setNewPhone(String value);

    void setPassword(String value);

    void setOtpCode(String value);

    void dispose();
}
