/*
 * Shows the household relation screen for one person. onCreate reads up to four optional arguments
 * into the inherited fields. The static AccountStore.currentInstance points at this fragment's
 * tracker only while it registers and runs super.onCreate. findViewById searches inside rootView,
 * so the fragment can serve as the ViewFinder for bindViews. bindViews fills the view fields of
 * HealthProfileFragment, wires the back icon and calls setupViews. The tracker is notified once
 * the view exists, and onDestroyView drops every view reference.
 */
package familymember;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class FamilyRelationFragment extends HealthProfileFragment implements ViewFinder, ViewBinder {

    public View rootView;
    /**
     * Made current only during onCreate, and notified after the view is created.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleTracker;
        AccountStore.addListener(this);
        Bundle extras = getArguments();
        // Each key is optional: a missing one leaves its field as it was, and
        // HealthProfileFragment branches on which fields are null.
        if (extras != null) {
            if (extras.containsKey("maDinhDanh")) {
                this.identifierCode = extras.getString("maDinhDanh");
            }
            if (extras.containsKey("thongTinHanhChinhParam")) {
                this.personInfo = (ThongTinHanhChinh) extras.getSerializable("thongTinHanhChinhParam");
            }
            if (extras.containsKey("hgdParam")) {
                this.householdInfo = (Hgd) extras.getSerializable("hgdParam");
            }
            if (extras.containsKey("hoSoSucKhoeParam")) {
                this.healthProfile = (HoSoSucKhoe) extras.getSerializable("hoSoSucKhoeParam");
            }
        }
        // The arguments are read before this call, so the parent's onCreate already sees them.
        super.onCreate(bundle);
        // Puts back the instance that was current on entry.
        AccountStore.currentInstance = previous;
    }

    public FamilyRelationFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Null when no view exists, which the back-icon setup below checks for.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.recyclerView = finder.findViewById(R.id.rcvHoGiaDinh);
        // The parent shows its loader in this container and later updates it.
        this.loadingContainer = finder.findViewById(R.id.llThongTinHSSK);
        this.avatarView = finder.findViewById(R.id.imgAvatar);
        this.nameView = finder.findViewById(R.id.tvName);
        this.createdDateView = finder.findViewById(R.id.tvNgayLapHoSo);
        this.codeView = finder.findViewById(R.id.tvMaDinhDanh);
        this.noDataLayout = finder.findViewById(R.id.llNoData);
        View ivBack = finder.findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FamilyRelationFragment.this.getActivity() != null) {
                        // Pops the back stack at once rather than scheduling it; skipped when the
                        // fragment has no activity.
                        FamilyRelationFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
        // Runs after the view fields above are set.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Fallback layout, used when the parent returns no view.
            this.rootView = inflater.inflate(R.layout.fragment_quan_he_gia_dinh, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so no references outlive the destroyed view; findViewById returns null until the
        // next onCreateView.
        this.rootView = null;
        this.recyclerView = null;
        this.loadingContainer = null;
        this.avatarView = null;
        this.nameView = null;
        this.createdDateView = null;
        this.codeView = null;
        this.noDataLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set by now, so lookups through this fragment work when listeners react.
        this.lifecycleTracker.notifyListeners(this);
    }
}
