/*
 * Starts each profile-editing activity from an intent whose extras are copied from a relative's
 * HoSoCaNhan, fills its form and saves. It then checks the change in the relative's detail on the
 * main screen. profile reads that HoSoCaNhan from the detail fragment, choose and takePhoto fill
 * spinners and photo slots, and answerDialog confirms. detail backs out, reloads the profile tab
 * and reopens the detail to read one field. Both profile and detail leave the detail fragment
 * shown, so a caller that needs the relatives list again must press back first.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.thaydoittcanhan.ThaydoiTTCaNhanActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.thaydoittlienlac.ThayDoiTTLienLacActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.thaydoittbaohiem.ThayDoiTTBaoHiemActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.themgiayto.ThemGiayToActivity_;

import app.ui2.ImagePickerSheet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens that change one part of a profile. Nothing in the app opens them, so each
 * starts from its intent as the manifest declares it, with the profile that the profile tab shows.
 */
public class ProfileUpdateJobsTest extends JobDriver {

    /** The profile tab, the relative's row, its detail: the profile as the app holds it. */
    static HoSoCaNhan profile(Activity main, String name) {
        PatientProfileJobsTest.relativeRow(main, name).findViewById(R.id.llHoSo).performClick();
        waitForBackground();
        // Read from the fragment's arguments under hoSoCaNhan, so it is the object the app handed
        // to the detail screen.
        return (HoSoCaNhan) shown((FragmentActivity) main, R.id.drawer_layout).getArguments().getSerializable("hoSoCaNhan");
    }

    /** Chooses the spinner's entry whose text is `entry`, as a tap on it does. */
    static void choose(Activity screen, int spinner, String entry) {
        Spinner s = screen.findViewById(spinner);
        // Waits for a nonempty spinner, which shows that entries have arrived but not that the
        // list is complete.
        waitFor(() -> s.getCount() > 0);
        for (int i = 0; i < s.getCount(); i++) {
            // Entries are compared by their String.valueOf text; only the first match is selected.
            if (entry.equals(String.valueOf(s.getItemAtPosition(i)))) {
                s.setSelection(i);
                settle(screen);
                return;
            }
        }
        // On a miss the error lists every entry the spinner holds, so the failure shows what was
        // loaded.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < s.getCount(); i++) {
            all.append(s.getItemAtPosition(i)).append("; ");
        }
        throw new AssertionError("no entry " + entry + " in " + all);
    }

    /** The slot's picker, its camera option, and the camera's answer (a photo) as the host gives it. */
    static void takePhoto(Activity form, int slot) {
        click(form, slot);
        settle(form);
        ImagePickerSheet picker = null;
        // The sheet is a child fragment of some top-level fragment, so both levels are searched;
        // if several are added, the last one found is used.
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ImagePickerSheet && child.isAdded()) {
                    picker = (ImagePickerSheet) child;
                }
            }
        }
        assertNotNull(picker);
        findText(picker.getView(), "Chụp ảnh").performClick();
        // The camera option must start an image-capture activity for a result, which the test then
        // answers itself.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A small bitmap in the data extra is how an image-capture activity returns a thumbnail
        // when no output file is given.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, photo);
        waitForBackground();
        settle(form);
    }

    /** Taps the button of this text on the dialog shown last. */
    static void answerDialog(String button) {
        waitForBackground();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The button is found by its text in the dialog's view tree, and a missing label fails
        // with its own message.
        View view = findText(dialog.getWindow().getDecorView(), button);
        assertNotNull("no " + button + " on the dialog", view);
        view.performClick();
        waitForBackground();
    }

    /** The profile tab again, the relative's detail: the text of one of its fields. */
    static String detail(Activity main, String name, int field) {
        // Backing out closes the detail that profile or an earlier detail call left open.
        // Switching to home and back to the profile tab lets the list load again with the saved
        // change.
        main.onBackPressed();
        waitForBackground();
        click(main, R.id.navigation_home);
        click(main, R.id.navigation_hoso);
        PatientProfileJobsTest.relativeRow(main, name).findViewById(R.id.llHoSo).performClick();
        waitForBackground();
        show(main);
        // The detail fragment stays shown on return, which lets a test read its arguments right
        // after.
        View detail = shown((FragmentActivity) main, R.id.drawer_layout).getView();
        return ((TextView) detail.findViewById(field)).getText().toString();
    }

    @Test
    public void administrativeInformationIsSavedAndShowsChanged() {
        Activity main = PatientProfileJobsTest.profileTab();
        HoSoCaNhan mother = profile(main, "Trần Thị Bình");
        Intent intent = new Intent(main, ThaydoiTTCaNhanActivity_.class);
        intent.putExtra("mID", mother.getIdBenhNhan());
        intent.putExtra("mHoTen", mother.getHoTen());
        intent.putExtra("mNgaysinh", mother.getNgaySinh());
        intent.putExtra("mGioiTinh", mother.getGioiTinh());
        intent.putExtra("mNoiKhaiSinh", mother.getTinhKhaiSinh());
        intent.putExtra("mQuocTich", mother.getQuoctich());
        intent.putExtra("mDanToc", mother.getDantoc());
        intent.putExtra("mNgheNghiep", mother.getNghenghiep());
        Activity form = start(intent);
        show(form);
        choose(form, R.id.spnNoiKhaiSinh, "Đà Nẵng");
        choose(form, R.id.spnQuocTich, "Việt Nam");
        choose(form, R.id.spnDanToc, "Tày");
        choose(form, R.id.spnNgheNghiep, "Giáo viên");
        click(form, R.id.btnLuu);
        show(form);
        // Saving this form asks for confirmation, and the form is expected to finish only after
        // Đồng ý is tapped.
        answerDialog("Đồng ý");
        assertTrue(form.isFinishing());
        // Each detail call backs out and reloads, so the two checks each read a freshly reopened
        // detail.
        assertEquals("Tày", detail(main, "Trần Thị Bình", R.id.tvDanToc));
        assertEquals("Giáo viên", detail(main, "Trần Thị Bình", R.id.tvNgheNghiep));
    }

    @Test
    public void contactInformationIsSavedAndShowsChanged() {
        Activity main = PatientProfileJobsTest.profileTab();
        HoSoCaNhan child = profile(main, "Nguyễn Minh Châu");
        Intent intent = new Intent(main, ThayDoiTTLienLacActivity_.class);
        intent.putExtra("mID", child.getIdBenhNhan());
        intent.putExtra("mHoTen", child.getHoTenLienLac());
        intent.putExtra("mSoDienThoai", child.getSdtLienLac());
        intent.putExtra("mMoiQuanHe", child.getQuanHeLienLac());
        intent.putExtra("mTinhThanh", child.getTenTinhThanh());
        intent.putExtra("mQuanHuyen", child.getTenQuanHuyen());
        intent.putExtra("mPhuongXa", child.getTenPhuongXa());
        intent.putExtra("mSoNha", child.getSoNha());
        Activity form = start(intent);
        ((TextView) form.findViewById(R.id.edtHoTen)).setText("");
        click(form, R.id.btnLuu);
        assertEquals(form.getString(R.string.chua_nhap_ho_ten), String.valueOf(((TextView) form.findViewById(R.id.edtHoTen)).getError()));
        ((TextView) form.findViewById(R.id.edtHoTen)).setText("Nguyễn Văn An");
        ((TextView) form.findViewById(R.id.edtSoDienThoai)).setText("0912345678");
        choose(form, R.id.spnMoiQuanHe, "Bố");
        choose(form, R.id.spnTinhThanh, "Hà Nội");
        // Province is chosen before ward, and each choose waits only for its own spinner to have
        // entries.
        choose(form, R.id.spnPhuongXa, "Hoàn Kiếm");
        ((TextView) form.findViewById(R.id.edtSoNha)).setText("7 Trấn Vũ");
        click(form, R.id.btnLuu);
        show(form);
        // No confirmation is answered here; the form is expected to finish on the save alone.
        assertTrue(form.isFinishing());
        // The shown address joins house number, ward and province with a comma and space, in that
        // order.
        assertEquals("7 Trấn Vũ, Hoàn Kiếm, Hà Nội", detail(main, "Nguyễn Minh Châu", R.id.tvDiaChiHienTai));
    }

    @Test
    public void insuranceCardIsEditedWithItsPhotoAndShowsChanged() {
        Activity main = PatientProfileJobsTest.profileTab();
        HoSoCaNhan mother = profile(main, "Trần Thị Bình");
        Intent intent = new Intent(main, ThayDoiTTBaoHiemActivity_.class);
        intent.putExtra("mID", mother.getIdBenhNhan());
        intent.putExtra("mSoBHYT", mother.getSoBHYT());
        intent.putExtra("mAnhBHYT", mother.getAnhBHYT());
        Activity form = start(intent);
        ((TextView) form.findViewById(R.id.edtSoBHYT)).setText("");
        click(form, R.id.btnLuu);
        assertEquals("Bạn chưa nhập số thẻ BHYT", String.valueOf(((TextView) form.findViewById(R.id.edtSoBHYT)).getError()));
        ((TextView) form.findViewById(R.id.edtSoBHYT)).setText("HT3010198700001");
        // The card's photo: the picker's camera option, and the camera's answer as the host gives it.
        takePhoto(form, R.id.rlBHYT);
        // The first save after the photo uploads it to the file service; the wait blocks until the
        // backend has stored that upload.
        click(form, R.id.btnLuu);
        waitFor(() -> !backend.stored("/file-service/api/v1/File").isEmpty());
        // The url of the first stored file is the one the profile must end up with.
        String url = backend.stored("/file-service/api/v1/File").get(0).getAsJsonObject().get("url").getAsString();
        // A second save sends the profile, and its confirmation is answered next.
        click(form, R.id.btnLuu);
        answerDialog("Đồng ý");
        assertTrue(form.isFinishing());
        assertEquals("HT3010198700001", detail(main, "Trần Thị Bình", R.id.tvTheBHYT));
        // detail left the detail fragment shown, so its arguments now hold the reloaded profile,
        // whose photo field must equal the uploaded url.
        HoSoCaNhan changed = (HoSoCaNhan) shown((FragmentActivity) main, R.id.drawer_layout).getArguments().getSerializable("hoSoCaNhan");
        assertEquals(url, changed.getAnhBHYT());
    }

    /** The relative's document form, entered by hand, filled and saved; `asDefault` ticks its box. */
    static void addDocument(Activity main, String relative, String number, String issuedAt, boolean asDefault) {
        // The profile is needed for the extras, and fetching it also leaves its detail open over
        // the list.
        HoSoCaNhan child = profile(main, relative);
        Intent intent = new Intent(main, ThemGiayToActivity_.class);
        intent.putExtra("mID", child.getIdBenhNhan());
        intent.putExtra("mHoTen", child.getHoTen());
        intent.putExtra("mNgaysinh", child.getNgaySinh());
        intent.putExtra("mGioiTinh", child.getGioiTinh());
        intent.putExtra("selectedAIType", "OTHER");
        intent.putExtra("isNhapThongTin", true);
        Activity form = start(intent);
        ((TextView) form.findViewById(R.id.edtHoTen)).setText(child.getHoTen());
        ((TextView) form.findViewById(R.id.edtNgaySinh)).setText(child.getNgaySinh());
        choose(form, R.id.spnLoaiGiayTo, "Căn cước công dân");
        ((TextView) form.findViewById(R.id.edtNoiCap)).setText(issuedAt);
        ((TextView) form.findViewById(R.id.edtNgayCap)).setText("10/10/2021");
        // The first save, made before any number is entered, must put the chua_nhap_so_giay_to
        // message on edtCmnd.
        click(form, R.id.btnLuu);
        assertEquals(form.getString(R.string.chua_nhap_so_giay_to), String.valueOf(((TextView) form.findViewById(R.id.edtCmnd)).getError()));
        ((TextView) form.findViewById(R.id.edtCmnd)).setText(number);
        // Three photo slots are filled the same way, each through its own picker and camera
        // answer.
        takePhoto(form, R.id.rlAnhTruoc);
        takePhoto(form, R.id.rlAnhSau);
        takePhoto(form, R.id.rlChanDung);
        if (asDefault) {
            // The box is clicked only when asDefault is set, since a click toggles it.
            click(form, R.id.cbDatMacDinh);
        }
        click(form, R.id.btnLuu);
        answerDialog("Đồng ý");
        assertTrue(form.isFinishing());
    }

    @Test
    public void twoIdentityDocumentsAreAddedAndTheOneSetAsDefaultShows() {
        Activity main = PatientProfileJobsTest.profileTab();
        addDocument(main, "Nguyễn Minh Châu", "001215000111", "Cục Cảnh sát QLHC về TTXH", false);
        assertEquals("001215000111", detail(main, "Nguyễn Minh Châu", R.id.tvCmnd));
        // addDocument needs the relatives list, which the detail from the previous check still
        // covers, so the detail is closed first.
        main.onBackPressed();
        waitForBackground();
        addDocument(main, "Nguyễn Minh Châu", "001215000222", "Công an Hà Nội", true);
        // The second document, added as default, is the number the detail shows in place of the
        // first.
        assertEquals("001215000222", detail(main, "Nguyễn Minh Châu", R.id.tvCmnd));
    }
}
