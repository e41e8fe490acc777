/*
 * Concrete area picker built on layout fragment_danh_muc. onCreate reads the parent code and level
 * from the arguments set by HospitalActivity.openDistricts, while its own AccountStore is
 * installed as the current one. bindViews then wires the title, list, search box, empty view and
 * back arrow into the fields BaseDistrictFragment uses. Views are found through rootView, which is
 * set from onCreateView until onDestroyView.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DistrictFragment extends BaseDistrictFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_CODE = 0;
    public View rootView;
    /**
     * This scope, built with argument 7, is the current AccountStore only while onCreate runs, and
     * it is notified in onViewCreated.
     */
    public final AccountStore scope = new AccountStore(7);

    public DistrictFragment() {
        new HashMap();
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why bindViews checks
        // the optional views for null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this fragment's scope while the base class is created, then restore the previous one.
        AccountStore old = AccountStore.currentInstance;
        AccountStore.currentInstance = scope;
        AccountStore.addListener(this);

        // The arguments are read before super.onCreate, so parentCode and level are already set
        // while the base class is created under this scope.
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("maDiaPhuongCha")) {
                this.parentCode = args.getString("maDiaPhuongCha");
            }
            if (args.containsKey("capDiaPhuong")) {
                this.level = args.getString("capDiaPhuong");
            }
        }

        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = old;
    }

    @Override
    public void bindViews(ViewFinder finder) {
        titleView = (TextView) finder.findView(R.id.tvTenChucNang);
        listView = (ListView) finder.findView(R.id.lvDsDanhMuc);
        searchInput = (MaterialEditText) finder.findView(R.id.edtSearch);
        noDataLayout = (LinearLayout) finder.findView(R.id.llNoData);

        View ivBack = finder.findView(R.id.ivBack);
        if (ivBack != null) {
            // The back arrow pops the back stack directly, the same as the base class's
            // onBackPressed.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DistrictFragment.this.getActivity() != null) {
                        DistrictFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }

        // This is the same view as searchInput, looked up again as a TextView to attach the
        // watcher.
        TextView edtTextSearch = (TextView) finder.findView(R.id.edtSearch);
        if (edtTextSearch != null) {
            edtTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // searchInput is set to null in onDestroyView, so this check makes late text
                    // events do nothing; each change refilters the adapter with the full current
                    // text.
                    if (DistrictFragment.this.searchInput != null && DistrictFragment.this.searchInput.getEditableText() != null) {
                        String query = DistrictFragment.this.searchInput.getEditableText().toString();
                        DistrictFragment.this.adapter.filter(query);
                    }

                }
            });
        }


        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view supplied by the base class is used when there is one; otherwise fragment_danh_muc
        // is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A fragment on the back stack outlives its view, so the view references are dropped here;
        // only bindViews fills these fields again.
        rootView = null;
        titleView = null;
        listView = null;
        searchInput = null;
        noDataLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This fragment's scope is notified once the base class has handled the new view.
        scope.notifyListeners(this);
    }
}
