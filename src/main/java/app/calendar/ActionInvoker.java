package app.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Runs an action for the day picked on a calendar.
 */
public interface ActionInvoker {
    void invoke(CalendarDay day);
}
