/*
 * Runs a chat screen for one channel: it loads the channel's posts and members through the host
 * activity's SupportRequestRepository, shows them in a ListView, and keeps a grid of images
 * attached to the next post. The repository calls back into the ChannelView methods here (members
 * loaded, posts received, file uploaded, post sent, network error), while a ChatWebSocket opened
 * in onResume delivers live posts as JSON. The field posts is the fragment's own time-ordered
 * copy, and the adapter's list is refilled or extended from it. presenter.channelIds holds the
 * uploaded attachment ids in the same order as the images in attachmentAdapter. onViewReady must
 * run first, because it fetches presenter from the host.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.clinic.ImageAdapter;
import app.clinic.ImagePreviewDialog;
import com.briveren.it3.ralvaza.data.service.core.ChatService;
import app.callback2.FileLoadDispatcher;
import app.callback2.ImageUploadMapper;
import app.data.calls.SingletonHolder;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;
import app.dispatch.CallbackDispatcher;
import app.monitor.AppMonitor;
import app.util.errors.ServiceFactory;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;
import compat.PermissionChecker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import reactive.ApiObservable;
import reactive.ApiSingle;
import app.session.ApiSession;
import io.reactivex.schedulers.Schedulers;
import app.image.DefaultImageOptions;
import app.targets.ImageTarget;
import app.json.JsonConverter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;
import com.briveren.it3.ralvaza.data.model.chat.LoadFile;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.Posts;
import com.briveren.it3.ralvaza.data.model.chat.ReceivedMessage;
import com.briveren.it3.ralvaza.data.model.chat.TinNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Fragment that is both the screen for one channel and the listener for the repository, the web
 * socket and back presses.
 */
@SuppressLint("NonConstantResourceId")
public class ChatFragment extends BaseFragment implements ChatWebSocket.MessageListener, BaseActivity.BackPressedListener, ChannelView {

    public static final int defaultIndex = 0;
    /**
     * Index of the last list row on screen, set on every scroll event and read when a page of
     * posts arrives to choose where the list jumps.
     */
    public int lastVisibleIndex;
    public boolean isRootScreen = false;
    /**
     * Set when the screen is opened by channel id rather than with a ready GroupMessage; the name,
     * when given, is also used as the title.
     */
    public String channelId, channelName;
    /**
     * Owning activity, cast in onViewReady; it supplies presenter, shows notifications and
     * restores its current fragment when this screen closes.
     */
    public ChatActivity host;

    public SupportRequestRepository presenter;
    public ScrollChildSwipeRefreshLayout refreshLayout;
    public GridView imageGrid;
    public ListView listView;
    public LinearLayout loadMoreLayout;
    /**
     * Socket created in onResume only when this is null, and closed and cleared in onDestroy so
     * that a later resume opens a new one.
     */
    public ChatWebSocket channelSubscription;
    /**
     * Posts of the open channel, sorted by create_at, kept apart from the adapter's list so that a
     * new page can be merged and re-sorted before the adapter is refilled.
     */
    public final ArrayList<Posts> posts = new ArrayList<>();

    // Group
    public GroupMessage groupMessage;
    /**
     * Only tested for null in setLoading: a non-null value makes leaving the screen finish the
     * activity.
     */
    public Integer pendingId;
    /**
     * Group built from channelId and channelName; it becomes groupMessage once onMembersLoaded has
     * the channel's members.
     */
    public GroupMessage draftGroup = new GroupMessage();
    public TextView titleView;

    public PostAdapter messageAdapter;
    public ImageAdapter attachmentAdapter;
    public MaterialEditText messageInput;
    /**
     * True while the last visible row is not the last post, that is, while the user has scrolled
     * up; a live post then shows loadMoreLayout instead of jumping to the end.
     */
    public boolean isLoadingMore = false;
    /**
     * Reset to 0 on the UI thread after each finished send.
     */
    public long lastUpdate = 0;

    /**
     * Binds the views to the repository and starts loading: a group with known members has its
     * posts requested at once, while other cases load the channel list first and wait for
     * onMembersLoaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewReady() {
        // If the activity is not a ChatActivity this cast throws; if it is null, presenter stays
        // unset and the later calls on it fail.
        host = (ChatActivity) getActivity();
        if (host != null) this.presenter = host.presenter;

        // Both this block and the channelId block below run when groupMessage and channelId are
        // both set.
        if (groupMessage != null) {
            titleView.setText(!FormatUtils.isNullOrEmpty(groupMessage.getTen()) ? groupMessage.getTen() : "");
            if (!FormatUtils.isNullOrEmpty(groupMessage.getId())) {
                // Objects.equals compares list contents, so only an empty member list counts as
                // unknown members. A null list does not equal the empty list and takes the first
                // branch.
                if (!Objects.equals(groupMessage.getListMember(), new ArrayList<Member>())) {
                    this.messageAdapter = new PostAdapter(this.context, new ArrayList<>(), presenter.member.getId(), groupMessage.getListMember());
                    listView.setAdapter(messageAdapter);
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("channel_id", groupMessage.getId());
                    m.put("collapsed_threads_supported", true);
                    // The loader stays up until onMessageReceived or onChannelNetworkError resets it.
                    this.showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                    // The false flag marks a first load, while loadOlderPosts passes true for the
                    // same parameters.
                    presenter.submitParams(m, false);
                } else {
                    // With no members known yet, loading channels lets the repository supply them,
                    // and onMembersLoaded then builds the adapter and requests the posts.
                    this.showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                    presenter.loadChannels();
                }
            }
        }

        // Opening by id: the draft group gets the id and optional name now, and its members are
        // filled in by onMembersLoaded.
        if (channelId != null) {
            if (channelName != null) {
                draftGroup.setTen(channelName);
                titleView.setText(channelName);
            }
            draftGroup.setId(channelId);
            showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
            presenter.loadChannels();
        }

        // Starts with no images; the add button stays visible so the user can open the picker.
        attachmentAdapter = new ImageAdapter(getContext(), new ArrayList<>());
        attachmentAdapter.setAddButtonVisible(Boolean.TRUE);
        attachmentAdapter.limitMode = 0;
        attachmentAdapter.listener = new ImageAdapter.ImageActionListener() {
            @Override
            public void onImageClick(File[] files, int position) {
                new ImagePreviewDialog(context, files, position).showPreview();
            }

            // presenter.channelIds parallels the adapter's images, so the id at the same position
            // is removed before the image. The grid is hidden once no id is left.
            @Override
            public void onImageDelete(File file, int position) {
                if (presenter.channelIds.size() > 0)
                    presenter.channelIds.remove(position);
                if (presenter != null && presenter.channelIds.size() == 0) {
                    imageGrid.setVisibility(View.GONE);
                }
                attachmentAdapter.removeImage(file);
            }

            @Override
            public void onImageLongClick() {
            }

            // Allows at most five attachments per post: with four attached, 4 + 1 = 5 is not over
            // the limit and the picker opens; with five attached, 6 > 5 and only the notice dialog
            // shows.
            @Override
            public void onAddClick() {
                if(presenter != null && (presenter.channelIds.size() + 1) > 5) {
                    DialogUtils.showNoticeDialog(context, getResources().getString(R.string.thong_bao), "Bạn chỉ được đính kèm tối đa 5 ảnh cho mỗi lượt gửi", getResources().getString(R.string.dongy), null);
                } else {
                    app.ui2.ImagePickerSheet.newInstance(new Bundle()).show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                }
            }
        };

        imageGrid.setAdapter(attachmentAdapter);

        // Pull to reload
        refreshLayout.setColorSchemeColors(
                PermissionChecker.ColorResolver.resolve(context, R.color.colorPrimary),
                PermissionChecker.ColorResolver.resolve(context, R.color.colorAccent),
                PermissionChecker.ColorResolver.resolve(context, R.color.colorPrimaryDark)
        );

        // Pull-to-refresh is routed through CallbackDispatcher with this fragment as its target.
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 10));

        // Lắng nghe sự kiện cuộn
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible row 10 with 8 rows on screen gives 17. With 18 posts, 17
                // equals posts.size() - 1, so the user is at the bottom and the bar is hidden.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
                // Any other index, including while fewer rows are on screen than posts exist,
                // marks the user as scrolled away.
                if(lastVisibleIndex != posts.size() - 1) {
                    isLoadingMore = true;
                } else {
                    isLoadingMore = false;
                    loadMoreLayout.setVisibility(View.GONE);
                }
            }
        });

        // Touch events on the list go to ChatTouchListener, which is given this fragment.
        listView.setOnTouchListener(new ChatTouchListener(this, 0));
    }

    /**
     * With false, it writes the open channel's preview into the channel list and then asks the
     * server for the members' online status. With true, it only closes or swaps this screen.
     */
    @Override
    public final void setLoading(boolean p0) {
        // The preview is written into presenter.messages in place, so screens that show that list
        // see the new text, date and unread count.
        List<GroupMessage> listGroup = presenter.messages != null ? presenter.messages : new ArrayList<>();
        ArrayList<Posts> listPost = messageAdapter != null && messageAdapter.posts != null ? messageAdapter.posts : new ArrayList<>();
        String content = "";

        // FIND AND UPDATE GROUP
        for (GroupMessage m : listGroup) {
            // Only the entry for the open group is updated, and only when at least one post is
            // loaded. The last post in the adapter, the newest after sorting, is the one
            // previewed.
            if (listPost.size() > 0 && m.getId().equals(groupMessage.getId())) {
                Posts po = listPost.get(listPost.size() - 1);
                if (po == null) continue;

                // Own posts get the 'Bạn' prefix. A post with empty text is summarised by its file
                // count: a post of ours with no text and 3 file ids gives "Bạn đã gửi 3 ảnh".
                if (po.getUser_id().equals(presenter.member.getId())) {
                    if (FormatUtils.isNullOrEmpty(po.getMessage())) {
                        int countImage = po.getFile_ids() != null ? po.getFile_ids().size() : 0;
                        content = "Bạn đã gửi "+countImage+" ảnh";
                    } else {
                        content = "Bạn: " + po.getMessage();
                    }
                } else {
                    // Other senders are looked up by id among the group's members; if none
                    // matches, content stays the empty string set above.
                    for (Member mmmm : m.getListMember()) {
                        if (mmmm.getId().equals(po.getUser_id())) {
                            if (FormatUtils.isNullOrEmpty(po.getMessage())) {
                                int countImage = po.getFile_ids() != null ? po.getFile_ids().size() : 0;
                                content = mmmm.getUsername() + " đã gửi " + countImage + " ảnh";
                            } else {
                                content = mmmm.getUsername() + ": " + po.getMessage();
                            }
                        }
                    }
                }

                // Opening the channel counts as reading it, so the unread count is reset to 0
                // along with the new text and date.
                m.setNoiDung(content);
                m.setNgay(formatDate(listPost.get(listPost.size() - 1).getCreate_at()));
                m.setTinNhanMoi(0);
                break;
            }
        }

        // The false path ends in a status request whose result reaches CallbackDispatcher(view,
        // 9); the true path decides how to leave the screen.
        if (p0 != true) {
            if (groupMessage != null) {
                // Builds the id list for every member of the group in member order; an empty
                // member list still sends a request with an empty list.
                final ArrayList<String> listIdUsers = new ArrayList<>();
                for (Member user : groupMessage.getListMember()) {
                    listIdUsers.add(user.getId());
                }

                SupportRequestRepository repository = this.presenter;
                // ApiSession.prepare here is paired with ApiSession::finish in doFinally, so the
                // session is closed on success, error or disposal.
                ApiSession.prepare();
                SingletonHolder.getInstance();
                ApiObservable request = ServiceFactory.getService(ModuleServiceType.CHAT_SERVICE)
                        .flatMap(service -> ((ChatService) service).getStatusOnline(listIdUsers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ApiSingle mapped = request.doFinally(ApiSession::finish);
                // Success goes to the repository's view through CallbackDispatcher and failure to
                // ErrorConsumer; the observer is added to the repository's disposables so it can
                // be cancelled with them.
                ConsumerObserver observer = new ConsumerObserver<>(new accountlink.CallbackDispatcher(repository.view, 9), new ErrorConsumer(repository, 1));
                mapped.subscribe(observer);
                repository.disposables.add(observer);
            }

        } else {
            // Without a channel id the screen was pushed inside the activity, so popping the back
            // stack returns to the previous fragment.
            if(this.channelId == null) {
                activity.getSupportFragmentManager().popBackStackImmediate();
            } else if (this.pendingId != null || !this.isRootScreen) {
                activity.finish();
            } else {
                host.currentIndex = 0;
                host.restoreCurrentFragment();
            }
        }
    }

    /**
     * Stores the selected member as the current user and then loads posts, either for a group
     * whose members are still unknown or for a screen opened by channel id.
     */
    @Override
    public final void onMemberSelected(Member member) {
        presenter.member = member;
        // Sự kiện load tin nhắn
        if (this.groupMessage != null && Objects.equals(this.groupMessage.getListMember(), new ArrayList<Member>())) {
            // For a group that already has members, or when neither field is set, no posts are
            // loaded here.
            presenter.loadMessages(this.groupMessage.getId());

        } else if (channelId != null) {
            presenter.loadMessages(this.channelId);
        }
    }

    /**
     * Uses the loaded users to build the adapter and request the first page of posts, either for a
     * screen opened by id or for a group with no members yet.
     */
    @Override
    public final void onMembersLoaded(List<Member> users) {
        // After this block groupMessage is draftGroup holding users. If users is empty, that group
        // still matches the test below and the same channel is requested a second time.
        if (!FormatUtils.isNullOrEmpty(this.channelId)) {
            this.messageAdapter = new PostAdapter(this.context, new ArrayList<>(), presenter.member.getId(), users);
            listView.setAdapter(messageAdapter);

            draftGroup.setListMember(users);
            this.groupMessage = draftGroup;
            HashMap<String, Object> m = new HashMap<>();
            m.put("channel_id", channelId);
            m.put("collapsed_threads_supported", true);
            this.presenter.submitParams(m, false);
        }

        // The adapter is created here rather than in onViewReady because it needs the member list
        // for the group's posts.
        if (this.groupMessage != null && Objects.equals(this.groupMessage.getListMember(), new ArrayList<Member>())) {
            this.messageAdapter = new PostAdapter(this.context, new ArrayList<>(), presenter.member.getId(), users);
            listView.setAdapter(messageAdapter);
            this.groupMessage.setListMember(users);
            HashMap<String, Object> m = new HashMap<>();
            m.put("channel_id", groupMessage.getId());
            m.put("collapsed_threads_supported", true);
            this.presenter.submitParams(m, false);
        }
    }

    /**
     * Clears the loader through state 2; an expired session is not passed on to
     * handleNetworkError2.
     */
    @Override
    public final void onChannelNetworkError(Constants.NetworkError p0) {
        this.setLoaderState2(2, null);
        if (p0 != Constants.NetworkError.SESSION_EXPIRED)
            handleNetworkError2(p0, false);
    }

    /**
     * Requests the next page for the open group with the flag set to true; groupMessage must
     * already be set when this runs.
     */
    public final void loadOlderPosts() {
        // Load dữ liệu khi cuộn lên
        HashMap<String, Object> m = new HashMap<>();
        m.put("channel_id", this.groupMessage.getId());
        m.put("collapsed_threads_supported", true);
        presenter.submitParams(m, true);
    }

    /**
     * Takes an uploaded image: it clears the loader, shows the image in the grid and keeps the
     * server id for the next send.
     */
    @Override
    public final void onFileDownloaded(File p0, LoadFile file) {
        this.setLoaderState2(1, null);

        // Only the first file info's id is stored, so each upload adds exactly one id to match the
        // one image added to the adapter.
        if (file.getFile_infos().size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            attachmentAdapter.addImage(p0);

            presenter.channelIds.add(file.getFile_infos().get(0).getId());
        }
    }

    /**
     * Runs after a post is sent: the input is emptied and the attachments are dropped so the next
     * post starts with none.
     */
    @Override
    public final void onLoadFinished() {
        this.setLoaderState2(1, null);
        messageInput.setText("");
        // After a send, the attachment ids are cleared and replaced by a new empty list, the
        // attached images are cleared, and the grid is hidden.
        if(presenter != null && presenter.channelIds.size() > 0) {
            ArrayList<String> emptyIds = new ArrayList<>();
            presenter.channelIds.clear();
            presenter.channelIds = emptyIds;
            imageGrid.setVisibility(android.view.View.GONE);
            attachmentAdapter.clear();
        }
        // Posted to the UI thread, so lastUpdate becomes 0 after any work already queued there.
        requireActivity().runOnUiThread(() -> lastUpdate = 0);
    }

    /**
     * The socket is closed before the reference is dropped, so no further messages reach this
     * fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.channelSubscription != null) {
            this.channelSubscription.close();
            this.channelSubscription = null;
        }
    }

    /**
     * Handles two kinds of results: picked images, which are resized, saved and uploaded, and scan
     * results, which only produce toasts.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick hides the grid when no attachment remains, then nothing else is done.
        if (resultCode == Activity.RESULT_CANCELED) {
            if(presenter != null && presenter.channelIds.size() == 0) {
                imageGrid.setVisibility(View.GONE);
            }
            return;
        }

        // A result with no Intent is ignored for every request code.
        if (data == null) return;

        switch (requestCode) {
            // Both request codes carry the picked image path in ARG_PATH; an empty path ends
            // handling.
            case 10004:
            case 10005:
                final String path = data.getStringExtra("ARG_PATH");
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                // resize image
                final RequestBuilder<Bitmap> glideBitmapBuilder = Glide.with(this).asBitmap();
                // Glide loads the image as a bitmap bounded to 1024 by 720 before the upload, so
                // large photos are not sent at full size.
                glideBitmapBuilder.load(path);
                // The bitmap is ready only asynchronously in onResourceReady; the upload below
                // starts from there.
                glideBitmapBuilder.apply(new DefaultImageOptions().override(1024, 720)).into(new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Object objectImg) {
                        Bitmap imageBitmap = (Bitmap) objectImg;
                        // The resized bitmap is written to a new file from ImageFileUtils, and
                        // that file is what the multipart request carries.
                        final File imageFile = ImageFileUtils.createDefaultImageFile(context);
                        ImageFileUtils.saveBitmap(imageBitmap, imageFile);

                        showLoader2(null, "Đang tải ảnh...");
                        SupportRequestRepository repository = presenter;
                        String id = groupMessage.getId();
                        ApiSession.prepare();
                        SingletonHolder.getInstance();
                        // The form has a "files" part holding the saved image and a "channel_id"
                        // part holding the open group's id.
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", imageFile.getName(),
                                RequestBody.create(MediaType.parse(""), imageFile));
                        MultipartBody.Part channelPart = MultipartBody.Part.createFormData("channel_id", id);
                        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
                        parts.add(filePart);
                        parts.add(channelPart);
                        // The channel id is sent a second time as a plain-text body, passed to
                        // ImageUploadMapper beside the parts.
                        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), id);
                        ApiObservable request = ServiceFactory.getService(ModuleServiceType.CHAT_SERVICE)
                                .flatMap(new ImageUploadMapper(2, parts, body))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        ApiSingle mapped = request.doFinally(ApiSession::finish);
                        // FileLoadDispatcher gets the repository and the saved file, so the file
                        // is available when the upload result comes back.
                        ConsumerObserver observer = new ConsumerObserver<>(new FileLoadDispatcher(repository, imageFile), new ErrorConsumer(repository, 1));
                        mapped.subscribe(observer);
                        repository.disposables.add(observer);
                    }
                });
                break;
            // Handled by QrScanIntegrator.parseActivityResult with the same code, result and
            // Intent.
            case 49374:
                final IntentResult result = QrScanIntegrator.parseActivityResult(requestCode, resultCode, data);
                // Only a scan without contents gives a toast, either for cancellation or for
                // missing camera permission. Any other scan result is ignored.
                if (result != null && result.getContents() == null) {
                    if (result.getOriginalIntent() == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();

                    }
                }
                break;
        }
    }

    /**
     * Handles a page of channel posts: the map is read in the order given by tin.getOrder(),
     * merged into posts, re-sorted by time and shown.
     */
    @Override
    public final void onMessageReceived(boolean loadMore, TinNhan tin) {
        setLoaderState2(1, null);

        if(this.refreshLayout != null) {
            // Posted to the layout so the refresh spinner stops on the UI thread after queued
            // layout work.
            refreshLayout.post(() -> {
                refreshLayout.setRefreshing(false);
            });
        }

        // A null order or post map is treated as empty; with no order entries nothing is merged
        // and the list is left as it was.
        List<String> orders = new ArrayList<>();
        if (tin.getOrder() != null) {
            orders = tin.getOrder();
        }

        Map<String, Posts> posts = new HashMap<>();
        if (tin.getPosts() != null) {
            posts = tin.getPosts();
        }

        final ArrayList<Posts> listPost = new ArrayList<>();
        if (orders.size() > 0) {
            // Walks the ids from last to first; ids missing from the map are skipped.
            for (int index = orders.size() - 1; index >= 0; index--) {
                Posts post = posts.get(orders.get(index));
                if (post == null) continue;

                // Ghi đè tên vào tin nhắn toàn cục
                if (post != null && groupMessage != null && !FormatUtils.isNullOrEmpty(groupMessage.getTen()))
                    post.setUserName(groupMessage.getTen());
                // Each kept post is tagged with the group's getTen when that is not empty, and
                // below with the online status of the member with its user id.
                listPost.add(post);

                // Cập nhật danh bạ vào Group
                if (post != null && groupMessage != null && groupMessage.getListMember().size() > 0) {
                    // Members are matched by getId against the post's user id; the first match
                    // wins.
                    for (Member member : groupMessage.getListMember()) {
                        if (member.getId().equals(post.getUser_id())) {
                            post.setIs_status(member.getStatus());
                            break;
                        }
                    }
                }

                // The insertion point only matters until the sort below, which puts every post in
                // time order.
                if (!loadMore) {
                    // Tin nhắn cũ -> đẩy lên
                    this.posts.add(0, post);
                } else {
                    this.posts.add(post);
                }
            }

            // Sorting by create_at ascending puts the newest post last, the row setLoading reads
            // for the preview.
            this.posts.sort(Comparator.comparingLong(Posts::getCreate_at));

            // The adapter list is replaced by a full copy, so posts and the adapter stay the same
            // length.
            messageAdapter.posts.clear();
            messageAdapter.posts.addAll(this.posts);
            messageAdapter.notifyDataSetChanged();

            // When lastVisibleIndex is neither -1 nor 1, the list moves near the top of the new
            // block: 20 new posts select row 17. Otherwise it jumps to the last post.
            if (lastVisibleIndex != -1 && lastVisibleIndex != 1) {
                if(listPost.size()>2) {
                    listView.setSelection(listPost.size() - 3);
                }
            } else {
                // With an empty list no selection is made.
                if(this.posts.size()>0){
                    listView.setSelection(this.posts.size() - 1);
                }
            }
        }
    }

    /**
     * Handles one live socket message. A post for the open group is shown at once; a post for any
     * other channel raises a notification and updates that channel's preview.
     */
    @Override
    public final void onMessageReceived(String p0) {
        // Tin nhắn nhận về khi chọn Group
        JsonConverter converter = new JsonConverter();
        // A ReceivedMessage whose data has an empty post string is ignored.
        ReceivedMessage post = converter.fromJson(ReceivedMessage.class, p0);
        try {
            if (!FormatUtils.isNullOrEmpty(post.getData().getPost())) {
                String postString = post.getData().getPost();
                boolean isOnline = post.getData().isSet_online();
                // The sender name from the socket has its first character removed before it is
                // shown on the post.
                String senderName = post.getData().getSender_name().substring(1);

                if (!FormatUtils.isNullOrEmpty(postString)) {
                    // The preview is written into presenter.messages, or into a fresh list that is
                    // stored back at the end.
                    List<GroupMessage> listGroup = presenter.messages != null ? presenter.messages : new ArrayList<>();

                    // Tin nhắn gửi ở Group được mở
                    Posts chatPost = converter.fromJson(Posts.class, postString);
                    String content = "";
                    String sender_name = null;
                    String message_decode = null;
                    boolean contained = false;

                    // The post belongs to the open group when its channel id equals groupMessage's
                    // id.
                    if (groupMessage != null && chatPost.getChannel_id().equals(groupMessage.getId())) {
                        // Gán trạng thái
                        chatPost.setIs_status(isOnline ? "online" : "offline");

                        // Update cho post Cũ
                        for (Posts pp : this.posts) {
                            // The socket's online flag is copied to every earlier post by the same
                            // user, so the whole conversation shows the new status.
                            if (pp.getUser_id().equals(chatPost.getUser_id())) {
                                pp.setIs_status(chatPost.getIs_status());
                            }
                        }

                        if (!FormatUtils.isNullOrEmpty(senderName))
                            chatPost.setUserName(senderName);

                        // Cập nhật tên tin nhắn lên tin nhắn toàn cục
                        for (GroupMessage mm : listGroup) {
                            // Same preview rules as in setLoading. Here sender_name and
                            // message_decode are filled only for another member, so a notification
                            // for our own post gets null for both.
                            if (mm.getId().equals(chatPost.getChannel_id())) {
                                if (chatPost.getUser_id().equals(presenter.member.getId())) {
                                    if (FormatUtils.isNullOrEmpty(chatPost.getMessage())) {
                                        int countImage = chatPost.getFile_ids() != null ? chatPost.getFile_ids().size() : 0;
                                        if(chatPost.getUser_id().equals(presenter.member.getId())) content = "Bạn đã gửi "+countImage+" ảnh";
                                    } else {
                                        content = "Bạn: " + chatPost.getMessage();
                                    }
                                } else {
                                    // If no member of the group matches the sender, content stays
                                    // empty and the preview text is cleared.
                                    for (Member mmmm : mm.getListMember()) {
                                        if (mmmm.getId().equals(chatPost.getUser_id())) {
                                            if (FormatUtils.isNullOrEmpty(chatPost.getMessage())) {
                                                int countImage = chatPost.getFile_ids() != null ? chatPost.getFile_ids().size() : 0;
                                                content = mmmm.getUsername() + " đã gửi " + countImage + " ảnh";
                                                sender_name = mmmm.getUsername();
                                                message_decode = "Đã gửi "+countImage+" ảnh";
                                            } else {
                                                content = mmmm.getUsername() + ": " + chatPost.getMessage();
                                                message_decode = chatPost.getMessage();
                                                sender_name = mmmm.getUsername();
                                            }
                                        }
                                    }
                                }

                                // The group is open, so its unread count stays 0.
                                mm.setNoiDung(content);
                                mm.setNgay(formatDate(chatPost.getCreate_at()));
                                mm.setTinNhanMoi(0);
                                contained = true;
                                break;
                            }
                        }

                        // Load tin nhắn lên UI
                        // The new post goes last; the list follows it unless the user has scrolled up, when
                        // the new-messages bar shows instead.
                        requireActivity().runOnUiThread(() -> {
                            this.posts.add(chatPost);
                            messageAdapter.posts.add(chatPost);
                            messageAdapter.notifyDataSetChanged();
                            if (isLoadingMore) {
                                loadMoreLayout.setVisibility(View.VISIBLE);
                            } else {
                                listView.setSelection(this.posts.size() - 1);
                            }
                        });
                        // Hiển thị thông báo khi ứng dụng ở nền
                        if(this.context != null) {
                            // The notification is shown only when AppMonitor reports the app is
                            // not in the foreground.
                            if(!AppMonitor.isInForeground(this.context)) {
                                host.showChatNotification(this.context.getApplicationContext(), chatPost.getChannel_id(), sender_name, message_decode);
                            }
                        }

                    } else {
                        // Tin nhắn gửi ở ngoài Group được mở
                        // Hiển thị tin nhắn lên thanh thông báo
                        if(FormatUtils.isNullOrEmpty(chatPost.getMessage())) {
                            // For other channels the notification uses the channel display name
                            // and the raw sender name, which keeps its first character, unlike
                            // senderName above.
                            int countImage = chatPost.getFile_ids() != null ? chatPost.getFile_ids().size() : 0;
                            host.showChatNotification(this.context.getApplicationContext(), chatPost.getChannel_id(), post.getData().getChannel_display_name(), post.getData().getSender_name() + " đã gửi "+countImage+" ảnh");
                        } else {
                            host.showChatNotification(this.context.getApplicationContext(), chatPost.getChannel_id(), post.getData().getChannel_display_name(), post.getData().getSender_name() + ": " + chatPost.getMessage());
                        }

                        // The first entry with the post's channel id is updated.
                        for (GroupMessage messagei : listGroup) {
                            // Tìm theo Group ID
                            if (messagei.getId().equals(chatPost.getChannel_id())) {
                                if (chatPost.getUser_id().equals(presenter.member.getId())) {
                                    if (FormatUtils.isNullOrEmpty(chatPost.getMessage())) {
                                        int countImage = chatPost.getFile_ids() != null ? chatPost.getFile_ids().size() : 0;
                                        if(chatPost.getUser_id().equals(presenter.member.getId())) content = "Bạn đã gửi "+countImage+" ảnh";
                                    } else {
                                        content = "Bạn: " + chatPost.getMessage();
                                    }
                                } else {
                                    // Cập nhật theo trạng thái Danh bạ
                                    if (messagei.getListMember().size() != 0) {
                                        // With members known, the sender's username is used; with
                                        // none, the raw sender name and text are used, even when
                                        // the text is empty.
                                        for (Member mmmm : messagei.getListMember()) {
                                            if (mmmm.getId().equals(chatPost.getUser_id())) {
                                                if (FormatUtils.isNullOrEmpty(chatPost.getMessage())) {
                                                    int countImage = chatPost.getFile_ids() != null ? chatPost.getFile_ids().size() : 0;
                                                    content = mmmm.getUsername() + " đã gửi " + countImage + " ảnh";
                                                } else {
                                                    content = mmmm.getUsername() + ": " + chatPost.getMessage();
                                                }
                                            }
                                        }
                                    } else {
                                        content = post.getData().getSender_name() + ": " + chatPost.getMessage();
                                    }
                                }

                                // The channel type comes from the socket message and replaces the
                                // stored one.
                                messagei.setType(post.getData().getChannel_type());
                                messagei.setNoiDung(content);
                                messagei.setNgay(formatDate(chatPost.getCreate_at()));
                                // Each post in a channel that is not open adds 1 to its unread
                                // count: 2 becomes 3.
                                messagei.setTinNhanMoi(messagei.getTinNhanMoi() + 1);
                                contained = true;
                                break;
                            }
                        }
                    }

                    // Tạo mới nếu chưa tồn tại
                    if (!contained) {
                        // An unknown channel is added at the top with the socket's display name,
                        // the raw text, no members and an unread count of 0.
                        listGroup.add(0, new GroupMessage(
                                chatPost.getChannel_id(),
                                post.getData().getChannel_display_name(),
                                chatPost.getMessage(),
                                formatDate(chatPost.getCreate_at()),
                                new ArrayList<>(),
                                post.getData().getChannel_type(),
                                0
                        ));
                    }
                    // Needed when presenter.messages was null, so the new list replaces it;
                    // otherwise the same list is stored again.
                    presenter.messages = listGroup;

                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Formats epoch milliseconds as "dd/MM/yyyy HH:mm" in the default locale and time zone; in
     * UTC, 0 gives "01/01/1970 00:00".
     */
    public final String formatDate(long date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat;
        Date today = new Date(date);
        // A new formatter is made on each call, so calls do not share SimpleDateFormat state.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String dateString = dateFormat.format(today);
        return dateString;
    }

    /**
     * Copies online status from the server's list into the open group's members, then asks the
     * repository for the channel with true and an empty string.
     */
    @Override
    public final void onMembersUpdated(List<Member> members) {
        setLoaderState2(1, null);
        // A null or empty result only clears the loader; no status is copied and no channel
        // request is made.
        if(members != null && groupMessage.getListMember() != null && members.size()>0) {
            for (Member online_user : members) {
                for (Member group_user : groupMessage.getListMember()) {
                    // The server list is matched by getUser_id while group members are matched by
                    // getId; each online user updates at most the first matching member.
                    if (online_user.getUser_id().equals(group_user.getId())) {
                        group_user.setStatus(online_user.getStatus());
                        break;
                    }
                }
            }

            // Runs once, after every status has been copied.
            presenter.requestChannel(true, groupMessage.getId(), "");
        }
    }

    /**
     * Handles the activity's back press for this screen.
     */
    @Override
    public final void onBackPressed() {
        // Back press asks for the members' status, marks the channel read, then leaves (setLoading).
        setLoading(false);
    }

    /**
     * The socket is opened on resume and reused across resumes until onDestroy closes it.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Khởi tạo Web Socket
        if (this.channelSubscription == null) {
            // This fragment is the socket's MessageListener, so live posts arrive in
            // onMessageReceived(String).
            channelSubscription = new ChatWebSocket(this);
            this.channelSubscription.connect();
        }
    }
}
