/*
 * Keeps the TimePicker of ChooseTimeFragment inside the bookable window of the selected calendar
 * day and flags times that fall in the midday gap. The bounds start at the morning start and the
 * afternoon end from scheduleParam. For today, the lower bound moves to now plus the booking
 * interval, or to the afternoon start. A day whose DatLichTVTX2 entry marks the morning or the
 * afternoon with "0" has that session cut off. The gap check sets timeEnabled, and the picker is
 * reset first to the maximum and then to the minimum. A parse error or null aborts the update,
 * leaving the picker and timeEnabled unchanged.
 */
package app.booking5;

import android.widget.TimePicker;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTVTX2;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.text.ParseException;
import java.util.Date;

public final class TimeAdjustListener implements TimePicker.OnTimeChangedListener {
    public final ChooseTimeFragment fragment;

    // Keeps the picked time inside the bookable range of the selected day
    @Override // android.widget.TimePicker.OnTimeChangedListener
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        ChooseTimeFragment fragment = this.fragment;
        int flag = ChooseTimeFragment.DEFAULT_CODE;
        try {
            CalendarDay today = CalendarDay.today();
            // All three times get the same date prefix, so comparisons depend only on the time of
            // day.
            Date afternoonStart = fragment.dateTimeFormat.parse(today.g + " " + fragment.scheduleParam.getGioBatDauChieuTVTX());
            Date morningEnd = fragment.dateTimeFormat.parse(today.g + " " + fragment.scheduleParam.getGioKetThucSangTVTX());
            Date picked = fragment.dateTimeFormat.parse(today.g + " " + hourOfDay + ":" + minute);
            // dayIndex is -1 when the selected date is not in the listed dates, and every per-day
            // session check then treats the day as having both sessions.
            int dayIndex = fragment.parseCalendarDays(fragment.scheduleParam.getNgayDatLichTVTX()).indexOf(fragment.calendarView.getSelectedDate());
            // Bounds come from splitting "HH:mm" strings, so an afternoon end of "17:30" gives
            // maxHour 17 and maxMinute 30.
            int maxHour = Integer.parseInt(fragment.scheduleParam.getGioKetThucChieuTVTX().split(":")[0]);
            int maxMinute = Integer.parseInt(fragment.scheduleParam.getGioKetThucChieuTVTX().split(":")[1]);
            int minHour = Integer.parseInt(fragment.scheduleParam.getGioBatDauSangTVTX().split(":")[0]);
            int minMinute = Integer.parseInt(fragment.scheduleParam.getGioBatDauSangTVTX().split(":")[1]);
            if (today.equals(fragment.calendarView.getSelectedDate())) {
                Date earliest = new Date();
                // Date.setMinutes is lenient, so overflow rolls into the hour. For example, 10:50
                // with an interval of 30 becomes 11:20.
                earliest.setMinutes(earliest.getMinutes() + Integer.parseInt(fragment.scheduleParam.getKhoangCachDatLichTVTX()));
                // The earliest time becomes the lower bound only if it lies outside the midday gap
                // and the morning is open or that time is already in the afternoon. Otherwise the
                // afternoon start is used. With a morning end of 11:30, an afternoon start of
                // 13:30 and an earliest time of 12:10, the minimum becomes 13:30.
                if ((earliest.compareTo(afternoonStart) >= 0 || earliest.compareTo(morningEnd) <= 0)
                        && (dayIndex < 0 || !((DatLichTVTX2) fragment.scheduleParam.getNgayDatLichTVTX2().get(dayIndex)).getSang().equals("0")
                        || earliest.compareTo(afternoonStart) >= 0)) {
                    minHour = earliest.getHours();
                    minMinute = earliest.getMinutes();
                } else if (afternoonStart != null) {
                    minHour = afternoonStart.getHours();
                    minMinute = afternoonStart.getMinutes();
                }
            } else {
                ThoiGianDatLichParam scheduleParam = fragment.scheduleParam;
                // On another listed day whose morning flag is "0", the earliest allowed time is
                // the afternoon start.
                if (scheduleParam != null && scheduleParam.getNgayDatLichTVTX2().size() > 0 && dayIndex >= 0 && fragment.scheduleParam.getNgayDatLichTVTX2().size() > dayIndex
                        && ((DatLichTVTX2) fragment.scheduleParam.getNgayDatLichTVTX2().get(dayIndex)).getSang().equals("0") && afternoonStart != null) {
                    minHour = afternoonStart.getHours();
                    minMinute = afternoonStart.getMinutes();
                }
            }
            ThoiGianDatLichParam scheduleParam = fragment.scheduleParam;
            // An afternoon flag of "0" caps the day at the morning end; this applies to today as
            // well.
            if (scheduleParam != null && scheduleParam.getNgayDatLichTVTX2().size() > 0 && dayIndex >= 0 && fragment.scheduleParam.getNgayDatLichTVTX2().size() > dayIndex
                    && ((DatLichTVTX2) fragment.scheduleParam.getNgayDatLichTVTX2().get(dayIndex)).getChieu().equals("0") && morningEnd != null) {
                maxHour = morningEnd.getHours();
                maxMinute = morningEnd.getMinutes();
            }
            boolean timeAllowed;
            if (afternoonStart != null) {
                // Times between the end of the morning and the start of the afternoon are not allowed
                if (picked.compareTo(afternoonStart) < 0 && picked.compareTo(morningEnd) > 0) {
                    timeAllowed = false;
                } else {
                    timeAllowed = true;
                }
            } else {
                timeAllowed = true;
            }
            fragment.timeEnabled = timeAllowed;
            // Both clamps compare the originally picked hour and minute, not the clamped value,
            // with max applied first. A pick of 18:00 against a 17:30 maximum is set to 17:30.
            if (maxHour < hourOfDay || maxHour == hourOfDay && maxMinute < minute) {
                fragment.timePicker.setHour(maxHour);
                fragment.timePicker.setMinute(maxMinute);
            }
            // When the minimum lies above the picked time it overrides any earlier max clamp, so
            // the minimum wins if both apply.
            if (minHour > hourOfDay || minHour == hourOfDay && minMinute > minute) {
                fragment.timePicker.setHour(minHour);
                fragment.timePicker.setMinute(minMinute);
            }
        } catch (ParseException | NullPointerException e) {
            // Any failure above skips the remaining steps, so a failure before timeEnabled is set
            // leaves its old value in place.
            e.printStackTrace();
        }
    }

    public TimeAdjustListener(ChooseTimeFragment chooseTimeFragment) {
        this.fragment = chooseTimeFragment;
    }
}
