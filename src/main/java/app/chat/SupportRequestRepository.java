package app.chat;

import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;

import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * The chat host's presenter under the name its fragments and consumers use: the chat user, the
 * channel list of the home screen, the open channel and the support request being filled in.
 */
public class SupportRequestRepository extends ChatPresenterImpl {

    public SupportRequestRepository(ApiService view) {
        super(view);
    }

    public Member getMember() { return member; }
    public void setMember(Member member) { this.member = member; }
    public List<GroupMessage> getMessages() { return messages; }
    public void setMessages(List<GroupMessage> messages) { this.messages = messages; }
    public List<ChannelData> getChannels() { return channels; }
    public void setChannels(List<ChannelData> channels) { this.channels = channels; }
    public String getSearchText() { return keyword; }
    public void setSearchText(String text) { keyword = text; }
    public void setSupportRequest(YeuCauHoTroParam request) { supportRequest = request; }

    /** Loads the signed-in chat user first; the screens go on from onMemberLoaded/onMemberSelected. */
    @Override
    public void loadChannels() {
        loadMembers();
    }

    /** Loads the user's teams and channels: ChatDataCallback.onTeamsLoaded. */
    public void loadHistory() {
        super.loadChannels();
    }

    /** Members of each channel: ChatDataCallback.onChannelsLoaded. */
    public void reloadChannels(List<String> ids) {
        forChannels(ids, (service, id) -> service.callMemberInChannel(id).toSingle()
                .map(members -> new ChannelData(id, members, null, new com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc())),
                list -> { for (Fragment f : fragments()) if (f instanceof ChatDataCallback) ((ChatDataCallback) f).onChannelsLoaded(list); });
    }

    /** The latest posts of each channel: ChatDataCallback.onChannelsUpdated. */
    public void setUpForChannel(List<String> ids) {
        forChannels(ids, (service, id) -> (io.reactivex.SingleSource<ChannelData>) new ChatFetchFunction().apply(id),
                list -> { for (Fragment f : fragments()) if (f instanceof ChatDataCallback) ((ChatDataCallback) f).onChannelsUpdated(list); });
    }

    /** The unread counts of each channel: ChatDataCallback.onChannelsRefreshed. */
    public void setUpForChannelsUpdate(List<String> ids) {
        forChannels(ids, (service, id) -> service.showTinNhanChuaDoc(id).toSingle()
                .map(unread -> new ChannelData(id, null, null, unread)),
                list -> { for (Fragment f : fragments()) if (f instanceof ChatDataCallback) ((ChatDataCallback) f).onChannelsRefreshed(list); });
    }

    /** The members of one channel: ChannelView.onMembersLoaded. */
    public void loadMessages(String channelId) {
        loadChannel(channelId);
    }

    /** The posts of params' "channel_id" (older ones when loadMore): ChannelView.onMessageReceived. */
    public void submitParams(HashMap params, boolean loadMore) {
        sendMessage(params, loadMore);
    }

    /** Marks the channel viewed. */
    public void requestChannel(boolean refresh, String channelId, String previousChannelId) {
        loadMessages(refresh, channelId, previousChannelId);
    }
}
