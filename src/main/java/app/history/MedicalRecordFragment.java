/*
 * Concrete screen for one visit record. It reads the record from its arguments and inflates its
 * own layout when the base class returns no view. It then binds the seven lists and a back icon
 * through a ViewFinder, which this class also implements over rootView. During onCreate its own
 * AccountStore scope is briefly made current, so the fragment registers with it. onViewCreated
 * then passes the fragment to that scope's listeners, and onDestroyView drops every view
 * reference.
 */
package app.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.ralvaza.host.HomeActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.NonScrollListView;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class MedicalRecordFragment extends MedicalRecordBaseFragment implements ViewFinder, ViewBinder {
    /**
     * One scope per fragment; it is made AccountStore.currentInstance only for the length of
     * onCreate.
     */
    public final AccountStore scopeHelper = new AccountStore(7);
    public View rootView;

    public MedicalRecordFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's instance current during creation, then restore the previous one
        AccountStore viewScope = this.scopeHelper;
        // Saves the current instance so it can be put back after super.onCreate; without the
        // restore, later code would still see this fragment's scope as current.
        AccountStore cur = AccountStore.currentInstance;
        AccountStore.currentInstance = viewScope;
        // Registration happens while this fragment's scope is the current one.
        AccountStore.addListener(this);
        Bundle extras = getArguments();
        if (extras != null) {
            // The record arrives serialized under this key; if the key is absent, record stays
            // null and the base class fills no lists.
            if (extras.containsKey("chiTietLichSuKCBParam")) {
                this.record = (ChiTietLichSuKCB) extras.getSerializable("chiTietLichSuKCBParam");
            }
        }
        // Runs after record is set, while this fragment's scope is still current.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = cur;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when it returns one; the layout here is inflated only when
        // that view is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = view;
        if (view == null) {
            this.rootView = inflater.inflate(R.layout.fragment_chi_tiet_dien_bien_benh, container, false);
        }
        return this.rootView;
    }

    /**
     * Lookups go through rootView, so they return null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public final <T extends View> T findViewById(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // These ids fill the list fields that the base class reads in onViewReady.
        this.trackingSheetList = finder.findViewById(R.id.lvPhieuTheoDoi);
        this.progressList = finder.findViewById(R.id.lvQuaTrinhBenhLy);
        this.consultationList = finder.findViewById(R.id.lvThamKhamCoQuanBoPhan);
        this.procedureList = finder.findViewById(R.id.lvPhuongPhapDieuTri);
        this.differentialDiagnosisList = finder.findViewById(R.id.lvChuanDoanPhanBiet);
        this.traditionalDiagnosisList = finder.findViewById(R.id.lvChuanDoanYHocCoTruyen);
        this.oncologyDiagnosisList = finder.findViewById(R.id.lvChuanDoanUngThu);
        View ivBack = finder.findViewById(R.id.ivBack);
        // The back icon is optional in the layout; without it, only the system back press closes
        // the screen.
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The same pop as onBackPressed, skipped when the fragment is detached.
                    if (MedicalRecordFragment.this.getActivity() != null) {
                        ((HomeActivity) MedicalRecordFragment.this.getActivity()).getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
        // Called last, so every field is already assigned when the setup step runs.
        setupViews();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed views; findViewById then returns null
        // until a new view is created, while record is kept.
        this.rootView = null;
        this.trackingSheetList = null;
        this.progressList = null;
        this.consultationList = null;
        this.procedureList = null;
        this.differentialDiagnosisList = null;
        this.traditionalDiagnosisList = null;
        this.oncologyDiagnosisList = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment to its own scope's listeners only after the view exists, so
        // rootView is already set for lookups.
        this.scopeHelper.notifyListeners(this);
    }
}
