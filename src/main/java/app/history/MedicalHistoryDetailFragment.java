/*
 * Shows the details of one medical visit, building on the fields and setupViews of
 * MedicalRecordSummaryFragment. onCreate reads the optional arguments admission, detail and
 * documentId. While it does so, it makes this fragment's own AccountStore the current one and
 * registers the fragment as a listener. onCreateView keeps the superclass's view, or inflates
 * fragment_chi_tiet_lich_su_kcb, and stores it in rootView. The fragment's findViewById resolves
 * ids against rootView for bindViews. onViewCreated notifies the store, and onDestroyView clears
 * rootView and every bound field. The detail link opens MedicalRecordFragment with the loaded
 * detail record.
 */
package app.history;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ralvaza.core.AccountStore;
import app.ralvaza.host.HomeActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.LichSuKCB;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint("NonConstantResourceId")
public final class MedicalHistoryDetailFragment extends MedicalRecordSummaryFragment implements ViewFinder, ViewBinder {
	/**
	 * Set in onCreateView and cleared in onDestroyView. While it is null, findViewById returns
	 * null for every id.
	 */
	public android.view.View rootView;

	/**
	 * A separate store for each fragment. It is made current only during onCreate and is notified
	 * with this fragment from onViewCreated.
	 */
	public final AccountStore injector = new AccountStore(7);

    public MedicalHistoryDetailFragment() {
        new HashMap<>();
    }

    /**
     * Takes a ViewFinder, normally this fragment, which looks ids up in rootView. It assigns the
     * view fields inherited from the superclass, attaches the back and detail click handlers, and
     * calls setupViews last, once every field is assigned. Any field added here should also be
     * cleared in onDestroyView.
     */
    @Override public void bindViews(final ViewFinder source) {
		scrollView = source.findViewById(R.id.scrollView);
		nameView = source.findViewById(R.id.tvHoTen);
		birthDateView = source.findViewById(R.id.tvNgaySinh);
		genderView = source.findViewById(R.id.tvGioiTinh);
		permanentAddressView = source.findViewById(R.id.tvDiaChiThuongTru);
		currentAddressView = source.findViewById(R.id.tvDiaChiHienTai);
		facilityView = source.findViewById(R.id.tvCoSoKCB);
		admissionDateView = source.findViewById(R.id.tvNgayVaoVien);
		dischargeDateView = source.findViewById(R.id.tvNgayRaVien);
		admissionDiagnosisView = source.findViewById(R.id.tvChanDoan);
		treatmentResultView = source.findViewById(R.id.tvKetQua);
		dischargeStatusSummaryView = source.findViewById(R.id.tvTinhTrangRaVien);
		dischargeStatusView = source.findViewById(R.id.tvChuyenVien);
		patientCodeView = source.findViewById(R.id.tvMaBenhNhan);
		recordCodeView = source.findViewById(R.id.tvSoPhieu);
		referredToView = source.findViewById(R.id.tvNoiChuyenDen);
		admissionReasonView = source.findViewById(R.id.tvLyDoVaoVien);
		admissionConditionView = source.findViewById(R.id.tvTinhTrangVaoVien);
		noteView = source.findViewById(R.id.tvGhiChu);
		physicianView = source.findViewById(R.id.tvTenBS);
		vitalSignList = source.findViewById(R.id.lvChiSo);
		medicineList = source.findViewById(R.id.lvThanhToanThuoc);
		testList = source.findViewById(R.id.lvXetNghiem);
        // Both views may be missing from the layout. The null checks below skip attaching a
        // handler instead of throwing.
        final android.view.View backView = source.findViewById(R.id.ivBack);
        final android.view.View chiTietView = source.findViewById(R.id.tvChiTietDBB);
        if (backView != null) {
            backView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override public void onClick(android.view.View view) {
                    final Fragment currentModel = MedicalHistoryDetailFragment.this;
                    // Popping the back stack returns to the previous screen. When the fragment is
                    // no longer attached, the tap does nothing.
                    if (currentModel.getActivity() != null) currentModel.getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            });
        }
        if (chiTietView != null) {
            chiTietView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override public void onClick(android.view.View view) {
                    final MedicalHistoryDetailFragment currentModel = MedicalHistoryDetailFragment.this;
                    // Taps are ignored while the fragment is detached or before the detail record
                    // has been loaded into detail.
                    if (currentModel.getActivity() != null && currentModel.detail != null) {
                        // The cast requires the host to be HomeActivity, which owns
                        // tagChiTietDienBienBenh. Any other host throws ClassCastException.
                        HomeActivity activity = (HomeActivity) currentModel.getActivity();
                        ChiTietLichSuKCB detail = currentModel.detail;
                        // MedicalRecordFragment is created and added only when this call returns false.
                        if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagChiTietDienBienBenh, 0)) {
                            Bundle bundle = new Bundle();
                            // Uses the same key that this fragment's onCreate reads, and the
                            // record travels as a Serializable in the arguments Bundle.
                            bundle.putSerializable("chiTietLichSuKCBParam", detail);
                            Fragment detailFragment = new MedicalRecordFragment();
                            detailFragment.setArguments(bundle);
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            // replace removes the current fragment from R.id.container and tags
                            // the new one with tagChiTietDienBienBenh. The custom animations cover
                            // both entering and popping.
                            transaction.replace(R.id.container, detailFragment, activity.tagChiTietDienBienBenh);
                            // Putting the transaction on the back stack lets the back action bring
                            // this detail screen back.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                }
            });
        }
		setupViews();
    }

    /**
     * Implements ViewFinder for bindViews. It returns null, not a view, before onCreateView and
     * after onDestroyView.
     */
    @Override public <T extends android.view.View> T findViewById(int id) {
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The superclass can supply the view. This fragment's own layout is inflated only when the
        // superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chi_tiet_lich_su_kcb, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so a fragment kept on the back stack does not hold its
        // destroyed view hierarchy. This list must match the fields assigned in bindViews.
        rootView = null;
        scrollView = null;
        nameView = null;
        birthDateView = null;
        genderView = null;
        permanentAddressView = null;
        currentAddressView = null;
        facilityView = null;
        admissionDateView = null;
        dischargeDateView = null;
        admissionDiagnosisView = null;
        treatmentResultView = null;
        dischargeStatusSummaryView = null;
        dischargeStatusView = null;
        patientCodeView = null;
        recordCodeView = null;
        referredToView = null;
        admissionReasonView = null;
        admissionConditionView = null;
        noteView = null;
        physicianView = null;
        vitalSignList = null;
        medicineList = null;
        testList = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so rootView is already set and findViewById can resolve
        // views for listeners reacting to the notification.
        injector.notifyListeners(this);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Make this fragment's notifier current while registering and creating, then restore the previous one
        AccountStore injector = this.injector;
        AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        // Arguments are read before super.onCreate so that admission, detail and documentId are
        // already set when the superclass's onCreate runs. A missing key leaves its field
        // unchanged.
        android.os.Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("lichSuKCBParam")) {
                this.admission = (LichSuKCB) arguments.getSerializable("lichSuKCBParam");
            }
            if (arguments.containsKey("chiTietLichSuKCBParam")) {
                this.detail = (ChiTietLichSuKCB) arguments.getSerializable("chiTietLichSuKCBParam");
            }
            if (arguments.containsKey("maDinhDanh")) {
                this.documentId = arguments.getString("maDinhDanh");
            }
        }
        super.onCreate(savedInstanceState);
        // Puts back the store that was current before this call, so this fragment's store is
        // current only during its own creation.
        AccountStore.currentInstance = previousInstance;
    }
}
