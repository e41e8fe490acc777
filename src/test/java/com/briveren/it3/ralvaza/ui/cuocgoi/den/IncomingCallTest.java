package com.briveren.it3.ralvaza.ui.cuocgoi.den;

import static org.junit.Assert.assertEquals;
import static com.briveren.it3.ralvaza.JobDriver.waitForBackground;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;
import android.widget.TextView;
import static org.junit.Assert.assertFalse;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.google.firebase.FirebaseApp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** J60: an incoming doctor call, opened as CallWorker opens it, shows the caller; declining ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void initializeFirebase() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void incomingCallShowsTheCallerAndDecliningClosesTheScreen() {
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tvName).performClick();
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.edtTaiKhoan)).setText("0912345678");
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText("Matkhau@123");
        login.findViewById(R.id.btnDangNhap).performClick();
        assertTrue(next(login) instanceof MainActivity_);

        CallingPerson caller = new CallingPerson();
        caller.setHoVaTen("BS. Trần Minh");
        caller.setPhienCuocGoi("phong-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NhanCuocGoiActivity_.class)
                .putExtra("mPreviousActivityName", "")
                .putExtra("callingPerson", caller)
                .putExtra("roomId", "phong-1");
        // The call comes in on a locked phone set to silent (the host has no ringtone to play; its
        // keyguard only accepts the screen's callback-less dismiss request while locked).
        ((android.media.AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        shadowOf((android.app.KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        Activity ringing = Robolectric.buildActivity(NhanCuocGoiActivity_.class, intent).setup().get();
        waitForBackground();

        assertEquals("BS. Trần Minh", ((TextView) ringing.findViewById(R.id.txtTenBacSi)).getText().toString());
        assertFalse(ringing.isFinishing());
        ringing.findViewById(R.id.btnTuChoi).performClick();
        waitForBackground();
        assertTrue(ringing.isFinishing());
    }

    private static Activity next(Activity from) {
        waitForBackground();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            waitForBackground();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

}
