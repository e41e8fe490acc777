/*
 * Reacts to a date picked on a booking-time fragment's calendar. It writes the picked day into a
 * shared Calendar, formats it with a shared DateFormat, and stores the text as the fragment's
 * selected date. It then asks the presenter for time slots for the registration's hospital, clinic
 * and doctor on that date. The fragment, Calendar and DateFormat arrive as Objects through the
 * constructor and are cast on every call.
 */
package app.callback2;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.booking5.BookingTimeBaseFragment;

import dates.ActionInvoker;

import java.text.DateFormat;
import java.util.Calendar;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class DateSelectListener implements OnDateSelectedListener, ActionInvoker {
    public final Object owner;

    public final Object calendar;

    public final Object format;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final void onDateSelected(CalendarDay calendarDay) {
        BookingTimeBaseFragment fragment = (BookingTimeBaseFragment) this.owner;

        Calendar calendar = (Calendar) this.calendar;

        DateFormat pattern = (DateFormat) this.format;

        int flagDefault = BookingTimeBaseFragment.flagDefault;

        fragment.getClass();

        // The picked month is reduced by one because Calendar months start at zero. A pick of
        // month 3 becomes index 2, which is March.
        calendar.set(calendarDay.g.year, calendarDay.g.month - 1, calendarDay.g.day);

        // The loader is shown before the slot request so it covers the wait.
        fragment.showLoader2(null, "đang tải dữ liệu...");
        // selectedDate is set before the request, so loadTimeSlots and later reads use the same
        // formatted string.
        fragment.selectedDate = pattern.format(calendar.getTime());
        fragment.presenter.loadTimeSlots(fragment.registrationParam.getIdBenhVien(), fragment.selectedDate, fragment.registrationParam.getIdPhongKham(), fragment.registrationParam.getIdBacSy());

    }

    public DateSelectListener(Object owner, Object calendar, Object format) {
        this.owner = owner;
        this.calendar = calendar;
        this.format = format;
    }
}
