/*
 * Concrete fragment for the shared-records screen. It reads an optional shared record from its
 * arguments and inflates its own layout unless the base class already returns a view. bindViews
 * assigns the views to the BrilaTorListFragment fields, and the fragment acts as its own
 * ViewFinder by looking views up under rootView. It registers with an AccountStore scope during
 * onCreate, notifies that scope once the view exists, and clears every view reference when the
 * view is destroyed.
 */
package app.brilator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class BrilaTorDetailFragment extends BrilaTorListFragment implements ViewFinder, ViewBinder {

    public static final int UNSET_STATE2 = 0;

    public final AccountStore scope = new AccountStore(7);

    public View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // AccountStore.currentInstance points at this fragment's scope only during creation and is
        // restored afterwards. The argument record is read before super.onCreate, so it is already
        // set when the base fragment runs.
        AccountStore previousScope = AccountStore.currentInstance;
        AccountStore.currentInstance = scope;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("hoSoChiaSe")) {
            brilaTor = (HoSoChiaSe) arguments.getSerializable("hoSoChiaSe");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousScope;
    }

    public BrilaTorDetailFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view is kept when it returns one; the screen layout is inflated only
        // when it returns null.
        this.rootView = super.onCreateView(inflater, viewGroup, bundle);
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.fragment_chia_se_chi_so, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping these references lets the destroyed view hierarchy be released while the
        // fragment instance lives on, for example on the back stack.
        super.onDestroyView();
        rootView = null;
        headerText = null;
        listView = null;
        noDataLayout = null;
        addIcon = null;
        addFab = null;
        searchEditText = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Returns null while no view exists (before onCreateView or after onDestroyView). The
        // unchecked cast means a caller that asks for the wrong view type gets a
        // ClassCastException at the call site, not here.
        View rootView = this.rootView;
        View view = rootView == null ? null : rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // The base fragment's onViewReady dereferences headerText, listView, addIcon, addFab and
        // searchEditText without null checks, so those ids must exist in the inflated layout.
        this.headerText = (TextView) viewFinder.findViewById(R.id.tvTenChucNang);
        this.listView = (RecyclerView) viewFinder.findViewById(R.id.lvHoSo);
        this.noDataLayout = (LinearLayout) viewFinder.findViewById(R.id.llNoData2);
        this.addIcon = (ImageView) viewFinder.findViewById(R.id.ivAdd);
        this.addFab = (FloatingActionButton) viewFinder.findViewById(R.id.add_fab);
        LinearLayout dataLayout = (LinearLayout) viewFinder.findViewById(R.id.llData);
        this.searchEditText = (MaterialEditText) viewFinder.findViewById(R.id.txtHoSo);
        View findViewById = viewFinder.findViewById(R.id.ivBack);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back closes the whole host activity rather than popping a fragment, the same
                    // as onBackPressed in the base class.
                    if (BrilaTorDetailFragment.this.activity != null) {
                        BrilaTorDetailFragment.this.activity.finish();
                    }
                }
            });
        }
        // Runs only after every field above is assigned, so setup code sees the bound views.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This runs after super.onViewCreated, and by then rootView has been set by onCreateView,
        // so lookups through this fragment's findViewById return views instead of null.
        this.scope.notifyListeners(this);
    }
}
