/*
 * Listens for day changes on the select-time calendar: it shows a loader over the owner's calendar
 * view, stores the picked day in the owner's selectedDate as text from the given DateFormat, and
 * asks the owner's presenter for that day with the hospital, clinic and doctor codes from the
 * owner's appointmentParam.
 */
package app.followup2;

import android.widget.CalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateChangeListener implements CalendarView.OnDateChangeListener {
    public final Calendar calendar;
    public final SelectTimeBaseFragment owner;
    public final DateFormat dateFormat;

    public DateChangeListener(SelectTimeBaseFragment owner, Calendar calendar, SimpleDateFormat simpleDateFormat) {
        this.owner = owner;
        this.calendar = calendar;
        this.dateFormat = simpleDateFormat;
    }

    @Override
    public final void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        SelectTimeBaseFragment selectTimeBaseFragment = this.owner;
        Calendar calendar = this.calendar;
        DateFormat dateFormat = this.dateFormat;
        selectTimeBaseFragment.showLoader2(selectTimeBaseFragment.calendarView, "đang tải dữ liệu...");
        // CalendarView and Calendar both count months from 0, so the month passes straight
        // through; the shared calendar keeps its time-of-day fields.
        calendar.set(i, i2, i3);
        selectTimeBaseFragment.selectedDate = dateFormat.format(calendar.getTime());
        selectTimeBaseFragment.presenter.createFollowUp(String.valueOf(selectTimeBaseFragment.appointmentParam.getIdBenhvien()), selectTimeBaseFragment.selectedDate, selectTimeBaseFragment.appointmentParam.getMaPhongkham(), selectTimeBaseFragment.appointmentParam.getMaBacsy());
    }
}
