/*
 * Keeps the TimePicker of an ExamScheduleFragment within the bookable hours of the selected date.
 * It also records in timeValid whether the picked time lies outside the gap between
 * getGioKetThucSangCSYT and getGioBatDauChieuCSYT. Each change rebuilds a lower bound from
 * getGioBatDauSangCSYT and an upper bound from getGioKetThucChieuCSYT. It adjusts both for today's
 * lead time and for getSang or getChieu values of "0", then snaps the picker back to whichever
 * bound was crossed.
 */
package app.booking3;

import android.widget.TimePicker;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTVTX2;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public final class ExamTimeChangedListener implements TimePicker.OnTimeChangedListener {
    public final ExamScheduleFragment fragment;

    public ExamTimeChangedListener(ExamScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        try {
            ExamScheduleFragment fragment = this.fragment;
            int UNSET = ExamScheduleFragment.UNSET;
            CalendarDay currentDate = CalendarDay.c();

            Date startDateTime = fragment.dateTimeFormat.parse(currentDate.g + " " + fragment.scheduleParam.getGioBatDauChieuCSYT());
            Date startDateTimeSang = fragment.dateTimeFormat.parse(currentDate.g + " " + fragment.scheduleParam.getGioKetThucSangCSYT());
            // hour and minute are joined unpadded, for example 9:5; parsing with HH:mm still
            // accepts this form.
            Date temp = fragment.dateTimeFormat.parse(currentDate.g + " " + hour + ":" + minute);

            ArrayList<CalendarDay> departmentBookingDates = fragment.toCalendarDays(fragment.scheduleParam.getNgayDatLichCSYT());

            // selectDate is also used to index getNgayDatLichCSYT2, which onBookingParam keeps
            // aligned with the date list.
            int selectDate = departmentBookingDates.indexOf(fragment.calendarView.getSelectedDate());

            int endHour = Integer.parseInt(fragment.scheduleParam.getGioKetThucChieuCSYT().split(":")[0]);
            int endMinute = Integer.parseInt(fragment.scheduleParam.getGioKetThucChieuCSYT().split(":")[1]);
            int startHour = Integer.parseInt(fragment.scheduleParam.getGioBatDauSangCSYT().split(":")[0]);
            int startMinute = Integer.parseInt(fragment.scheduleParam.getGioBatDauSangCSYT().split(":")[1]);
            // For today, the lower bound becomes now plus getKhoangCachDatLichCSYT minutes if that
            // time is outside the gap and either getSang is not "0" or the time is at or past
            // getGioBatDauChieuCSYT; otherwise the bound is getGioBatDauChieuCSYT.
            if (currentDate.equals(fragment.calendarView.getSelectedDate())) {
                Date date = new Date();
                date.setMinutes(date.getMinutes() + Integer.parseInt(fragment.scheduleParam.getKhoangCachDatLichCSYT()));

                if ((date.compareTo(startDateTime) >= 0 || date.compareTo(startDateTimeSang) <= 0)
                        && (!((DatLichTVTX2) fragment.scheduleParam.getNgayDatLichCSYT2().get(selectDate)).getSang().equals("0")
                        || date.compareTo(startDateTime) >= 0)) {
                    startHour = date.getHours();
                    startMinute = date.getMinutes();
                } else if (startDateTime != null) {
                    startHour = startDateTime.getHours();
                    startMinute = startDateTime.getMinutes();
                }
            } else {
                ThoiGianDatLichParam scheduleParam = fragment.scheduleParam;
                if (scheduleParam != null && scheduleParam.getNgayDatLichCSYT2().size() > 0) {
                    // On other dates, only a getSang of "0" moves the lower bound, to
                    // getGioBatDauChieuCSYT.
                    if (fragment.scheduleParam.getNgayDatLichCSYT2().size() > selectDate && ((DatLichTVTX2) fragment.scheduleParam.getNgayDatLichCSYT2().get(selectDate)).getSang().equals("0")) {
                        if (startDateTime != null) {
                            startHour = startDateTime.getHours();
                            startMinute = startDateTime.getMinutes();
                        }
                    }
                }
            }

            ThoiGianDatLichParam scheduleParam = fragment.scheduleParam;
            if (scheduleParam != null && scheduleParam.getNgayDatLichCSYT2().size() > 0) {
                // A getChieu of "0" lowers the upper bound to getGioKetThucSangCSYT.
                if (fragment.scheduleParam.getNgayDatLichCSYT2().size() > selectDate && ((DatLichTVTX2) fragment.scheduleParam.getNgayDatLichCSYT2().get(selectDate)).getChieu().equals("0")) {
                    if (startDateTimeSang != null) {
                        endHour = startDateTimeSang.getHours();
                        endMinute = startDateTimeSang.getMinutes();
                    }
                }
            }
            // timeValid is false only for a time strictly between getGioKetThucSangCSYT and
            // getGioBatDauChieuCSYT; for example, with 11:30 and 13:00, 12:00 is invalid while
            // 11:30 and 13:00 are valid.
            if (temp == null || (temp.compareTo(startDateTime) >= 0 || temp.compareTo(startDateTimeSang) <= 0)) {
                fragment.timeValid = true;
            } else {
                fragment.timeValid = false;
            }
            // Keep the picked time inside the bookable hours
            if (endHour < hour || (endHour == hour && endMinute < minute)) {
                fragment.timePicker.setHour(endHour);
                fragment.timePicker.setMinute(endMinute);
            }
            // The lower bound is applied last, so it wins if the bounds cross; for example, with
            // bounds 07:00 and 17:00, 18:10 snaps to 17:00 and 06:40 snaps to 07:00.
            if (startHour > hour || (startHour == hour && startMinute > minute)) {
                fragment.timePicker.setHour(startHour);
                fragment.timePicker.setMinute(startMinute);
            }
        } catch (ParseException | NullPointerException e) {
            // A scheduleParam that is still null because onBookingParam has not run lands here,
            // leaving timeValid and the picker unchanged.
            e.printStackTrace();
        }
    }
}
