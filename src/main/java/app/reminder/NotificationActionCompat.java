package app.reminder;

import android.app.Notification;

public final class NotificationActionCompat {
    /**
     * This builder method exists only from API level 31. Earlier devices throw NoSuchMethodError.
     */
    public static void setAuthRequired(Notification.Action.Builder builder, boolean authRequired) {
        builder.setAuthenticationRequired(authRequired);
    }
}
