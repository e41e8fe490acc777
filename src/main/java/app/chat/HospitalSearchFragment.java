/*
 * Concrete facility picker that inflates its layout, binds the list, search box and district
 * panel, and wires the back icon and live search. Like GroupChatFragment, it installs its own
 * AccountStore as the current instance only around super.onCreate and notifies it once the view is
 * created. Data loading and selection come from HospitalListFragment; this class supplies the
 * views and listeners those methods use.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class HospitalSearchFragment extends HospitalListFragment
        implements ViewFinder, ViewBinder {

    public View rootView;

    /**
     * Current AccountStore only while onCreate runs; notified from onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while the superclass initialises.
        AccountStore old = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = old;
    }

    public HospitalSearchFragment() {
        new HashMap<Integer, View>();
    }

    @Override
    public void bindViews(ViewFinder id) {
        // These fill the fields HospitalListFragment reads in onViewReady, onResume and
        // onHospitalsLoaded.
        hospitalList = id.findViewById(R.id.lvDsBenhVien);
        searchBox = id.findViewById(R.id.edtSearch);
        districtPanel = id.findViewById(R.id.llChonQuan);

        View ivBack = id.findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same steps as onBackPressed: drops the request's choices and returns
                            // the host to its notice screen.
                            viewModel.supportRequest = new YeuCauHoTroParam();
                            host.currentIndex = host.noticeIndex;
                            host.restoreCurrentFragment();
                        }
                    });
        }

        // Same view id as searchBox, looked up again as a TextView to attach the watcher.
        TextView edtSearch = id.findViewById(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit refilters the adapter by the full search text; the checks
                            // skip the call when the box or its text is missing.
                            if (searchBox != null && searchBox.getEditableText() != null) {

                                adapter.filterByName(searchBox.getEditableText().toString());
                            }
                        }
                    });
        }

        setupViews();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins when present; otherwise this layout is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chon_benh_vien, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no destroyed view is kept; findViewById returns null afterwards.
        rootView = null;
        hospitalList = null;
        searchBox = null;
        districtPanel = null;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so finders can reach rootView.
        lifecycleHelper.notifyListeners(this);
    }
}
