// Stand-in for material-calendarview's DayViewDecorator (com.prolificinteractive.materialcalendarview).
package com.prolificinteractive.materialcalendarview;

/**
 * Changes how the days it picks are shown and whether they can be chosen.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
