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

@SuppressLint("NonConstantResourceId")
public final class NotificationFragment extends NotificationListFragment implements ys.a_2, ys.b_2 {
    public static final int INIT_MARKER;
    public View rootView;
    public final mj.a_2 binder;

    static {
        int counter = 0;
        // Always 0. The activity reads it only to force this class to initialize.
        INIT_MARKER = counter;
    }

    public NotificationFragment() {
        super();
        this.binder = new mj.a_2(7);
        new HashMap<>();
    }

    @Override
    public final <T extends View> T J0(int resId) {
        return this.rootView == null ? null : (T) rootView.findViewById(resId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the superclass is being created
        mj.a_2 store = this.binder;
        // Same binder swap as above. The previous binder is restored only after super.onCreate
        // returns.
        mj.a_2 prev = mj.a_2.l;
        mj.a_2.l = store;
        mj.a_2.d(this);
        super.onCreate(savedInstanceState);
        mj.a_2.l = prev;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_thong_bao, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the view references lets a destroyed view be collected. onViewReady and
        // RefreshRunnable depend on l2 filling them again.
        super.onDestroyView();
        this.rootView = null;
        this.emptyView = null;
        this.swipeRefreshLayout = null;
        this.listView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binder.c(this);
    }

    @Override
    public final void l2(ys.a_2 viewFinder) {
        this.emptyView = viewFinder.<LinearLayout>J0(R.id.llChuaCoThongTin);
        this.swipeRefreshLayout = viewFinder.<ScrollChildSwipeRefreshLayout>J0(R.id.swipeRefreshLayout);
        this.listView = viewFinder.<ListView>J0(R.id.lvThongBao);
        View ivReadAll = viewFinder.J0(R.id.ivReadAll);
        View btnBack = viewFinder.J0(R.id.btnBack);

        if (ivReadAll != null) {
            ivReadAll.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationListFragment fragment = NotificationFragment.this;
                    // Mark-all-read is sent only when the adapter has rows. An empty list sends no
                    // request.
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
                    // Back closes the whole host activity rather than popping a fragment.
                    NotificationFragment.this.activity.finish();
                }
            });
        }
        // setupViews runs after the list views are bound.
        setupViews();
    }
}
