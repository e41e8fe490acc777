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

/**
 * Confirmation screen for a new patient. It looks up its views in its own root, then wires the
 * save, back and cancel actions.
 */
@SuppressLint("NonConstantResourceId")
public final class ConfirmPatientFragment extends PatientInfoViewFragment implements ViewFinder, ViewBinder {
    public final AccountStore fieldBinder = new AccountStore(7);
    public View rootView;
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
        // Returns null before onCreateView and after onDestroyView, so fields bound in those
        // windows stay null.
        return this.rootView == null ? null : this.rootView.findViewById(viewId);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.relationshipView = (TextView) finder.findView(R.id.tvMoiQuanHe);
        this.nameView = (TextView) finder.findView(R.id.tvHoTen);
        this.birthDateView = (TextView) finder.findView(R.id.tvNgaySinh);
        this.genderView = (TextView) finder.findView(R.id.tvGioiTinh);
        this.birthProvinceView = (TextView) finder.findView(R.id.tvNoiSinh);
        this.nationalityView = (TextView) finder.findView(R.id.tvQuocTich);
        this.ethnicityView = (TextView) finder.findView(R.id.tvDanToc);
        this.occupationView = (TextView) finder.findView(R.id.tvNgheNghiep);
        this.idNumberView = (TextView) finder.findView(R.id.tvCmnd);
        this.idIssueDateView = (TextView) finder.findView(R.id.tvNgayCap);
        this.idIssuePlaceView = (TextView) finder.findView(R.id.tvNoiCap);
        this.idTypeView = (TextView) finder.findView(R.id.tvLoaiGiayTo);
        this.insuranceNumberView = (TextView) finder.findView(R.id.tvTheBaoHiem);
        this.provinceView = (TextView) finder.findView(R.id.tvTinhThanh);
        this.districtView = (TextView) finder.findView(R.id.tvQuanHuyen);
        this.wardView = (TextView) finder.findView(R.id.tvPhuongXa);
        this.addressView = (TextView) finder.findView(R.id.tvDiaChi);
        this.frontImageView = (ImageView) finder.findView(R.id.ivAnhBH);
        this.insuranceCheckBox = (CheckBox) finder.findView(R.id.cbDongY);
        this.actionButton = (Button) finder.findView(R.id.btnLuu);
        this.idIssuePlaceLayout = (LinearLayout) finder.findView(R.id.llNoiCap);
        this.idIssueDateLayout = (LinearLayout) finder.findView(R.id.llNgayCap);
        this.insuranceImageLayout = (RelativeLayout) finder.findView(R.id.rlBHYT);
        this.idCardImageLayout = (RelativeLayout) finder.findView(R.id.rlBH);
        this.contactNameView = (TextView) finder.findView(R.id.tvHoTenNguoiLL);
        this.contactPhoneView = (TextView) finder.findView(R.id.tvSdtNguoiLL);
        this.contactNameLayout = (LinearLayout) finder.findView(R.id.llHoTenNguoiLL);
        this.contactPhoneLayout = (LinearLayout) finder.findView(R.id.llSdtNguoiLL);
        this.insuranceCardImageView = (ImageView) finder.findView(R.id.ivAnhBHYT);
        this.documentNumberView = (TextView) finder.findView(R.id.txtSoGT);
        this.backImageView = (ImageView) finder.findView(R.id.btnBack);
        this.labelView = (TextView) finder.findView(R.id.tvCancel);
        // Each listener is attached only when its view was found, which keeps bindViews from
        // throwing on a layout that lacks it.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving requires the checkbox to be ticked. Otherwise an error is shown on
                    // the checkbox and addPatient is never called. The loader is shown before the
                    // call, so the button reflects the pending request.
                    if (ConfirmPatientFragment.this.insuranceCheckBox.isChecked()) {
                        ConfirmPatientFragment.this.showLoader2(ConfirmPatientFragment.this.actionButton, "thêm bệnh nhân...");
                        ConfirmPatientFragment.this.patientViewModel.addPatient();
                    } else {
                        ConfirmPatientFragment.this.insuranceCheckBox.setError(ConfirmPatientFragment.this.getString(R.string.chuanhap_thongtin));
                    }
                }
            });
        }
        if (this.backImageView != null) {
            this.backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final EkycActivity ekycActivity = hostActivity;
                    // currentTab is assigned before showTab, so the host's recorded tab matches
                    // the one displayed.
                    ekycActivity.showTab(ekycActivity.currentTab = ekycActivity.TAB_INFO);
                }
            });
        }
        if (this.labelView != null) {
            this.labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is non-cancelable, so the user must pick one of its buttons. The
                    // outcome goes to a CallbackDispatcher created with this fragment and code 14.
                    DialogUtils.showConfirmDialogNonCancelable(getContext(),
                            getString(R.string.thong_bao),
                            getString(R.string.thong_bao_xac_nhan_luu),
                            getString(R.string.bo_qua), null, "Thoát", new CallbackDispatcher(ConfirmPatientFragment.this, 14));
                }
            });
        }
        // Runs only after all fields are bound and all listeners attached.
        this.setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the superclass takes precedence. The confirmation layout is inflated
        // only when none is returned, with attachToRoot false as fragment views require.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_xac_nhan_them_benh_nhan, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are cleared after super.onDestroyView so the old view hierarchy can be
        // collected while the fragment instance lives on.
        this.rootView = null;
        this.relationshipView = null;
        this.nameView = null;
        this.birthDateView = null;
        this.genderView = null;
        this.birthProvinceView = null;
        this.nationalityView = null;
        this.ethnicityView = null;
        this.occupationView = null;
        this.idNumberView = null;
        this.idIssueDateView = null;
        this.idIssuePlaceView = null;
        this.idTypeView = null;
        this.insuranceNumberView = null;
        this.provinceView = null;
        this.wardView = null;
        this.addressView = null;
        this.frontImageView = null;
        this.insuranceCheckBox = null;
        this.actionButton = null;
        this.idIssuePlaceLayout = null;
        this.idIssueDateLayout = null;
        this.insuranceImageLayout = null;
        this.idCardImageLayout = null;
        this.contactNameView = null;
        this.contactPhoneView = null;
        this.contactNameLayout = null;
        this.contactPhoneLayout = null;
        this.insuranceCardImageView = null;
        this.documentNumberView = null;
        this.backImageView = null;
        this.labelView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after rootView is set and the superclass has handled the new
        // view.
        this.fieldBinder.notifyListeners(this);
    }

    static {
        DEFAULT_ID = 0;
    }
}
