package app.callbacks3;

import android.os.Bundle;

/**
 * A value that can be rebuilt from a Bundle by its Creator.
 */
public interface DateSetListener {

    /** Rebuilds a value from a Bundle; implementers write one of the two forms. */
    interface Creator {
        default DateSetListener fromBundle(Bundle bundle) {
            return createFromBundle(bundle);
        }

        default DateSetListener createFromBundle(Bundle bundle) {
            return fromBundle(bundle);
        }
    }

    interface ArgsParser {
        DateSetListener fromBundle(Bundle bundle);
    }
}
