/*
 * Routes touches on input fields of six screens to screen-specific actions chosen by kind; each
 * branch casts owner to the fragment type it expects. Only ACTION_UP triggers anything. Every
 * branch returns false, which lets the view keep handling the event, except the two vaccine
 * branches, which return true when they open a picker.
 */
package app.sharehistory;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment;
import app.booking3.RegisterExamActivity;
import app.booking5.BookingFormFragment;
import app.dialog2.DialogUtils;
import app.weldetra.WeldeTraActivity;
import app.brilator.BrilaTorListFragment;
import app.vaccine.VaccinationFragment;
import app.vaccine.VaccineScheduleFragment;

/**
 * FormTouchListener — Gắn vào các ô nhập trong nhiều màn hình.
 *
 * Switch by kind:
 *  0 → ExamHistoryFragment
 *  1 → BrilaTorListFragment
 *  2 → AppointmentFormFragment
 *  3 → BookingFormFragment
 *  4 → VaccineScheduleFragment
 *  còn lại → VaccinationFragment
 */
public final class FormTouchListener implements View.OnTouchListener {

    /**
     * Selects the branch; an owner of a different type than that branch expects fails with a
     * ClassCastException on the first touch.
     */
    public final int kind;
    public final BaseFragment owner;

    public FormTouchListener(BaseFragment owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: // ExamHistoryFragment - date picker
            {
                ExamHistoryFragment frag = (ExamHistoryFragment) owner;
                // Opens a date picker bound to txtTuNgay, with the fragment as its callback.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DialogUtils.showDatePickerWithCallback(
                            frag.context,
                            frag.txtTuNgay,
                            Calendar.getInstance(),
                            frag.getString(R.string.khambenh_chonngay),
                            frag
                    );
                }
                return false;
            }
            case 1: // BrilaTorListFragment
            {
                BrilaTorListFragment frag = (BrilaTorListFragment) owner;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The static tab index is set before showTabFragment is called.
                    WeldeTraActivity.tabIndex = 0x5;
                    frag.navigator.showTabFragment();
                }
                return false;
            }
            case 2: // AppointmentFormFragment
            {
                AppointmentFormFragment frag = (AppointmentFormFragment) owner;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The fragment's activity must be a RegisterExamActivity.
                    RegisterExamActivity activity = (RegisterExamActivity) frag.activity;
                    activity.openScreenByType(0x4);
                }
                return false;
            }
            case 3: // BookingFormFragment
            {
                BookingFormFragment frag = (BookingFormFragment) owner;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    frag.onChooseService();
                }
                return false;
            }
            case 4: // VaccineScheduleFragment - date picker
            {
                VaccineScheduleFragment frag = (VaccineScheduleFragment) owner;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DialogUtils.showFromDatePicker(
                            frag.context,
                            frag.dateRangeInput,
                            Calendar.getInstance()
                    );
                    // Consumes the lift event once the picker is open, unlike the non-vaccine
                    // branches.
                    return true;
                }
                return false;
            }
            default: // VaccinationFragment
            {
                VaccinationFragment frag = (VaccinationFragment) owner;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The picker is seeded from the date currently in the field, parsed with the
                    // fragment's own dateFormat.
                    String dateStr = frag.edtNgay.getEditableText().toString();
                    Calendar cal = Calendar.getInstance();
                    Date parsed = null;
                    try {
                        parsed = frag.dateFormat.parse(dateStr);
                        if (parsed != null) {
                            cal.setTime(parsed);
                        } else {
                            // A null parse result and a ParseException both leave cal null, so no
                            // picker opens and false is returned.
                            cal = null;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        cal = null;
                    }
                    if (cal != null) {
                        Context ctx = frag.context;
                        MaterialEditText input = frag.edtNgay;
                        // minCal is the current time, and cal holds the parsed field value.
                        Calendar minCal = Calendar.getInstance();
                        String title = frag.getResources().getString(R.string.khambenh_chonngay);
                        Date dateDen = null;
                        Date dateTu;
                        // With a selected dose, dateDen comes from its end date and stays null if
                        // that text cannot be parsed, while dateTu comes from parseDateAfterOneDay
                        // on its start date.
                        if (frag.viewModel.selectedDose != null) {
                            String tiemDen = frag.viewModel.selectedDose.getNgayTiemDen();
                            try {
                                dateDen = frag.dateFormat.parse(tiemDen);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dateTu = frag.parseDateAfterOneDay(
                                frag.viewModel.selectedDose.getNgayTiemTu()
                            );
                        } else {
                            // Without a dose, dateDen stays null and dateTu is tomorrow;
                            // Calendar.add carries over month ends, so a touch on the 31st gives
                            // the 1st of the next month.
                            Calendar tomorrow = Calendar.getInstance();
                            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                            dateTu = tomorrow.getTime();
                        }
                        DialogUtils.showDateRangePicker(ctx, input, minCal, title, cal, dateDen, dateTu);
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
