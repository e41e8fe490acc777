/*
 * Concrete transaction-history fragment. It inflates its layout, looks up views through
 * ViewFinder, and binds the swipe layout, the list and an optional back button into the base-class
 * fields. During super.onCreate, AccountStore.currentInstance points to this fragment's own
 * instance, and afterwards the earlier value is restored. After view creation it notifies that
 * instance's listeners; onDestroyView drops the view references.
 */
package app.callbacks2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import app.ralvaza.core.AccountStore;

import views.ViewBinder;

import views.ViewFinder;

public final class TransactionHistoryFragment extends TransactionHistoryBaseFragment
        implements ViewFinder, ViewBinder {
    public static final int INITIAL_PAGE = 0;

    public final AccountStore screenTracker;
    public View rootView;

    public TransactionHistoryFragment() {
        super();
        screenTracker = new AccountStore(7);
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder f) {
        swipeRefreshLayout = (ScrollChildSwipeRefreshLayout)
                f.findView(R.id.swipeRefreshLayout);
        listView = f.findView(R.id.lvLichSu);
        View btnBack = f.findView(R.id.btnBack);
        // The back button is optional in the layout.
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        // Runs only after the fields above are assigned.
        setupViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's tracker current while the base class is created.
        AccountStore previousTracker = AccountStore.currentInstance;
        AccountStore.currentInstance = screenTracker;
        // Registers this fragment as a listener before the base onCreate runs.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = previousTracker;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it returns one, and otherwise inflates this layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lich_su_giao_dich, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the references so the destroyed view hierarchy is not held.
        rootView = null;
        swipeRefreshLayout = null;
        listView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies listeners only after the base onViewCreated has finished.
        screenTracker.notifyListeners(this);
    }
}
