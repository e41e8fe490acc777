/*
 * Second registration step, collecting service, clinic, doctor, appointment time and address with
 * the activity's presenter as the shared store. onViewReady merges the fragment's exam parameters
 * and profile with the presenter's and attaches touch handlers. onResume refreshes every field
 * from the presenter, using the last catalog pick and its catalogType to set service, clinic or
 * doctor. Continuing needs a service and a clinic and then shows step 7. Opening the address
 * detail first copies the current address into the presenter, and a back press asks for
 * confirmation.
 */
package app.booking6;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.chat.FormTouchListener;
import app.chat.SelectionTouchListener;
import app.chat.TouchActionListener;
import app.chat.TouchDispatcher;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.iot.ResultCallback;
import app.prescription2.ActionTouchListener;
import app.reminder.ClickActionListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class RegistrationStep2Fragment extends BaseFragment implements BaseActivity.BackPressedListener {
    public static final int STEP2_INDEX = 0;
    public MaterialEditText addressField;
    /**
     * The three selections persist across resumes, and each is replaced only when the presenter's
     * pick has the matching catalogType.
     */
    public Catalog selectedService = null;
    public Catalog selectedDoctor = null;
    public ScrollView scrollView;
    public TextView titleView;
    /**
     * Yesterday's date in dd/MM/yyyy form, computed in onViewReady.
     */
    public String formattedDate;
    /**
     * Null unless assigned before onViewReady. Afterwards, when a presenter exists, it is the same
     * object as presenter.examParam.
     */
    public DangKyKhamNgayParam examParam;
    public MaterialEditText symptomField;
    public MaterialEditText appointmentTimeField;
    public MaterialEditText reasonField;
    public ImageView doctorClearIcon;
    public ImageView serviceClearIcon;
    public Catalog selectedClinic = null;
    public ImageView clinicClearIcon;
    public Button continueButton;
    public MaterialEditText dateField;
    public MaterialEditText clinicField;
    public HoSoCaNhan profile;
    public MaterialEditText patientField;
    public MaterialEditText serviceField;

    public RegistrationPresenter presenter;
    public MaterialEditText doctorField;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = this.activity;
        if (activity != null) {
            this.presenter = ((RegistrationActivity) activity).controller;
        }
    }

    @Override
    public final void onViewReady() {
        new DateInputWatcher(this.dateField);
        Calendar instance = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves back one day, rolling into the previous month or
        // year at a boundary.
        instance.add(5, -1);
        this.formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(instance.getTime());
        DangKyKhamNgayParam dangKyKhamNgayParam = this.examParam;
        // A non-null examParam or profile already on the fragment replaces the presenter's. The
        // fragment then reads both back, so the two sides share the same objects.
        if (dangKyKhamNgayParam != null) {
            this.presenter.examParam = dangKyKhamNgayParam;
        }
        HoSoCaNhan hoSoCaNhan = this.profile;
        if (hoSoCaNhan != null) {
            this.presenter.profile = hoSoCaNhan;
        }
        RegistrationPresenter registrationPresenter = this.presenter;
        if (registrationPresenter != null) {
            this.profile = registrationPresenter.profile;
            this.examParam = registrationPresenter.examParam;
        }
        this.dateField.setOnTouchListener(new ActionTouchListener(this, 4));
        this.appointmentTimeField.setOnTouchListener(new TouchDispatcher(this, 4));
        this.addressField.setOnTouchListener(new FormTouchListener(this, 2));
        this.serviceField.setOnTouchListener(new TouchActionListener(this, 4));
        this.clinicField.setOnTouchListener(new SelectionTouchListener(this, 4));
        this.doctorField.setOnTouchListener(new ClickActionListener(this, 3));
    }

    // Adds the view's offsets of every parent up to the given ancestor to the point.
    public final void accumulateOffset(ViewGroup viewGroup, ViewParent viewParent, View view, Point point) {
        // viewParent must be a ViewGroup on the path up to viewGroup. Each call adds the child's
        // left and top within its parent and recurses from that parent until the ancestor is
        // reached. For example, a field at top 40 inside a layout at top 300 in the scroll view
        // gives y = 340.
        ViewGroup viewGroup2 = (ViewGroup) viewParent;
        point.x += view.getLeft();
        point.y += view.getTop();
        if (!viewGroup2.equals(viewGroup)) {
            accumulateOffset(viewGroup, viewGroup2.getParent(), viewGroup2, point);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The stored time uses yyyy-MM-dd HH:mm and is shown as dd/MM/yyyy HH:mm. A present time
        // also clears the field's error.
        if (!FormatUtils.isNullOrEmpty(this.presenter.examParam.getNgayGioKham())) {
            this.appointmentTimeField.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm", this.presenter.examParam.getNgayGioKham()));
            this.appointmentTimeField.setError(null);
        } else {
            this.appointmentTimeField.setText(null);
        }
        RegistrationPresenter registrationPresenter = this.presenter;
        Catalog catalog = registrationPresenter.selectedCatalog;
        if (catalog != null) {
            // Only catalog types 3, 4 and 5 update a selection. Other types, such as province type
            // 1, leave all three unchanged.
            switch (registrationPresenter.catalogType) {
                case 3:
                    this.selectedService = catalog;
                    break;
                case 4:
                    this.selectedClinic = catalog;
                    break;
                case 5:
                    this.selectedDoctor = catalog;
                    break;
            }
        }
        // The address is built only when both the province id and the ward code are non-blank.
        // Otherwise only the error is cleared and the existing text is left as it was.
        if (registrationPresenter == null || !FormatUtils.isNotBlank(registrationPresenter.examParam.getTinhThanhId()) || !FormatUtils.isNotBlank(this.presenter.examParam.getMaXa())) {
            this.addressField.setError(null);
        } else {
            StringBuilder sb = new StringBuilder();
            String diaChi = this.presenter.examParam.getDiaChi();
            // The street part and its comma are added only when present, so an empty street gives
            // ward name, comma, province name.
            sb.append(FormatUtils.isNullOrEmpty(diaChi) ? "" : diaChi + ", ");
            sb.append(this.presenter.profile.getTenPhuongThuongTru());
            sb.append(", ");
            sb.append(this.presenter.profile.getTinhThuongTru());
            this.addressField.setText(sb.toString());
        }
        // A field shows a selection only when the selection exists and its code is set in
        // examParam, and then it gets the clear icon. Missing either one blanks the text.
        if (this.selectedService == null || FormatUtils.isNullOrEmpty(this.presenter.examParam.getMaDichVuKham())) {
            this.serviceField.setText(null);
        } else {
            this.serviceField.setText(this.selectedService.getName());
            this.serviceField.setError(null);
            this.serviceClearIcon.setImageResource(R.drawable.ic_close_gray);
        }
        if (this.selectedClinic == null || FormatUtils.isNullOrEmpty(this.presenter.examParam.getMaPhongKham())) {
            this.clinicField.setText(null);
        } else {
            this.clinicField.setText(this.selectedClinic.getName());
            this.clinicField.setError(null);
            this.clinicClearIcon.setImageResource(R.drawable.ic_close_gray);
        }
        if (this.selectedDoctor == null || FormatUtils.isNullOrEmpty(this.presenter.examParam.getMaBacSi())) {
            this.doctorField.setText(null);
            return;
        }
        this.doctorField.setText(this.selectedDoctor.getName());
        this.doctorClearIcon.setImageResource(R.drawable.ic_close_gray);
    }

    public final void scrollToView(ScrollView scrollView2, View view) {
        Point point = new Point();
        // The offset is measured relative to scrollView2 itself, so the scroll view must be an
        // ancestor of view.
        accumulateOffset(scrollView2, view.getParent(), view, point);
        scrollView2.smoothScrollTo(0, point.y);
    }

    public final void showExitConfirmDialog() {
        // Same non-cancelable confirmation as step 1, but its result goes to a ResultCallback
        // built with this fragment and case 8.
        DialogUtils.showConfirmDialogNonCancelable(this.context, getString(R.string.thong_bao), getString(R.string.thong_bao_xac_nhan_luu), getString(R.string.huy), null, getString(R.string.dongy), new ResultCallback(this, 8));
    }

    @Override
    public final void onBackPressed() {
        showExitConfirmDialog();
    }

    public final void openAddressDetail() {
        // Does nothing while the fragment has no activity.
        if (getActivity() != null) {
            this.addressField.setError(null);
            AddressParam addressParam = new AddressParam();
            // A null province id becomes an empty string. The other ids and names are copied as
            // they are, nulls included.
            addressParam.setIdTinhThanh(this.examParam.getTinhThanhId() != null ? this.examParam.getTinhThanhId() : "");
            addressParam.setTenTinhThanh(this.profile.getTinhThuongTru());
            addressParam.setIdQuanHuyen(this.examParam.getMaHuyen());
            addressParam.setTenQuanHuyen(this.profile.getQuanThuongTru());
            addressParam.setIdPhuongXa(this.examParam.getMaXa());
            addressParam.setTenPhuongXa(this.profile.getTenPhuongThuongTru());
            addressParam.setSoNha(this.examParam.getDiaChi());
            // The copy replaces presenter.addressParam before the detail fragment is created.
            this.presenter.addressParam = addressParam;
            RegistrationActivity registrationActivity = (RegistrationActivity) this.activity;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 12);
            AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
            addressDetailFragment.setArguments(bundle);
            FragmentManager supportFragmentManager = registrationActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Replacing the container and adding to the back stack under the same tag lets a back
            // press pop the detail screen and return to this step.
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.container, addressDetailFragment, "KHAMNGAY_DIACHI_CHITIET_FRAGMENT");
            transaction.addToBackStack("KHAMNGAY_DIACHI_CHITIET_FRAGMENT");
            transaction.commit();
        }
    }

    public final void validateAndContinue() {
        MaterialEditText flaggedField;
        String errorText;
        // Service is checked before clinic, and only the first empty one is scrolled to and
        // flagged.
        if (DrmHelper.isTextEmpty(this.serviceField)) {
            scrollToView(this.scrollView, this.serviceField);
            flaggedField = this.serviceField;
            errorText = "Vui l\u00f2ng ch\u1ecdn d\u1ecbch v\u1ee5 kh\u00e1m";
        } else if (DrmHelper.isTextEmpty(this.clinicField)) {
            scrollToView(this.scrollView, this.clinicField);
            flaggedField = this.clinicField;
            errorText = "Vui l\u00f2ng ch\u1ecdn ph\u00f2ng kh\u00e1m";
        } else {
            // When both are filled, the appointment time field gets a null error, which clears it.
            // That same null error is what triggers step 7 below.
            flaggedField = this.appointmentTimeField;
            errorText = null;
        }
        flaggedField.setError(errorText);
        if (errorText == null) {
            ((RegistrationActivity) this.activity).showStep(7);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A canceled result is never passed on to the base class.
        if (resultCode != Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
