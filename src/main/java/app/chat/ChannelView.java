/*
 * Callbacks a chat channel screen implements: network errors, loading state, member list loaded,
 * selected or updated, load finished, incoming messages flagged by isMine, and downloaded files.
 * ChatActivity.notifyChatNetworkError calls onChannelNetworkError on every attached implementing
 * fragment.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.LoadFile;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.TinNhan;

import java.io.File;
import java.util.List;

public interface ChannelView {
    void onChannelNetworkError(Constants.NetworkError errorType);

    void setLoading(boolean show);

    void onMembersLoaded(List<Member> members);

    void onMemberSelected(Member member);

    void onMembersUpdated(List<Member> members);
    void onLoadFinished();
    void onMessageReceived(boolean isMine, TinNhan message);
    void onFileDownloaded(File file, LoadFile fileData);
}
