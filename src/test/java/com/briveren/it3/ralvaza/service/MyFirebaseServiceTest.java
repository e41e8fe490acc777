package com.briveren.it3.ralvaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.ui.main.SplashActivity_;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J08: a chat push becomes a notification whose tap opens the launcher with the chat channel. */
public class MyFirebaseServiceTest extends JobDriver {

    @Test
    public void chatPushShowsANotificationThatOpensTheLauncherAtTheChannel() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("channel_id", "kenh-1")
                .addData("channel_name", "Bệnh viện A")
                .addData("message", "Chào bạn")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Bệnh viện A", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Chào bạn", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity_.class.getName(), tap.getComponent().getClassName());
        assertEquals("kenh-1", tap.getStringExtra("idChannelChat"));
    }

    @Test
    public void pushWithoutTitleOrMessageShowsNothing() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("channel_id", "kenh-1").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
