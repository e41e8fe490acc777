/*
 * Holds the form state and presenter callbacks shared by the follow-up booking screens. onResult
 * receives the presenter. onViewReady makes sure a booking parameter exists, fills the header and
 * wires the date field and doctor spinner. onResume restores the chosen time and insurance state
 * and starts loading doctors. The show and set callbacks from the presenter end the loader on the
 * continue layout and feed the spinner or the insurance flag. submitBooking copies the selected
 * doctor and patient type into both parameter objects and moves on to the time-selection page.
 * Subclasses bind the view fields that these methods use.
 */
package app.followup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.RunnableTask;
import app.alnomex.OnTouchDispatcher;
import app.dialog2.FormatUtils;

/**
 * Views are public fields so subclasses can bind them. Every method here assumes they were bound
 * before it runs.
 */
@SuppressLint("NonConstantResourceId")
public class FollowUpFormBase extends BaseFragment  implements FollowUpListView, BaseActivity.BackPressedListener {

    /**
     * Constant 0.
     */
    public static final int DEFAULT_CODE;

    public RadioButton insuranceRadio;
    public FollowUpView appointmentPresenter;
    public TextView patientNameView;
    public TextView clinicNameView;
    public MaterialEditText dateEdit;
    public MaterialEditText contentEdit;
    public LichTaiKhamParam scheduleParam;
    public TextView charCountView;
    public TextView hospitalNameView;

    public RadioButton serviceRadio;
    /**
     * Written by setSubmitting and by onResume. It decides whether choosing insurance is allowed
     * to proceed.
     */
    public boolean hasInsurance = false;
    /**
     * Null until the spinner reports a non-null item, and reset to null when the doctor list comes
     * back empty.
     */
    public Catalog selectedDoctor = null;

    public ArrayList<Catalog> doctorCatalogList;
    public DatLichTaiKhamParam bookingParam;

    public TextView examTypeView;

    public LinearLayout continueLayout;

    public SmartMaterialSpinner<Catalog> doctorSpinner;

    /**
     * Stores the presenter that onResume and submitBooking call without a null check, so it must
     * be set before the fragment resumes.
     */
    @Override
    public final void onResult(FollowUpView param) {
        // The argument must be a FollowUpView; any other type throws ClassCastException.
        this.appointmentPresenter = (FollowUpView) param;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void onViewReady() {
        doctorCatalogList = new ArrayList<>();
        if (this.bookingParam == null) {
            DatLichTaiKhamParam datLichTaiKhamParam = new DatLichTaiKhamParam();
            this.bookingParam = datLichTaiKhamParam;
            datLichTaiKhamParam.setDoiTuongBenhNhan(2);
        }
        if (this.scheduleParam != null) {
            this.patientNameView.setText(this.scheduleParam.getHoTen() + " (" + this.scheduleParam.getMaBenhnhanHis() + ")");
            this.clinicNameView.setText(this.scheduleParam.getPhongKham());
            this.hospitalNameView.setText(this.scheduleParam.getTenBenhvien());
            this.examTypeView.setText(this.scheduleParam.getYeuCaukham());
        }

        // Date-field touches go to OnTouchDispatcher, created with this fragment and the code 5.
        this.dateEdit.setOnTouchListener(new OnTouchDispatcher(this, 5));

        // Null items are ignored, so the previous choice stands. A real pick also clears any error
        // text on the spinner.
        this.doctorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Catalog catalog = (Catalog) adapterView.getItemAtPosition(position);
                if (catalog != null) {
                    FollowUpFormBase.this.selectedDoctor = catalog;
                    SmartMaterialSpinner<Catalog> smartMaterialSpinner = FollowUpFormBase.this.doctorSpinner;
                    smartMaterialSpinner.setErrorText(null);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Does nothing when there is no input service or no focused view, since there is no window
     * token to hide the keyboard from.
     */
    public final void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!(inputMethodManager == null || activity.getCurrentFocus() == null)) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * A missing registration code shows a toast and blocks navigation, but the doctor fields below
     * are still written. Otherwise the code goes onto the presenter's booking parameter, not
     * this.bookingParam. For the registration code 0 is the fallback, and for the doctor fields
     * empty strings are.
     */
    public final void submitBooking() {
        hideKeyboard(this.activity);

        String message = "";
        boolean registerNumberError = false;
        if (this.scheduleParam.getMaDangky() == null) {
            registerNumberError = true;
            Context context = getContext();
            message = "Mã đăng ký không được để trống";

            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            DatLichTaiKhamParam param = this.appointmentPresenter.getBookingParam();
            int i = 0;
            if (this.scheduleParam.getMaDangky() != null) {
                i = this.scheduleParam.getMaDangky();
            }
            param.setDangKyId(i);
        }

        DatLichTaiKhamParam param = this.bookingParam;
        String str = "";

        Catalog catalog = this.selectedDoctor;
        // The doctor is written to both objects so the next screen sees it whichever parameter it
        // reads.
        param.setIdBacSy(catalog == null ? str : catalog.getId());
        DatLichTaiKhamParam param2 = this.bookingParam;
        Catalog catalog2 = this.selectedDoctor;
        param2.setTenBacSy(catalog2 == null ? str : catalog2.getName());
        LichTaiKhamParam schedule = this.scheduleParam;
        Catalog catalog3 = this.selectedDoctor;
        schedule.setMaBacsy(catalog3 == null ? str : catalog3.getId());
        LichTaiKhamParam schedule2 = this.scheduleParam;
        Catalog catalog4 = this.selectedDoctor;
        schedule2.setBacSy(catalog4 == null ? str : catalog4.getName());
        // Patient type is 2 when the service option is checked, otherwise 1. The host activity
        // must be a FollowUpActivity, because it is cast without a check.
        if (!registerNumberError) {
            DatLichTaiKhamParam datLichTaiKhamParam = this.bookingParam;
            Integer num = 1;
            if (this.serviceRadio.isChecked()) {
                num = 2;
            }
            datLichTaiKhamParam.setDoiTuongBenhNhan(num);
            ((FollowUpActivity) this.activity).openFragment(2, this.scheduleParam, this.bookingParam);
        }
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
        // Loader state 2 is set before the error is handled, so the continue layout leaves its
        // loading state on failure too.
        setLoaderState2(2, this.continueLayout);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final boolean isAttached() {
        return isAdded();
    }

    /**
     * A non-empty list is handed to RunnableTask code 4 after a 1000 ms delay. A null or empty
     * list clears the spinner and the selected doctor at once.
     */
    @Override
    public final void showDoctors(final ArrayList<BacSi> arrayList) {
        setLoaderState2(1, this.continueLayout);

        if (arrayList != null && arrayList.size() > 0) {
            new Handler().postDelayed(new RunnableTask(4, this, arrayList), 1000L);
        } else {
            this.doctorSpinner.setItem(new ArrayList<>());
            this.selectedDoctor = null;
        }
    }

    @Override
    public final void showTimeSlots(ArrayList<GioKham> list) {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showFollowUps(ArrayList<LichTaiKhamParam> list) {
        setLoaderState2(1, this.continueLayout);
    }

    /**
     * Ends the loader and records whether the patient has health insurance. The continue button
     * checks this flag.
     */
    @Override
    public final void setSubmitting(boolean hasBhyt) {
        setLoaderState2(1, this.continueLayout);
        this.hasInsurance = hasBhyt;
    }

    @Override
    public final void onBackPressed() {
        this.activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A stored time is converted from yyyy-MM-dd HH:mm to dd/MM/yyyy HH:mm for display. This
        // restores the value the time-selection page set once the screen shows again.
        DatLichTaiKhamParam datLichTaiKhamParam = this.bookingParam;
        if (!(datLichTaiKhamParam == null || datLichTaiKhamParam.getThoiGianDeNghi() == null || FormatUtils.isNullOrEmpty(this.bookingParam.getThoiGianDeNghi()))) {
            this.dateEdit.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm", this.bookingParam.getThoiGianDeNghi()));
            this.dateEdit.setError(null);
        }
        // The insurance check runs only while the presenter's isChanged is false. hasInsurance
        // takes that isChanged value.
        if (this.scheduleParam != null && this.scheduleParam.getIdBenhNhan() != null) {
            if (!this.appointmentPresenter.isChanged()) {
                this.appointmentPresenter.checkBHYT(this.scheduleParam.getIdBenhNhan());
            }
            this.hasInsurance = this.appointmentPresenter.isChanged();
        }

        // Type 2 selects the service option. Any other value, including null, selects insurance.
        if (this.bookingParam != null && this.bookingParam.getDoiTuongBenhNhan() != null && this.bookingParam.getDoiTuongBenhNhan() == 2) {
            insuranceRadio.setChecked(false);
            serviceRadio.setChecked(true);
        } else {
            insuranceRadio.setChecked(true);
            serviceRadio.setChecked(false);
        }
        // scheduleParam is read here without a null check. Doctors are loaded only when both the
        // hospital id and the clinic code are present, and the loader stays until showDoctors or
        // showError ends it.
        if (!(this.scheduleParam.getIdBenhvien() == null || this.scheduleParam.getMaPhongkham() == null)) {
            String shortString = getString(R.string.dang_tai_du_lieu);
            showLoader2(continueLayout, shortString);
            this.appointmentPresenter.loadDoctorSchedule(this.scheduleParam.getIdBenhvien(), this.scheduleParam.getMaPhongkham(), this.scheduleParam.getMaYeuCaukham());
        }
    }

    static {
        DEFAULT_CODE = 0;
    }

}
