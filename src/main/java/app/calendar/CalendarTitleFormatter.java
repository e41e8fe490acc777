package app.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Gives the title that the calendar shows for the month of a day.
 */
public interface CalendarTitleFormatter {
    CharSequence format(CalendarDay day);
}
