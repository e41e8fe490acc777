package app.callbacks3;

import android.os.Bundle;

/**
 * A value that can be rebuilt from a Bundle by its Creator.
 */
public interface Bundleable {

    /** Rebuilds a value from a Bundle; implementers write one of the two forms. */
    interface Creator {
        default Bundleable fromBundle(Bundle bundle) {
            return createFromBundle(bundle);
        }

        default Bundleable createFromBundle(Bundle bundle) {
            return fromBundle(bundle);
        }
    }

    interface ArgsParser {
        Bundleable fromBundle(Bundle bundle);
    }
}
