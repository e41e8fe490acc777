/*
 * Shows a list of chat channels with a last-message preview, unread count and date. The list is
 * built in stages by asynchronous callbacks; each stores its result in the shared repository
 * (viewModel, the host ChatActivity's presenter) and calls the next repository method.
 * onChannelsRefreshed is the step that puts the list into the adapter. A websocket, opened on
 * resume and closed on destroy, then keeps the list current by editing the same message list and
 * pushing it to the UI thread, raising a notification when the app is in the background.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.Posts;
import com.briveren.it3.ralvaza.data.model.chat.ReceivedMessage;
import com.briveren.it3.ralvaza.data.model.chat.Team;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.ui.ListUpdateRunnable;
import app.monitor.AppMonitor;

@SuppressLint("NonConstantResourceId")
public class ChatListFragment extends BaseFragment implements ChatDataCallback,
        GroupMessageAdapter.SelectionListener,
        BaseActivity.BackPressedListener,
        ChatWebSocket.MessageListener {

    /**
     * Holds the message list, channels, member and saved search text that every callback reads and
     * writes.
     */
    public SupportRequestRepository viewModel;
    public GroupMessageAdapter adapter;
    public ListView listView;
    public MaterialEditText searchEditText;
    public ChatWebSocket socketClient;
    public ChatActivity hostActivity;
    /**
     * Last websocket message accepted; it starts empty, so its post reads as "" and the first
     * non-empty post is never taken for a duplicate.
     */
    public ReceivedMessage lastReceivedMessage = new ReceivedMessage();

    @Override
    public void onViewReady() {
        hostActivity = (ChatActivity) this.getActivity();
        if(hostActivity != null){
            viewModel = hostActivity.presenter;
        }

        // The adapter starts empty and is filled either right away from cached messages or later
        // by onChannelsRefreshed.
        adapter = new GroupMessageAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);

        // Cached messages are shown without reloading; otherwise a loader covers the list, and
        // loading starts from history when the member is known, else from channels.
        if(viewModel.getMessages() != null){
            adapter.setMessages((ArrayList<GroupMessage>) viewModel.getMessages());
        } else {
            String dangTaiDuLieu = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, dangTaiDuLieu);
            if(viewModel != null && viewModel.getMember() != null){
                viewModel.loadHistory();
            } else if(viewModel != null){
                viewModel.loadChannels();
            }
        }
    }

    @Override
    public void onMemberLoaded(Member member) {
        viewModel.setMember(member);
        viewModel.loadHistory();
    }

    @Override
    public void onTeamsLoaded(List<Team> teams) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<GroupMessage> messages = new ArrayList<>();
        if(teams != null && teams.size() > 0){
            // Sorting comes before filtering, so the kept entries follow TeamComparator's order;
            // the caller's list is sorted in place.
            teams.sort(new TeamComparator());
            for(Team i: teams){
                // Keeps "P" teams that have a team id and every "O" team; for example, a "P" team
                // with an empty team id is skipped.
                if((!FormatUtils.isNullOrEmpty(i.getTeam_id()) && i.getType().equals("P")) || i.getType().equals("O")) {
                    ids.add(i.getId());
                    // Placeholder with an empty preview and date, filled in later by
                    // onChannelsLoaded and onChannelsRefreshed.
                    messages.add(new GroupMessage(i.getId(), i.getDisplay_name(), "", "", 5, i.getType()));
                }
            }
        }
        // Stored even when empty, replacing any earlier list, before the reload is requested for
        // the kept ids.
        viewModel.setMessages(messages);
        viewModel.reloadChannels(ids);
    }



    @Override
    public void onChannelsLoaded(List<ChannelData> data) {
        ArrayList<String> ids = new ArrayList<>();
        List<GroupMessage> messages = viewModel.getMessages() == null? new ArrayList<>() : viewModel.getMessages();

        // This first pass attaches each channel's member list to the entry with the same id; the
        // second pass needs those lists to name senders.
        for(ChannelData i: data){
            ids.add(i.getIdChannel());
            for(GroupMessage mess: messages){
                if(i.getIdChannel().equals(mess.getId())){
                    mess.setListMember(i.getListMemberChannel());
                }
            }
        }

        // These channels are the list stored earlier by onChannelsUpdated, not the data argument.
        List<ChannelData> channels = viewModel.getChannels();
        if(channels != null && channels.size() > 0){
            for(ChannelData i: channels){

                // The first id in the post order is taken as the latest post; missing message data
                // gives an empty order and map.
                List<String> order = i.getTinNhan() != null && i.getTinNhan().getOrder() != null? i.getTinNhan().getOrder() : new ArrayList<>();
                Map<String, Posts> postsMap = i.getTinNhan() != null? i.getTinNhan().getPosts() : new HashMap<>();
                String firstItem = "";
                if(order.size() > 0){
                    firstItem = order.get(0);
                }
                for(GroupMessage mess: messages) {
                    int soAnh = 0;
                    if(i.getIdChannel().equals(mess.getId())){
                        String theLastMsg = "";
                        // An empty posts map equals a new HashMap, so that channel's entry keeps
                        // its preview and date.
                        if(firstItem != null && !Objects.equals(postsMap, new HashMap())){
                            Posts lastPosts = postsMap.get(firstItem);
                            if(lastPosts != null){
                                // Own posts get the "Bạn" form; empty text means an image post
                                // counted by file ids, so three file ids give "Bạn đã gửi 3 ảnh".
                                if(lastPosts.getUser_id().equals(viewModel.getMember().getId())){
                                    if(FormatUtils.isNullOrEmpty(lastPosts.getMessage())){
                                        if(lastPosts.getFile_ids() != null){
                                            soAnh = lastPosts.getFile_ids().size();
                                        }
                                        theLastMsg = "Bạn đã gửi " + soAnh + " ảnh";
                                    } else {
                                        theLastMsg = "Bạn: " + lastPosts.getMessage();
                                    }
                                } else {
                                    // Other senders are named from the member list attached in the
                                    // first pass; if no member matches, the preview stays empty.
                                    for (Member item : mess.getListMember()) {
                                        if (item.getId().equals(lastPosts.getUser_id())) {
                                            if (FormatUtils.isNullOrEmpty(lastPosts.getMessage())) {
                                                if(lastPosts.getFile_ids() != null){
                                                    soAnh = lastPosts.getFile_ids().size();
                                                }
                                                theLastMsg = item.getUsername() + " đã gửi " + soAnh + " ảnh";
                                            } else {
                                                theLastMsg = item.getUsername() + ": " + lastPosts.getMessage();
                                            }
                                        }
                                    }
                                }
                            }
                            // Set even when the latest post is absent from the map, which clears
                            // the preview to "".
                            mess.setNoiDung(theLastMsg);
                            if(lastPosts != null){
                                mess.setNgay(formatDate(lastPosts.getCreate_at()));
                            }
                        }
                    }
                }
            }
        }
        viewModel.setMessages(messages);
        viewModel.setUpForChannel(ids);
    }

    @Override
    public void onChannelsRefreshed(List<ChannelData> data) {
        setLoaderState2(1, null);
        List<GroupMessage> messages = viewModel.getMessages() == null? new ArrayList<>() : viewModel.getMessages();
        for(GroupMessage groupMessage: messages){
            for(ChannelData channelData: data){
                // Only the first channel with a matching unread record sets the count; entries
                // with no match keep their previous count.
                if(channelData.getTinNhanChuaDocs().getChannel_id().equals(groupMessage.getId())){
                    groupMessage.setTinNhanMoi(channelData.getTinNhanChuaDocs().getMsg_count());
                    break;
                }
            }
        }

        viewModel.setMessages(messages);
        // The adapter gets the same list that was just stored; the cast holds for the ArrayList
        // built when the repository has none.
        adapter.setMessages((ArrayList<GroupMessage>) messages);

        // A search text saved by onMessageReceived is reapplied, so the refreshed list stays
        // filtered.
        if(!FormatUtils.isNullOrEmpty(viewModel.getSearchText())){
            adapter.filter(viewModel.getSearchText());
        }
    }

    @Override
    public void onChannelsUpdated(List<ChannelData> data) {
        ArrayList<String> ids = new ArrayList<>();
        // Only channels that carry message data go on for update, but the full list is stored, and
        // onChannelsLoaded later reads it.
        if(data != null && data.size() > 0){
            for(ChannelData channelData:data){
                if(channelData.getTinNhan() != null){
                    ids.add(channelData.getIdChannel());
                }
            }
        }
        viewModel.setChannels(data);
        viewModel.setUpForChannelsUpdate(ids);
    }

    @Override
    public void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        // An expired session only changes the loader state; every other error also goes to
        // handleNetworkError2.
        if(error != Constants.NetworkError.SESSION_EXPIRED){
            handleNetworkError2(error, false);
        }
    }

    @Override
    public void onMessageReceived(String clientMessage) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ReceivedMessage receivedMessage = (ReceivedMessage) gson.fromJson(clientMessage, ReceivedMessage.class);
        try{
            // Only "posted" events with data are handled; any other message is dropped without
            // effect.
            if(receivedMessage.getData() != null && Objects.equals(receivedMessage.getEvent(), "posted")){
                List<GroupMessage> messages = viewModel.getMessages() == null? new ArrayList<>() : viewModel.getMessages();
                if(!FormatUtils.isNullOrEmpty(receivedMessage.getData().getPost())){
                    String post = receivedMessage.getData().getPost();
                    String lastPost = lastReceivedMessage.getData() != null? lastReceivedMessage.getData().getPost() : "";

                    // A post whose JSON equals the last accepted one is ignored; only the
                    // immediately previous post is remembered.
                    if(lastPost.equals(post)){
                        return;
                    }

                    lastReceivedMessage = receivedMessage;

                    // With no entries yet, the post isn't applied, though the list update below
                    // still runs.
                    if(!FormatUtils.isNullOrEmpty(post) && messages.size() > 0){
                        Posts posts = (Posts) gson.fromJson(post, Posts.class);

                        // Saves the current search text so onChannelsRefreshed can reapply it; it
                        // is "" when the view is gone.
                        viewModel.setSearchText(searchEditText != null? searchEditText.getEditableText().toString() : "");

                        boolean isExist = false;
                        int pos = -1;
                        // pos stays -1 only when no entry's id equals the post's channel id.
                        for(int i=0;i<messages.size();i++){
                            if(messages.get(i).getId().equals(posts.getChannel_id())){
                                isExist = true;
                                pos = i;
                                break;
                            }
                        }

                        if(isExist){

                            if(FormatUtils.isNullOrEmpty(posts.getMessage())){
                                int soAnh = 0;
                                if(posts.getFile_ids() != null){
                                    soAnh = posts.getFile_ids().size();
                                }
                                messages.get(pos).setNoiDung(receivedMessage.getData().getSender_name() + " đã gửi " + soAnh + " ảnh");
                            } else {
                                messages.get(pos).setNoiDung(receivedMessage.getData().getSender_name() + ": " + posts.getMessage());
                            }
                            // Each new post raises the unread count by one, for example 2 to 3,
                            // and the entry then moves to the top.
                            messages.get(pos).setTinNhanMoi(messages.get(pos).getTinNhanMoi() + 1);
                            messages.get(pos).setNgay(formatDate(posts.getCreate_at()));
                            GroupMessage gm = messages.get(pos);
                            messages.remove(pos);
                            messages.add(0, gm);
                        } else {
                            // An unknown channel gets a new top entry with one unread post; only
                            // this branch stores the list back, while the branch above edits it in
                            // place.
                            GroupMessage newMess = new GroupMessage();
                            if(FormatUtils.isNullOrEmpty(posts.getMessage())){
                                int soAnh = 0;
                                if(posts.getFile_ids() != null){
                                    soAnh = posts.getFile_ids().size();
                                }
                                newMess.setNoiDung(receivedMessage.getData().getSender_name() + " đã gửi " + soAnh + " ảnh");
                            } else {
                                newMess.setNoiDung(receivedMessage.getData().getSender_name() + ": " + posts.getMessage());
                            }

                            newMess.setId(posts.getChannel_id());
                            newMess.setTen(receivedMessage.getData().getChannel_display_name());
                            newMess.setTinNhanMoi(1);
                            newMess.setNgay(formatDate(posts.getCreate_at()));
                            newMess.setType(receivedMessage.getData().getChannel_type());

                            messages.add(0, newMess);
                            viewModel.setMessages(messages);
                        }

                        // Shown as a notification only while the app is not in the foreground.
                        if (hostActivity != null && !AppMonitor.isInForeground(hostActivity.getApplicationContext())) {
                            // The notification text follows the same preview rules as the list
                            // entry above.
                            if(FormatUtils.isNullOrEmpty(posts.getMessage())){
                                int soAnh = 0;
                                if(posts.getFile_ids() != null){
                                    soAnh = posts.getFile_ids().size();
                                }
                                hostActivity.showChatNotification(hostActivity.getApplicationContext(), posts.getChannel_id(), receivedMessage.getData().getChannel_display_name(),
                                        receivedMessage.getData().getSender_name() + " đã gửi " + soAnh + " ảnh");
                            } else {
                                hostActivity.showChatNotification(hostActivity.getApplicationContext(), posts.getChannel_id(), receivedMessage.getData().getChannel_display_name(),
                                        receivedMessage.getData().getSender_name() + ": " + posts.getMessage());
                            }
                        }
                    }

                    if(isAdded()){
                        // The update runs on the UI thread, where Android allows view changes; it
                        // is skipped when the fragment isn't attached, since requireActivity would
                        // then throw.
                        requireActivity().runOnUiThread(new ListUpdateRunnable(this, messages));
                    }
                }

            }
        } catch (Exception e){
            // Exceptions are rethrown unchanged to whoever invoked this callback.
            throw e;
        }

    }

    /**
     * Formats epoch milliseconds in the default time zone and locale; in UTC, 0 gives "01/01/1970
     * 00:00". With a new formatter on each call, no SimpleDateFormat, which isn't thread-safe, is
     * shared.
     */
    public String formatDate(long time){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        return format.format(date);
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the socket lets a later onResume open a fresh connection.
        if(socketClient != null){
            socketClient.close();
            socketClient = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A socket is only created when none exists, so resuming after a pause reuses the
        // connection, which stays open while paused.
        if(socketClient == null){
            socketClient = new ChatWebSocket(this);
            socketClient.connect();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ChatHomeFragment notifies its listeners only after this touch listener is attached.
        view.setOnTouchListener(new ChatTouchListener(this, 1));
    }
}
