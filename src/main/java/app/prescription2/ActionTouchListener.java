/*
 * Routes touch events from input fields on several screens to an action for each screen, chosen by
 * the integer kind passed with the owning fragment. On an up event, each branch casts the owner to
 * the fragment type tied to its kind. It then opens a date picker, a room chooser or another page.
 * Kinds 0 and 4 consume the up event by returning true. The other kinds return false, so the view
 * keeps handling the event.
 */
package app.prescription2;

import android.view.MotionEvent;
import android.view.View;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment;
import app.booking3.RegisterExamActivity;
import app.booking5.BookingFormFragment;
import app.booking6.RegistrationStep2Fragment;
import app.dialog2.DialogUtils;
import app.sharehistory.ExamHistoryFragment;
import app.vaccine.VaccinationFragment;

public final class ActionTouchListener implements View.OnTouchListener {

    public final int kind;
    public final BaseFragment owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The owner must be the fragment type that matches kind, or the cast throws
        // ClassCastException. Any kind outside 0–4 is treated as the vaccination screen.
        switch (kind) {
            case 0:
                PrescriptionSearchFragment fragment = (PrescriptionSearchFragment) owner;
                // Action 1 is MotionEvent.ACTION_UP, so the picker opens once per tap rather than
                // on both press and release.
                if (event.getAction() == 1) {
                    PrescriptionSearchFragment.showDateRangePicker(fragment.context,
                            fragment.dateRangeInput, Calendar.getInstance());
                    return true;
                }
                break;
            case 1:
                ExamHistoryFragment fragment2 = (ExamHistoryFragment) owner;
                if (event.getAction() == 1) {
                    DialogUtils.showDatePickerWithCallback(fragment2.context,
                            fragment2.txtDenNgay, Calendar.getInstance(),
                            fragment2.getString(R.string.khambenh_chonngay), fragment2);
                }
                // Returning false lets the field go on processing the touch, unlike kind 0.
                return false;
            case 2:
                AppointmentFormFragment fragment3 = (AppointmentFormFragment) owner;
                if (event.getAction() == 1) {
                    ((RegisterExamActivity) fragment3.activity).openScreenByType(5);
                }
                return false;
            case 3:
                BookingFormFragment fragment4 = (BookingFormFragment) owner;
                if (event.getAction() == 1) {
                    fragment4.onChooseRoom();
                }
                return false;
            case 4:
                RegistrationStep2Fragment fragment6 = (RegistrationStep2Fragment) owner;
                if (event.getAction() == 1) {
                    DialogUtils.showDatePickerWithCallback(fragment6.getContext(),
                            fragment6.dateField, Calendar.getInstance(),
                            "Chọn ngày sinh", null);
                    return true;
                }
                break;
            default:
                VaccinationFragment fragment7 = (VaccinationFragment) owner;
                if (event.getAction() == 1) {
                    fragment7.locationInput.setError(null);
                    // Moves the registration activity back to its category page before redrawing
                    // it.
                    fragment7.registrationActivity.currentPage = fragment7.registrationActivity.categoryPage;
                    fragment7.registrationActivity.showCurrentPage();
                }
                return false;
        }
        // Reached only by kinds 0 and 4 on events other than the up event.
        return false;
    }

    public ActionTouchListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }
}
