/*
 * Source of the username change call, which returns an Observable of ErrorResponse2.
 */
package app.username;

import io.reactivex.Observable;
import dorrinex.ErrorResponse2;

public interface UsernameRepository {
    Observable<ErrorResponse2> changeUsername(String newUsername, String password);
}
