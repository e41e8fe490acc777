/*
 * Lets the user choose an exam date on a MaterialCalendarView and a time on a 24-hour TimePicker,
 * using the bookable dates and session times in a ThoiGianDatLichParam. onViewReady takes the
 * presenter from RegisterExamActivity and wires the listeners. onBookingParam then receives the
 * param, may drop today, selects the first remaining date and calls setDefaultTime to place the
 * picker. ExamTimeChangedListener reads scheduleParam, calendarView, timePicker and dateTimeFormat
 * from this fragment and writes timeValid back, so time checks only work once the param has
 * arrived.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.widget.TimePicker;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dispatch2.CallbackDispatcher;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTVTX2;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;
import app.dialog2.DialogUtils;
import app.data.calls.AllergyUpdateCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class ExamScheduleFragment extends BaseFragment implements BookingParamView, BaseActivity.BackPressedListener {
    public static final int UNSET = 0;

    /**
     * Shared with ExamTimeChangedListener; each session string is parsed after a date prefix, so
     * it must be in HH:mm form.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public RegisterExamPresenter presenter;

    /**
     * Starts true and is reset by ExamTimeChangedListener on every time change.
     */
    public boolean timeValid = true;

    public TimePicker timePicker;

    public MaterialCalendarView calendarView;

    /**
     * Stays null until onBookingParam receives a non-empty date list; an empty or null list leaves
     * its earlier value in place.
     */
    public ThoiGianDatLichParam scheduleParam;

    @Override
    public void onViewReady() {
        if (this.activity != null) {
            this.presenter = ((RegisterExamActivity) this.activity).presenter;
        }

        timePicker.setIs24HourView(true);
        presenter.showNameError(presenter.getOfflineParam().getIdBenhVien().toString());

        final Calendar calendar = Calendar.getInstance();

        calendarView.a(new AppointmentTimeFragment.AllDaysDecorator());

        calendarView.setTileHeightDp(38);

        calendarView.setOnDateChangedListener(new AllergyUpdateCall(this, calendar, 2));
        timePicker.setOnTimeChangedListener(new ExamTimeChangedListener(this));
    }

    public ArrayList<CalendarDay> toCalendarDays(ArrayList<String> ngayDatLichCSYT) {
        ArrayList<CalendarDay> departmentBookingDates = new ArrayList<>();
        for (String s : ngayDatLichCSYT) {
            // Each string is read by fixed positions: characters 0–1 as day, 3–4 as month and 6–9
            // as year. The separators can be any single character, and a string shorter than ten
            // characters throws.
            int day = Integer.parseInt(s.substring(0, 2));
            int month = Integer.parseInt(s.substring(3, 5));
            int year = Integer.parseInt(s.substring(6, 10));

            departmentBookingDates.add(new CalendarDay(year, month, day));
        }
        return departmentBookingDates;
    }


    public void setDefaultTime(CalendarDay selected) {
        int selectDate;
        ArrayList<CalendarDay> departmentBookingDates = toCalendarDays(scheduleParam.getNgayDatLichCSYT());
        // The index found in the date list is also used on getNgayDatLichCSYT2, so the two lists
        // must stay aligned; a date missing from the list leaves the picker unchanged.
        selectDate = departmentBookingDates.indexOf(selected);
        if (selectDate < 0 || selectDate >= departmentBookingDates.size())
            return;

        CalendarDay currentDate = CalendarDay.c();
        try {
            Date startDateTime = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioBatDauChieuCSYT());
            Date startDateTimeSang = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioBatDauSangCSYT());
            Date startDateTimeEndSang = dateTimeFormat.parse(currentDate.g + " " + scheduleParam.getGioKetThucSangCSYT());
            if (currentDate.equals(departmentBookingDates.get(selectDate))) {
                Date date = new Date();
                // The earliest bookable time is now plus getKhoangCachDatLichCSYT minutes; Date
                // carries overflow into the hour, so 10:50 plus 30 becomes 11:20.
                date.setMinutes(date.getMinutes() + Integer.parseInt(scheduleParam.getKhoangCachDatLichCSYT()));

                // && binds tighter than ||, so getGioBatDauChieuCSYT is used in two cases: when
                // the earliest time lies between getGioKetThucSangCSYT and getGioBatDauChieuCSYT,
                // or when getSang is "0" and the earliest time is still before
                // getGioBatDauChieuCSYT. For example, with 11:30 and 13:00, 11:10 plus 30 gives
                // 11:40 and the picker shows 13:00, while 09:00 plus 30 shows 09:30.
                if (date.compareTo(startDateTime) < 0 && date.compareTo(startDateTimeEndSang) > 0
                        || ((DatLichTVTX2) scheduleParam.getNgayDatLichCSYT2().get(selectDate)).getSang().equals("0") && date.compareTo(startDateTime) < 0) {
                    if (startDateTime == null) {
                        return;
                    }
                    this.timePicker.setHour(startDateTime.getHours());
                    this.timePicker.setMinute(startDateTime.getMinutes());
                } else {
                    this.timePicker.setHour(date.getHours());
                    this.timePicker.setMinute(date.getMinutes());
                }
            } else {
                // For a date other than today, a getSang of "0" starts the picker at
                // getGioBatDauChieuCSYT; otherwise it starts at getGioBatDauSangCSYT.
                if (scheduleParam != null && scheduleParam.getNgayDatLichCSYT2().size() > 0
                        && scheduleParam.getNgayDatLichCSYT2().size() > selectDate && ((DatLichTVTX2) scheduleParam.getNgayDatLichCSYT2().get(selectDate)).getSang().equals("0")) {
                    if (startDateTime == null) {
                        return;
                    }
                    this.timePicker.setHour(startDateTime.getHours());
                    this.timePicker.setMinute(startDateTime.getMinutes());
                } else {
                    if (startDateTimeSang == null) {
                        return;
                    }
                    this.timePicker.setHour(startDateTimeSang.getHours());
                    this.timePicker.setMinute(startDateTimeSang.getMinutes());
                }
            }
        } catch (ParseException e) {
            // A time string that does not parse leaves the picker where it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onBookingParam(ThoiGianDatLichParam scheduleParam) {
        calendarView.setTileHeightDp(38);
        if (scheduleParam.getNgayDatLichCSYT() != null && scheduleParam.getNgayDatLichCSYT().size() > 0) {
            this.scheduleParam = scheduleParam;

            ArrayList<CalendarDay> departmentBookingDates = toCalendarDays(scheduleParam.getNgayDatLichCSYT());

            CalendarDay today = CalendarDay.c();
            // Only the first listed date is compared with today.
            if (today.equals(departmentBookingDates.get(0))) {
                try {
                    Date startDateTime = dateTimeFormat.parse(today.g + " " + scheduleParam.getGioKetThucChieuCSYT());
                    Date startDateTime2 = dateTimeFormat.parse(today.g + " " + scheduleParam.getGioKetThucSangCSYT());

                    Date date = new Date();
                    date.setMinutes(date.getMinutes() + Integer.parseInt(scheduleParam.getKhoangCachDatLichCSYT()));

                    // Today is dropped once the earliest bookable time is past its last session
                    if (date.compareTo(startDateTime) > 0
                            || (((DatLichTVTX2) scheduleParam.getNgayDatLichCSYT2().get(0)).getChieu().equals("0") && date.compareTo(startDateTime2) > 0)
                    ) {
                        // All three lists lose their first entry together, so an index into the
                        // date list still points at the matching getNgayDatLichCSYT2 entry; the
                        // passed param is changed in place.
                        departmentBookingDates.remove(0);
                        scheduleParam.getNgayDatLichCSYT2().remove(0);
                        scheduleParam.getNgayDatLichCSYT().remove(0);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // If today was the only date and has been removed, no date is selected.
            if (!departmentBookingDates.isEmpty()) {
                this.calendarView.setSelectedDate(departmentBookingDates.get(0));
                this.calendarView.setCurrentDate(departmentBookingDates.get(0));

                setDefaultTime(departmentBookingDates.get(0));
            }
            // The decorator is applied even when no date remains, in which case its list is empty.
            this.calendarView.a(new AppointmentTimeFragment.SelectedDaysDecorator(departmentBookingDates));
        }

        // setLoaderState2 is called whether or not the param carried any dates.
        setLoaderState2(1, null);
    }

    @Override
    public void onBackPressed() {
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher(this, 7));
    }
}
