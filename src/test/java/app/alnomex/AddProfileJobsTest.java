/*
 * Robolectric tests that drive the profile tab through the JobDriver helpers. They open the add
 * control, pick an option from the dialog it shows, fill in or scan into the profile form, save,
 * and check what the form and the list then show. addOption, addForm, pick, addRelative and backTo
 * are shared steps, and the public ones are open to other tests. Each test starts from
 * PatientProfileJobsTest.profileTab.
 */
package app.alnomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import app.dialog.PatientProfileJobsTest;
import app.dialog.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The profile tab's add control, its option to enter a profile, and the form's rules.
 */
public class AddProfileJobsTest extends JobDriver {

    /** The profile tab's add control, its first option (entering the profile): the form. */
    static Activity addForm(Activity main) {
        addOption(main, R.string.nhap_thong_tin_ho_so);
        Activity form = next(main);
        // The option must open ThemHoSoActivity_, otherwise the test fails here rather than in a
        // later step.
        assertTrue(form instanceof ThemHoSoActivity_);
        return form;
    }

    /** The profile tab's add control, and its option of this text. */
    static void addOption(Activity main, int text) {
        // Clicks the add control in every attached ProfileFragment; if none is attached, nothing
        // is clicked and no dialog will offer the option.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProfileFragment) {
                tab.getView().findViewById(R.id.imgThem).performClick();
            }
        }
        answerPermissions(main);
        String enter = main.getString(text);

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs that are still showing are searched, so a dialog shown and closed
            // earlier with the same text is not clicked; every showing dialog that has the text
            // gets a click.
            View option = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), enter) : null;
            if (option != null) {
                option.performClick();
            }
        }
        waitForBackground();
    }

    /** "+" → "Quét CCCD": the ward of the card's address is found among the province's wards, and the holder's insurance card fills its block. */
    @Test
    public void aScannedIdCardGivesTheWardOfItsAddress() throws Exception {
        Activity main = PatientProfileJobsTest.profileTab();
        addOption(main, R.string.quet_cccd);
        scanQr(main, "079092001234|012345678|Lê Văn Cường|07091992|Nam|5 Hàng Bạc, Hàng Bạc, Hoàn Kiếm, Hà Nội|01012022");
        Activity form = next(main);
        waitForBackground();
        assertEquals("GD4790123498765", ((TextView) form.findViewById(R.id.edtSoBHYT)).getText().toString());
        assertEquals("79024", ((TextView) form.findViewById(R.id.tvNoiDKKCB)).getText().toString());
        // The ward is in the detailed address panel, so that panel is opened and shown before the
        // ward field is read.
        click(form, R.id.edtDiaChiThuongTruCuThe);
        show(form);
        assertEquals("Hàng Bạc", ((TextView) form.findViewById(R.id.edtXaThuongTru)).getText().toString());
    }

    /** "+" → "Quét thẻ BHYT": the insurer's answer gives the form the card's facility, address and validity. */
    @Test
    public void aScannedInsuranceCardIsCheckedWithTheInsurer() throws Exception {
        Activity main = PatientProfileJobsTest.profileTab();
        addOption(main, R.string.quet_the_bhyt);
        scanQr(main, "GD4790123498765|Lê Văn Cường|07/09/1992|1|Quận 1, TP HCM|79/024|01/01/2026");
        Activity form = next(main);
        waitForBackground();
        show(form);
        assertEquals("31/12/2026", ((TextView) form.findViewById(R.id.tvDenNgayBHYT)).getText().toString());
        assertEquals("79024", ((TextView) form.findViewById(R.id.tvNoiDKKCB)).getText().toString());
        assertEquals("45 Lê Lợi, Bến Nghé, Quận 1, Hồ Chí Minh", ((TextView) form.findViewById(R.id.tvDiaChiBHYT)).getText().toString());
    }

    @Test
    public void theAddControlOpensTheFormWhichRefusesAnEmptyName() {
        Activity main = PatientProfileJobsTest.profileTab();
        Activity form = addForm(main);
        click(form, R.id.btnLuu);
        show(form);
        // An empty name shows this message, and the form staying open (not finishing) confirms
        // that the save was refused.
        assertTrue(shows(form, "Bạn chưa nhập họ tên"));
        assertFalse(form.isFinishing());
    }

    /** Opens the field's list and picks the entry of this name. */
    public static void pick(Activity form, int field, String entry) {
        // show runs after each click, so the list that the field opened is searched in its current
        // state and the choice has taken effect before the next step.
        click(form, field);
        show(form);
        clickText(form, entry);
        show(form);
    }

    /** Fills the form through its fields and pickers, saves, and continues from the preview. */
    static void addRelative(Activity main, String name, String birth, int sex, String relation,
                            String ethnicity, String occupation, String ward, String street) {
        Activity form = addForm(main);
        ((android.widget.TextView) form.findViewById(R.id.edtHoTen)).setText(name);
        ((android.widget.TextView) form.findViewById(R.id.edtNgaySinh)).setText(birth);
        click(form, sex);
        // The != holds only when exactly one of the two sex buttons is checked after the click.
        assertTrue(((RadioButton) form.findViewById(R.id.radiNam)).isChecked() != ((RadioButton) form.findViewById(R.id.radiNu)).isChecked());
        pick(form, R.id.edtQuanHe, relation);
        pick(form, R.id.edtDanToc, ethnicity);
        pick(form, R.id.edtNgheNghiep, occupation);
        click(form, R.id.edtDiaChiThuongTruCuThe);
        // The province is picked first; the ward is then found by its text in the list that the
        // province brings up, not through pick.
        pick(form, R.id.edtTinhThuongTru, "Hà Nội");
        clickText(form, ward);
        ((android.widget.TextView) form.findViewById(R.id.edtDiaChiThuongTru)).setText(street);
        click(form, R.id.btnLuuDiaChiCuThe);
        click(form, R.id.btnLuu);
        show(form);
        // After saving, the form shows a preview; the relation and sex are checked there before
        // btnTiepTuc closes the form.
        assertEquals(relation, ((TextView) form.findViewById(R.id.tvQuanHe)).getText().toString());
        // For example, passing R.id.radiNu expects "Nữ", and any other id expects "Nam".
        assertEquals(sex == R.id.radiNu ? "Nữ" : "Nam", ((TextView) form.findViewById(R.id.tvGioiTinh)).getText().toString());
        click(form, R.id.btnTiepTuc);
        assertTrue(form.isFinishing());
        backTo(main);
    }

    @Test
    public void twoRelativesAddedThroughTheFormShowInTheList() {
        Activity main = PatientProfileJobsTest.profileTab();
        addRelative(main, "Lê Văn Dũng", "20/10/1960", R.id.radiNam, "Bố", "Kinh", "Hưu trí", "Phúc Xá", "5 Hàng Bạc");
        addRelative(main, "Phạm Thị Hoa", "15/03/1995", R.id.radiNu, "Vợ/Chồng", "Tày", "Giáo viên", "Trúc Bạch", "9 Trấn Vũ");
        // Added names show in the list upper-cased with their relation in brackets, while the
        // relative who was already listed shows as stored.
        assertTrue(shows(main, "LÊ VĂN DŨNG (Bố)"));
        assertTrue(shows(main, "PHẠM THỊ HOA (Vợ/Chồng)"));
        assertTrue(shows(main, "Ngày sinh: 15/03/1995"));
        assertTrue(shows(main, "Trần Thị Bình (Mẹ)"));
    }

    @Test
    public void anEditedRelativeShowsChanged() {
        Activity main = PatientProfileJobsTest.profileTab();
        PatientProfileJobsTest.relativeRow(main, "Trần Thị Bình").findViewById(R.id.llHoSo).performClick();
        waitForBackground();
        // Opening the relative's row shows its details, where btnEdit opens the form already
        // filled in.
        click(main, R.id.btnEdit);
        Activity form = next(main);
        ((android.widget.TextView) form.findViewById(R.id.edtHoTen)).setText("Trần Thị Bích");
        click(form, R.id.edtDiaChiThuongTruCuThe);
        pick(form, R.id.edtTinhThuongTru, "Hà Nội");
        clickText(form, "Hàng Bạc");
        ((android.widget.TextView) form.findViewById(R.id.edtDiaChiThuongTru)).setText("3 Hàng Bạc");
        click(form, R.id.btnLuuDiaChiCuThe);
        click(form, R.id.btnLuu);
        show(form);
        // When editing, saving closes the form directly, without the preview step that addRelative
        // goes through.
        assertTrue(form.isFinishing());
        backTo(main);
        assertTrue(shows(main, "TRẦN THỊ BÍCH"));
    }


    /** The screen shown again after the one it opened closed, as the host resumes it. */
    public static void backTo(Activity main) {
        // Calls performPause and then performResume on the host by reflection, so its resume logic
        // runs again and reloads what it shows; the boolean and String arguments fill
        // performResume's two parameters.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        waitForBackground();
        show(main);
    }
}
