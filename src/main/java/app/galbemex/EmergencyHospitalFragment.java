/*
 * Emergency hospital search screen built on GalbeMexFragment: it inflates its own layout, binds
 * the list, title, search box and empty-state views, and debounces typing into hospital searches.
 * A per-fragment AccountStore helper is made current while the base class is created, and it
 * notifies its listeners once the view exists. Each edit restarts a 500 ms timer whose task reads
 * the search text and calls loadHospitals, and onDestroyView cancels that timer before clearing
 * the view references.
 */
package app.galbemex;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import app.ralvaza.core.AccountStore;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class EmergencyHospitalFragment extends GalbeMexFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX2 = 0;

    public View rootView;
    /**
     * Helper built with argument 7, swapped in as AccountStore.currentInstance during onCreate.
     */
    public final AccountStore lifecycleHelper;

    public EmergencyHospitalFragment() {
        this.lifecycleHelper = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // make this fragment's helper the current one while the base class is created
        AccountStore instance = this.lifecycleHelper;
        AccountStore current = AccountStore.currentInstance;
        // The previous current instance is put back after super.onCreate, so other fragments'
        // helpers are not left displaced.
        AccountStore.currentInstance = instance;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = current;
    }

    @Override
    public final <T extends View> T findView(int viewId) {
        View root = this.rootView;
        // Returns null before onCreateView or after onDestroyView, when rootView is unset.
        return root == null ? null : root.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.listView = (ListView) finder.findView(R.id.lvBv);
        this.titleView = (TextView) finder.findView(R.id.tvTitleList);
        this.searchEdit = (MaterialEditText) finder.findView(R.id.edtSearch);
        this.noDataLayout = (LinearLayout) finder.findView(R.id.llNoData);

        View backButton = finder.findView(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = EmergencyHospitalFragment.this.activity;
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        // The search box is looked up a second time as a plain TextView to attach the watcher.
        TextView searchText = (TextView) finder.findView(R.id.edtSearch);
        if (searchText != null) {
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    EmergencyHospitalFragment f = EmergencyHospitalFragment.this;

                    // An empty or blank query empties the adapter with a fresh list, shows the
                    // no-data layout, hides the list and drops any pending request in the
                    // presenter.
                    if (f.searchEdit != null && f.searchEdit.getText().toString().trim().isEmpty()) {
                        f.adapter.hospitals = new ArrayList<>();
                        f.adapter.notifyDataSetChanged();
                        f.noDataLayout.setVisibility(View.VISIBLE);
                        f.listView.setVisibility(View.GONE);
                        f.presenter.clearResults();
                        f.setLoaderState2(0, null);
                    }

                    // restart the debounce timer on every edit
                    Timer t = f.searchTimer;
                    if (t != null) {
                        t.cancel();
                        f.searchTimer = null;
                    }

                    // Example: typing three letters 100 ms apart cancels two timers, so only one
                    // search runs, 500 ms after the last letter. A blank query still schedules a
                    // task, but loadHospitals then returns early unless a location is known.
                    f.searchTimer = new Timer();
                    f.searchTimer.schedule(new SearchDebounceTask(f), 500L);
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view; only when it returns null is the emergency layout
        // inflated.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.goi_cap_cuu_fragment, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled first so a pending task cannot run loadHospitals against the
        // views nulled below.
        Timer t = this.searchTimer;
        if (t != null) {
            t.cancel();
            this.searchTimer = null;
        }
        super.onDestroyView();
        this.rootView = null;
        this.listView = null;
        this.titleView = null;
        this.searchEdit = null;
        this.noDataLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.notifyListeners(this);
    }
}
