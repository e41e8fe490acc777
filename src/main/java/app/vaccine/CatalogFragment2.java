/*
 * Binds the dose-list screen's views onto the fields declared by DotTiemListFragment and filters
 * the list as the user types. onCreate makes this fragment's own AccountStore the current one only
 * while super.onCreate runs. It also registers the fragment as a listener. After the view exists,
 * onViewCreated passes the fragment to binder.notifyListeners. findViewById looks ids up in
 * rootView, which onCreateView sets and onDestroyView clears along with the bound views.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public final class CatalogFragment2 extends DotTiemListFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_VALUE = 0;
    /**
     * Each instance owns its own store; onCreate makes it current for a short time and
     * onViewCreated notifies its listeners.
     */
    public final AccountStore binder = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder current while the superclass initializes
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous store limits the swap to super.onCreate, so the store that was
        // current before is current again afterwards.
        AccountStore.currentInstance = previous;
    }

    public CatalogFragment2() {
        new HashMap<>();
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing, so callers
        // must accept null results, as the null checks in bindViews do.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder v) {
        titleView = v.findViewById(R.id.tvTenChucNang);
        listView = v.findViewById(R.id.lvDsDanhMuc);
        searchInput = v.findViewById(R.id.edtSearch);
        View backButton = v.findViewById(R.id.ivBack);
        if (backButton != null) {
            // Back clears the chosen dose and the loading flag, then shows bookingStep2Page, the
            // same steps DotTiemListFragment.onBackPressed takes.
            backButton.setOnClickListener(view -> {
                controller.selectedDose = null;
                controller.loading = false;
                activity8.currentPage = activity8.bookingStep2Page;
                activity8.showCurrentPage();
            });
        }
        // edtSearch is looked up a second time as a TextView only to attach the watcher; the
        // filtering itself reads searchInput.
        TextView searchEditText = v.findViewById(R.id.edtSearch);
        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (searchInput == null || searchInput.getEditableText() == null)
                        return;
                    // The query and each name are both lowercased and passed through
                    // removeAccents, so matching ignores case and accents; typing "  ABC "
                    // searches for "abc".
                    String query = FormatUtils.removeAccents(searchInput.getEditableText().toString().trim().toLowerCase());
                    // items is what the ListView shows, while allItems keeps the full list, so
                    // clearing items loses no data.
                    adapter.items.clear();
                    if (query.isEmpty()) {
                        adapter.items.addAll(adapter.allItems);
                    } else {
                        ArrayList<DotTiem> matches = new ArrayList<>();
                        for (DotTiem item : adapter.allItems) {
                            if (FormatUtils.removeAccents(item.getTenDotTiem().toLowerCase()).contains(query)) {
                                matches.add(item);
                            }
                        }
                        // When nothing matches, items stays empty and the list shows no rows.
                        if (matches.size() > 0) {
                            adapter.items.addAll(matches);
                        }
                    }
                    // Needed after either branch so the ListView redraws from the changed items.
                    adapter.notifyDataSetChanged();
                }
            });

        }
        setupViews();
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fragment_danh_muc is inflated only when the superclass supplies no view.
            rootView = inflater.inflate(com.briveren.it3.ralvaza.R.layout.fragment_danh_muc, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super.onDestroyView stops the fragment from holding views of a
        // destroyed layout until bindViews runs again.
        rootView = null;
        titleView = null;
        listView = null;
        searchInput = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binder.notifyListeners(this);
    }
}
