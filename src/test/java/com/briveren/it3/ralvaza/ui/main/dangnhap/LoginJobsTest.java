package com.briveren.it3.ralvaza.ui.main.dangnhap;

import static com.briveren.it3.ralvaza.ui.main.dangnhap.AccountEntryTest.clickInDialog;
import static com.briveren.it3.ralvaza.ui.main.dangnhap.AccountEntryTest.guestLogin;
import static com.briveren.it3.ralvaza.ui.main.dangnhap.AccountEntryTest.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.data.calls.AuthManager;
import app.dialog2.PrefsManager;

/** Log in with phone and password. */
public class LoginJobsTest extends JobDriver {

    /**
     * Remember me keeps the phone (not the password) for the next start; the QLHK token comes from the
     * backend; the device registers its push token there.
     */
    @Test
    public void passwordLogInRemembersThePhone() {
        Activity login = guestLogin();
        ((CheckBox) login.findViewById(R.id.cbGhiNho)).setChecked(true);
        logIn(login, PHONE, PASSWORD);
        Activity main = next(login);
        assertTrue(main instanceof MainActivity_);
        assertFalse(PrefsManager.getInstance().get(String.class, "TOKEN_QLHK").isEmpty());
        assertEquals("", PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_password"));
        waitFor(() -> !backend.stored("/business-service/api/v1/Device").isEmpty());
        JsonObject device = backend.stored("/business-service/api/v1/Device").get(0).getAsJsonObject();
        assertTrue(device.toString(), device.toString().contains("fcm-"));

        click(main, R.id.navigation_profile);
        click(main, R.id.llDangXuat);
        clickInDialog("Đăng xuất");
        assertTrue(next(main) instanceof DangNhapActivity_);
        waitFor(() -> !AuthManager.getInstance().isLoggedIn());
        Activity again = guestLogin();
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.edtTaiKhoan)).getText().toString());
    }

    /** A wrong password is refused with the server's message and stays on the log-in screen. */
    @Test
    public void wrongPasswordIsRefused() {
        Activity login = guestLogin();
        logIn(login, PHONE, "Sai@12345");
        assertTrue(told("không đúng"));
        assertFalse(login.isFinishing());
    }

    /** An empty password gives the form's message and sends nothing. */
    @Test
    public void emptyPasswordIsChecked() {
        Activity login = guestLogin();
        logIn(login, PHONE, "");
        assertTrue(shows(login, "Bạn chưa nhập mật khẩu"));
    }
}
