package com.briveren.it3.ralvaza.ui.main.thanhtoan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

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

/** Paying a booking of the appointment list through the payment gateway's checkout page; a failed payment is retried and paid. */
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
        Activity pay = payListedBooking(main);
        ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        String id = ((LichHenKham) list.getAdapter().getItem(2)).getID_DANGKY();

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

        // The list, left and opened again: the booking is paid, with no payment button.
        pay.finish();
        main.onBackPressed();
        waitForBackground();
        click(main, R.id.tvLichHenKham);
        ListView again = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        View row = again.getAdapter().getView(2, null, again);
        assertTrue(findText(row, "Đã thanh toán") != null);
        assertEquals(View.GONE, row.findViewById(R.id.btnThanhToan).getVisibility());
    }

    /** The SMS payment's confirm dialog of a booking from the appointment list, left by its close icon: the payment screen stays. */
    @Test
    public void smsPaymentDialogClosed() {
        Activity pay = payListedBooking(loggedInMain());

        click(pay, R.id.btnTinNhan);
        click(pay, R.id.btnLuu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.imgClose).performClick();
        waitForBackground();
        assertFalse(dialog.isShowing());
        assertFalse(pay.isFinishing());
    }

    /** Home's "Lịch hẹn khám": the online booking that waits for its payment, and its "Thanh toán". */
    private static Activity payListedBooking(Activity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started at its start
        }
        click(main, R.id.tvLichHenKham);
        ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.getAdapter().getView(2, null, list).findViewById(R.id.btnThanhToan).performClick();
        waitForBackground();
        Activity pay = next(main);
        assertTrue(pay instanceof ThanhToanActivity_);
        return pay;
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
