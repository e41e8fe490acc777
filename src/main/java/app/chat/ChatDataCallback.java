/*
 * Declares a listener that receives one loaded member, a list of teams, channel lists through
 * three separate events (loaded, updated, refreshed), or a network error typed by
 * Constants.NetworkError.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.Team;

import java.util.List;

// Callbacks for loaded member, team and channel data
public interface ChatDataCallback {
    void onMemberLoaded(Member member);
    void onTeamsLoaded(List<Team> teams);
    void onChannelsLoaded(List<ChannelData> channels);
    void onChannelsUpdated(List<ChannelData> channels);
    void onChannelsRefreshed(List<ChannelData> channels);
    void onNetworkError(Constants.NetworkError errorType);
}
