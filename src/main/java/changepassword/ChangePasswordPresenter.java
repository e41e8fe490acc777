/*
 * Contract for a presenter that is given its view and then submits password changes.
 */
package changepassword;

public interface ChangePasswordPresenter {
	void setView(ChangePasswordView changePasswordView);
	
	void changePassword(String newPassword, String oldPass);
}
