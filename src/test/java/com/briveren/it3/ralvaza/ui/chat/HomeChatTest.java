package com.briveren.it3.ralvaza.ui.chat;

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

/** J59: a logged-in user taps the chat icon of the main screen's header and gets the chat home. */
@RunWith(RobolectricTestRunner.class)
public class HomeChatTest {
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
    public void chatIconOfTheMainHeaderOpensTheChatHome() {
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tvName).performClick();
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.edtTaiKhoan)).setText("0912345678");
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText("Matkhau@123");
        login.findViewById(R.id.btnDangNhap).performClick();
        Activity loggedIn = next(login);
        assertTrue(loggedIn instanceof MainActivity_);

        loggedIn.findViewById(R.id.ivNotiMess).performClick();
        Activity chat = next(loggedIn);

        assertTrue(chat instanceof HomeChatActivity_);
        View list = chat.findViewById(R.id.lvDsDanhMuc);
        assertNotNull(list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(chat.findViewById(R.id.btnYeuCauHoTro));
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
