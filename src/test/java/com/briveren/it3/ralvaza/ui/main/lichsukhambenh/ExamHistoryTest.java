package com.briveren.it3.ralvaza.ui.main.lichsukhambenh;

import static org.junit.Assert.assertNotNull;
import static com.briveren.it3.ralvaza.JobDriver.waitForBackground;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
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

/** J46: the exam-history screen lists the visits of the chosen hospital account. */
@RunWith(RobolectricTestRunner.class)
public class ExamHistoryTest {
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
    public void examHistoryListsTheAccountsVisits() throws Exception {
        post("business-service/api/ThongTinYTe/lich-su-kham-benh/BV01",
                "{\"MAHOSOBENHAN\":\"HS-0031\",\"NGAYVAOVIEN\":\"01/12/2026\",\"NGAYRAVIEN\":\"05/12/2026\",\"VIENPHI\":250000}");
        ListTaiKhoanParam account = new ListTaiKhoanParam(1, "0912345678", "BN7", "BV01", "Bệnh viện A",
                "Bản thân", "01/01/1990", "Nam", "Nguyễn Văn An", 0L, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LichSuKhamBenhActivity_.class)
                .putExtra("taiKhoanParam", account);
        Activity screen = Robolectric.buildActivity(LichSuKhamBenhActivity_.class, intent).setup().get();
        waitForBackground();
        View root = screen.getWindow().getDecorView();
        assertNotNull(findText(root, "hs-0031"));
        assertNotNull(findText(root, "05/12/2026"));
        assertNotNull(findText(root, "250.000 vnđ"));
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
