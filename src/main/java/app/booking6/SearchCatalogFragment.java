/*
 * Concrete catalog screen that ties the inherited CatalogListFragment fields to the
 * fragment_danh_muc layout and filters rows as the user types. onCreate registers with
 * AccountStore and reads the "type" argument into catalogType. onCreateView keeps the base class
 * view, or inflates the layout when that is null. Through ViewFinder, views are looked up in
 * rootView. onViewsBound assigns the list fields, wires the back icon and the search watcher, then
 * calls setupViews. onDestroyView clears rootView and the view fields, so findView and the
 * watcher's guard see null afterwards.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class SearchCatalogFragment extends CatalogListFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_TYPE = 0;
    public View rootView;
    public final AccountStore viewHelper;

    public SearchCatalogFragment() {
        super();
        this.viewHelper = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's helper the current one while registering, then restore the previous one
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = this.viewHelper;
        AccountStore.addListener(this);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("addPatientParam")) {
                AddPatientParam addPatientParam = (AddPatientParam) bundle.getSerializable("addPatientParam");
            }

            if (bundle.containsKey("hoSoCaNhanParam")) {
                HoSoCaNhan hoSoCaNhanParam = (HoSoCaNhan) bundle.getSerializable("hoSoCaNhanParam");
            }

            if (bundle.containsKey("isEdit")) {
                Boolean isEdit = (Boolean) bundle.getSerializable("isEdit");
            }

            if (bundle.containsKey("type")) {
                // Without a "type" argument catalogType stays 0. That matches no onResume branch,
                // so no catalog is requested.
                this.catalogType = bundle.getInt("type");
            }
        }

        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public <T extends android.view.View> T findView(int i) {
        // Returns null instead of throwing when no view exists, so the lookups in onViewsBound
        // check the results for null.
        return (this.rootView == null) ? null : this.rootView.findViewById(i);
    }

    @Override
    public void onViewsBound(ViewFinder viewFinder) {
        View tv;
        this.titleText = viewFinder.findView(R.id.tvTenChucNang);
        this.catalogList = viewFinder.findView(R.id.lvDsDanhMuc);
        this.searchInput = viewFinder.findView(R.id.edtSearch);
        tv = viewFinder.findView(R.id.ivBack);
        if (tv != null) {
            tv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // Tapping the back icon pops this fragment, the same thing onBackPressed in
                    // the base class does.
                    SearchCatalogFragment.this.activity.getSupportFragmentManager().popBackStack();
                }
            });
        }

        // The search field is looked up again as a TextView to attach the watcher, but the filter
        // text is read from searchInput.
        TextView edtSearch = viewFinder.findView(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // The guard covers searchInput being cleared by onDestroyView. The filter gets
                    // the whole current text on each change: typing "Han" calls filerCatalog with
                    // "H", "Ha" and "Han" in turn.
                    if (SearchCatalogFragment.this.searchInput != null && SearchCatalogFragment.this.searchInput.getEditableText() != null) {
                        SearchCatalogFragment.this.adapter.filerCatalog(SearchCatalogFragment.this.searchInput.getEditableText().toString());
                    }

                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

                }
            });
        }

        // setupViews runs only after every view field above has been assigned.
        this.setupViews();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container.
            this.rootView = layoutInflater.inflate(R.layout.fragment_danh_muc, viewGroup, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These references are dropped so the fragment does not hold views of a destroyed layout
        // while it stays on the back stack.
        this.rootView = null;
        this.titleText = null;
        this.catalogList = null;
        this.searchInput = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after the base class has handled the new view, with this
        // fragment passed as the source.
        this.viewHelper.notifyListeners(this);
    }
}
