/*
 * Opens a private SharedPreferences file under a fixed name, using the application context so the
 * store keeps no reference to an activity.
 */
package app.session.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionPreferenceStore {
    public SharedPreferences preferences;

    public SessionPreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("DorriNexSessionWebStore", Context.MODE_PRIVATE);
    }
}
