/*
 * Supplies the favorite-doctor screen: it inflates its layout, looks views up in it, wires the
 * list and back button, and clears view references when the view is destroyed. During onCreate it
 * briefly installs its own AccountStore as the shared current instance.
 */
package doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briveren.it3.ralvaza.R;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

import java.util.HashMap;

// Phục vụ yêu cầu view (fragment) -> presenter.
public final class FavoriteDoctorFragment extends DoctorListFragment
        implements ViewFinder, ViewBinder {

    public static final int DEFAULT_VALUE = 0;
    public View rootView;

    public final AccountStore requestTracker = new AccountStore(7);

    @Override
    public final void bindViews(ViewFinder finder) {
        this.listView = finder.findView(R.id.listView_dsBacsi);

        // The back icon is optional; when present it finishes the hosting activity.
        ImageView v = finder.findView(R.id.ivBack);

        if (v != null) {
            v.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
        setupViews();
    }

    @Override
    public final <T extends View> T findView(int resourceId) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return this.rootView == null ? null : this.rootView.findViewById(resourceId);
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                                android.os.Bundle savedInstanceState) {
        // A view supplied by the base class wins; the layout is inflated only when it returns
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null)
            this.rootView = inflater.inflate(R.layout.fragment_bacsi_yeu_thich, container, false);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the fragment, which can outlive its view, from holding
        // the destroyed view hierarchy.
        this.rootView = null;
        this.listView = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.requestTracker.notifyListeners(this);

    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        AccountStore baseStoreLifecycleController = requestTracker;
        AccountStore baseStore = AccountStore.currentInstance;
        // The shared currentInstance points at this fragment's store only while super.onCreate
        // runs; the previous store is then restored, so other code sees the change only during
        // that call.
        AccountStore.currentInstance = baseStoreLifecycleController;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = baseStore;
    }

    public FavoriteDoctorFragment() {
        new HashMap<>();
    }
}
