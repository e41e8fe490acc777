/*
 * Runs the patient-record screens reached from the home grid and info tab (bills, paraclinical
 * services, prescriptions with their medication reminder, and the lab-result lookup) against the
 * test's backend object. Most tests log in, tap a home item, take the started activity with next()
 * and check shown texts; tapRow() opens a list row by climbing from a text to the row's card. Two
 * tests change shared backend state, a prescription's fields and a failing province handler, and
 * undo it in a finally block so later tests see the original data. The last test drives
 * LabResultAdapter directly, binding one holder to two positions.
 */
package com.briveren.it3.ralvaza.ui.main.canlamsang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietXetNghiemResponse;
import com.google.gson.JsonObject;
import com.briveren.it3.ralvaza.ui.main.canlamsang.CanLamSangActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.donthuoc.DonThuocActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.vienphi.VienPhiActivity_;
import com.briveren.it3.ralvaza.ui.main.tracuukqxetnghiem.TraCuuKqXetNghiemActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.patient.adapters.LabResultAdapter;

/** The hospital's records of the account's first linked patient, from the home grid, and a prescription's medication reminder. */
public class HospitalRecordsJobsTest extends JobDriver {

    /** Taps the card of the list row that shows `text`. */
    private static void tapRow(Activity screen, String text, int card) {
        // Starts from the view showing the text, e.g. a label inside a card inside a list row.
        View row = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        // Climbs one parent at a time until some parent's subtree holds a view with the card id;
        // searching from the parent lets the card be a sibling or an ancestor of the text.
        while (((View) row.getParent()).findViewById(card) == null) {
            row = (View) row.getParent();
        }
        ((View) row.getParent()).findViewById(card).performClick();
        // The card's click may start background loading, so the screen is waited on and redrawn
        // before the caller checks texts.
        waitForBackground();
        show(screen);
    }

    @Test
    public void billsListedAndOneOpenedShowsItsItemsAndTotal() {
        Activity main = loggedInMain();
        click(main, R.id.llVienPhi);
        Activity bills = next(main);
        assertTrue(bills instanceof VienPhiActivity_);
        // The range starts at the account's birth date.
        assertEquals("12/05/1990", ((EditText) bills.findViewById(R.id.edtTuNgay)).getText().toString());
        assertTrue(shows(bills, "HS-0031"));
        assertTrue(shows(bills, "HS-0042"));
        // Opening HS-0042 shows that bill's items and its total, written with dot thousands
        // separators and VNĐ.
        tapRow(bills, "HS-0042", R.id.cvYBa);
        assertTrue(shows(bills, "Chụp X-quang cột sống thắt lưng"));
        assertTrue(shows(bills, "480.000 VNĐ"));
    }

    @Test
    public void paraclinicalServicesListedAndADetailOpened() {
        Activity main = loggedInMain();
        click(main, R.id.llCanLamSang);
        Activity services = next(main);
        assertTrue(services instanceof CanLamSangActivity_);
        assertTrue(shows(services, "Tổng phân tích tế bào máu"));
        assertTrue(shows(services, "X-quang ngực thẳng"));
        // A lab service lists its results under their title row, one row each.
        tapRow(services, "Tổng phân tích tế bào máu", R.id.cvCanLamSang);
        assertTrue(shows(services, "Bạch cầu (WBC)"));
        // Three results for the blood count, one per row.
        assertEquals(3, ((RecyclerView) services.findViewById(R.id.rvKetquaXetNghiem)).getAdapter().getItemCount());
        // Going back returns to the service list; the wait and redraw let the list rows exist
        // again before the next tapRow.
        services.onBackPressed();
        waitForBackground();
        show(services);
        tapRow(services, "X-quang ngực thẳng", R.id.cvCanLamSang);
        assertTrue(shows(services, "BS. Lê Hoa"));
        // The imaging results (two images of the service) are shown as web content, one row each.
        assertEquals(2, ((RecyclerView) services.findViewById(R.id.rvKetquaXetNghiem)).getAdapter().getItemCount());
    }

    @Test
    public void prescriptionsListedSearchedByDateAndOpened() {
        Activity main = loggedInMain();
        click(main, R.id.llDonThuoc);
        Activity prescriptions = next(main);
        assertTrue(prescriptions instanceof DonThuocActivity_);
        assertTrue(shows(prescriptions, "DT-311"));
        assertTrue(shows(prescriptions, "DT-421"));
        ((EditText) prescriptions.findViewById(R.id.edtNgay)).setText("01/11/2026 - 15/12/2026");
        waitForBackground();
        assertTrue(shows(prescriptions, "DT-311"));
        assertFalse(shows(prescriptions, "DT-421"));
        tapRow(prescriptions, "DT-311", R.id.cvYBa);
        assertTrue(shows(prescriptions, "Amoxicillin 500mg"));
        // The reminder icon on the opened prescription starts the reminder screen, taken by next()
        // below.
        click(prescriptions, R.id.ivNhacLich);
        Activity reminder = next(prescriptions);
        assertTrue(reminder instanceof NhacDungThuocActivity_);

        // The reminder form comes filled with the prescription's medicines; one time and a text, then Lưu.
        assertTrue(shows(reminder, "Amoxicillin 500mg"));
        ((EditText) reminder.findViewById(R.id.edtNoiDung)).setText("Uống thuốc theo đơn DT-311");
        // Adding a time opens a TimePickerDialog, which is the latest dialog at the next line.
        click(reminder, R.id.imgThem);
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 8 and 45 must later show as "08:45" in the saved reminder.
        picker.updateTime(8, 45);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        // Exact alarms are allowed before saving, so the save can schedule its alarm.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        click(reminder, R.id.btnLuu);
        // Saving asks for confirmation; tapping the "Đồng ý" button of that dialog completes it.
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng ý").performClick();
        waitForBackground();
        // The saved reminder is read back from the backend under the logged-in phone's path; it is
        // also the assertion's message so a failure prints it.
        String kept = backend.stored("/records/reminders/" + PHONE).toString();
        assertTrue(kept, kept.contains("DT-311") && kept.contains("Amoxicillin 500mg") && kept.contains("Uống thuốc theo đơn"));
        // The reminder screen reloads after saving, so the saved text and time are checked only
        // once it has settled.
        settle(reminder);
        assertTrue(shows(reminder, "Uống thuốc theo đơn DT-311"));
        assertTrue(shows(reminder, "08:45"));
    }

    /** A prescription whose national code is shorter than five characters and which has no content opens. */
    @Test
    public void aPrescriptionWithAShortCodeAndNoContentOpens() {
        // Walks the shared test data: first hospital record, its second visit, that visit's first
        // prescription, which the list shows as DT-421.
        JsonObject dt421 = backend.data().getAsJsonArray("hospitalRecords").get(0).getAsJsonObject()
                .getAsJsonArray("visits").get(1).getAsJsonObject().getAsJsonArray("donThuoc").get(0).getAsJsonObject();
        // A deep copy keeps the original fields for the restore in the finally block.
        JsonObject kept = dt421.deepCopy();
        // "X9" has two characters, fewer than the five the test is about.
        dt421.addProperty("SOPHIEU_DTDT", "X9");
        dt421.remove("NOIDUNG");
        try {
            Activity main = loggedInMain();
            click(main, R.id.llDonThuoc);
            Activity prescriptions = next(main);
            tapRow(prescriptions, "DT-421", R.id.cvYBa);
            assertTrue(shows(prescriptions, "Meloxicam 7.5mg"));
            // The hospital's code goes in front of the short code; the diagnosis is not "null".
            assertEquals("01001X9", ((TextView) prescriptions.findViewById(R.id.tvBarcodeData)).getText().toString());
            assertNotEquals("null", ((TextView) prescriptions.findViewById(R.id.tvTenBenh)).getText().toString());
        } finally {
            // Restores the shared data even when an assertion fails, so later tests see DT-421 as
            // before.
            dt421.addProperty("SOPHIEU_DTDT", kept.get("SOPHIEU_DTDT").getAsString());
            dt421.add("NOIDUNG", kept.get("NOIDUNG"));
        }
    }

    /** The lab-result lookup (the info tab's "Tra cứu xét nghiệm") whose province list fails shows the catalog's message. */
    @Test
    public void theLabLookupShowsAFailedProvinceList() {
        Activity main = loggedInMain();
        // The flag lets the lambda's behaviour change after registration; a plain boolean local
        // could not be changed from outside the lambda.
        AtomicBoolean failing = new AtomicBoolean(true);
        // While the flag is set each province call gets a 500 with this message; once cleared the
        // handler returns null.
        backend.on("province", call -> failing.get() ? backend.failure(500, "Danh mục tỉnh thành tạm ngừng") : null);
        try {
            // The lookup item sits on the info tab, so the tab is opened first.
            click(main, R.id.navigation_info);
            click(main, R.id.llTraCuuXetNghiem);
            Activity lookup = next(main);
            assertTrue(lookup instanceof TraCuuKqXetNghiemActivity_);
            // The toast shows the server's message exactly as sent.
            assertEquals("Danh mục tỉnh thành tạm ngừng", ShadowToast.getTextOfLatestToast());
        } finally {
            // The handler stays registered, so clearing the flag is what stops it failing calls
            // for later tests.
            failing.set(false);
        }
    }

    /** A lab result row reused for an in-range result no longer shows the red of the out-of-range one before it. */
    @Test
    public void aReusedLabRowShowsAnInRangeResultUnmarked() {
        // The app theme wraps the context so the row layouts can resolve theme attributes when
        // inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LabResultAdapter adapter = new LabResultAdapter(context, new ArrayList<>());
        adapter.setResults(new ArrayList<>(Arrays.asList(
                new ChiTietXetNghiemResponse("G/L", "4 - 10", "11.2", "Tổng phân tích tế bào máu", "Bạch cầu (WBC)"),
                new ChiTietXetNghiemResponse("T/L", "3.8 - 5.5", "4.8", "Tổng phân tích tế bào máu", "Hồng cầu (RBC)"),
                new ChiTietXetNghiemResponse("g/L", "120 - 160", "140", "Tổng phân tích tế bào máu", "Huyết sắc tố (HGB)"))));
        LabResultAdapter.LabResultViewHolder row = (LabResultAdapter.LabResultViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(1));
        int red = ContextCompat.getColor(context, R.color.red);
        // Position 1 is WBC with 11.2 against "4 - 10", above the range, so its result shows in
        // red.
        adapter.onBindViewHolder(row, 1);
        assertEquals(red, row.ketQuaView.getCurrentTextColor());
        // Rows 1 and 3 share a row type, so the list hands row 1's holder on to row 3.
        adapter.onBindViewHolder(row, 3);
        assertNotEquals(red, row.ketQuaView.getCurrentTextColor());
        // Both the result and the range text must lose the red set by the earlier bind.
        assertNotEquals(red, row.yeuCauView.getCurrentTextColor());
    }
}
