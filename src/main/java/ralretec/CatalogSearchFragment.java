/*
 * Binds the views of SelectionListFragment and adds its two listeners. onCreate copies the "type",
 * "device" and "chiSoIot" arguments into the parent's fields inside the same AccountStore swap
 * used by the booking screen. onCreateView inflates the catalog layout when the parent returns no
 * view. bindViews assigns the list, title, no-data, content and search views. The back icon then
 * pops the IotDeviceActivity back stack. Each edit to the search box rebuilds the adapter's
 * visible items from its full catalog or hospital list. onDestroyView nulls the bound references,
 * which also stops the search watcher from filtering.
 */
package ralretec;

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

import androidx.fragment.app.FragmentManager;

import app.dialog2.FormatUtils;
import app.iot.IotDeviceActivity;
import app.ralvaza.core.AccountStore;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;

import java.util.ArrayList;
import java.util.HashMap;

import viewbinding.ViewBinder;
import viewbinding.ViewFinder;

/**
 * Binds the views of SelectionListFragment.
 */

@SuppressLint("NonConstantResourceId")
public final class CatalogSearchFragment extends SelectionListFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Null before onCreateView and after onDestroyView. findViewById returns null in both states.
     */
    public View rootView;

    public final AccountStore viewBinder = new AccountStore(7);

    public CatalogSearchFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void bindViews(final ViewFinder finder) {
        listView = (ListView) finder.findViewById(R.id.lvDsDanhMuc);
        titleView = (TextView) finder.findViewById(R.id.tvTenChucNang);
        noDataLayout = (LinearLayout) finder.findViewById(R.id.llNoData);
        contentView = (TextView) finder.findViewById(R.id.tvContent);
        searchEdit = (MaterialEditText) finder.findViewById(R.id.edtSearch);

        View ivBack = finder.findViewById(R.id.ivBack);
        // The icon is optional in the layout. A pop happens only with an attached activity and a
        // non-empty back stack. The cast requires an IotDeviceActivity host.
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        FragmentManager manager = ((IotDeviceActivity) activity).getSupportFragmentManager();
                        if (manager.getBackStackEntryCount() > 0) {
                            manager.popBackStack();
                        }
                    }
                }
            });
        }

        // This is the same view as searchEdit, looked up by the same id. The watcher still reads
        // searchEdit, so it has to cope with the guard below.
        TextView edtSearch = (TextView) finder.findViewById(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // searchEdit is nulled in onDestroyView, so late text events after that point
                    // do nothing.
                    if (searchEdit != null && searchEdit.getEditableText() != null) {
                        // The keyword is trimmed, lowercased and passed through
                        // FormatUtils.removeAccents. Names are processed the same way before
                        // comparison, so case and accents do not affect matching.
                        String keyword = FormatUtils.removeAccents(searchEdit.getEditableText().toString().trim().toLowerCase());
                        // The visible list is emptied first and then refilled. The full lists in
                        // adapter.catalogs and adapter.hospitals are never modified here.
                        adapter.items.clear();
                        if (keyword.isEmpty()) {
                            // Types 0 and 1 search catalogs, and every other type searches
                            // hospitals. An empty keyword restores the whole list for that type.
                            if (selectionType != 0 && selectionType != 1) {
                                adapter.items.addAll(adapter.hospitals);
                            } else {
                                adapter.items.addAll(adapter.catalogs);
                            }
                        } else {
                            ArrayList<Object> matches = new ArrayList<>();
                            if (selectionType != 0 && selectionType != 1) {
                                for (BenhVien benhVien : adapter.hospitals) {
                                    // Matching is a substring test. For example, the keyword "noi"
                                    // keeps an entry whose processed name contains "noi" anywhere.
                                    // With no matches the list ends up empty.
                                    if (FormatUtils.removeAccents(benhVien.getTEN_BENHVIEN().toLowerCase()).contains(keyword)) {
                                        matches.add(benhVien);
                                    }
                                }
                            } else {
                                for (Catalog catalog : adapter.catalogs) {
                                    if (FormatUtils.removeAccents(catalog.getName().toLowerCase()).contains(keyword)) {
                                        matches.add(catalog);
                                    }
                                }
                            }
                            if (matches.size() > 0) {
                                adapter.items.addAll(matches);
                            }
                        }
                        // This runs on every path, including an empty result, so the list always
                        // redraws to match items.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AccountStore oldBinder = AccountStore.currentInstance;
        // The fragment's own store is current only for the rest of onCreate. It is restored
        // afterwards.
        AccountStore.currentInstance = viewBinder;
        AccountStore.addListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The type selects the screen's mode in SelectionListFragment. Without this argument
            // it stays 0.
            if (bundle.containsKey("type")) {
                selectionType = bundle.getInt("type");
            }
            if (bundle.containsKey("device")) {
                selectedDevice = bundle.getParcelable("device");
            }
            if (bundle.containsKey("chiSoIot")) {
                selectedIndex = (ChiSoIot) bundle.getSerializable("chiSoIot");
            }
            if (bundle.containsKey("iotIndex")) {
                IotIndex iotIndex = (IotIndex) bundle.getSerializable("iotIndex");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldBinder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // This is the catalog list layout. It is inflated unattached because the framework
            // adds the view to the container.
            rootView = inflater.inflate(R.layout.fragment_danh_muc_chi_so, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's view setup and passes this fragment to the store's listeners.
        viewBinder.notifyListeners(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree so it is not held while the fragment instance lives on.
        rootView = null;
        listView = null;
        titleView = null;
        noDataLayout = null;
        contentView = null;
        searchEdit = null;
    }
}
