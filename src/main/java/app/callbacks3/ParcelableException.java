/*
 * An exception that rebuilds its message, cause, code and timestamp from a Bundle, reading the
 * cause as a class name plus message and recreating it by reflection.
 */
package app.callbacks3;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

public class ParcelableException extends Exception implements Bundleable {

    public ParcelableException(Bundle bundle) {
        // The keys are base-36 indexes: "0" holds the code (default 1000), "1" the timestamp
        // (default the current elapsedRealtime), "2" the message, "3" the cause's class and "4"
        // the cause's message.
        this(bundle.getString(toKeyName(2)), toCause(bundle.getString(toKeyName(3)), bundle.getString(toKeyName(4))), bundle.getInt(toKeyName(0), 1000), bundle.getLong(toKeyName(1), SystemClock.elapsedRealtime()));
    }

    public ParcelableException(String message, Throwable cause, int code, long timestamp) {
        super(message, cause);
        this.code = code;
        this.timestamp = timestamp;
    }

    public static String toKeyName(int i) {
        return Integer.toString(i, 36);
    }

    /**
     * An empty or null class name gives no cause. A class that fails to load, is not a Throwable,
     * or lacks a String constructor becomes a RemoteException carrying the message instead.
     */
    private static Throwable toCause(String className, String message) {
        Throwable remoteException = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> cls = Class.forName(className, true, ParcelableException.class.getClassLoader());
                if (Throwable.class.isAssignableFrom(cls)) {
                    remoteException = (Throwable) Class.forName(className, true, ParcelableException.class.getClassLoader()).getConstructor(String.class).newInstance(message);
                }
            } catch (Throwable e) {
                return new RemoteException(message);
            }
            if (remoteException == null) {
                return new RemoteException(message);
            }
        }
        return remoteException;
    }

    public final int code;
    public final long timestamp;
}
