/*
 * Concrete outgoing-share screen that adds its own layout and view binding on top of
 * OutgoingShareFragment. While onCreate runs, its AccountStore tracker is installed as the current
 * instance and the fragment registers as a listener. Once the view exists, onViewCreated notifies
 * listeners through that tracker. The fragment acts as its own ViewFinder over rootView, and
 * bindViews fills the inherited view fields and wires the back icon to pop the back stack.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class OutgoingShareScreenFragment extends OutgoingShareFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    /**
     * Per-instance tracker, installed as AccountStore.currentInstance only during onCreate and
     * used again in onViewCreated.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);

    public OutgoingShareScreenFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This fragment's tracker is made current only while it is being created
        AccountStore tracker = this.lifecycleTracker;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        // Registration happens while this tracker is current and before super.onCreate, so the
        // base class creation runs with it in place.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Puts back the previously current instance, whatever it was, including null.
        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When the base class returns no view, falls back to inflating fragment_chia_se, the same
        // layout the pending-share screen uses.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chia_se, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped along with the view, so a fragment kept on the back stack does
        // not hold on to the destroyed hierarchy.
        rootView = null;
        titleView = null;
        listView = null;
        emptyView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleTracker.notifyListeners(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Before a view exists or after it is destroyed, every id resolves to null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        titleView = finder.findViewById(R.id.tvTenChucNang);
        listView = finder.findViewById(R.id.lvHoSo);
        emptyView = finder.findViewById(R.id.llNoData);
        final View backButton = finder.findViewById(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matches onBackPressed in the base class; the activity check skips the pop
                    // when the fragment is already detached.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
        // Called only after the view fields above are assigned.
        setupViews();
    }
}
