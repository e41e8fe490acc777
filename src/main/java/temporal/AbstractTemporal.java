package temporal;

import java.time.temporal.Temporal;
import java.time.temporal.TemporalUnit;

/**
 * A base class for a temporal object which can be manipulated.
 */
public abstract class AbstractTemporal
        extends AbstractTemporalAccessor
        implements Temporal {

    /**
     * Subtraction is defined as adding the negated amount, so subclasses only have to implement
     * plus.
     */
    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Long.MIN_VALUE cannot be negated, so it is subtracted in two steps.
        return (amountToSubtract == Long.MIN_VALUE ?
            plus(Long.MAX_VALUE, unit).plus(1, unit) :
            plus(-amountToSubtract, unit));
    }
}
