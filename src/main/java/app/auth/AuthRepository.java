/*
 * Declares the data source: fetch authenticators, read stored login data, and delete one
 * authenticator or a group.
 */
package app.auth;

import io.reactivex.Observable;
import dorrinex.ErrorResponse2;

public interface AuthRepository {
    Observable getAuthenticator();

    String getLoginData();

    Observable<ErrorResponse2> deleteAuthById(int authId);

    Observable<ErrorResponse2> deleteGroupAuthById(String groupId);
}
