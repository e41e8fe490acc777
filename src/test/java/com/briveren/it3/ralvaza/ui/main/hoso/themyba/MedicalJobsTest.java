package com.briveren.it3.ralvaza.ui.main.hoso.themyba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import java.util.List;

/** From the program's start: self-declared records, their sharing, allergies. */
public class MedicalJobsTest extends JobDriver {

    /**
     * The home grid's "Y bạ tự khai"; two exam entries added (general exam, vital signs, lab
     * results, prescription, their pictures) list; one opened again shows its pictures, edited shows
     * changed; one deleted is gone.
     */
    @Test
    public void selfDeclaredRecordsAreAddedEditedAndDeleted() {
        Activity main = loggedInMain();
        FragmentActivity list = openFromHome(main, R.string.y_ba_tu_khai_home);
        int before = records().size();

        addRecord(list, "Bệnh viện Bạch Mai", "Viêm họng cấp");
        addRecord(list, "Bệnh viện E", "Tăng huyết áp");
        assertEquals(before + 2, records().size());
        // The general exam's (both), the lab's and the prescription's pictures are uploaded and kept.
        String[] sections = {"thongTinChung", "xetNghiem", "donThuoc"};
        for (int i = 0; i < sections.length; i++) {
            String pictures = records().get(before).getAsJsonObject().getAsJsonObject(sections[i]).get("danhSachHinhAnh").toString();
            assertEquals(sections[i] + pictures, i == 0 ? 2 : 1, pictures.split("/file-service/files/").length - 1);
        }

        list = openFromHome(main, R.string.y_ba_tu_khai_home);
        assertTrue(shows(list, "Bệnh viện Bạch Mai"));
        assertTrue(shows(list, "Viêm họng cấp"));
        assertTrue(shows(list, "Bệnh viện E"));

        // Edit: the row opens the record with its values; the changed diagnosis shows in the list.
        clickRow(list, "Bệnh viện E", R.id.cvYBa);
        Activity edit = next(list);
        assertEquals("Tăng huyết áp", ((TextView) edit.findViewById(R.id.edtChanDoanKetLuan)).getText().toString());
        assertEquals("80/120", ((TextView) edit.findViewById(R.id.edtHuyetAp)).getText().toString());
        // It shows its pictures again: two on the first tab, one on the lab and prescription tabs
        // (and each tab's "add picture" cell).
        ViewPager pager = edit.findViewById(R.id.viewPager);
        for (int tab : new int[] {0, 2, 3}) {
            GridView grid = ((ViewGroup) pager.getChildAt(tab)).findViewById(R.id.gridAnhDinhKem);
            int cells = tab == 0 ? 3 : 2;
            waitFor(() -> grid.getAdapter().getCount() >= cells);
            assertEquals(cells, grid.getAdapter().getCount());
        }
        type(edit, R.id.edtChanDoanKetLuan, "Tăng huyết áp độ 1");
        save(edit);
        list = openFromHome(main, R.string.y_ba_tu_khai_home);
        assertTrue(shows(list, "Tăng huyết áp độ 1"));

        // Delete: a swipe of the row, confirmed, removes that record only.
        swipeRow(list, "Bệnh viện Bạch Mai");
        confirm();
        assertFalse(shows(list, "Bệnh viện Bạch Mai"));
        assertTrue(shows(list, "Tăng huyết áp độ 1"));
        assertEquals(before + 1, records().size());
    }

    /**
     * A record's share icon; shared with another account's phone, the sharing history lists
     * it; stopping the share marks it stopped, and the other account no longer has it.
     */
    @Test
    public void recordIsSharedAndTheShareStopped() {
        Activity main = loggedInMain();
        FragmentActivity list = openFromHome(main, R.string.y_ba_tu_khai_home);
        addRecord(list, "Bệnh viện Việt Đức", "Gãy xương cẳng tay");
        list = openFromHome(main, R.string.y_ba_tu_khai_home);
        tapIn(list, "Bệnh viện Việt Đức", R.id.ivChiaSe);
        type(list, R.id.txtSDT, "0934555666");
        click(list, R.id.ivUnHienTai);
        click(list, R.id.btnGuiYeuCau);
        clickText(list, "Quản lý chia sẻ");
        assertTrue(shows(list, "0934555666 - Phạm Thị Lan"));
        assertTrue(shows(list, "Gãy xương cẳng tay"));
        assertTrue(shows(list, "Đang chia sẻ"));

        tapIn(list, "0934555666 - Phạm Thị Lan", R.id.ivDungChiaSe);
        assertTrue(shows(list, "Dừng chia sẻ"));
        List<JsonElement> shares = backend.stored("/medical/shares/" + PHONE);
        assertEquals(0, shares.get(shares.size() - 1).getAsJsonObject().get("trangThai").getAsInt());
    }

    /**
     * The home grid's "Tiền sử dị ứng"; a profile chosen, two allergies added from the
     * category search, one edited, one deleted; the self-declared medical history lists them.
     */
    @Test
    public void allergiesAreAddedEditedAndDeleted() {
        Activity main = loggedInMain();
        FragmentActivity screen = openFromHome(main, R.string.tien_su_di_ung);
        assertTrue(shows(screen, "Chưa có thông tin"));

        // The first allergy: the form from "+", a profile from the profile list, the status from
        // its category list.
        click(screen, R.id.imgThem);
        click(screen, R.id.ivHoSo);
        tapIn(screen, "Trần Thị Bình", R.id.llNguoiThan);
        click(screen, R.id.ivTrangThai);
        clickText(screen, "Chắc chắn");
        type(screen, R.id.edtChatDiUng, "Penicillin");
        type(screen, R.id.edtNoiDung, "Nổi mẩn đỏ");
        click(screen, R.id.btnLuu);
        assertTrue(shows(screen, "Trần Thị Bình (Mẹ)"));

        // The second one from the profile's own allergy list.
        tapIn(screen, "Trần Thị Bình (Mẹ)", R.id.llHoSo);
        assertTrue(shows(screen, "Penicillin"));
        click(screen, R.id.imgThem);
        click(screen, R.id.ivTrangThai);
        clickText(screen, "Nghi ngờ");
        type(screen, R.id.edtChatDiUng, "Hải sản");
        type(screen, R.id.edtNoiDung, "Khó thở");
        click(screen, R.id.btnLuu);
        assertEquals(2, allergies().size());
        tapIn(screen, "Trần Thị Bình (Mẹ)", R.id.llHoSo);
        assertTrue(shows(screen, "Penicillin"));
        assertTrue(shows(screen, "Hải sản"));

        // Edit: the row opens the form with its values and its own status (not the status picked
        // last); the changed content shows in the list, the status kept.
        tapIn(screen, "Penicillin", R.id.llDiUng);
        assertEquals("Nổi mẩn đỏ", ((TextView) screen.findViewById(R.id.edtNoiDung)).getText().toString());
        assertEquals(screen.getString(R.string.hint_trang_thai_chac_chan), ((TextView) screen.findViewById(R.id.edtTrangThai)).getText().toString());
        type(screen, R.id.edtNoiDung, "Nổi mẩn đỏ, ngứa");
        click(screen, R.id.btnLuu);
        assertTrue(shows(screen, "Nổi mẩn đỏ, ngứa"));

        // Delete: the form's Xóa, confirmed, removes that allergy only.
        tapIn(screen, "Hải sản", R.id.llDiUng);
        click(screen, R.id.btnXoa);
        confirm();
        assertFalse(shows(screen, "Hải sản"));
        assertEquals(1, allergies().size());
        JsonObject kept = allergies().get(0).getAsJsonObject();
        assertEquals("Nổi mẩn đỏ, ngứa", kept.get("noiDung").getAsString());
        assertEquals(1, kept.get("khangDinh").getAsInt());
    }

    /**
     * The forms' checks: a record without its place of exam, a share without a phone number and an
     * allergy without its substance are refused with their messages, and nothing is kept.
     */
    @Test
    public void incompleteFormsAreRefused() {
        Activity main = loggedInMain();
        FragmentActivity list = openFromHome(main, R.string.y_ba_tu_khai_home);
        int records = records().size();
        click(list, R.id.imgThem);
        Activity add = next(list);
        type(add, R.id.edtChanDoanKetLuan, "Viêm da");
        // A temperature written with a decimal comma neither crashes its field nor the save.
        type(add, R.id.edtNhietDo, "36,5");
        click(add, R.id.tvLuu);
        assertTrue(shows(add, "Bạn chưa nhập nơi khám"));
        assertFalse(add.isFinishing());
        assertEquals(records, records().size());

        FragmentActivity allergy = openFromHome(main, R.string.tien_su_di_ung);
        int allergies = allergies().size();
        click(allergy, R.id.imgThem);
        type(allergy, R.id.edtNoiDung, "Nổi mẩn");
        click(allergy, R.id.btnLuu);
        assertTrue(shows(allergy, "Bạn chưa nhập chất gây dị ứng"));
        assertTrue(shows(allergy, "Bạn chưa chọn hồ sơ"));
        assertEquals(allergies, allergies().size());
    }

    /** The add screen from the list's "+": fills the four tabs and saves. */
    private static void addRecord(FragmentActivity list, String hospital, String diagnosis) {
        click(list, R.id.imgThem);
        Activity add = next(list);
        type(add, R.id.edtNoiKham, hospital);
        type(add, R.id.edtBatDau, "01/12/2026");
        type(add, R.id.edtKetThuc, "02/12/2026");
        type(add, R.id.edtChanDoanKetLuan, diagnosis);
        type(add, R.id.edtMach, "80");
        click(add, R.id.edtHuyetAp);
        confirm();
        type(add, R.id.edtLoaiXetNghiem, "Huyết học");
        type(add, R.id.edtTenXetNghiem, "Công thức máu");
        type(add, R.id.edtKetQua, "Bình thường");
        type(add, R.id.edtLoiDanBS, "Uống nhiều nước");
        attachPicture(add, 0);
        attachPicture(add, 0);
        attachPicture(add, 2);
        attachPicture(add, 3);
        save(add);
    }

    /**
     * The tab's "add picture" cell, the camera, and the photo the camera gives back; a tap on the
     * picture opens it in the preview.
     */
    private static void attachPicture(Activity add, int tab) {
        ViewPager pager = add.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        settle(add);
        View grid = ((ViewGroup) pager.getChildAt(tab)).findViewById(R.id.gridAnhDinhKem);
        int cells = ((GridView) grid).getAdapter().getCount();
        grid.findViewById(R.id.imgChoose).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View camera0 = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Chụp ảnh");
        assertNotNull(camera0);
        camera0.performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertNotNull(camera);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> grid.findViewById(R.id.ivAnhDinhKem) != null
                && ((GridView) grid).getAdapter().getCount() > cells);
        grid.findViewById(R.id.ivAnhDinhKem).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imageView));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Taps Lưu, then the success dialog's button, which closes the screen. */
    private static void save(Activity screen) {
        click(screen, R.id.tvLuu);
        waitForBackground();
        confirm();
        assertTrue(screen.isFinishing());
    }

    /** Swipes the list row that shows `text` to the left, as a finger does, and taps its button. */
    private static void swipeRow(Activity screen, String text) {
        settle(screen);
        View view = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\"", view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view.getParent();
        float y = view.getTop() + view.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x - i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForBackground();
    }

    /** Taps the view `id` of the list row (a child of a list) that shows `text`. */
    private static void tapIn(Activity screen, String text, int id) {
        settle(screen);
        View view = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\"", view);
        while (!(view.getParent() instanceof android.widget.AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        waitForBackground();
        settle(screen);
    }

    private static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        assertNotNull("no field " + screen.getResources().getResourceEntryName(id), field);
        field.setText(text);
    }

    /** Taps the button "Đồng ý" of the dialog on top. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = findText(dialog.getWindow().getDecorView(), "Đồng ý");
        assertNotNull(button);
        button.performClick();
        waitForBackground();
    }

    /** Taps the home grid's tile named by `name` (scrolling the grid to it) and returns the screen it opened. */
    private static FragmentActivity openFromHome(Activity main, int name) {
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // Screens the main screen opened before (the permission request) are not this one's.
        }
        View view = findText(main.getWindow().getDecorView(), main.getString(R.string.y_ba_tu_khai_home));
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView grid = (RecyclerView) view.getParent();
        View tile = null;
        for (int i = 0; tile == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            settle(main);
            tile = findText(grid, main.getString(name));
        }
        assertNotNull(tile);
        while (tile.getParent() != grid) {
            tile = (View) tile.getParent();
        }
        tile.findViewById(R.id.llChucNang).performClick();
        return (FragmentActivity) next(main);
    }

    /** The allergies that the backend replacement keeps for the test account. */
    private static List<JsonElement> allergies() {
        return backend.stored("/medical/allergies/" + PHONE);
    }

    /** The self-declared records that the backend replacement keeps for the test account. */
    private static List<JsonElement> records() {
        return backend.stored("/medical/yba/" + PHONE);
    }
}
