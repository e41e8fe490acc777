package app.chat;

import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.actions.IndexedAction;
import app.api.ServiceProvider;
import app.callbacks.BoundCallback;
import app.callbacks.CompleteAction;
import app.callbacks.DoneAction;
import app.callbacks.FinallyAction;
import app.callbacks.PresenterCallback;
import app.callbacks.StatelessCallback;
import app.handlers.ResultHandler;
import app.handlers.ViewCallback;
import app.session.ApiSession;
import app.repository.ChatRepository;
import app.repository.FetchChannelCall;
import app.repository.FetchChannelsCall;
import app.repository.FetchMessagesCall;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each loader starts ApiSession, runs the call on the io scheduler and delivers results on the
 * main thread. The doFinally action runs after either success or error.
 */
public final class ChatPresenterImpl implements ChatPresenter {
    public Member member;
    public List<GroupMessage> messages;
    public YeuCauHoTroParam yeuCauHoTroParam;
    public ArrayList<String> ids = new ArrayList<>();
    public List<ChannelData> channels = new ArrayList<>();
    /**
     * This starts as an empty string, not null.
     */
    public String keyword = "";
    /**
     * Every request below is added here, so disposing this cancels all pending calls. Anything
     * added after disposal is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ChatView view;

    public final void loadMessages(boolean refresh, String first, String second) {
        ApiSession.begin();
        ChatRepository.getInstance();
        disposables.add(ServiceProvider.get(ModuleServiceType.CHAT_SERVICE)
                .flatMap(new FetchMessagesCall(first, second))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new IndexedAction(16))
                .subscribe(new MessagesConsumer(this, refresh), new MessagesErrorConsumer(this, 1)));
    }

    public final void loadMembers() {
        ApiSession.begin();
        ChatRepository.getInstance();
        disposables.add(ServiceProvider.get(ModuleServiceType.CHAT_SERVICE)
                .flatMap(new StatelessCallback(6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new StatelessCallback(14))
                .subscribe(new BoundCallback(view, 10), new MembersErrorConsumer(this, 0)));
    }

    public final void sendMessage(HashMap map, boolean refresh) {
        ApiSession.begin();
        ChatRepository.getInstance();
        disposables.add(ServiceProvider.get(ModuleServiceType.CHAT_SERVICE)
                .flatMap(new BoundCallback(map, 7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new FinallyAction(24))
                .subscribe(new ResultHandler(this, refresh), new PresenterCallback(this, 11)));
    }

    public final void loadChannels() {
        ApiSession.begin();
        ChatRepository.getInstance();
        disposables.add(ServiceProvider.get(ModuleServiceType.CHAT_SERVICE)
                .flatMap(new FetchChannelsCall(0, 30, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new CompleteAction(17))
                .subscribe(new ViewCallback(view, 9), new ChannelsErrorConsumer(this, 0)));
    }

    public final void loadChannel(String id) {
        ApiSession.begin();
        ChatRepository.getInstance();
        disposables.add(ServiceProvider.get(ModuleServiceType.CHAT_SERVICE)
                .map(new FetchChannelCall(id, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DoneAction(21))
                .subscribe(new ChannelConsumer(view, 0), new ChannelErrorConsumer(this, 1)));
    }

    public ChatPresenterImpl(ChatView view) {
        this.view = view;
    }
}
