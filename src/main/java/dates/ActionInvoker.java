package dates;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Told of the day picked on a calendar.
 */
public interface ActionInvoker extends MaterialCalendarView.DaySelectionListener {
    void onDateSelected(CalendarDay calendarDay);
}
