/*
 * Supplies the view layer for the share-history screen. It inflates the layout when the parent
 * returns no view, looks views up in that root, assigns them to the parent's fields and then runs
 * setupViews. During onCreate it briefly makes its own AccountStore the current one and registers
 * itself as a listener. onViewCreated hands the fragment to that store, and onDestroyView drops
 * every view reference.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Lớp con của ChiaSeHistoryFragment: tạo view từ layout và gắn các view
 * vào các trường của lớp cha khi view đã sẵn sàng.
 */
@SuppressLint("NonConstantResourceId")
public final class ChiaSeHistoryDetailFragment
        extends ChiaSeHistoryFragment
        implements ViewFinder, ViewBinder {

    public static final int defaultKind = 0x0;
    public final AccountStore viewBinder = new AccountStore(7);

    public View rootView;

    public ChiaSeHistoryDetailFragment() {
        super();
        new HashMap();
    }

    // implemete method from ViewFinder class
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int resId) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(resId);
        }
    }
    // end

    // implemete method from ViewBinder class
    @Override
    public void bindViews(ViewFinder viewFinder) {
        fromDateField = viewFinder.findView(R.id.txtTuNgay);
        toDateField = viewFinder.findView(R.id.txtDenNgay);
        historyList = viewFinder.findView(R.id.rvDsLSuChiaSe);
        LinearLayout noDataLayout = viewFinder.findView(R.id.llCoThongTin);

        View backBtn = viewFinder.findView(R.id.btnBack);
        // The back button is optional in the layout; when it is present, it pops the fragment back
        // stack.
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            });
        }

        // Called last so that setupViews runs with the parent's fields already assigned.
        setupViews();
    }
    // end

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated only when the parent produced no view; it is not attached here,
        // since the framework attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qly_chia_se_ls_kham, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyListeners(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current store is saved so it can be restored once the parent's onCreate has
        // run with this fragment's store in place.
        AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = viewBinder;

        AccountStore.addListener(this);

        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = previousInstance;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old views be garbage collected while the fragment stays on the
        // back stack.
        rootView = null;
        fromDateField = null;
        toDateField = null;
        historyList = null;
    }
}
