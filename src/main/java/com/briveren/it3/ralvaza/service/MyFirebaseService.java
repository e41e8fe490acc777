/*
 * Receives push messages and routes them by their data fields: general and chat pushes become
 * notifications that open SplashActivity_, and call pushes either show the incoming-call screen or
 * are forwarded to the running UI. A PENDING call goes to CallWorker through WorkManager when the
 * app is in the foreground, and to a full-screen call notification with id 1001 otherwise. Later
 * call states are broadcast locally in the foreground, or cancel that 1001 notification in the
 * background. The stored keys CALLING, CALLING_ROOM_ID and CALLING_USERNAME decide whether a call
 * push applies. New FCM tokens are uploaded while a session is active.
 */
package com.briveren.it3.ralvaza.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Data;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallMessage;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;
import com.briveren.it3.ralvaza.ui.cuocgoi.den.NhanCuocGoiActivity_;
import com.briveren.it3.ralvaza.ui.main.SplashActivity_;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.data.calls.AuthManager;
import app.data.calls.DoctorRequests;
import reactive.disposable.DisposableBag;
import logging.AppLogger;
import monitor.ForegroundChecker;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import app.dialog2.DeviceIdUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.gson.Gson;
import android.text.Html;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyFirebaseService extends FirebaseMessagingService {

    public static final int DEFAULT_VALUE = 0;

    public String packageName;
    /**
     * Holds only the latest token-upload observer; onNewToken clears it before adding a new one.
     */
    public DisposableBag compositeDisposable;
    /**
     * Set in onCreate together with packageName; dispatchCallMessage uses both.
     */
    public LocalBroadcastManager localBroadcastManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        packageName = getApplicationContext().getPackageName();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The whole data map is re-serialised as one JSON object; this string is what gets logged,
        // handed to CallWorker or broadcast.
        String jsonData = new JSONObject(remoteMessage.getData()).toString();

        AppLogger.logger.i("%s :::::::::::::::::::::::::: Message Notification Body: %s", "MyFirebaseService", jsonData);

        String title = remoteMessage.getData().getOrDefault("title", null);
        String pushType = remoteMessage.getData().getOrDefault("push_type", null);
        String publisher = remoteMessage.getData().getOrDefault("publisher", null);
        String channel_id = remoteMessage.getData().getOrDefault("channel_id", null);
        // The body is read from the "message" key; a push with neither a title nor a message is
        // ignored entirely.
        String content = remoteMessage.getData().getOrDefault("message", null);
        if (FormatUtils.isNullOrEmpty(title) && FormatUtils.isNullOrEmpty(content)) {
            return;
        }

        // A non-empty push_type ends handling here, with a notification only for "NOTIFY". With no
        // push_type key, a non-empty channel_id marks a chat push. An empty push_type string
        // matches neither branch and falls through to the call handling below.
        if (pushType != null && !TextUtils.isEmpty(pushType)) {
            if (!"NOTIFY".equals(pushType)) {
                return;
            }

            showNotification(remoteMessage.getData());

            return;
        } else if (pushType == null && !FormatUtils.isNullOrEmpty(channel_id)) {
            showNotification(remoteMessage.getData());

            return;
        }

        // A non-empty stored room id means a call is already in progress; the username is compared
        // against the publisher for FINISHED.
        String currentRoomId = PrefsManager.getInstance().get(String.class, "CALLING_ROOM_ID");
        String currentUsername = PrefsManager.getInstance().get(String.class, "CALLING_USERNAME");

        // Call pushes are dispatched on the title, so a message with a body but no title stops
        // here.
        if (title == null) {
            return;
        }

        switch (title) {
            case "PENDING":
                // A new call is accepted only when the CALLING flag is false, the session is still
                // valid and no room id is stored; otherwise the case reaches the return below and
                // does nothing.
                boolean isCalling = PrefsManager.getInstance().get(Boolean.class, "CALLING");
                if (!isCalling && AuthManager.getInstance().isStillWorkingSession() && TextUtils.isEmpty(currentRoomId)) {
                    // In the foreground the worker starts the call screen directly; in the
                    // background a full-screen notification is posted instead.
                    if (ForegroundChecker.isInForeground(this)) {
                        Map<String, String> map = new HashMap<>();

                        map.put("FIREBASE_MESSAGE_DATA", jsonData);

                        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(CallWorker.class);
                        requestBuilder.addTag("MyFirebaseService");
                        // The single string entry is copied into WorkManager Data; CallWorker
                        // reads it back under the same key.
                        Data inputData = new Data.Builder().putAll(new HashMap<String, Object>(map)).build();
                        // Serializes once so oversized input data fails here
                        Data.toByteArrayInternal(inputData);
                        requestBuilder.setInputData(inputData);
                        OneTimeWorkRequest yourSyncWorkRequest = requestBuilder.build();

                        WorkManager.getInstance(this).enqueue(yourSyncWorkRequest);
                    } else {
                        try {
                            CallMessage callMessage =
                                    new Gson().fromJson(jsonData, CallMessage.class);

                            // A message without a conference token is logged and dropped; parse
                            // and decode errors are caught below, so a bad payload does not escape
                            // this method.
                            if (callMessage != null && callMessage.getTokenConference() != null) {
                                JWT jwt = new JWT(callMessage.getTokenConference());

                                Claim claim = jwt.getClaim("room");
                                String roomId = claim.asString();

                                CallingPerson callingPerson = new CallingPerson();

                                callingPerson.setHoVaTen(callMessage.getPublisher());
                                callingPerson.setPhienCuocGoi(roomId);

                                showCallNotification(callMessage, callingPerson, roomId);
                            } else {
                                AppLogger.logger.e("%s -> Invalid call message data", "MyFirebaseService");
                            }
                        } catch (Exception e) {
                            AppLogger.logger.e(e, " %s, Error handling call notification -> e = %s", "MyFirebaseService");
                        }
                    }

                    // Both this break and the return below end the method; the return covers a
                    // rejected PENDING.
                    break;
                }

                return;
            case "FINISHED":
                // FINISHED is forwarded unless a username is stored and differs from the
                // publisher: stored "a" with publisher "b" is ignored, while with no stored
                // username any FINISHED is forwarded.
                if (!TextUtils.isEmpty(currentUsername) && !currentUsername.equals(publisher)) {
                    return;
                }

                dispatchCallMessage(jsonData);

                break;
            case "TIMEOUT":
                // TIMEOUT is ignored while a room id is stored; otherwise it falls through to
                // default and is dispatched like any other title.
                if (!TextUtils.isEmpty(currentRoomId)) {
                    return;
                }
            default:
                dispatchCallMessage(jsonData);

                break;
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Without a working session the new token is not sent.
        if (AuthManager.getInstance().isStillWorkingSession()) {
            if (AuthManager.getInstance().isStillWorkingSession()) {
                if (compositeDisposable == null) {
                    compositeDisposable = new DisposableBag();
                }

                // The upload pairs this device's id and the new token with the fixed strings
                // "ANDROID" and "PATIENT".
                final DeviceInfo deviceInfo =
                        new DeviceInfo(DeviceIdUtils.getDeviceId(), token, "ANDROID", "PATIENT");

                // Clearing before adding keeps only this request's observer in the bag.
                compositeDisposable.clear();

                ApiSingle request = DoctorRequests.getInstance().updateTokenFcm(deviceInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                // Success and error are both ignored; the observer is kept only so the next token
                // can clear it.
                CallbackSingleObserver observer = new CallbackSingleObserver<>(data -> {
                }, t -> {
                });
                request.subscribe(observer);

                compositeDisposable.add(observer);
            }
        }
    }

    /**
     * In the foreground the raw JSON goes out as a local broadcast with action packageName +
     * ".firebase-call-message" and extra FIREBASE_MESSAGE_DATA. In the background the notification
     * id 1001 posted by showCallNotification is cancelled, so a finished or timed-out call no
     * longer shows.
     */
    public final void dispatchCallMessage(String jsonData) {
        if (ForegroundChecker.isInForeground(this)) {
            Intent intent1 = new Intent(packageName + ".firebase-call-message");
            intent1.putExtra("FIREBASE_MESSAGE_DATA", jsonData);

            localBroadcastManager.sendBroadcast(intent1);
        } else {
            try {
                NotificationManagerCompat.from(this).cancel(null, 1001);
            } catch (Exception e) {
                AppLogger.logger.e("Notification -> Lỗi khi huỷ thông báo cuộc gọi đến: %s", e.getMessage());
            }
        }
    }

    /**
     * Builds a notification that opens SplashActivity_ with extras chosen from the data.
     * loaiThongBao sets the base type and its own id fields, and a recognised obj_type then
     * overwrites the loaiThongBao extra. For example, loaiThongBao "KETQUA" with obj_type
     * "CHIA_SE_HSSK" ends with loaiThongBao "CHIA_SE_HSSK" and still carries idKetQuaKham. Any
     * exception is printed and no notification is posted.
     */
    public final void showNotification(Map<String, String> data) {
        try {
            String title = data.get("title");
            // The body is read from "content", or from "message" when "content" is missing. For
            // chat, "message" replaces it below.
            String remoteMessage = data.get("content");

            String idLoaiThongBao = data.get("loaiThongBao");

            String typeCP = data.get("obj_type");
            String stateCP = data.get("obj_state");
            String objId = data.get("obj_id");

            // The random id is also the notification id below, so each push posts a separate
            // notification rather than replacing the last.
            int id = new Random().nextInt();
            String channelName = data.get("channel_name");
            String channelId = data.get("channel_id");

            String messageChat = data.get("message");
            if (remoteMessage == null) {
                remoteMessage = messageChat;
            }

            Intent intent = new Intent(getApplicationContext(), SplashActivity_.class);

            if (!FormatUtils.isNullOrEmpty(idLoaiThongBao)) {
                intent.putExtra("loaiThongBao", idLoaiThongBao);
                if (idLoaiThongBao.equals("THANHTOAN_HIS")) {
                    intent.putExtra("maCSYT", data.get("maCSYT"));
                    intent.putExtra("maThanhToan", data.get("maThanhToan"));
                } else if (idLoaiThongBao.equals("SAP_DEN_GIO_HEN_KHAM")) {
                    intent.putExtra("maDangKyApp", data.get("maDangKyApp"));
                } else if (idLoaiThongBao.equals("KETQUA")) {
                    intent.putExtra("idKetQuaKham", data.get("idKetQuaKham"));
                }
            }

            if (!FormatUtils.isNullOrEmpty(typeCP)) {
                if (typeCP.equals("CHIA_SE_HSSK")) {
                    intent.putExtra("loaiThongBao", typeCP);
                    intent.putExtra("loaiChiaSe", stateCP);
                } else if (typeCP.equals("THEO_DOI_IOT")) {
                    intent.putExtra("loaiThongBao", typeCP);
                    intent.putExtra("loaiTheoDoi", stateCP);
                    intent.putExtra("chiSoTheoDoi", objId);
                } else if (typeCP.equals("IOT_CHIASE") || typeCP.equals("IOT_CHIASE_VUOT_NGUONG")
                        || typeCP.equals("IOT_CHIASE_CAP_NHAT") || typeCP.equals("IOT_CHIASE_XOA")) {
                    intent.putExtra("loaiThongBao", typeCP);
                }
            }

            // A chat push (channel_id set) always shows the "message" text, or a fixed new-message
            // text when that is empty, and uses channel_name as the title when present.
            if (!FormatUtils.isNullOrEmpty(channelId)) {
                if (FormatUtils.isNullOrEmpty(messageChat)) {
                    messageChat = "Có 1 tin nhắn mới";
                }
                remoteMessage = messageChat;

                if (!FormatUtils.isNullOrEmpty(channelName)) {
                    intent.putExtra("titleChat", channelName);
                    title = channelName;
                }
                intent.putExtra("idChannelChat", channelId);
            }

            // CLEAR_TOP removes activities above an existing SplashActivity_ in the task instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The notification's id is the request code, so each notification keeps its own
            // PendingIntent and extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The channel id comes from a string resource; the same id is used to create the
            // channel on Android O and later.
            String CHANNEL_ID = getString(R.string.project_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The expanded view renders the body as HTML, while the collapsed text keeps the raw
            // string.
            bigTextStyle.bigText(Html.fromHtml(remoteMessage));

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_notify_logo2)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_splash_logo))
                            .setContentTitle(title)
                            .setStyle(bigTextStyle)
                            .setContentText(remoteMessage)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(NotificationCompat.PRIORITY_HIGH);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // After the first push this call only updates the existing channel's name and
            // description; the importance set here applies only when the channel is first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel =
                        new NotificationChannel(CHANNEL_ID, "TeleAuto Notifications", importance);

                notificationChannel.setDescription("Channel description");
                notificationChannel.enableLights(true);

                notificationChannel.setLightColor(Color.BLUE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            if (notificationManager != null) {
                notificationManager.notify(id, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the incoming-call notification with a full-screen intent to NhanCuocGoiActivity_.
     * Request code 0 with FLAG_UPDATE_CURRENT and the fixed id 1001 mean a newer call replaces
     * both the pending extras and the shown notification of an older one. dispatchCallMessage
     * cancels the same id.
     */
    public final void showCallNotification(CallMessage message, CallingPerson callingPerson, String roomId) {
        int Unset = NhanCuocGoiActivity_.UNSET;

        Intent intent = new Intent(this, NhanCuocGoiActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("mPreviousActivityName", "");
        intent.putExtra("callingPerson", callingPerson);
        intent.putExtra("roomId", roomId);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "com.briveren.it3.ralvaza_call_notification_videocall")
                        .setSmallIcon(R.drawable.ic_notify_logo2)
                        .setContentTitle("Cuộc gọi đến")
                        .setContentText(String.format("Cuộc gọi từ %s", message.getPublisher()))
                        .setFullScreenIntent(pendingIntent, true)
                        .setContentIntent(pendingIntent)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(true);

        NotificationManagerCompat compat = NotificationManagerCompat.from(this);
        // From Android 13 the notification is posted only when POST_NOTIFICATIONS is granted;
        // without it the call is not shown and nothing is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                compat.notify(1001, builder.build());
            }
        } else {
            compat.notify(1001, builder.build());
        }
    }
}
