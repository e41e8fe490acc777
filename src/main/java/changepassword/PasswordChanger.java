package changepassword;

import dorrinex.ErrorResponse2;

/**
 * The use case behind the presenter; ChangePasswordPresenterImpl subscribes to the value it
 * returns.
 */
public interface PasswordChanger {
	no.h_2<ErrorResponse2> changePassword(String newPassword, String oldPassword);
}
