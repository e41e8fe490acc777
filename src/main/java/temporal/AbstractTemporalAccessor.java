package temporal;

import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.time.temporal.ValueRange;

/**
 * A base class for a temporal object which can be queried for the presence of a field.
 * <p>
 * This is used to provide the base implementation of {@link TemporalAccessor}.
 */
public abstract class AbstractTemporalAccessor implements TemporalAccessor {

    /**
     * ChronoField ranges are answered here only for supported fields; any other field computes its
     * own range against this object.
     */
    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // This base reports no zone, chronology or precision; every other query is handed to the
        // query itself.
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology() || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public int get(TemporalField field) {
        // Throws if the long value lies outside the field's valid int range.
        return range(field).checkValidIntValue(getLong(field), field);
    }

}
