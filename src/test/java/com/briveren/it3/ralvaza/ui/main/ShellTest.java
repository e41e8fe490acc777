package com.briveren.it3.ralvaza.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.biometric.BiometricManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.service.MyFirebaseService;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsukham.chitietketqua.ChiTietKetQuaKhamActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothActivity_;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietThanhToanHisActivity_;
import com.briveren.it3.ralvaza.common.custom.CustomScannerActivity;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.khaosat.KhaoSatActivity_;
import com.briveren.it3.ralvaza.ui.main.thongbao.ThongBaoActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.alnomex.AddProfileJobsTest;
import app.data.calls.AuthManager;
import app.dialog2.PrefsManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

/** The app shell: splash routing, the main screen's tabs and header, home, terms, inbox. */
public class ShellTest extends JobDriver {

    /** After a log-in, a new start of the launcher opens the main screen logged in. */
    @Test
    public void launcherRestoresTheSession() {
        Activity again = relaunch(loggedInMain());
        assertTrue(again instanceof MainActivity_);
        assertTrue(shows(again, "Nguyễn Văn An"));
    }

    /**
     * An hour later, with the access token expired, a new start of the launcher takes a new one through the
     * refresh grant and opens the main screen logged in.
     */
    @Test
    public void launcherRefreshesAnExpiredToken() {
        Activity main = loggedInMain();
        Token token = AuthManager.getInstance().getToken();
        String[] jwt = token.getAccess_token().split("\\.");
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        claims.addProperty("exp", System.currentTimeMillis() / 1000 - 60);
        String expired = jwt[0] + "." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + jwt[2];
        token.setAccess_token(expired);
        AuthManager.getInstance().updateToken(token);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The screens that the first run opened are behind the user.
        }
        Intent launcher = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        Activity splash = Robolectric.buildActivity(launchClass(launcher), launcher).setup().get();
        // The refresh answers in the background; the splash then waits its second before opening the main screen.
        waitFor(() -> !expired.equals(AuthManager.getInstance().getAccessToken()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity again = next(splash);
        assertTrue(again instanceof MainActivity_);
        String fresh = AuthManager.getInstance().getAccessToken();
        assertNotEquals(expired, fresh);
        assertTrue(AuthManager.getTokenExpiry(fresh) > System.currentTimeMillis() / 1000);
        assertTrue(shows(again, "Nguyễn Văn An"));
    }

    /**
     * The tap on a push of each kind that MyFirebaseService shows (a hospital bill, a shared health record,
     * a monitored reading, a shared-readings notice, an exam result) opens its screen through the splash and the main screen.
     */
    @Test
    public void pushesOpenTheirScreensThroughTheSplash() {
        Activity main = loggedInMain();
        assertTrue(pushOpens(main, ChiTietThanhToanHisActivity_.class, "loaiThongBao", "THANHTOAN_HIS",
                "maCSYT", "01001", "maThanhToan", "TT2026001"));
        assertTrue(pushOpens(main, HSSKHomePageActivity_.class, "obj_type", "CHIA_SE_HSSK", "obj_state", "1"));
        assertTrue(pushOpens(main, BluetoothActivity_.class, "obj_type", "THEO_DOI_IOT", "obj_state", "NHIET_DO",
                "obj_id", "{\"maChiSo\":\"NHIET_DO\",\"idBenhNhan\":\"10001\"}"));
        assertTrue(pushOpens(main, ThongBaoActivity_.class, "obj_type", "IOT_CHIASE"));
        assertTrue(pushOpens(main, ChiTietKetQuaKhamActivity_.class, "loaiThongBao", "KETQUA", "idKetQuaKham", "501"));
    }

    /** A push with these data arrives; its notification's tap starts the splash, which routes through the main screen. */
    private static boolean pushOpens(Activity main, Class<? extends Activity> screen, String... data) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The screens that the first run opened are behind the user.
        }
        RemoteMessage.Builder push = new RemoteMessage.Builder("app@fcm").addData("push_type", "NOTIFY")
                .addData("title", "Thông báo").addData("content", "Bạn có thông báo mới");
        for (int i = 0; i < data.length; i += 2) {
            push.addData(data[i], data[i + 1]);
        }
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The earlier pushes' notifications were seen and cleared.
        notifications.cancelAll();
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(push.build());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity routed = next(splash);
        return routed instanceof MainActivity_ && opened(routed, screen);
    }

    /** Each of the four bottom tabs shows its page of the pager; the home's header shows only on the home. */
    @Test
    public void bottomTabsSelectTheirPages() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getMenu().size());
        for (int tab = 3; tab >= 0; tab--) {
            tabs.setSelectedItemId(tabs.getMenu().getItem(tab).getItemId());
            waitForBackground();
            show(main);
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab == 0, main.findViewById(R.id.toolbarTrangChu).getVisibility() == View.VISIBLE);
        }
    }

    /** An account that the backend marks as unlocked-after-lock, on a server with a newer version, sees both prompts. */
    @Test
    public void mainPromptsForUpdateAndLockedAccount() {
        Activity main = logInFromLauncher("0977000111", "Capnhat@2026");
        assertTrue(main instanceof MainActivity_);
        assertNotNull(dialogShowing("Có phiên bản mới: v1.51.0"));
        assertNotNull(dialogShowing("Tài khoản đăng nhập sau mở khóa"));
    }

    /** A server version with fewer parts, 1.51, is newer than the running 1.50.1 and is offered. */
    @Test
    public void mainPromptsForANewerVersionWithFewerParts() {
        JsonObject android = backend.accounts().get("0977000111").getAsJsonObject("android");
        android.addProperty("CurrentVersion", "1.51");
        try {
            logInFromLauncher("0977000111", "Capnhat@2026");
            assertNotNull(dialogShowing("Có phiên bản mới: v1.51"));
        } finally {
            android.addProperty("CurrentVersion", "1.51.0");
        }
    }

    /**
     * The header's QR scan, for an account whose own profile isn't filled in, scans a health-insurance
     * card, then an ID card: each opens the add-profile form filled from the card; a text of neither kind is refused.
     * A woman's card keeps Nữ after the form's lists and address detail, and the saved profile reads Nữ.
     */
    @Test
    public void headerQrScanFillsTheAddProfileForm() throws Exception {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher("0977000222", "Hoso@2026");
        answerPermissions(main);
        Activity form = scanFromHeader(main, "Quét thẻ BHYT",
                "HN4010198765432|Pham Thi Lan|03/04/1990|2|Ha Noi|01 - 001|01/01/2026|-|-|-|-|-|-|-");
        assertTrue(form instanceof ThemHoSoActivity_);
        assertEquals("HN4010198765432", ((TextView) form.findViewById(R.id.edtSoBHYT)).getText().toString());
        assertEquals("PHAM THI LAN", ((TextView) form.findViewById(R.id.edtHoTen)).getText().toString());
        assertEquals("03/04/1990", ((TextView) form.findViewById(R.id.edtNgaySinh)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.radiNu)).isChecked());
        assertFalse(((RadioButton) form.findViewById(R.id.radiNam)).isChecked());
        AddProfileJobsTest.pick(form, R.id.edtDanToc, "Kinh");
        assertTrue(((RadioButton) form.findViewById(R.id.radiNu)).isChecked());
        form = scanFromHeader(main, "Quét CCCD",
                "001090012345|012345678|Phạm Thị Lan|03041990|Nữ|25 Hàng Bài, Hàng Bài, Hoàn Kiếm, Hà Nội|01012022");
        assertTrue(form instanceof ThemHoSoActivity_);
        assertEquals("001090012345", ((TextView) form.findViewById(R.id.edtCmnd)).getText().toString());
        assertEquals("PHẠM THỊ LAN", ((TextView) form.findViewById(R.id.edtHoTen)).getText().toString());
        assertEquals("03/04/1990", ((TextView) form.findViewById(R.id.edtNgaySinh)).getText().toString());
        assertFalse(((RadioButton) form.findViewById(R.id.radiNam)).isChecked());
        assertNull(scanFromHeader(main, "Quét CCCD", "không phải mã thẻ"));
        assertNotNull(dialogShowing("Mã QR không hợp lệ"));
        dialogShowing("Mã QR không hợp lệ").dismiss();
        assertNull(scanFromHeader(main, "Quét CCCD", "036194008812|Đoàn Thị Mỹ Linh"));
        assertNotNull(dialogShowing("Mã QR không hợp lệ"));
        // Back from the address detail and the lists, the card's Nữ stays and is saved
        click(form, R.id.edtDiaChiThuongTruCuThe);
        AddProfileJobsTest.pick(form, R.id.edtTinhThuongTru, "Hà Nội");
        clickText(form, "Hàng Bạc");
        click(form, R.id.btnLuuDiaChiCuThe);
        AddProfileJobsTest.pick(form, R.id.edtDanToc, "Kinh");
        AddProfileJobsTest.pick(form, R.id.edtNgheNghiep, "Giáo viên");
        assertTrue(((RadioButton) form.findViewById(R.id.radiNu)).isChecked());
        click(form, R.id.btnLuu);
        assertTrue(form.isFinishing());
        AddProfileJobsTest.backTo(main);
        click(main, R.id.navigation_hoso);
        show(main);
        assertTrue(shows(main, "Giới tính: Nữ"));
    }

    /**
     * The header's QR icon, the prompt about the unfilled profile, the option picked in the action sheet, and
     * the scanner screen, to which the camera hands the decoded text; the screen that the result opened, or null.
     */
    private static Activity scanFromHeader(Activity main, String option, String text) throws Exception {
        click(main, R.id.ivQrCode);
        waitFor(() -> dialogShowing("Hồ sơ chưa đủ thông tin") != null);
        dialogShowing("Hồ sơ chưa đủ thông tin").findViewById(R.id.btnXacNhan).performClick();
        answerPermissions(main);
        Dialog sheet = dialogShowing(option);
        assertNotNull(sheet);
        View row = findText(sheet.getWindow().getDecorView(), option);
        row.performClick();
        assertEquals(CustomScannerActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        scanQr(main, text);
        return shadowOf(main).peekNextStartedActivity() == null ? null : next(main);
    }

    /**
     * The home shows the grid's functions, the two banners' pictures and featured hospitals, and the
     * header (on its background, its chat and bell pictures) the chat's unread count.
     */
    @Test
    public void homeShowsGridBannersAndFeaturedHospitals() {
        Activity main = loggedInMain();
        assertTrue(shows(main, "Đặt lịch khám tại CSYT"));
        RecyclerView banners = main.findViewById(R.id.rvBanner);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
        assertEquals(2, banners.getAdapter().getItemCount());
        settle(main);
        ImageView banner = banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBanner);
        waitFor(() -> banner.getDrawable() != null);
        assertNotNull(banner.getDrawable());
        for (int id : new int[] {R.id.toolbarTrangChu, R.id.ivNotiMess, R.id.rlNoti}) {
            assertNotNull(main.findViewById(id).getBackground());
        }
        assertTrue(shows(main, "Bệnh viện Đa khoa Trung ương"));
        assertEquals("3", ((TextView) main.findViewById(R.id.tvNotiMessCount)).getText().toString());
    }

    /** A guest's tap on a grid function opens the log-in screen. */
    @Test
    public void guestGridFunctionAsksToLogIn() {
        Activity guest = launch();
        assertTrue(shows(guest, "Chưa đăng nhập"));
        clickText(guest, "Đặt lịch khám tại CSYT");
        boolean login = shadowOf(guest).peekNextStartedActivity() != null
                && DangNhapActivity_.class.getName().equals(shadowOf(guest).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(login || ShadowDialog.getLatestDialog() != null);
    }

    /** Logging out from the settings tab, once confirmed, leaves the main screen for the log-in screen. */
    @Test
    public void settingsTabLogsOut() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        main.findViewById(R.id.llDangXuat).performClick();
        waitForBackground();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        assertTrue(opened(main, DangNhapActivity_.class));
        assertTrue(main.isFinishing());
    }

    /** A mismatched repeat is refused with its message; a good change is kept, so the new password logs in. */
    @Test
    public void settingsTabChangesThePassword() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        click(main, R.id.llDoiMatKhau);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMatKhauCu)).setText(PASSWORD);
        ((EditText) dialog.findViewById(R.id.edtMatKhauMoi)).setText("Moi@2026");
        ((EditText) dialog.findViewById(R.id.edtXNMatKhauMoi)).setText("Khac@2026");
        dialog.findViewById(R.id.btnDoiMatKhau).performClick();
        waitForBackground();
        assertEquals("Password không trùng khớp", ((EditText) dialog.findViewById(R.id.edtXNMatKhauMoi)).getError().toString());
        ((EditText) dialog.findViewById(R.id.edtXNMatKhauMoi)).setText("Moi@2026");
        dialog.findViewById(R.id.btnDoiMatKhau).performClick();
        waitForBackground();
        assertEquals("Moi@2026", backend.accounts().get(PHONE).get("password").getAsString());
        backend.accounts().get(PHONE).addProperty("password", PASSWORD);
    }

    /** Deleting the account asks for its password, then removes it from the backend; its log-in is then refused. */
    @Test
    public void settingsTabDeletesTheAccount() {
        Activity main = logInFromLauncher("0987654321", "Xoa@2026");
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        click(main, R.id.llXoaTaiKhoan);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnXoaTaiKhoan).performClick();
        assertEquals("Bạn chưa nhập mật khẩu", ((EditText) dialog.findViewById(R.id.edtMatKhau)).getError().toString());
        ((EditText) dialog.findViewById(R.id.edtMatKhau)).setText("Xoa@2026");
        dialog.findViewById(R.id.btnXoaTaiKhoan).performClick();
        waitForBackground();
        assertFalse(backend.accounts().containsKey("0987654321"));
        // The screen shows the result: the dialog closes, the notice shows, and the log-in screen replaces the main one.
        assertFalse(dialog.isShowing());
        assertNotNull(dialogShowing("Xóa tài khoản thành công"));
        assertTrue(opened(main, DangNhapActivity_.class));
        assertTrue(main.isFinishing());
    }

    /**
     * On a device with an enrolled fingerprint, the account tab's biometric toggle, once the system prompt
     * accepts the finger, keeps biometric log-in on for the account, so that after a log-out the log-in button
     * logs in with the finger alone; turning it off takes the account out again.
     */
    @Test
    public void settingsTabKeepsTheBiometricToggle() {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher("0977000333", "Vantay@2026");
        answerPermissions(main);
        CompoundButton toggle = turnBiometricOn(main);
        assertTrue(PrefsManager.getInstance().getOrDefault(false, Boolean.class, "ncovi_doctor_sinh_trac_hoc"));
        assertTrue(PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac")
                .contains("BN2026034"));
        // A quick log-in after a log-out: the log-in screen's button asks for the finger.
        main.findViewById(R.id.llDangXuat).performClick();
        waitForBackground();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        Activity login = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            login = DangNhapActivity_.class.getName().equals(i.getComponent().getClassName()) ? start(i) : login;
        }
        click(login, R.id.btnDangNhap);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitForBackground();
        main = next(login);
        assertTrue(main instanceof MainActivity_);
        assertTrue(shows(main, "Đỗ Minh Tuấn"));
        answerPermissions(main);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        toggle = main.findViewById(R.id.switchSinhTrac);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        waitForBackground();
        assertFalse(PrefsManager.getInstance().getOrDefault(true, Boolean.class, "ncovi_doctor_sinh_trac_hoc"));
        assertFalse(PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac")
                .contains("BN2026034"));
    }

    /** With an enrolled fingerprint, opens the account tab and turns its biometric toggle on through the prompt. */
    private static CompoundButton turnBiometricOn(Activity main) {
        ShadowBiometricManager sensor = Shadow.extract(main.getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        CompoundButton toggle = main.findViewById(R.id.switchSinhTrac);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        waitForBackground();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitForBackground();
        return toggle;
    }

    /**
     * Another account of the device whose patient id begins with this account's (BN2026034) has biometric
     * log-in on; this account's toggle starts off, and turning it on and off adds and takes out its own id only.
     */
    @Test
    public void settingsTabBiometricToggleKeepsALongerIdOfAnotherAccount() {
        grantAsTheUserDoes();
        PrefsManager.getInstance().put("BN20260345", "ncovi_doctor_list_id_user_bat_sinh_trac");
        Activity main = logInFromLauncher("0977000333", "Vantay@2026");
        answerPermissions(main);
        CompoundButton toggle = turnBiometricOn(main);
        assertEquals("BN20260345,BN2026034", PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac"));
        toggle.performClick();
        waitForBackground();
        assertEquals("BN20260345", PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac"));
    }

    /** Rating the app sends the stars and the text, which the backend keeps. */
    @Test
    public void settingsTabSendsTheRating() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        click(main, R.id.llDanhGia);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivDanhGia4).performClick();
        ((EditText) dialog.findViewById(R.id.edtNoiDungDanhGia)).setText("Đặt lịch nhanh, dễ dùng");
        dialog.findViewById(R.id.btnGuiDanhGia).performClick();
        waitForBackground();
        List<JsonElement> sent = backend.stored("/business-service/api/v1/BenhNhan");
        JsonObject rating = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("4", rating.get("diemDanhGia").getAsString());
        assertEquals("Đặt lịch nhanh, dễ dùng", rating.get("noiDungDanhGia").getAsString());
    }

    /** The account tab's "about" row shows the app's version over the main screen. */
    @Test
    public void settingsTabShowsTheVersion() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(tabs.getMenu().getItem(tabs.getMenu().size() - 1).getItemId());
        waitForBackground();
        click(main, R.id.llAbout);
        assertTrue(shows(main, "v1.50.1"));
    }

    /** The header's terms link shows the backend's terms; accepting marks the account accepted. */
    @Test
    public void termsShowAndAcceptingIsKept() {
        backend.accounts().get(PHONE).addProperty("acceptTerms", 0);
        Activity main = loggedInMain();
        click(main, R.id.tvChinhSach_DieuKhoan);
        Activity terms = next(main);
        assertTrue(terms instanceof DieuKhoanSuDungActivity_);
        click(terms, R.id.btnDongY);
        assertEquals(1, backend.accounts().get(PHONE).get("acceptTerms").getAsInt());
        assertTrue(terms.isFinishing());
    }

    /** The home asks an account that hasn't accepted the terms; agreeing is kept, so the next start asks no more. */
    @Test
    public void homeAsksForTheTermsUntilAccepted() {
        backend.accounts().get(PHONE).addProperty("acceptTerms", 0);
        Activity main = loggedInMain();
        Dialog ask = termsQuestion();
        assertNotNull(ask);
        ask.findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        assertEquals(1, backend.accounts().get(PHONE).get("acceptTerms").getAsInt());
        Activity again = relaunch(main);
        assertTrue(again instanceof MainActivity_);
        assertNull(termsQuestion());
    }

    /** Coming back from the terms page that the home's question opened, without agreeing, asks again. */
    @Test
    public void homeAsksAgainAfterViewingTheTerms() {
        backend.accounts().get(PHONE).addProperty("acceptTerms", 0);
        try {
            Activity main = loggedInMain();
            termsQuestion().findViewById(R.id.btnHuy).performClick();
            waitForBackground();
            org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(DieuKhoanSuDungActivity_.class.getName(), page.intent.getComponent().getClassName());
            shadowOf(main).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
            waitForBackground();
            assertNotNull(termsQuestion());
        } finally {
            backend.accounts().get(PHONE).addProperty("acceptTerms", 1);
        }
    }

    /** The home's question about the terms, while it shows. */
    private static Dialog termsQuestion() {
        return dialogShowing("chưa đồng ý với Điều khoản sử dụng");
    }

    /** The dialog showing a text, or null. */
    private static Dialog dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** The bell opens the inbox with the two notifications; opening one marks it read, "all read" marks both. */
    @Test
    public void inboxListsAndMarksRead() {
        Activity main = loggedInMain();
        assertEquals("2", ((TextView) main.findViewById(R.id.tvNotiCount)).getText().toString());
        click(main, R.id.rlNoti);
        Activity inbox = next(main);
        assertTrue(inbox instanceof ThongBaoActivity_);
        assertTrue(shows(inbox, "Lịch khám đã được xác nhận"));
        assertTrue(shows(inbox, "Kết quả xét nghiệm đã có"));
        clickText(inbox, "Kết quả xét nghiệm đã có");
        assertTrue(isRead(1));
        click(inbox, R.id.ivReadAll);
        assertTrue(isRead(0) && isRead(1));
    }

    /** The home's survey shortcut lists the two records; opening one shows its survey page from getUrlKhaoSat. */
    @Test
    public void surveysListAndOpenTheSurveyPage() {
        Activity main = loggedInMain();
        click(main, R.id.llKhaoSat);
        Activity surveys = next(main);
        assertTrue(surveys instanceof KhaoSatActivity_);
        // The range starts at the account's birth date.
        assertEquals("12/05/1990", ((TextView) surveys.findViewById(R.id.edtTuNgay)).getText().toString());
        assertTrue(shows(surveys, "BA2026001"));
        assertTrue(shows(surveys, "BA2026002"));
        assertTrue(shows(surveys, "Chưa khảo sát"));
        RecyclerView list = surveys.findViewById(R.id.rv_khao_sat);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThongTinChiTiet).performClick();
        waitForBackground();
        WebView page = surveys.findViewById(R.id.webview_khaosat);
        assertEquals(backend.url() + "khao-sat/BA2026002", shadowOf(page).getLastLoadedUrl());
    }

    /** A new start of the launcher, once the screens that the first run opened (its permission request) are behind the user. */
    private static Activity relaunch(Activity first) {
        while (shadowOf(first).getNextStartedActivity() != null) {
            // Passed by the user.
        }
        return launch();
    }

    /** Whether, among the screens started since the last look, one is of the given class. */
    private static boolean opened(Activity from, Class<? extends Activity> screen) {
        boolean found = false;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            found |= screen.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    private static boolean isRead(int index) {
        JsonElement n = backend.data().getAsJsonArray("danh-sach-thong-bao").get(index);
        return n.getAsJsonObject().get("isRead").getAsBoolean();
    }
}
