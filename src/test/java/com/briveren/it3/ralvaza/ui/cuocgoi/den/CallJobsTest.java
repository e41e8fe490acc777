package com.briveren.it3.ralvaza.ui.cuocgoi.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;
import com.briveren.it3.ralvaza.service.CallWorker;
import com.briveren.it3.ralvaza.service.MonitorKillApp;
import com.briveren.it3.ralvaza.service.MyFirebaseService;
import com.briveren.it3.ralvaza.ui.main.SplashActivity_;
import com.briveren.it3.ralvaza.ui.cuocgoi.CuocGoiActivity_;
import com.briveren.it3.ralvaza.ui.cuocgoi.di.CuocGoiDiActivity_;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBanh;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.dialog2.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** A doctor's call comes in as a push for CallWorker, rings, and is accepted (the conference joins its room) or declined. */
public class CallJobsTest extends JobDriver {

    /** What the host gives: WorkManager set up as its library's manifest does, the app in the foreground, a silent locked phone. */
    @Before
    public void host() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).setTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).build());
        } catch (IllegalStateException alreadySetUp) {
            // one WorkManager for the whole run
        }
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        ((android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
    }

    /** The backend replacement's answer to a request (the doctor's side of the call). */
    private static JsonObject backendCall(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String text = new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String state(String room) throws Exception {
        return backendCall("GET", "business-service/api/v1/Device/get-thong-tin-cuoc-goi/" + room, null)
                .getAsJsonObject("object").get("trangThaiCuocGoi").getAsString();
    }

    /** The doctor calls: the call is created, and its push reaches the app, whose worker opens the ringing screen. */
    private static Activity ringing(Activity main, String doctor) throws Exception {
        JsonObject session = backendCall("POST", "business-service/api/v1/Device/tao-cuoc-goi",
                "{\"idDangKy\":\"101\",\"maNguoiNhan\":\"" + PHONE + "\"}").getAsJsonObject("object");
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("title", "PENDING")
                .addData("publisher", doctor)
                .addData("tokenConference", session.get("token").getAsString())
                .build());
        // The push is handed to CallWorker (the host's WorkManager runs it later); the worker opens the ringing
        // screen with these extras.
        assertTrue(WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(CallWorker.class.getName()).get().stream().anyMatch(w -> !w.getState().isFinished()));
        CallingPerson caller = new CallingPerson();
        caller.setHoVaTen(doctor);
        caller.setPhienCuocGoi(session.get("phienCuocGoi").getAsString());
        Intent started = new Intent(RuntimeEnvironment.getApplication(), NhanCuocGoiActivity_.class)
                .putExtra("mPreviousActivityName", "")
                .putExtra("callingPerson", caller)
                .putExtra("roomId", session.get("phienCuocGoi").getAsString());
        Activity ringing = start(started);
        assertEquals(doctor, ((TextView) ringing.findViewById(R.id.txtTenBacSi)).getText().toString());
        // Each of its buttons shows an image and its word.
        assertNotNull(((ImageButton) ringing.findViewById(R.id.btnTuChoi)).getDrawable());
        assertNotNull(((ImageButton) ringing.findViewById(R.id.btnChapNhan)).getDrawable());
        assertTrue(shows(ringing, "Từ chối") && shows(ringing, "Chấp nhận"));
        return ringing;
    }

    @Test
    public void incomingCallAcceptedJoinsItsRoom() throws Exception {
        Activity main = loggedInMain();
        Activity ringing = ringing(main, "BS. Trần Minh");
        String room = ((NhanCuocGoiActivity_) ringing).getIntent().getStringExtra("roomId");
        assertEquals("PENDING", state(room));

        click(ringing, R.id.btnChapNhan);
        Activity call = next(ringing);
        assertTrue(call instanceof CuocGoiActivity_);
        assertEquals(room, ((CuocGoiActivity_) call).jitsiView.conference.room);
        assertEquals("ACCEPTED", state(room));
    }

    @Test
    public void incomingCallDeclinedEndsTheScreen() throws Exception {
        Activity main = loggedInMain();
        Activity ringing = ringing(main, "BS. Lê Hà");
        String room = ringing.getIntent().getStringExtra("roomId");

        click(ringing, R.id.btnTuChoi);
        assertTrue(ringing.isFinishing());
        assertEquals("REJECTED", state(room));
    }

    /**
     * An outgoing call (its screen started from its intent: nothing in the app opens it) is created on the
     * backend for its callee and joins its room; the end button ends it, unanswered, and returns to the main screen.
     */
    @Test
    public void outgoingCallIsCreatedAndEnds() throws Exception {
        Activity main = loggedInMain();
        DangKyKhamBanh callee = new DangKyKhamBanh();
        callee.setID_DANGKY("102");
        callee.setUSER_NAME("0987000999");
        callee.setHO_TEN("Trần Văn Bình");
        CuocGoiDiActivity_ calling = (CuocGoiDiActivity_) start(new Intent(main, CuocGoiDiActivity_.class)
                .putExtra("callingPerson", callee));
        assertEquals("Trần Văn Bình", ((TextView) calling.findViewById(R.id.txtTenBenhNhan)).getText().toString());
        waitFor(() -> calling.callingSession != null);
        String room = calling.callingSession.getPhienCuocGoi();
        assertEquals(room, calling.jitsiView.conference.room);
        JsonObject created = backendCall("GET", "business-service/api/v1/Device/get-thong-tin-cuoc-goi/" + room, null)
                .getAsJsonObject("object");
        assertEquals("0987000999", created.get("maNguoiNhan").getAsString());
        assertEquals("PENDING", created.get("trangThaiCuocGoi").getAsString());

        click(calling, R.id.btnKetThuc);
        assertTrue(calling.isFinishing());
        assertEquals("REJECTED", state(room));
        assertEquals(MainActivity_.class.getName(), shadowOf(calling).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With an answered call open, the user swipes the app away; the host tells MonitorKillApp (started from
     * its manifest entry: nothing in the app starts it) that the task is gone, and the call ends on the backend.
     */
    @Test
    public void killingTheAppEndsTheOpenCall() throws Exception {
        Activity main = loggedInMain();
        Activity ringing = ringing(main, "BS. Phạm Thu");
        String room = ringing.getIntent().getStringExtra("roomId");
        click(ringing, R.id.btnChapNhan);
        assertEquals("ACCEPTED", state(room));

        Robolectric.setupService(MonitorKillApp.class).onTaskRemoved(new Intent(main, SplashActivity_.class));
        waitFor(() -> {
            try {
                return "FINISHED".equals(state(room));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("FINISHED", state(room));
        assertTrue(android.text.TextUtils.isEmpty(PrefsManager.getInstance().get(String.class, "CALLING_ROOM_ID")));
    }
}
