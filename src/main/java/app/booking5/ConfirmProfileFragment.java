/*
 * Confirmation screen for a patient's personal profile, built on PatientProfileFragment, which
 * fills the shown fields in onResume. onCreate reads the profile from the "hoSoCaNhan" argument
 * while this fragment's AccountStore is the current instance. The view comes from the parent or
 * from fragment_xac_nhan, and after onViewCreated the store's listeners are notified with this
 * fragment as ViewFinder. The binding method wires every profile view and three actions. Save
 * moves the booking activity to step 1 once the agreement box is ticked, back finishes the
 * activity, and cancel asks for confirmation first.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.booking4.BookingActivity;
import app.dialog2.DialogUtils;
import app.patient.ActionHandler;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ConfirmProfileFragment
extends PatientProfileFragment
implements ViewFinder, ViewBinder {
    /**
     * Per-instance store, current only during onCreate and notified once the view is created.
     */
    public final AccountStore injector = new AccountStore(7);
    public View rootView;
    public static final int DEFAULT_CODE2 = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // This fragment's notifier is the current one while it is being created
        AccountStore accountStore = injector;
        // Saved and put back after super.onCreate so the swap applies to this creation only.
        AccountStore previousStore = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore;
        AccountStore.addListener(this);
        Bundle arguments = this.getArguments();
        // Without this argument, profile stays null and the parent's onResume leaves the fields
        // unfilled.
        if (arguments != null && arguments.containsKey("hoSoCaNhan")) {
            this.profile = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousStore;
        return;
    }

    public ConfirmProfileFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Null until the view is inflated and again after onDestroyView.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void onCreateView(ViewFinder viewFinder) {
        // These fields are inherited; onResume writes to them directly, so each id it relies on
        // must exist in fragment_xac_nhan.
        this.nameText = (TextView)viewFinder.findView(R.id.tvHoTen);
        this.birthDateText = (TextView)viewFinder.findView(R.id.tvNgaySinh);
        this.genderText = (TextView)viewFinder.findView(R.id.tvGioiTinh);
        this.birthPlaceText = (TextView)viewFinder.findView(R.id.tvNoiSinh);
        this.nationalityText = (TextView)viewFinder.findView(R.id.tvQuocTich);
        this.ethnicityText = (TextView)viewFinder.findView(R.id.tvDanToc);
        this.occupationText = (TextView)viewFinder.findView(R.id.tvNgheNghiep);
        this.idIssueDateText = (TextView)viewFinder.findView(R.id.tvNgayCap);
        this.idIssuePlaceText = (TextView)viewFinder.findView(R.id.tvNoiCap);
        this.insuranceNumberText = (TextView)viewFinder.findView(R.id.tvTheBaoHiem);
        this.provinceText = (TextView)viewFinder.findView(R.id.tvTinhThanh);
        this.districtText = (TextView)viewFinder.findView(R.id.tvQuanHuyen);
        this.wardText = (TextView)viewFinder.findView(R.id.tvPhuongXa);
        this.houseNumberText = (TextView)viewFinder.findView(R.id.tvDiaChi);
        this.idCardText = (TextView)viewFinder.findView(R.id.tvSoGT);
        this.insuranceImage = (ImageView)viewFinder.findView(R.id.ivAnhBH);
        this.agreeCheckBox = (CheckBox)viewFinder.findView(R.id.cbDongY);
        this.saveButton = (Button)viewFinder.findView(R.id.btnLuu);
        LinearLayout issuePlaceLayout = (LinearLayout)viewFinder.findView(R.id.llNoiCap);
        this.insuranceLayout = (RelativeLayout)viewFinder.findView(R.id.rlBHYT);
        this.dividerView = viewFinder.findView(R.id.viewLine);
        this.contactNameText = (TextView)viewFinder.findView(R.id.tvHoTenNguoiLL);
        this.contactPhoneText = (TextView)viewFinder.findView(R.id.tvSdtNguoiLL);
        this.contactNameLayout = (LinearLayout)viewFinder.findView(R.id.llHoTenNguoiLL);
        this.contactPhoneLayout = (LinearLayout)viewFinder.findView(R.id.llSdtNguoiLL);
        ImageView insuranceCardImage = (ImageView)viewFinder.findView(R.id.ivAnhBHYT);
        this.idNumberText = (TextView)viewFinder.findView(R.id.txtSoGT);
        this.documentTypeText = (TextView)viewFinder.findView(R.id.tvLoaiGiayTo);
        this.backButton = (ImageView)viewFinder.findView(R.id.btnBack);
        this.cancelText = (TextView)viewFinder.findView(R.id.tvCancel);
        this.relativeNameText = (TextView)viewFinder.findView(R.id.tvHoTenLienLac);
        this.relativePhoneText = (TextView)viewFinder.findView(R.id.tvSdtLienLac);
        // Each listener is attached only when its view exists in the layout.
        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // An unticked agreement box gets an error message instead of navigation.
                    if (agreeCheckBox.isChecked()) {
                        // The new registration parameter carries only the patient id and full name
                        // from the loaded profile.
                        DangKyKhamBenhParam dangKyKhamBenhParam = new DangKyKhamBenhParam(profile.getIdBenhNhan(), profile.getHoTen());
                        // Skipped while the fragment is detached, because getActivity then returns
                        // null.
                        if (getActivity() != null) {
                            BookingActivity bookingActivity = (BookingActivity)ConfirmProfileFragment.this.getActivity();
                            // Moves to step 1 with the new parameter, empty strings and empty
                            // lists for the remaining arguments.
                            bookingActivity.navigateToStep(1, true, false, dangKyKhamBenhParam, "", "", new ArrayList<>(), new ArrayList<>());
                        }
                    } else {
                        agreeCheckBox.setError(getString(R.string.chuanhap_thongtin));
                    }
                }
            });
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Back closes the hosting activity at once, unlike cancel, which asks first.
                    activity.finish();
                }
            });
        }
        if (this.cancelText != null) {
            this.cancelText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Context context = ConfirmProfileFragment.this.getContext();
                    // The dialog texts are Vietnamese: a warning that the information is not
                    // saved, asking whether to exit, with a skip button and an exit button.
                    String title = "Cảnh báo";
                    String message = "Thông tin chưa được lưu, bạn có muốn thoát?";
                    String negativeText = "Bỏ qua";
                    String positiveText = "Thoát";
                    ActionHandler actionHandler = new ActionHandler(ConfirmProfileFragment.this, 3);
                    // Non-cancelable, so the user must press a button; the negative button has a
                    // null listener, so only the positive button runs the handler.
                    DialogUtils.showConfirmDialogNonCancelable(context, title, message, negativeText, null, positiveText, actionHandler);
                }
            });
        }
        // Runs last so setupViews sees all bound views and listeners.
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent's view wins; fragment_xac_nhan is inflated, unattached, only as a fallback.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_xac_nhan, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Every view reference bound above is released, while profile and the presenter are kept
        // for the next view.
        super.onDestroyView();
        this.rootView = null;
        this.wardText = null;
        this.houseNumberText = null;
        this.idCardText = null;
        this.insuranceImage = null;
        this.agreeCheckBox = null;
        this.saveButton = null;
        this.insuranceLayout = null;
        this.contactNameText = null;
        this.contactPhoneText = null;
        this.contactNameLayout = null;
        this.contactPhoneLayout = null;
        this.documentTypeText = null;
        this.backButton = null;
        this.cancelText = null;
        this.relativeNameText = null;
        this.relativePhoneText = null;
        this.dividerView = null;
        this.idNumberText = null;
        this.nameText = null;
        this.birthDateText = null;
        this.genderText = null;
        this.birthPlaceText = null;
        this.nationalityText = null;
        this.ethnicityText = null;
        this.occupationText = null;
        this.idIssueDateText = null;
        this.idIssuePlaceText = null;
        this.insuranceNumberText = null;
        this.provinceText = null;
        this.districtText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after the parent's view setup completes.
        injector.notifyListeners(this);
    }
}
