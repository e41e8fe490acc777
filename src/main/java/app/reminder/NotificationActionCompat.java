package app.reminder;

import android.app.Notification;
import android.os.Build;

public final class NotificationActionCompat {
    /**
     * This builder method exists only from API level 31. On earlier devices this call does nothing.
     */
    public static void setAuthRequired(Notification.Action.Builder builder, boolean authRequired) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAuthenticationRequired(authRequired);
        }
    }
}
