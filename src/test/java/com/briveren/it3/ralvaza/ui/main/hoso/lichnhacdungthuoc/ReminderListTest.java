package com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc;

import static org.junit.Assert.assertNotNull;
import static com.briveren.it3.ralvaza.JobDriver.waitForBackground;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** J52: the medication-reminder screen lists the user's reminders with their times. */
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {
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
    public void reminderScreenListsStoredRemindersWithTheirTimes() throws Exception {
        post("business-service/api/v2/BenhNhan/them-lich-uong-thuoc",
                "{\"id\":5,\"noiDung\":\"Uống thuốc huyết áp\",\"danhSachThoiGian\":[\"08:00\",\"20:00\"],"
                        + "\"ngayTao\":\"14/12/2026\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NhacDungThuocActivity_.class);
        Activity screen = Robolectric.buildActivity(NhacDungThuocActivity_.class, intent).setup().get();
        waitForBackground();
        View root = screen.getWindow().getDecorView();
        assertNotNull(findText(root, "uống thuốc huyết áp"));
        assertNotNull(findText(root, "08:00, 20:00"));
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        connection.disconnect();
    }


    private static View findText(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().toLowerCase().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
