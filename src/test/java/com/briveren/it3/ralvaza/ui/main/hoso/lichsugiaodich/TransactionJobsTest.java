/*
 * Pays bookings through the backend replacement's checkout page over HTTP, then checks what the
 * app shows for them. bookAndPay registers a booking with PaymentEndpoints.booked and asks the
 * backend to start a payment. It then loads the checkout page that answer points to and follows
 * the link named by the chosen outcome; send reaches the backend by relative path. The first test
 * checks that the history lists paid and failed payments. The second feeds a push message to
 * MyFirebaseService and follows its notification's intent to the payment detail.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.lichsugiaodich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.service.MyFirebaseService;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsugiaodich.LichSuGiaoDichActivity_;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietThanhToanHisActivity_;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.PaymentEndpoints;

/** The account's payments in the transaction history, and a hospital payment's detail from its push. */
public class TransactionJobsTest extends JobDriver {

    /** A booking of the test account, paid through the gateway's checkout page: its payment code. */
    private static String bookAndPay(int amount, String kind, String choice) throws Exception {
        // Registers a booking for the test account with the amount, a 0, the hospital's name, the
        // exam kind and facility 01001; the answer holds maDangKy and maThanhToan.
        JsonObject code = PaymentEndpoints.booked(backend, backend.accounts().get(PHONE), amount, 0,
                "Bệnh viện Đa khoa Trung tâm", kind, "01001");
        // Starts the payment for the booking's maDangKy; the answer's object.urlRedirect is the
        // checkout page.
        JsonObject init = JsonParser.parseString(send("POST", "business-service/api/v3/BenhNhan/khoi-tao-vnpt-pay",
                "{\"dangKyId\":" + code.get("maDangKy").getAsInt() + "}")).getAsJsonObject();
        // urlRedirect is a full address, so the backend's base URL is cut off before send adds it
        // back.
        String page = send("GET", init.getAsJsonObject("object").get("urlRedirect").getAsString()
                .substring(backend.url().length()), null);
        // The choice is quoted so that any character in it matches literally; the first link whose
        // text is exactly that choice is followed, so "Thanh toán thất bại" makes the payment
        // fail.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + Pattern.quote(choice) + "</a>").matcher(page);
        assertTrue(link.find());
        send("GET", link.group(1).substring(backend.url().length()), null);
        return code.get("maThanhToan").getAsString();
    }

    /**
     * Sends method to the backend path, with json as a JSON body when it is not null, and returns
     * the response body as UTF-8, from the error stream when there is one.
     */
    private static String send(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        // The checkout link's answer is read as it stands, not followed to its redirect target.
        c.setInstanceFollowRedirects(false);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Completes the request first, so getErrorStream afterwards reflects the status; it is
        // null for a successful answer, and the input stream is read instead.
        c.getResponseCode();
        try (InputStream in = c.getErrorStream() != null ? c.getErrorStream() : c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void twoPaymentsListedInTheTransactionHistory() throws Exception {
        String first = bookAndPay(150000, "Khám tư vấn từ xa", "Thanh toán");
        String second = bookAndPay(320000, "Khám chuyên khoa", "Thanh toán");
        // The third booking's payment fails, yet the history must still list it with its status.
        String failed = bookAndPay(99000, "Khám tổng quát", "Thanh toán thất bại");
        Activity main = loggedInMain();
        click(main, R.id.navigation_info);
        click(main, R.id.llLichSuGiaoDich);
        Activity history = next(main);
        assertTrue(history instanceof LichSuGiaoDichActivity_);
        assertTrue(shows(history, first));
        assertTrue(shows(history, second));
        // The amount 320000 shows with a comma separator and "đồng".
        assertTrue(shows(history, "320,000 đồng"));
        assertTrue(shows(history, failed));
        assertTrue(shows(history, "Thanh toán thất bại"));
    }

    @Test
    public void hisPaymentPushOpensThePaymentDetail() throws Exception {
        String code = bookAndPay(270000, "Viện phí nội trú", "Thanh toán");
        loggedInMain();
        // The service is built by Robolectric and its onMessageReceived is called directly with a
        // message of type THANHTOAN_HIS.
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("title", "Thanh toán viện phí")
                .addData("content", "Bạn có khoản viện phí cần thanh toán")
                .addData("message", "Bạn có khoản viện phí cần thanh toán")
                .addData("push_type", "NOTIFY")
                .addData("loaiThongBao", "THANHTOAN_HIS")
                .addData("maCSYT", "01001")
                .addData("maThanhToan", code)
                .build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted for the message.
        assertEquals(1, shown.size());
        // The notification's content intent must carry the message's type and payment code.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("THANHTOAN_HIS", tap.getStringExtra("loaiThongBao"));
        assertEquals(code, tap.getStringExtra("maThanhToan"));
        // What the launcher's redirect (NotificationRedirectActivity.launchTarget) opens for this type.
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)
                .putExtra("maThanhToan", tap.getStringExtra("maThanhToan"))
                .putExtra("maCSYT", tap.getStringExtra("maCSYT")));
        // Started with maThanhToan, the main screen opens the payment detail by itself.
        Activity screen = next(home);
        assertTrue(screen instanceof ChiTietThanhToanHisActivity_);
        assertTrue(shows(screen, code));
        assertTrue(shows(screen, "Bệnh viện Đa khoa Trung tâm"));
        // Only "270" is checked, which the shown amount of 270000 contains whatever separator it
        // uses.
        assertTrue(shows(screen, "270"));
    }
}
