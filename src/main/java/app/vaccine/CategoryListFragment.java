/*
 * Adds view binding and a case- and accent-normalized search box to the province list of
 * ProvinceListFragment. onCreate registers the fragment with AccountStore and briefly installs its
 * own AccountStore as currentInstance around the superclass's onCreate. onCreateView keeps the
 * root view so findViewById can serve the ViewFinder role, and onViewCreated passes the fragment
 * to its helper's notifyListeners once the superclass has handled the view. bindViews takes the
 * title, list and search views from a finder, wires the back button and the search watcher, then
 * calls setupViews. onDestroyView drops every view reference.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;
import views.ViewBinder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import app.dialog2.FormatUtils;

/**
 * Dependent fragment for {@link VaccineRegistrationActivity}, shows a list of categories for choosing
 */
@SuppressLint("NonConstantResourceId")
public final class CategoryListFragment extends ProvinceListFragment implements ViewFinder, ViewBinder {
    public final AccountStore lifecycleHelper = new AccountStore(7);
    public android.view.View rootView;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so findViewById returns null once the view is gone, and the fragment does not
        // hold on to the destroyed hierarchy.
        rootView = null;
        titleView = null;
        listView = null;
        searchInput = null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while the superclass initializes
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Puts back whatever instance was current before, so the swap is visible only during
        // super.onCreate.
        AccountStore.currentInstance = previous;
    }
    @Override
    public <T extends android.view.View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. The cast is unchecked, so
        // asking for the wrong view type fails where the result is used.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
    public static final int NO_VALUE = 0;
    public CategoryListFragment() {
        new HashMap<>();
    }
    @Override
    public void bindViews(ViewFinder finder) {
        this.titleView = (TextView) finder.findViewById(R.id.tvTenChucNang);
        this.listView = (ListView) finder.findViewById(R.id.lvDsDanhMuc);
        this.searchInput = (MaterialEditText) finder.findViewById(R.id.edtSearch);
        android.view.View view = finder.findViewById(R.id.ivBack);
        // The same search field is fetched again as a plain TextView to attach the watcher, while
        // the watcher reads the text through searchInput.
        TextView findTextView = (TextView) finder.findViewById(R.id.edtSearch);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Leaving clears the pending selection before returning to the booking
                    // page.
                    controller.selectedProvince = null;
                    // The page is switched before showCurrentPage is called, so the activity shows
                    // the booking step 2 page.
                    activity10.currentPage = activity10.bookingStep2Page;
                    activity10.showCurrentPage();
                }
            });
        }
        if (findTextView != null) {
            findTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // Guards against searchInput having been nulled by onDestroyView.
                    if (searchInput != null && searchInput.getEditableText() != null) {
                        // Rebuilds the adapter's visible items from the normalized search text
                        String query = FormatUtils.removeAccents(searchInput.getEditableText().toString().trim().toLowerCase());
                        // allProvinces is the unfiltered source and provinces is the shown list,
                        // so the shown list is cleared and refilled on every edit. An empty query
                        // restores everything, and a query with no match leaves the list empty.
                        adapter.provinces.clear();
                        if (query.isEmpty()) {
                            adapter.provinces.addAll(adapter.allProvinces);
                        } else {
                            ArrayList<TinhThanhVaccine> matches = new ArrayList<>();
                            for (TinhThanhVaccine province : adapter.allProvinces) {
                                if (FormatUtils.removeAccents(province.getTenDiaPhuong().toLowerCase()).contains(query)) {
                                    matches.add(province);
                                }
                            }
                            if (matches.size() > 0) {
                                adapter.provinces.addAll(matches);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        setupViews();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the superclass returns no view. attachToRoot is false
        // because the framework adds the fragment's view to the container.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyListeners(this);
    }
}
