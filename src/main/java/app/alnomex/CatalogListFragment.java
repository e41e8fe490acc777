/*
 * Shows a searchable catalog list for one step of the add-profile flow, opened by
 * AddHoSoActivity.openAddHoSo. onCreate applies the step and patient parameter from the arguments
 * before the superclass sets up, with AccountStore.currentInstance pointed at this fragment's own
 * store during that call. bindViews wires the title, list, search box and back button to the
 * layout, then calls setupViews. Typing in the search box re-filters the adapter's list in place.
 * onDestroyView drops the view references so late callbacks find nothing to touch.
 */
package app.alnomex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class CatalogListFragment extends AddressPickerFragment implements ViewFinder, ViewBinder {

    /**
     * This fragment's own AccountStore. It is installed as currentInstance only while onCreate
     * runs, and its listeners are notified from onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);
    public View rootView;

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public CatalogListFragment() {
        new HashMap<>();
    }

    /**
     * Lets this fragment serve as the ViewFinder for bindViews. It returns null before
     * onCreateView has stored rootView and after onDestroyView clears it.
     */
    @Override
    public final <T extends View> T findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous currentInstance is saved so it can be put back once super.onCreate returns,
        // leaving the global unchanged for other screens.
        AccountStore original = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Boolean z;
            // Without a "type" argument, selectionStep keeps the value it already had.
            if (arguments.containsKey("type")) {
                selectionStep = arguments.getInt("type");
            }
            if (arguments.containsKey("addPatientParam")) {
                this.patientParam = (AddPatientParam) arguments.getSerializable("addPatientParam");
            }
            if (arguments.containsKey("hoSoCaNhanParam")) {
                HoSoCaNhan hoSoCaNhan = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhanParam");
            }
            if (arguments.containsKey("infoBHYT")) {
                String[] infoBHYT = arguments.getStringArray("infoBHYT");
            }
            if (arguments.containsKey("isChonBenhNhanContinue")) {
                z = (Boolean) arguments.getSerializable("isChonBenhNhanContinue");
            }
            if (arguments.containsKey("isKhamOnline")) {
                z = (Boolean) arguments.getSerializable("isKhamOnline");
            }
            if (arguments.containsKey("khamCovid")) {
                z = (Boolean) arguments.getSerializable("khamCovid");
            }
            if (arguments.containsKey("flow")) {
                String flow = arguments.getString("flow");
            }
            if (arguments.containsKey("isEdit")) {
                z = (Boolean) arguments.getSerializable("isEdit");
            }
        }
        // Arguments are applied first, so super.onCreate already sees selectionStep and
        // patientParam.
        super.onCreate(bundle);
        AccountStore.currentInstance = original;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is kept if it made one. Otherwise fragment_danh_muc is inflated with
        // attachToRoot false, leaving the container to attach it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.titleView = (TextView) finder.findViewById(R.id.tvTenChucNang);
        this.listView = (ListView) finder.findViewById(R.id.lvDsDanhMuc);
        this.searchEdit = (MaterialEditText) finder.findViewById(R.id.edtSearch);
        View backButton = finder.findViewById(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CatalogListFragment.this.popBackStack();
                }
            });
        }
        // The same R.id.edtSearch view is looked up again as a TextView only to attach the
        // watcher. The watcher itself reads the searchEdit field.
        TextView searchEdit = (TextView) finder.findViewById(R.id.edtSearch);
        if (searchEdit != null) {
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // These checks cover text events that arrive after onDestroyView has set
                    // searchEdit to null.
                    if (CatalogListFragment.this.searchEdit != null) {
                        if (CatalogListFragment.this.searchEdit.getEditableText() != null) {
                            CatalogAdapter adapter = CatalogListFragment.this.catalogAdapter;
                            String searchText = CatalogListFragment.this.searchEdit.getEditableText().toString();
                            adapter.getClass();
                            // The search text and each name are lowercased and passed through
                            // FormatUtils.removeAccents, and only the search text is trimmed. For
                            // "  Ha " the key is "ha", so a catalog named "Thanh Hoa" is kept
                            // because "thanh hoa" contains it, while "Cao Bang" is dropped.
                            String normalizedSearch = FormatUtils.removeAccents(searchText.trim().toLowerCase());
                            // The shown list is rebuilt from allCatalogs on every edit, so
                            // deleting characters widens the result again.
                            adapter.catalogs.clear();
                            if (normalizedSearch.isEmpty()) {
                                adapter.catalogs.addAll(adapter.allCatalogs);
                            } else {
                                ArrayList<Catalog> filteredCatalogs = new ArrayList<>();
                                for (Catalog catalog : adapter.allCatalogs) {
                                    String catalogName = FormatUtils.removeAccents(catalog.getName().toLowerCase());
                                    if (catalogName.contains(normalizedSearch)) {
                                        filteredCatalogs.add(catalog);
                                    }
                                }
                                // With no matches, the list stays empty after the clear above and
                                // the adapter shows nothing.
                                if (filteredCatalogs.size() > 0) {
                                    adapter.catalogs.addAll(filteredCatalogs);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        // Called after the views are bound, so the loader and the list can use listView and titleView.
        this.setupViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners of lifecycleHelper are notified only after super.onViewCreated has run.
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be collected while the fragment may
        // stay on the back stack. It also makes findViewById return null.
        this.rootView = null;
        this.titleView = null;
        this.listView = null;
        this.searchEdit = null;
    }
}
