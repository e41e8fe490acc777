/*
 * Host side of the OTP screens, receiving an OtpView through onResult.
 */
package app.registration;

import app.base.ResultCallback;

public interface OtpViewHost extends ResultCallback<OtpView> {
}
