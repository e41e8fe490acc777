/*
 * Marker contract; implementers receive a ResetPasswordPresenter through ResultCallback.
 */
package passwordreset;

import app.base.ResultCallback;

public interface ResetPasswordContract extends ResultCallback<ResetPasswordPresenter> {
}
