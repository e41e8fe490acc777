// Stand-in for material-calendarview's CalendarDay (com.prolificinteractive.materialcalendarview),
// with the members the app calls: the served 1.4.3 lacks them and counts months from 0.
package com.prolificinteractive.materialcalendarview;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the calendar. Months count from 1 (January is 1).
 */
public final class CalendarDay implements Serializable {
    public final Day g;

    public CalendarDay(int year, int month, int day) {
        this.g = new Day(year, month, day);
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay c() {
        return today();
    }

    /**
     * A null Calendar throws a NullPointerException here, while the library's from returns null
     * for a null argument.
     */
    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A null Date likewise fails in setTime here instead of giving null as the library does.
     */
    public static CalendarDay from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    /**
     * Midnight of this day, in the default time zone.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(g.year, g.month - 1, g.day);
        return calendar.getTime();
    }

    public boolean isBefore(CalendarDay other) {
        return g.compareTo(other.g) < 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && g.equals(((CalendarDay) o).g);
    }

    @Override
    public int hashCode() {
        return g.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + g + "}";
    }

    /**
     * The date itself; its text is yyyy-MM-dd.
     */
    public static final class Day implements Serializable, Comparable<Day> {
        public final int year;
        public final int month;
        public final int day;

        public Day(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public int compareTo(Day o) {
            if (year != o.year) {
                return Integer.compare(year, o.year);
            }
            if (month != o.month) {
                return Integer.compare(month, o.month);
            }
            return Integer.compare(day, o.day);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Day && compareTo((Day) o) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 100 + month) * 100 + day;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        }
    }
}
