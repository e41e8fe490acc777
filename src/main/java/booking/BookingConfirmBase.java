/*
 * Shows a confirmation screen for an exam registration held in a DangKyKhamBenhParam. When
 * onViewReady runs, four text views are filled from it. On back, the host activity is finished
 * with RESULT_OK and an ACTIVITY_ACTION_CLOSE extra of false. Every catalog and result callback is
 * empty, so the screen only displays what it is given and reloads nothing. BookingConfirmFragment
 * reads the registration from its arguments and assigns the public view fields.
 */
package booking;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.lottie.StringBuilderFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.util.ArrayList;

import exam.registration.CatalogView;
import exam.registration.ExamRegistrationView;

public class BookingConfirmBase extends BaseFragment implements CatalogView, BaseActivity.BackPressedListener {

    /**
     * onViewReady reads this with no null check, so it must be assigned before the views are
     * filled. BookingConfirmFragment assigns it in onCreate from the "dangKyKhamBenhParam"
     * argument.
     */
    public DangKyKhamBenhParam dangKyKhamBenhParam;

//region ViewBinding

    public TextView tvTenBenhNhan;
    public TextView tvBenhVien;
    public TextView tvNgayKham;
    public LinearLayout dongKhamBenh;
    public TextView tvLoaiKhamBenh;

//endregion

    @Override public void showClinics(ArrayList<PhongKham> pba) {
    }

    @Override public void showDoctors(ArrayList<BacSi> ba) {
    }

    @Override public void showExamTypes(ArrayList<LoaiKhamBenh> lkba) {
    }

    @Override public void showTimeSlots(ArrayList<GioKham> gba) {
    }

    @Override public void showList(ArrayList regisList) {
    }

    /**
     * Validity here only means that the fragment is attached to an activity. No form field is
     * checked.
     */
    @Override public boolean isFormValid() {
        return isAdded();
    }

    @Override public void onBackPressed() {
        // The caller receives RESULT_OK with a close flag of false, not a cancel. The inherited
        // activity field must be non-null when back is pressed.
        Intent i = new Intent();
        i.putExtra("ACTIVITY_ACTION_CLOSE", false);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    @Override public void onResult(ExamRegistrationView result) {
    }

    @Override public void showError(Constants.NetworkError error) {
        handleNetworkError2(error, false);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override @SuppressLint("SetTextI18n") public void onViewReady() {
        // Each line is a fixed Vietnamese label followed by a value. For example, the date line
        // reads "Ngày đăng ký khám: <weekday>, ngày <date>".
        tvTenBenhNhan.setText(dangKyKhamBenhParam.getTenBenhNhan());
        tvBenhVien.setText(StringBuilderFactory.create("Bệnh viện: ").append(dangKyKhamBenhParam.getTenBenhVien()).toString());
        tvNgayKham.setText(StringBuilderFactory.create("Ngày đăng ký khám: ").append(dangKyKhamBenhParam.getThuOfWeek()).append(", ngày ").append(dangKyKhamBenhParam.getNgayDangKy()).toString());
        tvLoaiKhamBenh.setText(StringBuilderFactory.create("Loại khám: ").append(dangKyKhamBenhParam.getTenLoaiKhamBenh()).toString());
    }

}
