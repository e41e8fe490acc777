/*
 * Gathers notification fields through chainable setters and turns them into a platform
 * Notification in build(). Title and text are clipped by limitLength as they are set. Icon, when,
 * flags and defaults live in the public notification object and are copied over only at build
 * time, so they can be changed at any point before build().
 */
package app.dispatch;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Collects a notification's parts for one channel; `notification` holds the icon, flags, defaults
 * and time that callers set on it directly, and build() makes the platform notification.
 */
public final class NotificationBuilder {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public int priority;
    private CharSequence contentTitle;
    private CharSequence contentText;
    private Bitmap largeIcon;
    private BigTextStyle style;
    private Uri sound;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // when defaults to the moment of construction, not the moment of build().
        notification.when = System.currentTimeMillis();
    }

    /** Texts longer than 5120 characters are cut there. */
    public static CharSequence limitLength(CharSequence text) {
        // Example: a 6000-character title keeps its first 5120 characters; null and shorter text
        // pass through unchanged.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limitLength(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitLength(text);
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public NotificationBuilder setStyle(BigTextStyle style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** Sets or clears the given bits of the notification's flags. */
    public void setFlag(int mask, boolean value) {
        if (value) {
            // Example: with flags 0x02 and mask 0x10, true gives 0x12 and false leaves 0x02; other
            // bits are untouched.
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        // From API 26 the builder is tied to channelId; older platforms have no channels, and the
        // id goes unused there.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(notification.when)
                .setPriority(priority);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        Notification built = builder.build();
        // The flags are ORed in so that bits set by the platform builder are kept, while defaults
        // replace whatever the builder chose.
        built.flags |= notification.flags;
        built.defaults = notification.defaults;
        return built;
    }
}
