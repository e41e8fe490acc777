/*
 * Fetches chat data (the current user, teams, channel members, channel posts and read state) from
 * the chat service with RxJava, then pushes each result to the hosted fragments that implement
 * ChatDataCallback or ChannelView. Each success handler gets the current fragments from
 * fragments() and calls only the interfaces each fragment implements, so a fragment receives data
 * only if it is attached when the result arrives. Every subscription goes into the shared
 * disposables, and every error goes to onChatError, which reports it to the activity. Between
 * calls the presenter keeps member, supportRequest and the postPages paging map.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.chat.Team;
import com.briveren.it3.ralvaza.data.model.chat.TinNhan;
import com.briveren.it3.ralvaza.data.service.core.ChatService;

import java.util.Iterator;
import java.util.Map;

import app.lottie.StringBuilderFactory;
import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each loader starts ApiSession, runs the call on the io scheduler and delivers results on the
 * main thread. The doFinally action runs after either success or error.
 */
public class ChatPresenterImpl implements ChatPresenter {
    /**
     * Overwritten by loadMembers on each success, and null until the first result arrives.
     */
    public Member member;
    public List<GroupMessage> messages;
    /**
     * Shared with SupportRequestFragment: its onResume reads this and may store a default request
     * here, and its send button reads it back to set the description.
     */
    public YeuCauHoTroParam supportRequest;
    public ArrayList<String> channelIds = new ArrayList<>();
    public List<ChannelData> channels = new ArrayList<>();
    public String keyword = "";
    /**
     * Every loader adds its subscription here, and SupportRequestFragment_ adds its send request
     * here too.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cast to ChatActivity by fragments() and onChatError, so the constructor must receive a
     * ChatActivity.
     */
    public final ApiService view;
    /**
     * The page of posts last loaded for each channel; loading more asks for the next one.
     */
    public final Map<String, Integer> postPages = new HashMap<>();

    /**
     * Marks the channel as viewed (prev is the channel left, "" for none), then hands refresh to the
     * chat-room fragments' setLoading.
     */
    public final void loadMessages(boolean refresh, String first, String second) {
        ApiSession.begin();
        // The request body carries the channel being opened under channel_id and the channel being
        // left under prev_channel_id.
        HashMap<String, Object> body = new HashMap<>();
        body.put("channel_id", first);
        body.put("prev_channel_id", second);
        // The result is handled by ChatReceivedConsumer, which gets this presenter and the refresh
        // flag. Errors go to onChatError like every other loader.
        disposables.add(ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE)
                .flatMap(service -> ((ChatService) service).readMessage(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ApiSession::finish)
                .subscribe(new app.callback2.ChatReceivedConsumer(this, refresh), this::onChatError));
    }

    /**
     * Loads the signed-in chat user and hands it to the chat screens.
     */
    public final void loadMembers() {
        ApiSession.begin();
        disposables.add(ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE)
                .flatMap(service -> ((ChatService) service).callUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ApiSession::finish)
                .subscribe(result -> {
                    // The member is stored before the loop, so anything that later reads
                    // presenter.member sees the same object the callbacks received.
                    member = (Member) result;
                    // A fragment that implements both interfaces receives both callbacks, in this
                    // order.
                    for (Fragment fragment : fragments()) {
                        if (fragment instanceof ChatDataCallback) ((ChatDataCallback) fragment).onMemberLoaded(member);
                        if (fragment instanceof ChannelView) ((ChannelView) fragment).onMemberSelected(member);
                    }
                }, this::onChatError));
    }

    /**
     * Loads the posts of map's "channel_id": the first page, or the next older page when refresh is
     * set.
     */
    public final void sendMessage(HashMap map, boolean refresh) {
        ApiSession.begin();
        // If map has no channel_id, channelId is null, and HashMap then keys the page under null.
        String channelId = (String) map.get("channel_id");
        Integer last = postPages.get(channelId);
        // Examples: refresh true with a stored page 2 asks for page 3; refresh false asks for page
        // 0; refresh true with nothing stored also asks for 0.
        int page = refresh && last != null ? last + 1 : 0;
        // Pages hold 30 posts. The collapsed-threads flag is true only when the map value is
        // Boolean.TRUE, so a missing value or a String "true" gives false.
        disposables.add(ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE)
                .flatMap(service -> ((ChatService) service).callTinNhanGroup(channelId, page, 30,
                        Boolean.TRUE.equals(map.get("collapsed_threads_supported")), false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ApiSession::finish)
                .subscribe(result -> {
                    // The page is recorded only on success, so a failed load-more asks for the
                    // same page again next time.
                    postPages.put(channelId, page);
                    for (Fragment fragment : fragments()) {
                        if (fragment instanceof ChannelView) ((ChannelView) fragment).onMessageReceived(refresh, (TinNhan) result);
                    }
                }, this::onChatError));
    }

    /**
     * Loads the user's teams and channels (first 30).
     */
    public void loadChannels() {
        ApiSession.begin();
        disposables.add(ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE)
                .flatMap(service -> ((ChatService) service).callGroupChannel(0, 30))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ApiSession::finish)
                .subscribe(result -> {
                    for (Fragment fragment : fragments()) {
                        // The result is cast to List<Team> without a check.
                        if (fragment instanceof ChatDataCallback) ((ChatDataCallback) fragment).onTeamsLoaded((List<Team>) result);
                    }
                }, this::onChatError));
    }

    /**
     * Loads the members of one channel.
     */
    public final void loadChannel(String id) {
        ApiSession.begin();
        disposables.add(ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE)
                .flatMap(service -> ((ChatService) service).callMemberInChannel(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ApiSession::finish)
                .subscribe(result -> {
                    for (Fragment fragment : fragments()) {
                        // The result is cast to List<Member> without a check.
                        if (fragment instanceof ChannelView) ((ChannelView) fragment).onMembersLoaded((List<Member>) result);
                    }
                }, this::onChatError));
    }

    /**
     * Runs step for every channel id, one after another, and hands on the list of what it built.
     */
    public final void forChannels(List<String> channelIds, io.reactivex.functions.BiFunction<ChatService, String, io.reactivex.SingleSource<ChannelData>> step,
                                  Consumer<List<ChannelData>> then) {
        // concatMapSingle waits for each step before starting the next, so the list keeps the
        // order of channelIds. An empty channelIds hands an empty list to then. If any step fails,
        // the chain ends in onChatError and then is not called.
        ApiSession.begin();
        disposables.add(ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE).toSingle()
                .flatMap(service -> io.reactivex.Observable.fromIterable(channelIds)
                        .concatMapSingle(id -> step.apply((ChatService) service, id)).toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ApiSession::finish)
                .subscribe(then, this::onChatError));
    }

    /**
     * Builds a new list on each call from the fragments of the ChatActivity behind view.
     */
    public final List<Fragment> fragments() {
        List<Fragment> list = new ArrayList<>();
        Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity) view);
        while (iterator.hasNext()) list.add((Fragment) iterator.next());
        return list;
    }

    /**
     * Prints the stack trace, then passes the error, mapped by ApiErrors.getNetworkError, to the
     * activity.
     */
    public final void onChatError(Throwable error) {
        error.printStackTrace();
        ((ChatActivity) view).notifyChatNetworkError(ApiErrors.getNetworkError(error));
    }

    /**
     * Nothing to set up: each loader is started directly by its caller.
     */
    @Override
    public void start() {
    }

    public ChatPresenterImpl(ApiService view) {
        this.view = view;
    }
}
