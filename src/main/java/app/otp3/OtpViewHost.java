/*
 * Host side of the OTP screen; it receives its presenter through ResultCallback.
 */
package app.otp3;

import app.base.ResultCallback;

public interface OtpViewHost extends ResultCallback<OtpView> {

}
