/*
 * Concrete notification list screen that owns the root view and fills the view fields declared by
 * NotificationListFragment. onCreate makes this fragment's AccountStore current around
 * super.onCreate, and onCreateView keeps the root view for findView. onViewChanged, given a view
 * finder, assigns the empty view, swipe layout and list, wires the read-all and back buttons, then
 * calls setupViews. onDestroyView clears those fields again.
 */
package app.ekyc.document;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.util.HashMap;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class NotificationFragment extends NotificationListFragment implements ViewFinder, ViewBinder {
    /**
     * Always 0; the value itself is never used.
     */
    public static final int INIT_MARKER;
    public View rootView;
    public final AccountStore binder;

    static {
        int counter = 0;
        INIT_MARKER = counter;
    }

    public NotificationFragment() {
        super();
        this.binder = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int resId) {
        // Returns null instead of throwing when no view exists.
        return this.rootView == null ? null : (T) rootView.findViewById(resId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the superclass is being created
        AccountStore store = this.binder;
        // The previous current store is restored right after super.onCreate, so this store is
        // current only during superclass creation.
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = store;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = prev;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view is preferred; the notification layout is inflated only when none is
        // returned.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_thong_bao, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the view references lets a destroyed view be collected. onViewReady and
        // RefreshRunnable depend on bindViewFields filling them again.
        super.onDestroyView();
        this.rootView = null;
        this.emptyView = null;
        this.swipeRefreshLayout = null;
        this.listView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binder.notifyListeners(this);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // onViewReady calls setAdapter on listView and configures swipeRefreshLayout without null
        // checks, so these ids must be present in the layout.
        this.emptyView = viewFinder.<LinearLayout>findView(R.id.llChuaCoThongTin);
        this.swipeRefreshLayout = viewFinder.<ScrollChildSwipeRefreshLayout>findView(R.id.swipeRefreshLayout);
        this.listView = viewFinder.<ListView>findView(R.id.lvThongBao);
        View ivReadAll = viewFinder.findView(R.id.ivReadAll);
        View btnBack = viewFinder.findView(R.id.btnBack);

        if (ivReadAll != null) {
            ivReadAll.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationListFragment fragment = NotificationFragment.this;
                    // Mark-all-read is sent only when the list has at least one notification.
                    if (!fragment.adapter.isEmpty()) {
                        fragment.presenter.setDaDocTatCa();
                    }
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back finishes the whole host activity rather than popping the fragment.
                    NotificationFragment.this.activity.finish();
                }
            });
        }
        // Called after every field above has been assigned.
        setupViews();
    }
}
