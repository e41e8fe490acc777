/*
 * Opens the app-wide SharedPreferences file used as the province cache, in private mode (0),
 * through the application context rather than the caller's context.
 */
package data.province;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProvinceStore {
    public SharedPreferences preferences;

    public ProvinceStore(Context context) {
        super();
        this.preferences = context.getApplicationContext().getSharedPreferences("ProvinceStoreNameDorriNex",
                0);
    }
}
