/*
 * Concrete bill-history screen built on BillDetailBaseFragment. It inflates its own layout when
 * the base creates no view and keeps that root so findViewById resolves ids against it. bindViews
 * fills the inherited view fields from the finder. A per-fragment AccountStore is made current
 * only for the duration of the base onCreate, and notifyListeners is called with this fragment
 * once the view exists. onDestroyView drops the root and every bound view reference.
 */
package billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

public final class BillHistoryFragment extends BillDetailBaseFragment implements ViewFinder, ViewBinder {
    public final AccountStore binder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder current while the base class is created
        AccountStore previous = AccountStore.currentInstance;
        // The previous currentInstance is saved first and put back after super.onCreate, so code
        // reading AccountStore.currentInstance during base creation sees this fragment's binder,
        // and afterwards sees the earlier one again.
        AccountStore.currentInstance = binder;
        // This fragment, a ViewFinder and ViewBinder, is registered with AccountStore before the
        // base class runs.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public BillHistoryFragment() {
        // Each fragment instance gets its own AccountStore, created in the constructor so it
        // exists before onCreate swaps it in.
        binder = new AccountStore(7);
        new HashMap<>();
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(int id) {
        View root = this.rootView;
        // Before onCreateView has run, or after onDestroyView, there is no root and every lookup
        // returns null.
        if (root == null) return null;
        // noinspection unchecked
        return (T) root.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // Each lookup goes through the given finder; when that finder is this fragment, all of
        // them return null unless rootView is set.
        listView        = finder.findViewById(R.id.lvChiTiet);
        recordCodeView  = finder.findViewById(R.id.tvMaBenhAn);
        totalView       = finder.findViewById(R.id.tvTongTien);
        insuranceView   = finder.findViewById(R.id.tvBhytChiTra);
        discountView    = finder.findViewById(R.id.tvMienGiam);
        patientPaidView = finder.findViewById(R.id.tvBnTra);
        View btnBack = finder.findViewById(R.id.btnBack);
        // The back button gets a click listener with an empty body, so a tap is consumed without
        // any action.
        if (btnBack != null) btnBack.setOnClickListener(v -> {
        });
        // setupViews runs last, after all view fields are assigned.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _v = super.onCreateView(inflater, container, savedInstanceState);
        // The base view is used when it returns one; otherwise fragment_vien_phi_ls_fragment is
        // inflated with attachToRoot false, leaving attachment to the fragment manager.
        rootView = (_v != null) ? _v : inflater.inflate(R.layout.fragment_vien_phi_ls_fragment, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes findViewById return null from here on, and nulling the fields
        // below keeps no view of the destroyed hierarchy reachable from the fragment.
        rootView = null;
        // Release view references
        listView        = null;
        recordCodeView  = null;
        totalView       = null;
        insuranceView   = null;
        discountView    = null;
        patientPaidView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, when onCreateView has already set rootView, so
        // listeners given this fragment can look up views through it.
        binder.notifyListeners(this);
    }

}
