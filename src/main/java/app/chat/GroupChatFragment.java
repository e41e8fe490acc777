/*
 * Binds the group chat screen to its layout and sends new posts to the chat service, with text,
 * attached images or both. onCreate copies the launch arguments into fields inherited from
 * ChatFragment while a fragment-specific AccountStore is installed as the current instance, then
 * restores the previous one. The send button first checks for content and allows at most one send
 * per second. It then builds a Posts record from the presenter's member, the group message and the
 * presenter's channelIds, and subscribes PostsConsumer and ChatErrorConsumer to the reply. View
 * references are resolved through rootView and cleared in onDestroyView.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.chat.Posts;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.data.calls.SingletonHolder;
import app.util.errors.ServiceFactory;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.FactoryDispatcher;
import reactive.ApiObservable;
import reactive.MappedObservable;
import reactive.ApiSingle;
import app.session.ApiSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.rx.internal.CallbackSingleObserver;
import views.ViewFinder;
import views.ViewBinder;

import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class GroupChatFragment extends ChatFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_POS = 0;
    public View rootView;

    /**
     * Installed as AccountStore.currentInstance only while onCreate runs, and notified from
     * onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while the superclass initialises.
        AccountStore old = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        // Each key is read only when present, so a missing key leaves the inherited field at its
        // prior value.
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("groupMessage")) {
                groupMessage = (GroupMessage) arg.getSerializable("groupMessage");
            }
            if (arg.containsKey("idChannel")) {
                channelId = arg.getString("idChannel");
            }
            if (arg.containsKey("tenChucNang")) {
                channelName = arg.getString("tenChucNang");
            }
            if (arg.containsKey("backHomeChat")) {
                isRootScreen = arg.getBoolean("backHomeChat");
            }
            if (arg.containsKey("pos")) {
                // Read with getSerializable and cast, so the stored value must be an Integer.
                pendingId = (Integer) arg.getSerializable("pos");
            }
        }
        // The arguments are copied first so the fields are already set when the superclass
        // onCreate runs; the previous AccountStore is put back right after it.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = old;
    }
    public GroupChatFragment() {
        new HashMap<Integer, View>();
    }

    @Override
    public void bindViews(ViewFinder id) {
        // Lookups go through the given finder; this fragment's findViewById returns null while
        // rootView is unset, so each button below is wired only if found.
        listView = id.findViewById(R.id.lvDsTinNhan);
        messageInput = id.findViewById(R.id.tvTinNhan);
        imageGrid = id.findViewById(R.id.gridAnhDinhKem);
        refreshLayout = id.findViewById(R.id.swipeRefreshLayout);
        loadMoreLayout = id.findViewById(R.id.llTinNhanMoi);
        titleView = id.findViewById(R.id.txtTenChucNang);
        View ivBack = id.findViewById(R.id.ivBack);
        View ivChooseFile = id.findViewById(R.id.ivFile);
        View ivSend = id.findViewById(R.id.ivSent);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoading(false);
                }
            });
        }
        if (ivChooseFile != null) {
            ivChooseFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // channelIds counts against the five-image limit. With 4 already attached, 4 +
                    // 1 = 5 is not over 5 and the picker opens; with 5, 6 > 5 and a notice dialog
                    // is shown instead.
                    if (presenter != null && presenter.channelIds.size() + 1 > 5) {
                        DialogUtils.showNoticeDialog(
                                context,
                                getResources().getString(R.string.thong_bao),
                                "Bạn chỉ được đính kèm tối đa 5 ảnh cho mỗi lượt gửi",
                                getResources().getString(R.string.dongy),
                                null);

                    } else {
                        // Opens the image picker as a child sheet of this fragment.
                        app.ui2.ImagePickerSheet.newInstance(new Bundle())
                                .show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (ivSend != null) {
            ivSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasContent = true;
                    // Text counts only after trimming, so whitespace with no attachments is
                    // rejected with a toast; the post itself carries the untrimmed text.
                    if (FormatUtils.isNullOrEmpty(messageInput.getEditableText().toString().trim())
                            && (presenter.channelIds.size() == 0)) {
                        hasContent = false;
                        Toast.makeText(
                                        context,
                                        context.getString(R.string.thong_bao_tin_nhan_trong),
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                    // Allows one send per 1000 ms of elapsedRealtime. After a send at 5000, a tap
                    // at 5600 is dropped (600 < 1000) and one at 6000 goes through. The timestamp
                    // is taken before the request, so a failed send still blocks the next second.
                    if (hasContent && SystemClock.elapsedRealtime() - lastUpdate >= 1000L) {
                        lastUpdate = SystemClock.elapsedRealtime();
                        Posts posts = null;
                        // With attachments a loader is shown and the Posts record carries
                        // channelIds; without them, the shorter constructor leaves the list out.
                        if (presenter != null && presenter.channelIds.size() > 0) {
                            showLoader2(
                                    null,
                                    getResources().getString(R.string.dang_tai_du_lieu));
                            // Arguments include the current wall-clock time in milliseconds, the
                            // member id, the group message id and the message text.
                            posts =
                                    new Posts(
                                            "",
                                            0,
                                            Calendar.getInstance().getTimeInMillis(),
                                            0,
                                            presenter.member.getId(),
                                            groupMessage.getId(),
                                            "",
                                            messageInput.getEditableText().toString(),
                                            presenter.channelIds,
                                            "");

                        } else {
                            posts =
                                    new Posts(
                                            "",
                                            0,
                                            Calendar.getInstance().getTimeInMillis(),
                                            0,
                                            presenter.member.getId(),
                                            groupMessage.getId(),
                                            "",
                                            messageInput.getEditableText().toString(),
                                            "");
                        }
                        SupportRequestRepository repository = presenter;
                        ApiSession.prepare();
                        SingletonHolder.getInstance();
                        // Runs on the io scheduler and delivers on the main thread, so the
                        // consumers may update views.
                        ApiObservable observable = ServiceFactory.getService(ModuleServiceType.CHAT_SERVICE)
                                .flatMap(new TaskDispatcher3(posts, 9))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        FactoryDispatcher mapper = new FactoryDispatcher(18);
                        ApiSingle request = new MappedObservable<>(observable, mapper);
                        PostsConsumer onSuccess = new PostsConsumer(repository, 0);
                        // Mode 1 of ChatErrorConsumer logs the error and reports it to the
                        // activity through notifyChatNetworkError.
                        ChatErrorConsumer onError = new ChatErrorConsumer(repository, 1);
                        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
                        request.subscribe(observer);
                        // Registered with the repository's disposables alongside its other
                        // subscriptions.
                        repository.disposables.add(observer);
                    }
                }
            });
        }

        if (this.loadMoreLayout != null) {
            this.loadMoreLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Jumps to the newest post and hides the new-messages bar.
                            requireActivity().runOnUiThread(() -> {
                                listView.setSelection(posts.size() - 1);
                                loadMoreLayout.setVisibility(View.GONE);
                            });
                        }
                    });
        }

        // Runs after all the listeners above are attached.
        setupViews();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view when it supplies one; otherwise it inflates this fragment's
        // layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tin_nhan, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the references after super.onDestroyView keeps no destroyed view alive, and
        // findViewById then returns null.
        super.onDestroyView();
        rootView = null;
        listView = null;
        messageInput = null;
        imageGrid = null;
        refreshLayout = null;
        loadMoreLayout = null;
        titleView = null;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified once the view exists, so lookups through findViewById can reach rootView.
        lifecycleHelper.notifyListeners(this);
    }
}
