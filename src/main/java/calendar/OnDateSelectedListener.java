package calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Told of the day picked on a calendar.
 */
public interface OnDateSelectedListener {
    void onDateSelected(CalendarDay date);
}
