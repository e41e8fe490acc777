/*
 * Reads time-zone rule data from the app's assets rather than the classpath. a() opens TZDB.dat,
 * builds a c_2 from the stream, closes the stream and then passes the c_2 to i_2.d. A missing or
 * unreadable asset ends in an IllegalStateException.
 */
package app.nortatia;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import qt.c_2;
import qt.h_2;
import qt.i_2;

public final class TzdbAssetLoader extends h_2 {

    public final Context context;
    public final String dataPath = "org/threeten/bp/TZDB.dat";


    /*
     * Constructor
     */

    public TzdbAssetLoader(Context context) {
        this.context = context;
    }


    /*
     * Loader for TZDB: reads the rules from the assets and registers them.
     */

    @Override
    public final void a() {
        InputStream is = null;
        c_2 provider;
        try {
            is = context.getAssets().open(dataPath);
            provider = new c_2(is);
        } catch (IOException e) {
            // The IOException is wrapped unchecked with the asset path in the message, so a()
            // cannot end normally without data.
            throw new IllegalStateException(dataPath + " missing from assets", e);
        } finally {
            // The stream is closed whether or not construction succeeded. A failure while closing
            // is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    /* ignore */
                }
            }
        }
        // This is reached only after the stream is closed, and never when opening or building
        // failed.
        i_2.d(provider);
    }

}
