/*
 * Screen side of the OTP flow, which receives its OtpView presenter through ResultCallback.
 */
package app.otp;

import app.base.ResultCallback;

public interface OtpScreen extends ResultCallback<OtpView> {
}
