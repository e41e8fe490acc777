package dates;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Told of the day picked on a calendar.
 */
public interface ActionInvoker {
    void onDateSelected(CalendarDay calendarDay);
}
