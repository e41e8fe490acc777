package app.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Runs an action for the day picked on a calendar.
 */
public interface ActionInvoker extends MaterialCalendarView.DaySelectionListener {
    void invoke(CalendarDay day);

    @Override
    default void onDateSelected(CalendarDay day) {
        invoke(day);
    }
}
