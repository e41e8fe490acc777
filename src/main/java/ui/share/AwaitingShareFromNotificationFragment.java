/*
 * Concrete pending-share screen that inflates its own layout and binds its views through the
 * ViewFinder and ViewBinder interfaces. During onCreate it copies the isThongBaoActivity argument
 * into fromNotification and registers itself with AccountStore while its own tracker is the
 * current instance. Once the view exists, onViewCreated calls the tracker's notifyListeners with
 * this fragment. The fragment serves as its own ViewFinder over rootView, and onDestroyView drops
 * every view reference.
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
public final class AwaitingShareFromNotificationFragment extends AwaitingShareFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    /**
     * One tracker per fragment instance: onCreate installs it as AccountStore.currentInstance and
     * onViewCreated notifies through it.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);

    public AwaitingShareFromNotificationFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This fragment's tracker is made current only while it is being created
        AccountStore tracker = this.lifecycleTracker;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        Bundle bundle = this.getArguments();
        // The flag is read before super.onCreate runs; when the key is absent the field stays
        // null, which handleBack treats as false.
        if (bundle != null && bundle.containsKey("isThongBaoActivity")) {
            fromNotification = (Boolean) bundle.getSerializable("isThongBaoActivity");
        }
        super.onCreate(savedInstanceState);
        // Restores whatever instance was current before, including null, so this tracker does not
        // stay installed after creation.
        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Uses the base class view when one is supplied, otherwise inflates fragment_chia_se
        // without attaching it, since the fragment system attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chia_se, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view hierarchy be released while the fragment instance lives
        // on, for example on the back stack; bindViews must assign them again for the next view.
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
        // Before onCreateView or after onDestroyView, every id resolves to null instead of
        // throwing.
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
        // The back icon is optional in the layout; when present, a tap behaves like the system
        // back press through handleBack.
        final View backButton = finder.findViewById(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    handleBack();
                }
            });
        }
        // Called last, once all view fields above have been assigned.
        setupViews();
    }
}
