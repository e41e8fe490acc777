package app.style;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * A date pattern in a locale (see DateStyleBuilder); it formats a calendar day with it.
 */
public final class DateStyleFormatter {
    public static final DateStyleFormatter DEFAULT = new DateStyleFormatter(DateTimeFormatter.ISO_LOCAL_DATE);

    public final DateTimeFormatter formatter;

    public DateStyleFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public String format(CalendarDay.Day day) {
        return formatter.format(LocalDate.of(day.year, day.month, day.day));
    }
}
