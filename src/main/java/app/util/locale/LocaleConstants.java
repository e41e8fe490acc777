/*
 * Exposes Locale.US under this class as one shared constant.
 */
package app.util.locale;

import java.util.Locale;

public final class LocaleConstants {

    public static final Locale US = Locale.US;
}
