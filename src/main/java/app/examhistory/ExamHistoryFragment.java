/*
 * The concrete exam-history screen. It reads the starting tab from the "tabFocus" argument and
 * inflates fragment_lich_su_kham_benh when the base class supplies no view. It binds the pager,
 * tab layout, title and optional back button before calling setupViews. Like ClinicalInfoFragment,
 * it makes its AccountStore helper current during the base onCreate, adds itself through
 * AccountStore.addListener, and passes itself to the helper's notifyListeners after onViewCreated.
 */
package app.examhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class ExamHistoryFragment extends ExamHistoryBaseFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_TAB = 0;

    public View rootView;
    public final AccountStore lifecycleHelper = new AccountStore(7);

    public ExamHistoryFragment() {
        new HashMap<>();
    }

    @Override public <T extends View> T findViewById(int id) {
        // Returns null whenever no root view is held, that is before onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // this fragment's helper is the current one only while the fragment is being created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        Bundle b = getArguments();
        // tabIndex is set before super.onCreate, ahead of the view setup that selects the tab;
        // without the key it keeps its initial value of 0.
        if(b != null && b.containsKey("tabFocus")) {
            tabIndex = b.getInt("tabFocus");
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null) rootView = inflater.inflate(R.layout.fragment_lich_su_kham_benh, container, false);
        return rootView;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyListeners(this);
    }

    @Override public void bindViews(final ViewFinder finder) {
        viewPager = finder.findViewById(R.id.viewPager);
        tabLayout = finder.findViewById(R.id.tab_layout);
        tvTitle = finder.findViewById(R.id.txtTittle);
        final View btnBack = finder.findViewById(R.id.btnBack);
        // The back button is optional in the layout; when present, a click shows the host's list,
        // just as onBackPressed does.
        if(btnBack != null) btnBack.setOnClickListener(v -> {
            host.showListFragment();
        });
        // setupViews runs only after the pager, tab layout and title are assigned.
        setupViews();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Only the root, pager and tab layout references are released here.
        rootView = null;
        viewPager = null;
        tabLayout = null;
    }


}
