/*
 * Drives the hospital-record link flow on the logged-in main screen: each test opens the record
 * list and then the add dialog. The dialog is filled through pick, which runs the list-picker
 * activity a dialog field starts and feeds its result back to the main activity. The full run
 * checks the shown list and then, separately, the record kept in the backend's data. The waits,
 * clicks and backend come from JobDriver.
 */
package app.danhmuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the home screen's "Xem tất cả" the linked hospital records are listed; the add button's
 * dialog picks a hospital (province, then hospital), a birth year and a gender, and its link
 * request is kept by the backend replacement and listed.
 */
public class HospitalLinkJobsTest extends JobDriver {

    /** Opens the picker that the dialog's field starts, picks each row named, and hands its result back. */
    private static void pick(Activity main, Dialog link, int field, String... rows) {
        link.findViewById(field).performClick();
        Activity picker = next(main);
        // Rows are picked in turn in the same picker, so the province row is chosen first and the
        // hospital row has to appear after it; the wait covers that.
        for (String row : rows) {
            waitFor(() -> findText(picker.getWindow().getDecorView(), row) != null);
            settle(picker);
            ListView list = picker.findViewById(R.id.lvDsDanhMuc);
            int at = 0;
            // Scans only the list's current children with no bound, so the row must be on screen;
            // the wait above makes its text present in the window first.
            while (findText(list.getChildAt(at), row) == null) {
                at++;
            }
            // Position and id are both the child index, which matches the adapter position only
            // while the list shows its first row at the top.
            list.performItemClick(list, at, at);
            waitForBackground();
        }
        assertTrue(picker.isFinishing());
        // The picker's own intent is passed as the request so Robolectric matches it to the main
        // activity's pending request and hands onActivityResult the right request code.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForBackground();
    }

    @Test
    public void aLinkedRecordIsKeptAndListed() {
        Activity main = loggedInMain();
        click(main, R.id.tvXemTatCa);
        assertTrue(shows(main, "Bệnh viện Nhi Thành phố"));
        click(main, R.id.icAdd);
        pick(main, ShadowDialog.getLatestDialog(), R.id.edtCSYT, PROVINCE, HOSPITAL);
        Dialog link = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) link.findViewById(R.id.edtHoTen)).setText("Lê Văn Cường");
        link.findViewById(R.id.edtNamSinh).performClick();
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        year.updateDate(1985, 4, 12);
        year.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        pick(main, link, R.id.edtGioiTinh, "Nam");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLienKet).performClick();
        waitForBackground();
        show(main);
        assertTrue(shows(main, "Lê Văn Cường"));

        JsonObject kept = null;
        // Keeps the last backend entry with this name; if none matches, kept stays null and the
        // asserts below throw.
        for (JsonElement e : backend.data().getAsJsonArray("danh-sach-tai-khoan")) {
            if ("Lê Văn Cường".equals(e.getAsJsonObject().get("patientName").getAsString())) {
                kept = e.getAsJsonObject();
            }
        }
        assertEquals(PHONE, kept.get("phoneNumber").getAsString());
        assertEquals(HOSPITAL, kept.get("hospitalName").getAsString());
        // The picked gender Nam is stored as the string 1.
        assertEquals("1", kept.get("gender").getAsString());
    }

    /** A gender picked before any hospital comes back to the dialog, not dropped as cancelled. */
    @Test
    public void aGenderPickedFirstIsKept() {
        Activity main = loggedInMain();
        click(main, R.id.tvXemTatCa);
        click(main, R.id.icAdd);
        pick(main, ShadowDialog.getLatestDialog(), R.id.edtGioiTinh, "Nữ");
        assertEquals("Nữ", String.valueOf(((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtGioiTinh)).getText()));
    }

    @Test
    public void anEmptyNameGivesItsMessageAndSendsNothing() {
        Activity main = loggedInMain();
        click(main, R.id.tvXemTatCa);
        click(main, R.id.icAdd);
        Dialog link = ShadowDialog.getLatestDialog();
        link.findViewById(R.id.btnLienKet).performClick();
        assertEquals("Vui lòng nhập họ tên",
                String.valueOf(((android.widget.EditText) link.findViewById(R.id.edtHoTen)).getError()));
        assertTrue(link.isShowing());
    }

    static final String PROVINCE = "Hà Nội";
    static final String HOSPITAL = "Bệnh viện Thanh Nhàn";
}
