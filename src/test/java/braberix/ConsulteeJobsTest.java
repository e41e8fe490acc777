/*
 * Walks the add-person form through JobDriver's helpers against its stubbed backend. The form is
 * started straight from its intent, filled, saved and expected to finish; the people saved are
 * then looked for on the main screen's profile list. A second case saves an empty form and checks
 * that the field errors appear one at a time: first the name, then the card.
 */
package braberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.themnguoicantuvan.ThemNguoiCanTuVanActivity_;

import app.alnomex.AddProfileJobsTest;
import app.dialog.PatientProfileJobsTest;

import org.junit.Test;

/**
 * The form that adds a person needing consultation. Nothing in the app opens it, so it starts
 * from its intent as the manifest declares it; the people it adds show in the profile tab.
 */
public class ConsulteeJobsTest extends JobDriver {

    /** The form, filled and saved: it closes once the backend has kept the person. */
    static void addPerson(Activity main, String name, String birth, int sex, String card, String street) {
        Activity form = start(new Intent(main, ThemNguoiCanTuVanActivity_.class));
        show(form);
        ((TextView) form.findViewById(R.id.edtHoTen)).setText(name);
        ((TextView) form.findViewById(R.id.edNgaySinh)).setText(birth);
        // sex is the id of the view to tap, R.id.imgNam or R.id.imgNu as the test passes it.
        click(form, sex);
        ((TextView) form.findViewById(R.id.edtSoBHYT)).setText(card);
        ((TextView) form.findViewById(R.id.edtSoNha)).setText(street);
        click(form, R.id.btnLuu);
        // waitFor gives up after 15 s without failing, so the assert below is what reports a form
        // that never closed.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
    }

    @Test
    public void twoPeopleNeedingConsultationAreAddedAndShowInTheProfileList() {
        Activity main = PatientProfileJobsTest.profileTab();
        addPerson(main, "Đỗ Văn Khang", "12/05/1988", R.id.imgNam, "DN4010112233445", "12 Lê Lợi");
        addPerson(main, "Vũ Thị Lan", "03/11/1992", R.id.imgNu, "GD4790198700123", "8 Trần Phú");
        // Returns to the main screen from the opened forms before the list is read.
        AddProfileJobsTest.backTo(main);
        assertTrue(shows(main, "Đỗ Văn Khang"));
        assertTrue(shows(main, "Vũ Thị Lan"));
        assertTrue(shows(main, "Ngày sinh: 03/11/1992"));
    }

    @Test
    public void theFormRefusesAnEmptyNameAndAnEmptyCard() {
        Activity main = loggedInMain();
        Activity form = start(new Intent(main, ThemNguoiCanTuVanActivity_.class));
        click(form, R.id.btnLuu);
        assertEquals("Bạn chưa nhập họ tên", String.valueOf(((TextView) form.findViewById(R.id.edtHoTen)).getError()));
        ((TextView) form.findViewById(R.id.edtHoTen)).setText("Đỗ Văn Khang");
        // With the name filled, the next save moves on to the card field, and the form still
        // doesn't close.
        click(form, R.id.btnLuu);
        assertEquals("Bạn chưa nhập số thẻ BHYT", String.valueOf(((TextView) form.findViewById(R.id.edtSoBHYT)).getError()));
        assertFalse(form.isFinishing());
    }
}
