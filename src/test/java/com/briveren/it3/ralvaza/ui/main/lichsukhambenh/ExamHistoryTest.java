/*
 * Robolectric tests drive the exam history from a logged-in main screen: the history card opens
 * the list, a visit row's card opens that visit, and its ViewPager sections are paged through
 * while the tests check texts that the stub backend serves. The second test changes the first
 * prescription's code in the backend's data before logging in. It puts the old value back in a
 * finally block, because the static backend is shared with other tests.
 */
package com.briveren.it3.ralvaza.ui.main.lichsukhambenh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The exam history, opened from the home grid, lists the hospital account's visits; a visit shows its sections, from its clinical information on. */
public class ExamHistoryTest extends JobDriver {

    @Test
    public void examHistoryListsTheAccountsVisits() {
        Activity main = loggedInMain();
        click(main, R.id.llLichhHenKham);
        Activity history = next(main);
        assertTrue(history instanceof LichSuKhamBenhActivity_);
        assertTrue(shows(history, "HS-0031"));
        assertTrue(shows(history, "HS-0042"));
        assertTrue(shows(history, "05/12/2026"));
        assertTrue(shows(history, "250.000 vnđ"));

        // The text view holding the visit number sits in the same parent as the cvYBa card, and
        // that card is what opens the visit.
        View row = findText(history.getWindow().getDecorView(), "HS-0031");
        ((View) row.getParent()).findViewById(R.id.cvYBa).performClick();
        // The visit's details arrive from a background call, so the test waits for it before
        // checking the pager.
        waitForBackground();
        show(history);
        ViewPager sections = history.findViewById(R.id.viewPager);
        assertNotNull(sections);
        assertEquals(5, sections.getAdapter().getCount());
        // The clinical information of the visit (diagnosis, pulse, blood pressure, department).
        assertTrue(shows(history, "Viêm phế quản cấp"));
        assertTrue(shows(history, "82 lần/phút"));
        assertTrue(shows(history, "135/85 mmHg"));
        assertTrue(shows(history, "Khoa Nội"));
        // Lab results, imaging and prescriptions of the visit, each in its section.
        String[] expected = {"Tổng phân tích tế bào máu", "X-quang ngực thẳng", "DT-311"};
        // Page 0 holds the clinical information checked above; pages 1 to 3 map to expected[0] to
        // expected[2], so page 3 must show prescription DT-311.
        for (int i = 1; i <= 3; i++) {
            sections.setCurrentItem(i);
            waitForBackground();
            show(history);
            assertTrue("section " + i, shows(history, expected[i - 1]));
        }
    }

    /** A visit's prescription whose national code is shorter than five characters opens, with the hospital's code in front. */
    @Test
    public void aPrescriptionWithAShortCodeOpens() {
        // Points at the first prescription of the first visit in the first hospital record, the
        // one that page 3 lists.
        JsonObject dt311 = backend.data().getAsJsonArray("hospitalRecords").get(0).getAsJsonObject()
                .getAsJsonArray("visits").get(0).getAsJsonObject().getAsJsonArray("donThuoc").get(0).getAsJsonObject();
        String code = dt311.get("SOPHIEU_DTDT").getAsString();
        // "X9" has two characters, fewer than five, which is the case this test covers.
        dt311.addProperty("SOPHIEU_DTDT", "X9");
        try {
            Activity main = loggedInMain();
            click(main, R.id.llLichhHenKham);
            Activity history = next(main);
            View row = findText(history.getWindow().getDecorView(), "HS-0031");
            ((View) row.getParent()).findViewById(R.id.cvYBa).performClick();
            waitForBackground();
            show(history);
            ((ViewPager) history.findViewById(R.id.viewPager)).setCurrentItem(3);
            waitForBackground();
            show(history);
            row = findText(history.getWindow().getDecorView(), "DT-311");
            // Climbs up the ancestors until one's parent contains the cvYBa card for this
            // prescription row.
            while (((View) row.getParent()).findViewById(R.id.cvYBa) == null) {
                row = (View) row.getParent();
            }
            ((View) row.getParent()).findViewById(R.id.cvYBa).performClick();
            waitForBackground();
            show(history);
            assertTrue(shows(history, "Amoxicillin 500mg"));
            // The hospital prefix "01001" followed by the short code "X9" gives "01001X9".
            assertEquals("01001X9", ((TextView) history.findViewById(R.id.tvBarcodeData)).getText().toString());
        } finally {
            dt311.addProperty("SOPHIEU_DTDT", code);
        }
    }
}
