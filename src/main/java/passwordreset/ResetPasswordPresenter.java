/*
 * Presenter contract for the reset screen: start, plus one reset request taking four strings.
 */
package passwordreset;

import app.base.Startable;

public interface ResetPasswordPresenter extends Startable {
    void resetPassword(String phoneNumber, String code, String newPassword, String confirmPassword);
}
