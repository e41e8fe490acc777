package app.username;

import dorrinex.ErrorResponse2;

public interface UsernameRepository {
    /**
     * Takes the new username and the password in one call; the presenter subscribes to the
     * returned value.
     */
    no.h_2<ErrorResponse2> changeUsername(String newUsername, String password);
}
