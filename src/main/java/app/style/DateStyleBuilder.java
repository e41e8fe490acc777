/*
 * Collects patterns into a java.time DateTimeFormatterBuilder in call order, and build wraps the
 * formatter made for the given locale in a DateStyleFormatter.
 */
package app.style;

import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;

/**
 * Builds a DateStyleFormatter from patterns.
 */
public final class DateStyleBuilder {
    private final DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();

    public DateStyleBuilder appendPattern(String pattern) {
        builder.appendPattern(pattern);
        return this;
    }

    public DateStyleFormatter build(Locale locale) {
        return new DateStyleFormatter(builder.toFormatter(locale));
    }
}
