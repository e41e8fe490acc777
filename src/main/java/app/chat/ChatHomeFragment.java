/*
 * Binds the chat home screen's views onto the channel list behavior inherited from
 * ChatListFragment. Creation registers the fragment with its own AccountStore, and the store is
 * notified with this fragment once the view exists. onViewChanged looks views up through findView,
 * wires the back, support and search controls, and calls setupViews. onDestroyView drops the view
 * references, so later lookups return null.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class ChatHomeFragment extends ChatListFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_MODE2 = 0;

    public View rootView;
    private final HashMap<Integer, View> viewCacheMap = new HashMap<>();
    public final AccountStore lifecycleHelper = new AccountStore(7);

    public ChatHomeFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while registering and creating, then restore the previous one
        AccountStore notifier = lifecycleHelper;
        // The static addListener and super.onCreate run while lifecycleHelper is
        // AccountStore.currentInstance; the previous instance is saved first and put back
        // afterwards.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousNotifier;
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView; the cast is unchecked, so
        // asking for the wrong view type fails with ClassCastException where the result is
        // assigned.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // Fills the inherited fields that ChatListFragment uses; a missing view comes back null,
        // and each listener below is only attached when its view exists.
        listView = finder.findView(R.id.lvDsDanhMuc);
        searchEditText = finder.findView(R.id.edtSearch);
        View imgBack = finder.findView(R.id.ivBack);
        View btnSupport = finder.findView(R.id.btnYeuCauHoTro);
        if(imgBack != null){
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatHomeFragment.this.activity.finish();
                }
            });
        }

        if(btnSupport != null){
            btnSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.setSupportRequest(null);
                    ChatActivity hostActivity = ChatHomeFragment.this.hostActivity;
                    // The index must be set before restoreCurrentFragment, which shows whatever
                    // currentIndex points at.
                    hostActivity.currentIndex = hostActivity.noticeIndex;
                    hostActivity.restoreCurrentFragment();
                }
            });
        }

        // Same view as searchEditText; the watcher reads the field rather than the Editable it
        // receives, so after onDestroyView nulls the field, typing filters nothing.
        TextView textView = finder.findView(R.id.edtSearch);

        if(textView != null){
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(searchEditText != null && searchEditText.getEditableText() != null){
                        adapter.filter(searchEditText.getEditableText().toString());
                    }
                }
            });
        }
        setupViews();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The parent's view wins; fragment_home_chat is only inflated when the parent returns
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_chat, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        listView = null;
        searchEditText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the touch listener is already set when
        // lifecycleHelper's listeners get this fragment as ViewFinder.
        lifecycleHelper.notifyListeners(this);
    }
}
