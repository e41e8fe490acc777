/*
 * Hospital filter screen that inflates the list layout and exposes its root view through findView.
 * In bindViews it wires the list, search box, title and back button from any ViewFinder. Typing in
 * the search box filters the adapter built by the superclass and saves the query on the presenter,
 * and the superclass's onResume reads that query back. onCreate makes this fragment's AccountStore
 * the static current instance while it registers itself, and onViewCreated hands the fragment to
 * that store. onDestroyView drops the root and bound views.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

/**
 * Fragment lọc
 */

@SuppressLint("NonConstantResourceId")
public final class CatalogFragment extends CatalogListFragment
        implements ViewFinder, ViewBinder {
    /**
     * Các giá trị mặc định được định nghĩa trong hằng số
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Lớp để inject dependency
     */
    public final AccountStore injector = new AccountStore(7);

    /**
     * root view của fragment
     */
    public View rootView;

    public CatalogFragment() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView has run and after onDestroyView, so bound views can be
     * null; bindViews checks the back button and search box for that.
     */
    @Override
    public <T extends View> T findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {

        // All three fields come from the given finder, which need not be this fragment.
        this.listView = finder.findView(R.id.lvDsDanhMuc);
        this.searchInput = finder.findView(R.id.edtSearch);
        this.titleText = finder.findView(R.id.tvTenChucNang);
        View backBtn = finder.findView(R.id.ivBack);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same selection reset and page switch as the superclass's onBackPressed.
                    viewModel.selectedVaccine = null;
                    viewModel.selectedProvince = null;
                    viewModel.loading = false;
                    host.currentPage = host.bookingStep2Page;
                    host.showCurrentPage();
                }
            });
        }

        // Looks up the same view as searchInput again, as a plain TextView, only to attach the
        // watcher.
        TextView search = finder.findView(R.id.edtSearch);
        if (search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit filters by the full current text and stores it on the presenter,
                    // which onResume writes back into the box; the adapter must already exist from
                    // onViewReady.
                    if (searchInput != null && searchInput.getEditableText() != null) {
                        var query = searchInput.getEditableText().toString();
                        adapter.filter(query);
                        viewModel.searchText = query;
                    }
                }
            });
        }

        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view returned by the superclass is kept; the filter layout is inflated only when it
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_danh_muc, container, false
            );
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root makes findView return null; the bound views are released along with
        // it.
        rootView = null;
        this.listView = null;
        this.searchInput = null;
        this.titleText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment to its own injector's notifyListeners once the view exists.
        injector.notifyListeners(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's injector current while registering, then restore the previous one
        AccountStore injector = this.injector;
        // previous may be null; it is put back after super.onCreate, so the swap covers only the
        // registration and the superclass's creation.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }
}
