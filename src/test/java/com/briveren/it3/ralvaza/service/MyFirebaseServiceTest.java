/*
 * Feeds data-only RemoteMessages into MyFirebaseService and reads the posted notifications from
 * Robolectric's NotificationManager shadow. The checks cover each notification's title, its text
 * and the intent its tap would deliver. A chat push carries channel_id, channel_name and message.
 * A NOTIFY push carries push_type, title, and content or message. Two tests go on through
 * JobDriver: one opens the splash with a tap's intent and follows the started screens to the chat,
 * and one waits for a refreshed token to reach the backend's Device store.
 */
package com.briveren.it3.ralvaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.chat.HomeChatActivity_;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A chat push becomes a notification whose tap opens the launcher with the chat channel. */
public class MyFirebaseServiceTest extends JobDriver {

    /** An earlier reminder's notification keeps its own tap after the chat push. */
    @Test
    public void chatPushShowsANotificationThatOpensTheLauncherAtTheChannel() {
        // setupService creates the service and runs its onCreate before messages are delivered.
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        // The reminder is posted first, so the chat push that follows must not replace it.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("push_type", "NOTIFY")
                .addData("title", "Nhắc lịch tiêm").addData("content", "Sắp đến giờ tiêm vắc xin")
                .addData("loaiThongBao", "SAP_DEN_GIO_HEN_KHAM").addData("maDangKyApp", "DK2026001").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("channel_id", "kenh-1")
                .addData("channel_name", "Bệnh viện A")
                .addData("message", "Chào bạn")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two notifications show that the chat push was added beside the reminder and did not
        // overwrite it.
        assertEquals(2, shown.size());
        // The list's order is not relied on: the chat notification is found by its title, and the
        // other one is the reminder.
        boolean chatFirst = "Bệnh viện A".equals(String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        Notification notification = shown.get(chatFirst ? 0 : 1);
        // getSavedIntent gives the intent that the notification's PendingIntent would deliver on a
        // tap.
        Intent reminder = shadowOf(shown.get(chatFirst ? 1 : 0).contentIntent).getSavedIntent();
        assertEquals("DK2026001", reminder.getStringExtra("maDangKyApp"));
        // The reminder's tap carries its own registration code and no chat channel, so it kept its
        // own intent.
        assertNull(reminder.getStringExtra("idChannelChat"));
        assertEquals("Bệnh viện A", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Chào bạn", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity_.class.getName(), tap.getComponent().getClassName());
        assertEquals("kenh-1", tap.getStringExtra("idChannelChat"));
    }

    /** The tap on a chat push opens, through the splash and the main screen, the chat at that channel. */
    @Test
    public void chatPushTapOpensTheConversationThroughTheSplash() {
        Activity main = loggedInMain();
        // The loop body is empty because the condition itself takes each queued intent. This
        // drains the queue, so later reads see only intents started after this point.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens that the first run opened are behind the user
        }
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("channel_id", "kenh-bs-binh")
                .addData("channel_name", "BS. Nguyễn Văn Bình")
                .addData("message", "Kết quả xét nghiệm của bạn đã có.")
                .build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification the manager has recorded, and the intent its tap would
        // send.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        // Starts the splash with exactly that intent, running it through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, tap).setup().get();
        // Moves the main looper's clock on by one second, so work the splash posted for that time
        // runs before next() looks for the screen it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity routed = next(splash);
        assertTrue(routed instanceof MainActivity_);
        Intent opened;
        // Skips started intents until one targets HomeChatActivity_. The loop also ends when no
        // intent remains.
        do {
            opened = shadowOf(routed).getNextStartedActivity();
        } while (opened != null && !HomeChatActivity_.class.getName().equals(opened.getComponent().getClassName()));
        Activity chat = start(opened);
        assertTrue(shows(chat, "Kết quả xét nghiệm của bạn đã có."));
    }

    @Test
    public void pushWithoutTitleOrMessageShowsNothing() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        // A push with a channel but no title and no message must post nothing.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("channel_id", "kenh-1").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** A NOTIFY push whose text comes under "message" shows it; a push with only a message is dropped quietly. */
    @Test
    public void pushesWithOnlyAMessageAreHandled() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        // Without push_type, a message alone is dropped. The NOTIFY push that follows uses its
        // "message" as the text, so exactly one notification results.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("message", "Chào bạn").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("push_type", "NOTIFY")
                .addData("title", "Kết quả khám").addData("message", "Đã có kết quả khám của bạn").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Đã có kết quả khám của bạn", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** A push token refreshed during a session is registered with the server. */
    @Test
    public void refreshedTokenIsSentToTheServer() {
        loggedInMain();
        Robolectric.setupService(MyFirebaseService.class).onNewToken("fcm-lam-moi");
        // waitFor repeats the check until the backend's stored Device data contains the new token.
        // The assert afterwards fails the test if it never arrived.
        waitFor(() -> backend.stored("/business-service/api/v1/Device").toString().contains("fcm-lam-moi"));
        assertTrue(backend.stored("/business-service/api/v1/Device").toString().contains("fcm-lam-moi"));
    }
}
