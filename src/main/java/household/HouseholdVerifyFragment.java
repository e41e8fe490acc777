/*
 * Runs the household verification screen: it takes the household list from its arguments, lets the
 * user pick one household, and on continue passes the picked entry to the presenter. It also
 * inflates its own layout, resolves views against it, and briefly installs its AccountStore as the
 * shared current instance during onCreate.
 */
package household;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;

import views.ViewBinder;
import views.ViewFinder;
import app.dialog2.DialogUtils;
import app.ralvaza.core.AccountStore;
import app.ralvaza.host.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class HouseholdVerifyFragment extends BaseHouseholdVerifyFragment
        implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public final AccountStore requestTracker = new AccountStore(7);

    @Override
    public final void bindViews(ViewFinder finder) {
        this.listView = finder.findView(R.id.lvHoGiaDinh);

        View v = finder.findView(R.id.ivBack);

        View btnTiepTuc = finder.findView(R.id.btnTiepTuc);

        // The back icon returns to the household fragment when the host activity is still
        // attached.
        if (v != null)
            v.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).openHoGiaDinhFragment();
                    }
                }
            });

        if (btnTiepTuc != null)
            btnTiepTuc.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last checked index is kept; row clicks leave at most one checked, so
                    // this is the picked household. A null members list makes the button do
                    // nothing.
                    if (members != null) {
                        int j = -1;
                        for (int i = 0; i < members.size(); i++) {
                            if (members.get(i).getIsCheck()) {
                                j = i;
                            }
                        }

                        // With a selection, the loader covers the list while the presenter saves
                        // the choice; otherwise a notice dialog reports that nothing was chosen.
                        if (j >= 0) {
                            showLoader2(listView, getString(R.string.dang_tai_du_lieu));
                            presenter.luuMaDinhDanhHssk(members.get(j));
                        } else {
                            DialogUtils.showNoticeDialogNonCancelable(getContext(), getString(R.string.thong_bao), "Bạn chưa chọn người thân", "Đóng", null);
                        }
                    }
                }
            });
        setupViews();
    }

    @Override
    public final <T extends View> T findView(int resourceId) {
        // Returns null while no root view is held, that is before onCreateView or after
        // onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(resourceId);
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                                android.os.Bundle savedInstanceState) {
        // The layout is inflated only when the base class returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null)
            this.rootView = inflater.inflate(R.layout.fragment_xac_thuc_ho_gia_dinh, container, false);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these keeps the fragment from holding the destroyed views.
        this.rootView = null;
        this.listView = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.requestTracker.notifyListeners(this);
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        AccountStore baseStoreLifecycleController = requestTracker;
        AccountStore baseStore = AccountStore.currentInstance;
        AccountStore.currentInstance = baseStoreLifecycleController;
        AccountStore.addListener(this);
        Bundle bundle = this.getArguments();
        // members is filled from the nhanKhauHgdList argument before super.onCreate runs. The
        // stored value must be an ArrayList of NhanKhauHgd for the cast to hold, and without the
        // key members stays unset.
        if (bundle != null && bundle.containsKey("nhanKhauHgdList"))
            this.members = (ArrayList<NhanKhauHgd>) bundle.getSerializable("nhanKhauHgdList");
        super.onCreate(savedInstanceState);
        // Restoring the previous store limits this fragment's store to the span of super.onCreate.
        AccountStore.currentInstance = baseStore;
    }

    public HouseholdVerifyFragment() {
        new HashMap<>();
    }
}
