/*
 * Reloads the time slots whenever the user picks a day in the calendar: it shows a loader, stores
 * the picked day in the fragment as text through the shared Calendar and format, and asks the
 * presenter for slots using the hospital, clinic and doctor ids already in the booking form.
 */
package app.mirovel;

import android.widget.CalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateChangeListener implements CalendarView.OnDateChangeListener {

    public final TimeSlotBase fragment;
    public final Calendar calendar;
    public final DateFormat dateFormat;

    @Override
    public final void onSelectedDayChange(CalendarView calendarView, final int year, final int month, final int dayOfMonth) {
        String loadingText = "đang tải dữ liệu...";


        fragment.showLoader2(null, loadingText);

        // CalendarView and Calendar both count months from 0, so month passes through unchanged; a
        // value of 2 means March in both.
        calendar.set(year, month, dayOfMonth);
        fragment.selectedDate = dateFormat.format(calendar.getTime());
        fragment.presenter.loadTimeSlots(fragment.presenter.param.getIdBenhVien(), fragment.selectedDate, fragment.presenter.param.getIdPhongKham(), fragment.presenter.param.getIdBacSy());
    }

    public DateChangeListener(TimeSlotBase fragment, Calendar calendar, SimpleDateFormat dateFormat) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.dateFormat = dateFormat;
    }
}
