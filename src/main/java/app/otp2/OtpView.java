/*
 * View type for the OTP flow, a ResultCallback of OtpPresenter.
 */
package app.otp2;

import app.base.ResultCallback;

public interface OtpView extends ResultCallback<OtpPresenter> {
}
