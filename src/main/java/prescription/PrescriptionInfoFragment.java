/*
 * Concrete prescription info screen built on PrescriptionBaseFragment. It inflates
 * fragment_thong_tin_don_thuoc when the base returns no view and resolves ids against that root.
 * bindViews binds the drug RecyclerView and a back icon that repeats the steps of onBackPressed.
 * Its AccountStore is made current only during the base onCreate, notifyListeners runs after view
 * creation, and onDestroyView clears the root and recyclerView.
 */
package prescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

public final class PrescriptionInfoFragment extends PrescriptionBaseFragment implements ViewFinder, ViewBinder {
    public static final int infoTabIndex = 0;
    public final AccountStore binder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder current while the base class is created
        AccountStore previous = AccountStore.currentInstance;
        // Save, swap and restore: during super.onCreate, AccountStore.currentInstance is this
        // fragment's binder, and the earlier value comes back afterwards.
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public PrescriptionInfoFragment() {
        // One AccountStore per fragment, created before onCreate so it can be swapped in there.
        binder = new AccountStore(7);
        new HashMap<>();
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(int id) {
        View root = this.rootView;
        // There is no root before onCreateView or after onDestroyView, so lookups return null
        // then.
        if (root == null) return null;
        // noinspection unchecked
        return (T) root.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        recyclerView = finder.findViewById(R.id.rvDanhSachDonThuoc);
        View btnBack = finder.findViewById(R.id.ivBack);
        // With an activity attached and a non-negative host index, a click sets the host to index
        // 0 and shows the search fragment.
        if (btnBack != null) btnBack.setOnClickListener(v -> {
            if(activity != null) {
                boolean rtlMove = hostActivity.currentIndex >= 0 ? true : false;
                if(rtlMove) {
                    hostActivity.currentIndex = 0;
                    hostActivity.showCurrentFragment();
                }
            }
        });
        // Called once recyclerView is bound.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _v = super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, leaving attachment of the view to the fragment manager.
        rootView = (_v != null) ? _v : inflater.inflate(R.layout.fragment_thong_tin_don_thuoc, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, findViewById returns null and recyclerView no longer refers to the old view,
        // so it must be bound again before onViewReady can run.
        rootView = null;
        // Release view references
        recyclerView    = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the base onViewCreated, so rootView is already set when listeners receive
        // this fragment.
        binder.notifyListeners(this);
    }

}
