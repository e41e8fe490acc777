/*
 * Shows the patient details collected earlier on a confirmation screen and lets the user save
 * them, go back to the info tab, or leave through a dialog. The fragment is its own ViewFinder:
 * onCreateView stores rootView, findView searches inside it, and bindViews takes a finder to fill
 * the inherited view fields, attach click handlers and then call setupViews. onCreate makes
 * fieldBinder the current AccountStore while the superclass is created, and onViewCreated notifies
 * that binder's listeners once the view exists. onDestroyView drops every view reference bound in
 * bindViews.
 */
package app.patientinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import app.dispatch.CallbackDispatcher;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ConfirmPatientFragment extends PatientInfoViewFragment implements ViewFinder, ViewBinder {
    /**
     * Binder owned by this fragment: it is made current during onCreate and notified with this
     * fragment in onViewCreated.
     */
    public final AccountStore fieldBinder = new AccountStore(7);
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, findView returns null
     * for every id.
     */
    public View rootView;
    /**
     * Blank final that gets the value 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_ID;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder current while the superclass is created, then restore the previous one.
        final AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = this.fieldBinder;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = prev;
    }

    public ConfirmPatientFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findView(int viewId) {
        // The return type is inferred from the caller, so a view of the wrong class fails with
        // ClassCastException where the result is used, not here.
        return this.rootView == null ? null : this.rootView.findViewById(viewId);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.tvPatientRelation = (TextView) finder.findView(R.id.tvMoiQuanHe);
        this.tvPatientName = (TextView) finder.findView(R.id.tvHoTen);
        this.tvPatientDob = (TextView) finder.findView(R.id.tvNgaySinh);
        this.tvPatientGender = (TextView) finder.findView(R.id.tvGioiTinh);
        this.tvPatientAdministrative = (TextView) finder.findView(R.id.tvNoiSinh);
        this.tvPatientNation = (TextView) finder.findView(R.id.tvQuocTich);
        this.tvPatientEthnic = (TextView) finder.findView(R.id.tvDanToc);
        this.tvPatientJob = (TextView) finder.findView(R.id.tvNgheNghiep);
        this.tvPatientIdNumber = (TextView) finder.findView(R.id.tvCmnd);
        this.tvPatientIdDate = (TextView) finder.findView(R.id.tvNgayCap);
        this.tvPatientIdPlace = (TextView) finder.findView(R.id.tvNoiCap);
        this.tvPatientIdType = (TextView) finder.findView(R.id.tvLoaiGiayTo);
        this.tvInsuranceNumber = (TextView) finder.findView(R.id.tvTheBaoHiem);
        this.tvPatientProvince = (TextView) finder.findView(R.id.tvTinhThanh);
        this.tvPatientDistrict = (TextView) finder.findView(R.id.tvQuanHuyen);
        this.tvPatientWard = (TextView) finder.findView(R.id.tvPhuongXa);
        this.tvPatientAddress = (TextView) finder.findView(R.id.tvDiaChi);
        this.ivContactPaper = (ImageView) finder.findView(R.id.ivAnhBH);
        this.cbConfirm = (CheckBox) finder.findView(R.id.cbDongY);
        this.btnSubmit = (Button) finder.findView(R.id.btnLuu);
        this.llIssuedPlace = (LinearLayout) finder.findView(R.id.llNoiCap);
        this.llIssuedDate = (LinearLayout) finder.findView(R.id.llNgayCap);
        this.rlImageInsurance = (RelativeLayout) finder.findView(R.id.rlBHYT);
        this.rllImageInsurance = (RelativeLayout) finder.findView(R.id.rlBH);
        this.ppncu = (TextView) finder.findView(R.id.tvHoTenNguoiLL);
        this.ddttpncu = (TextView) finder.findView(R.id.tvSdtNguoiLL);
        this.llncu = (LinearLayout) finder.findView(R.id.llHoTenNguoiLL);
        this.lldc = (LinearLayout) finder.findView(R.id.llSdtNguoiLL);
        this.ivCccdScanner = (ImageView) finder.findView(R.id.ivAnhBHYT);
        this.tvPatientIdNumber2 = (TextView) finder.findView(R.id.txtSoGT);
        this.ivBackPreviewDeclaration = (ImageView) finder.findView(R.id.btnBack);
        this.titleCCCD = (TextView) finder.findView(R.id.tvCancel);
        if (this.btnSubmit != null) {
            this.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving requires the checkbox to be ticked. Otherwise an error is shown on
                    // the checkbox and uploadPatientImages is never called. The loader is shown before the
                    // call, so the button reflects the pending request.
                    if (ConfirmPatientFragment.this.cbConfirm.isChecked()) {
                        ConfirmPatientFragment.this.showLoader2(ConfirmPatientFragment.this.btnSubmit, "thêm bệnh nhân...");
                        ConfirmPatientFragment.this.patientViewModel.uploadPatientImages();
                    } else {
                        ConfirmPatientFragment.this.cbConfirm.setError(ConfirmPatientFragment.this.getString(R.string.chuanhap_thongtin));
                    }
                }
            });
        }
        if (this.ivBackPreviewDeclaration != null) {
            this.ivBackPreviewDeclaration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final EkycActivity ekycActivity = hostActivity;
                    // The assignment stores TAB_INFO in currentTab and passes that same value to
                    // showTab, so the stored tab and the displayed tab always match.
                    ekycActivity.showTab(ekycActivity.currentTab = ekycActivity.TAB_INFO);
                }
            });
        }
        if (this.titleCCCD != null) {
            this.titleCCCD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog cannot be dismissed by cancelling, so the user must answer it.
                    // The answer goes to a CallbackDispatcher built with this fragment and the
                    // code 14.
                    DialogUtils.showConfirmDialogNonCancelable(getContext(),
                            getString(R.string.thong_bao),
                            getString(R.string.thong_bao_xac_nhan_luu),
                            getString(R.string.bo_qua), null, "Thoát", new CallbackDispatcher(ConfirmPatientFragment.this, 14));
                }
            });
        }
        // Runs last, after every field above is assigned and the listeners are attached, so
        // setupViews can read the bound views. Any of them may still be null if its id is missing
        // from the layout.
        this.setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used as is, and the layout is inflated only when the
        // superclass returns null. attachToRoot is false because the fragment framework adds the
        // returned view to the container itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_xac_nhan_them_benh_nhan, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every field assigned in bindViews is cleared here, so the fragment holds no reference to
        // the destroyed view tree. A field newly bound there must also be nulled in this method.
        this.rootView = null;
        this.tvPatientRelation = null;
        this.tvPatientName = null;
        this.tvPatientDob = null;
        this.tvPatientGender = null;
        this.tvPatientAdministrative = null;
        this.tvPatientNation = null;
        this.tvPatientEthnic = null;
        this.tvPatientJob = null;
        this.tvPatientIdNumber = null;
        this.tvPatientIdDate = null;
        this.tvPatientIdPlace = null;
        this.tvPatientIdType = null;
        this.tvInsuranceNumber = null;
        this.tvPatientProvince = null;
        this.tvPatientDistrict = null;
        this.tvPatientWard = null;
        this.tvPatientAddress = null;
        this.ivContactPaper = null;
        this.cbConfirm = null;
        this.btnSubmit = null;
        this.llIssuedPlace = null;
        this.llIssuedDate = null;
        this.rlImageInsurance = null;
        this.rllImageInsurance = null;
        this.ppncu = null;
        this.ddttpncu = null;
        this.llncu = null;
        this.lldc = null;
        this.ivCccdScanner = null;
        this.tvPatientIdNumber2 = null;
        this.ivBackPreviewDeclaration = null;
        this.titleCCCD = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and after onCreateView has set rootView, so listeners
        // that look views up through this fragment can find them.
        this.fieldBinder.notifyListeners(this);
    }

    static {
        DEFAULT_ID = 0;
    }
}
