// Stand-in for material-calendarview's DayViewFacade (com.prolificinteractive.materialcalendarview).
package com.prolificinteractive.materialcalendarview;

/**
 * What decorators set for a day: whether it can be chosen, and whether it is marked.
 */
public class DayViewFacade {
    public boolean disabled;
    public boolean decorated;
}
