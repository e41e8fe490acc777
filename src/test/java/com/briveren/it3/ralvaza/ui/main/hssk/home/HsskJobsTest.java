package com.briveren.it3.ralvaza.ui.main.hssk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.SplashActivity_;
import com.briveren.it3.ralvaza.ui.main.hssk.ekyc.XacThucHoSoActivty_;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import org.robolectric.shadows.ShadowDialog;

/** The national health record from the home grid, its sections and its sharing. */
public class HsskJobsTest extends JobDriver {

    /** The home grid's health-record function, on the main screen of the given account. */
    static Activity recordHome(String phone) {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher(phone, PASSWORD);
        answerPermissions(main);
        return recordHome(main);
    }

    /** The home grid's health-record function on the given main screen. */
    static Activity recordHome(Activity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started at its start
        }
        View name = findText(main.getWindow().getDecorView(), main.getString(R.string.hssk_cong_dan_home));
        while (name.findViewById(R.id.llChucNang) == null) {
            name = (View) name.getParent();
        }
        name.findViewById(R.id.llChucNang).performClick();
        Activity home = next(main);
        assertTrue(home instanceof HSSKHomePageActivity_);
        waitForBackground();
        show(home);
        return home;
    }

    /** Taps the button of the dialog shown last. */
    static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        waitForBackground();
    }

    @Test
    public void theHomeShowsTheLinkedRecordWhichRelinkingUnlinks() {
        Activity home = recordHome("0987650002");
        assertTrue(shows(home, "Phạm Văn Minh"));
        assertTrue(shows(home, "079088001122"));
        clickText(home, "Liên kết lại HSSK");
        confirm(R.id.btnXacNhan);
        assertEquals("", backend.accounts().get("0987650002").get("maDinhDanhHssk").getAsString());
        assertTrue(next(home) instanceof MainActivity_);
    }

    @Test
    public void afterEkycTheHouseholdMemberChosenIsLinked() {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher("0987650001", PASSWORD);
        answerPermissions(main);
        // what the eKYC screen sends once the identity is verified
        Intent afterEkyc = new Intent(main, HSSKHomePageActivity_.class).putExtra("isGoToHoGiaDinh", Boolean.TRUE);
        Activity household = start(afterEkyc);
        ListView members = household.findViewById(R.id.lvHoGiaDinh);
        waitFor(() -> members.getAdapter() != null);
        assertEquals(2, members.getAdapter().getCount());
        assertTrue(shows(household, "Lê Văn Bình (1960)"));
        assertTrue(shows(household, "Trần Minh Khang (2015)"));

        click(household, R.id.btnTiepTuc);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bạn chưa chọn người thân") != null);
        ShadowDialog.getLatestDialog().dismiss();

        clickText(household, "Trần Minh Khang (2015)");
        click(household, R.id.btnTiepTuc);
        assertEquals("001215006677", backend.accounts().get("0987650001").get("maDinhDanhHssk").getAsString());
        Activity linked = next(household);
        assertTrue(linked instanceof HSSKHomePageActivity_);
        assertTrue(shows(linked, "001215006677"));
    }

    @Test
    public void anUnverifiedAccountIsLedToVerification() {
        Activity main = loggedInMain();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started at its start
        }
        View name = findText(main.getWindow().getDecorView(), main.getString(R.string.hssk_cong_dan_home));
        while (name.findViewById(R.id.llChucNang) == null) {
            name = (View) name.getParent();
        }
        name.findViewById(R.id.llChucNang).performClick();
        waitForBackground();
        Activity home = next(main);
        assertTrue(home instanceof HSSKHomePageActivity_);
        clickText(home, "Liên kết HSSK");
        assertTrue(next(home) instanceof XacThucHoSoActivty_);
    }

    /** Opens a section of the record from the home's list of functions; back returns to the home. */
    static void section(Activity home, String function, String... shown) {
        clickText(home, function);
        show(home);
        for (String text : shown) {
            if (text.startsWith("+")) {
                expand(home, text.substring(1));
                continue;
            }
            assertTrue(function + " shows " + text, shows(home, text));
        }
        home.onBackPressed();
        waitForBackground();
    }

    /** Taps the group of an expandable list whose header holds the text. */
    static void expand(Activity activity, String header) {
        View row = findText(activity.getWindow().getDecorView(), header);
        assertTrue("no group " + header, row != null);
        while (!(row.getParent() instanceof ExpandableListView)) {
            row = (View) row.getParent();
        }
        ExpandableListView list = (ExpandableListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        waitForBackground();
    }

    @Test
    public void eachSectionOfTheRecordShowsItsData() {
        // One's own record (asked with no record id): each section is that record's. The account
        // is linked as its data has it (the relinking test unlinks it).
        backend.accounts().get("0987650002").addProperty("maDinhDanhHssk", "079088001122");
        Activity home = recordHome("0987650002");
        assertTrue(shows(home, "Phạm Văn Minh"));
        section(home, "Hành chính", "minh.pham@example.com", "10 Lê Lợi, Quận 1, TP Hồ Chí Minh", "DN4790123400002");
        section(home, "Lịch sử KCB", "Sốt xuất huyết Dengue", "Đau thắt lưng");
        // A visit of the history opens its detail.
        clickText(home, "Lịch sử KCB");
        clickRow(home, "Sốt xuất huyết Dengue", R.id.cvLichSuKCB);
        assertTrue(shows(home, "BS. Võ Thành Nhân"));
        home.onBackPressed();
        home.onBackPressed();
        waitForBackground();
        section(home, "Tiền sử", "+Tiền sử bệnh tật", "Tăng huyết áp", "Rối loạn mỡ máu");
        section(home, "Tiêm chủng", "Boostrix", "Tetavax");
        section(home, "Quan hệ gia đình", "Nguyễn Thị Lan", "Vợ", "Phạm Gia Bảo");
    }

    /** Logs out from the settings tab and logs in with another account: its main screen. */
    static Activity switchTo(Activity main, String phone) {
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        main.findViewById(R.id.llDangXuat).performClick();
        waitForBackground();
        confirm(R.id.btnXacNhan);
        Activity login = next(main);
        logIn(login, phone, PASSWORD);
        Activity next = next(login);
        answerPermissions(next);
        return next;
    }

    /** The record home's QR function, answered by the scanner with the code that the owner's home shows. */
    static void scan(Activity home, String code) {
        clickText(home, home.getString(R.string.quet_qr_ho_so));
        Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8))));
        waitForBackground();
        show(home);
    }

    /** The names of the rows of the screen's list of shares. */
    static String rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lvHoSo);
        StringBuilder names = new StringBuilder();
        for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvTen)).getText()).append(';');
        }
        return names.toString();
    }

    /** Taps a button of the row of the screen's list of shares that shows the name. */
    static void rowButton(Activity activity, String name, int button) {
        ListView list = activity.findViewById(R.id.lvHoSo);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tvTen)).getText().toString().equals(name)) {
                row.findViewById(button).performClick();
                waitForBackground();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aRecordIsSharedOnRequestAndRevoked() {
        String owner = "123|Đỗ Thu Trang|14/07/1992|2|$";
        grantAsTheUserDoes();
        Activity main = logInFromLauncher("0987650004", PASSWORD);
        answerPermissions(main);
        Activity home = recordHome(main);
        scan(home, owner);
        assertTrue(shows(home, "Đỗ Thu Trang"));
        home.finish();
        main = switchTo(main, "0987650005");
        home = recordHome(main);
        scan(home, owner);
        home.finish();
        main = switchTo(main, "0987650003");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started at its start
        }

        // the owner's push (as MyFirebaseService puts it) opens the requests waiting for her
        Intent push = new Intent(main, SplashActivity_.class).putExtra("loaiThongBao", "CHIA_SE_HSSK")
                .putExtra("loaiChiaSe", "YEU_CAU_CHIA_SE");
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity routed = next(splash);
        Activity waiting = next(routed);
        assertTrue(waiting instanceof HSSKHomePageActivity_);
        waitForBackground();
        assertEquals("Vũ Đức Long;Ngô Thị Mai;", rows(waiting));
        rowButton(waiting, "Vũ Đức Long", R.id.btnChapNhan);
        rowButton(waiting, "Ngô Thị Mai", R.id.btnTuChoi);
        assertEquals("", rows(waiting));

        // the requester opens the record shared with him: its id and the owner's sections
        main = switchTo(routed, "0987650004");
        home = recordHome(main);
        clickText(home, "Được chia sẻ (1)");
        waitForBackground();
        assertEquals("Đỗ Thu Trang;", rows(home));
        ((ListView) home.findViewById(R.id.lvHoSo)).performItemClick(null, 0, 0);
        waitForBackground();
        show(home);
        assertTrue(shows(home, "001192004455"));
        assertTrue(shows(home, "Đỗ Thu Trang") && shows(home, home.getString(R.string.thong_tin_sinh_san)));
        clickText(home, "Hành chính");
        show(home);
        assertTrue(shows(home, "14/07/1992"));
        assertEquals("Nữ", ((TextView) home.findViewById(R.id.tvGioiTinh)).getText().toString());
        routed = switchTo(main, "0987650003");

        home = recordHome(routed);
        assertTrue(shows(home, "Chờ chia sẻ (0)"));
        assertTrue(shows(home, "Đang chia sẻ (1)"));
        clickText(home, "Đang chia sẻ (1)");
        waitForBackground();
        assertEquals("Vũ Đức Long;", rows(home));
        rowButton(home, "Vũ Đức Long", R.id.btnDungChiaSe);
        assertEquals("", rows(home));
    }
}
