package app.auth;

import dorrinex.ErrorResponse2;

/**
 * Data source for the authentication screen: remote calls plus locally stored login data.
 */
public interface AuthRepository {
    xo.j_2 getAuthenticator();

    String getLoginData();

    no.h_2<ErrorResponse2> deleteAuthById(int authId);

    no.h_2<ErrorResponse2> deleteGroupAuthById(String groupId);
}
