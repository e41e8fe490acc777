/*
 * Shows a calendar and a 24-hour time picker so the user can pick an appointment day and hour.
 * onViewReady takes the presenter from the host BookingActivity, shows a loader and asks for the
 * booking time limit of the registration's hospital id. showBookingTime then stores the received
 * ThoiGianDatLichParam in scheduleParam, may drop the first listed day, marks the bookable days
 * and selects the first one. Each selection runs selectDefaultTime to move the picker to the
 * earliest fitting time, and sets timeEnabled to record whether the day may be booked.
 * calendarView and timePicker must be assigned, as ManualTimeFragment does in onBindViews, before
 * onViewReady uses them.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.widget.TimePicker;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.AppointmentTimeFragment;
import app.booking4.BookingActivity;
import app.dialog2.DialogUtils;
import app.sharehistory.CallbackDispatcher;

@SuppressLint("NonConstantResourceId")
public class ChooseTimeFragment extends BaseFragment implements BookingView2, BaseActivity.BackPressedListener {

    public static final int DEFAULT_CODE = 0;
    public MaterialCalendarView calendarView;
    public TimePicker timePicker;

    public BookingPresenter presenter;

    /**
     * Cleared when a day before CalendarDay.c() is selected; the save button in ManualTimeFragment
     * refuses to continue while it is false.
     */
    public boolean timeEnabled = true;
    public DangKyKhamBenhParam registrationParam;
    /**
     * Set only by showBookingTime after its non-empty check; selectDefaultTime reads it, so it
     * must be set before any day is selected.
     */
    public ThoiGianDatLichParam scheduleParam;
    /**
     * The fields from enableBlock through hospitals are carried unchanged into
     * BookingActivity.openBookingForm when the user moves on.
     */
    public String enableBlock;
    public String bookingInterval;
    public ArrayList<File> attachedImages;
    public String flowType;
    public String searchText;
    public ArrayList<BacSyTuVan> doctors;
    public ArrayList<BenhVienTuVan> hospitals;

    /**
     * Parses a day string, a space and a 24-hour time such as "13:30", using the device's default
     * locale.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Hands the fragment's state to the host activity and does nothing when the fragment is
     * detached; a host that is not a BookingActivity throws ClassCastException.
     */
    public static void openBookingForm(ChooseTimeFragment fragment) {
        if (fragment.getActivity() != null) {
            ((BookingActivity) fragment.getActivity()).openBookingForm(
                    fragment.registrationParam,
                    fragment.enableBlock,
                    fragment.bookingInterval,
                    fragment.attachedImages,
                    fragment.flowType,
                    fragment.searchText,
                    fragment.doctors,
                    fragment.hospitals);
        }
    }

    @Override
    public final void onViewReady() {
        if (activity != null) {
            presenter = ((BookingActivity) activity).presenter;
        }
        timePicker.setIs24HourView(true);

        // showBookingTime and showError both call setLoaderState2 to end this loading state.
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.loadBookingTimeLimit(registrationParam.getIdBenhVien());

        // Captured once, so the past-day check below compares against the date at the moment
        // onViewReady ran, not at the moment of selection.
        Calendar instance = Calendar.getInstance();
        calendarView.a(new AppointmentTimeFragment.AllDaysDecorator());
        calendarView.setTileHeightDp(38);
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) {
                if (date != null) {
                    if (!Objects.equals(widget.getCurrentDate().getDate(), date)) {
                        widget.setCurrentDate(date.getDate());
                    }

                    // The default time is applied before the enable decision, so even a day that
                    // ends up disabled has its picker moved.
                    selectDefaultTime(date);

                    if (!date.isBefore(CalendarDay.c())) {
                        timePicker.setEnabled(true);
                        timeEnabled = true;
                    } else {
                        Calendar selectDate = Calendar.getInstance();
                        selectDate.setTime(date.getDate());
                        // A day before CalendarDay.c() disables the picker only when its day,
                        // month or year differs from instance; a day matching instance keeps the
                        // previous enabled state.
                        if (selectDate.get(Calendar.DATE) != instance.get(Calendar.DATE)
                                || selectDate.get(Calendar.MONTH) != instance.get(Calendar.MONTH)
                                || selectDate.get(Calendar.YEAR) != instance.get(Calendar.YEAR)) {
                            timePicker.setEnabled(false);
                            timeEnabled = false;
                        }
                    }
                }
            }
        });

        timePicker.setOnTimeChangedListener(new TimeAdjustListener(this));
    }

    @Override
    public final void onBackPressed() {
        // Same confirmation text as the back button in ManualTimeFragment, but routed through
        // CallbackDispatcher with code 8.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher(this, 8));
    }

    /**
     * Reads each string by fixed positions: characters 0-1 as the day, 3-4 as the month and 6-9 as
     * the year, skipping positions 2 and 5. A string shorter than ten characters throws
     * StringIndexOutOfBoundsException, and a non-digit field throws NumberFormatException. The
     * output keeps the input order, so index i still matches index i of the parallel
     * getNgayDatLichTVTX2 list.
     */
    public final ArrayList<CalendarDay> parseCalendarDays(ArrayList<String> calendarDays) {
        ArrayList<CalendarDay> result = new ArrayList<>();
        for (String current : calendarDays) {
            int dayNum = Integer.parseInt(current.substring(0, 2));
            int monthNum = Integer.parseInt(current.substring(3, 5));
            int yearNum = Integer.parseInt(current.substring(6, 10));
            CalendarDay date = new CalendarDay(yearNum, monthNum, dayNum);
            result.add(date);
        }
        return result;
    }

    public final void selectDefaultTime(CalendarDay date) {
        // Rebuilt from scheduleParam on every call, so days that showBookingTime removed from the
        // schedule are no longer found here.
        ArrayList<CalendarDay> calendarDays = parseCalendarDays(scheduleParam.getNgayDatLichTVTX());

        int dateIndex = calendarDays.indexOf(date);
        // A day not in the schedule leaves the picker where it was.
        if (dateIndex < 0 || dateIndex >= calendarDays.size()) {
            return;
        }

        CalendarDay currentDate = CalendarDay.c();
        try {
            // All three boundaries get the same day prefix, so they differ from each other only by
            // the schedule's time strings.
            Date afternoonStart = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioBatDauChieuTVTX());
            Date morningStart = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioBatDauSangTVTX());
            Date morningEnd = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioKetThucSangTVTX());

            // minLimit is now plus getKhoangCachDatLichTVTX minutes, and Date.setMinutes rolls any
            // overflow into the hour, e.g. 10:50 plus 30 gives 11:20.
            if (currentDate.equals(calendarDays.get(dateIndex))) {
                Date minLimit = new Date();
                int timeLimit = Integer.parseInt(scheduleParam.getKhoangCachDatLichTVTX());
                minLimit.setMinutes(minLimit.getMinutes() + timeLimit);

                // Jumps to the afternoon start when minLimit falls strictly between morningEnd and
                // afternoonStart, or when the day's getSang is "0" and minLimit is still before
                // the afternoon. Example: morning ends 11:30 and afternoon starts 13:30; a
                // minLimit of 11:45 gives 13:30, while 10:00 with a morning session gives 10:00.
                if (((minLimit.compareTo(afternoonStart) < 0) && (minLimit.compareTo(morningEnd) > 0)) || (scheduleParam.getNgayDatLichTVTX2().get(dateIndex).getSang().equals("0") && minLimit.compareTo(afternoonStart) < 0)) {
                    // Hiển thị giờ bắt đầu chiều
                    if (afternoonStart == null) {
                        return;
                    }
                    timePicker.setHour(afternoonStart.getHours());
                    timePicker.setMinute(afternoonStart.getMinutes());
                } else {
                    // Hiển thị giờ thời gian tối thiểu đặt lịch
                    timePicker.setHour(minLimit.getHours());
                    timePicker.setMinute(minLimit.getMinutes());
                }
            } else if ((scheduleParam != null) && scheduleParam.getNgayDatLichTVTX2().size() > 0 && (scheduleParam.getNgayDatLichTVTX2().size() > dateIndex) && scheduleParam.getNgayDatLichTVTX2().get(dateIndex).getSang().equals("0")) {
                // Hiển thị giờ bắt đầu chiều
                if (afternoonStart == null) {
                    return;
                }
                timePicker.setHour(afternoonStart.getHours());
                timePicker.setMinute(afternoonStart.getMinutes());
            } else {
                // Hiển thị giờ bắt đầu sáng
                if (morningStart == null) {
                    return;
                }
                timePicker.setHour(morningStart.getHours());
                timePicker.setMinute(morningStart.getMinutes());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // region [BACS SI TU VAN. DAT LICH]
    @Override
    public final void showBookingTime(ThoiGianDatLichParam scheduleParam) {
        setLoaderState2(1, null);

        calendarView.setTileHeightDp(38);
        // An absent or empty day list ends the load without storing the schedule, so scheduleParam
        // keeps its previous value.
        if (scheduleParam.getNgayDatLichTVTX() == null || scheduleParam.getNgayDatLichTVTX().size() <= 0) {
            setLoaderState2(1, null);
            return;
        }

        this.scheduleParam = scheduleParam;
        ArrayList<CalendarDay> calendarDays = parseCalendarDays(scheduleParam.getNgayDatLichTVTX());

        // Drop today when the earliest bookable time is already past today's last open session
        CalendarDay currentDate = CalendarDay.c();
        // Worked case: the afternoon ends 17:00, the interval is 60 minutes and it is 16:30, so
        // minLimit 17:30 is after 17:00 and the first day is dropped. When getChieu is "0", the
        // morning end is the cutoff instead.
        if (currentDate.equals(calendarDays.get(0))) {
            try {
                Date afternoonEnd = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioKetThucChieuTVTX());
                Date morningEnd = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioKetThucSangTVTX());

                Date minLimit = new Date();
                int timeLimit = Integer.parseInt(scheduleParam.getKhoangCachDatLichTVTX());
                minLimit.setMinutes(minLimit.getMinutes() + timeLimit);

                if (minLimit.compareTo(afternoonEnd) > 0) {
                    // The same index is removed from calendarDays and from both schedule lists,
                    // keeping them aligned for selectDefaultTime.
                    calendarDays.remove(0);
                    scheduleParam.getNgayDatLichTVTX2().remove(0);
                    scheduleParam.getNgayDatLichTVTX().remove(0);
                } else if ((scheduleParam.getNgayDatLichTVTX2().get(0).getChieu().equals("0")) && minLimit.compareTo(morningEnd) > 0) {
                    calendarDays.remove(0);
                    scheduleParam.getNgayDatLichTVTX2().remove(0);
                    scheduleParam.getNgayDatLichTVTX().remove(0);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Dropping the only listed day leaves nothing to select, so the calendar gets no selection
        // and no day marks.
        if (calendarDays.isEmpty()) {
            setLoaderState2(1, null);
            return;
        }

        CalendarDay curDay = calendarDays.get(0);
        // Selects and scrolls to the first remaining day, then sets its default time explicitly
        // below.
        calendarView.setSelectedDate(curDay);
        calendarView.setCurrentDate(curDay);

        selectDefaultTime(calendarDays.get(0));

        // Passes the remaining schedule days to AppointmentTimeFragment.SelectedDaysDecorator
        // through calendarView.a, as onViewReady does with AllDaysDecorator.
        calendarView.a(new AppointmentTimeFragment.SelectedDaysDecorator(calendarDays));

        setLoaderState2(1, null);
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
        // Uses loader state 2 instead of 1, then hands the error to handleNetworkError2 with
        // false.
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }
    // endregion
}
