package com.briveren.it3.ralvaza.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.khaosat.KhaoSatActivity_;
import com.briveren.it3.ralvaza.ui.main.thongbao.ThongBaoActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app shell (J02–J07): splash routing, the main screen's tabs and header, home, terms, inbox. */
public class ShellTest extends JobDriver {

    /** J02: after a log-in, a new start of the launcher opens the main screen logged in. */
    @Test
    public void launcherRestoresTheSession() {
        loggedInMain();
        Activity again = launch();
        assertTrue(again instanceof MainActivity_);
        assertTrue(shows(again, "Nguyễn Văn An"));
    }

    /** J03: tapping the last bottom tab shows the account-settings page of the pager. */
    @Test
    public void bottomTabSelectsItsPage() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        ViewPager pager = main.findViewById(R.id.viewPager);
        int last = tabs.getMenu().size() - 1;
        tabs.setSelectedItemId(tabs.getMenu().getItem(last).getItemId());
        waitForBackground();
        assertEquals(last, pager.getCurrentItem());
    }

    /** J04, J03: the home shows the grid's functions, the two banners and featured hospitals, and the header the chat's unread count. */
    @Test
    public void homeShowsGridBannersAndFeaturedHospitals() {
        Activity main = loggedInMain();
        assertTrue(shows(main, "Đặt lịch khám tại CSYT"));
        RecyclerView banners = main.findViewById(R.id.rvBanner);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
        assertEquals(2, banners.getAdapter().getItemCount());
        assertTrue(shows(main, "Bệnh viện Đa khoa Trung ương"));
        assertEquals("3", ((TextView) main.findViewById(R.id.tvNotiMessCount)).getText().toString());
    }

    /** J04: a guest's tap on a grid function opens the log-in screen. */
    @Test
    public void guestGridFunctionAsksToLogIn() {
        Activity guest = launch();
        assertTrue(shows(guest, "Chưa đăng nhập"));
        clickText(guest, "Đặt lịch khám tại CSYT");
        boolean login = shadowOf(guest).peekNextStartedActivity() != null
                && DangNhapActivity_.class.getName().equals(shadowOf(guest).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(login || ShadowDialog.getLatestDialog() != null);
    }

    /** J05: logging out from the settings tab, once confirmed, leaves the main screen for the log-in screen. */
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
        boolean loginOpened = false;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            loginOpened |= DangNhapActivity_.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(loginOpened);
        assertTrue(main.isFinishing());
    }

    /** J05: a mismatched repeat is refused with its message; a good change is kept, so the new password logs in. */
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

    /** J06: the header's terms link shows the backend's terms; accepting marks the account accepted. */
    @Test
    public void termsShowAndAcceptingIsKept() {
        Activity main = loggedInMain();
        click(main, R.id.tvChinhSach_DieuKhoan);
        Activity terms = next(main);
        assertTrue(terms instanceof DieuKhoanSuDungActivity_);
        click(terms, R.id.btnDongY);
        assertEquals(1, backend.accounts().get(PHONE).get("acceptTerms").getAsInt());
        assertTrue(terms.isFinishing());
    }

    /** J07: the bell opens the inbox with the two notifications; opening one marks it read, "all read" marks both. */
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

    /** J09: the home's survey shortcut lists the two records; opening one shows its survey page from getUrlKhaoSat. */
    @Test
    public void surveysListAndOpenTheSurveyPage() {
        Activity main = loggedInMain();
        click(main, R.id.llKhaoSat);
        Activity surveys = next(main);
        assertTrue(surveys instanceof KhaoSatActivity_);
        assertTrue(shows(surveys, "BA2026001"));
        assertTrue(shows(surveys, "BA2026002"));
        RecyclerView list = surveys.findViewById(R.id.rv_khao_sat);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThongTinChiTiet).performClick();
        waitForBackground();
        WebView page = surveys.findViewById(R.id.webview_khaosat);
        assertEquals(backend.url() + "khao-sat/BA2026002", shadowOf(page).getLastLoadedUrl());
    }

    private static boolean isRead(int index) {
        JsonElement n = backend.data().getAsJsonArray("danh-sach-thong-bao").get(index);
        return n.getAsJsonObject().get("isRead").getAsBoolean();
    }
}
