/*
 * Receives either a loaded team, an error message string, or a network error typed by
 * Constants.NetworkError.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.Team;

// Team callback interface
public interface TeamCallback {
    void onTeamLoaded(Team team);
    void onError(String error);
    void onNetworkError(Constants.NetworkError error);
}
