package com.briveren.it3.ralvaza.p10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.PaymentCheckout;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;
import com.briveren.it3.ralvaza.ui.main.webview.WebViewActivity_;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.PaymentEndpoints;

/** J43: paying a booking through the payment gateway's checkout page; a failed payment is retried and paid. */
public class PaymentJobsTest extends JobDriver {

    /** Taps the confirm button of the payment dialog that the screen shows. */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
    }

    /** Picks on the checkout page that the payment screen opened, and hands its result back. */
    private static void checkout(Activity pay, String choice) throws Exception {
        Activity page = next(pay);
        assertTrue(page instanceof WebViewActivity_);
        PaymentCheckout.pick(page, choice);
        assertTrue(page.isFinishing());
        shadowOf(pay).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitForBackground();
        show(pay);
    }

    @Test
    public void bookingPaidAfterAFailedPaymentIsRetried() throws Exception {
        Activity main = loggedInMain();
        JsonObject code = PaymentEndpoints.booked(backend, backend.accounts().get(PHONE), 200000, 0,
                "Bệnh viện Đa khoa Trung tâm", "Tư vấn khám bệnh từ xa", "01001");
        String id = code.get("idDangKy").getAsString();
        // The appointment row's payment button (PaymentClickListener) opens the payment screen so.
        LichHenKham appointment = new LichHenKham(id);
        appointment.setROW_ID_DANGKY(id);
        appointment.setID_BENHVIEN("01001");
        appointment.setTEN_BENHVIEN("Bệnh viện Đa khoa Trung tâm");
        appointment.setHO_TEN("Nguyễn Văn An");
        appointment.setTHOIGIAN_HEN("20/12/2026 09:00:00");
        appointment.setID_HINHTHUC_THANHTOAN(0);
        Activity pay = start(new Intent(main, ThanhToanActivity_.class)
                .putExtra("lichHenKhamParam", appointment).putExtra("khamOnline", true));
        assertTrue(shows(pay, "Bệnh viện Đa khoa Trung tâm"));

        click(pay, R.id.btnVnptPay);
        click(pay, R.id.btnLuu);
        confirmDialog();
        checkout(pay, "Thanh toán thất bại");
        assertEquals(0, registration(id).get("daXacNhan").getAsInt());

        confirmDialog();
        checkout(pay, "Thanh toán");
        assertTrue(shows(pay, "Đóng"));
        assertEquals(1, registration(id).get("daXacNhan").getAsInt());
        assertEquals("Đã thanh toán", registration(id).get("trangThaiThanhToan").getAsString());
    }

    private static JsonObject registration(String id) {
        for (JsonElement e : backend.stored(PaymentEndpoints.REGISTRATIONS)) {
            if (e.getAsJsonObject().get("dangKyId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no registration " + id);
    }
}
