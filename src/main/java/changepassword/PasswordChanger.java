/*
 * Contract that submits a password change and emits the service response.
 */
package changepassword;

import io.reactivex.Observable;
import dorrinex.ErrorResponse2;

public interface PasswordChanger {
	Observable<ErrorResponse2> changePassword(String newPassword, String oldPassword);
}
