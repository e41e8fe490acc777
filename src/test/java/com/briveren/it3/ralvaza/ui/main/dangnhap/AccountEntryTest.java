/*
 * Drives account entry from the log-in screen: registration with an SMS code, and forgot-password
 * with an OTP and new password. guestLogin() launches the app, expects the main screen as a guest
 * and taps the name to reach the log-in screen; registerForm() fills and submits step one and
 * keeps that log-in screen in registeredFrom so the first test can hand it the registration
 * result. lastOtp() reads sent codes from the backend's stored SMS list, and told() waits for a
 * dialog or toast text. The forgot-password test changes the shared account's password and sets
 * PASSWORD back at its end.
 */
package com.briveren.it3.ralvaza.ui.main.dangnhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.datlaimatkhau.DatLaiMatKhauActivity_;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.nhapotp.NhapOTPActivity_;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.registration.SignUpStepTwoFragment;

/** Account entry from the log-in screen: registration and forgot password. */
public class AccountEntryTest extends JobDriver {

    /** Name, phone and password → SMS code; the account exists and is logged in. */
    @Test
    public void registrationCreatesAnAccountThatLogsIn() {
        // Submitting the form must leave step two as the last fragment.
        Activity register = registerForm("0936123456", "Trần Thị Bình", "Matkhau@456");
        assertTrue(page(register) instanceof SignUpStepTwoFragment);
        // The code is the one the backend recorded for this phone.
        enterOtp(register, lastOtp("0936123456"));
        assertTrue(told("Bạn đã đăng ký tài khoản thành công"));
        // The success dialog's close button finishes the registration screen, which the next line
        // checks.
        closeDialog();
        assertTrue(register.isFinishing());
        Activity login = registeredFrom;
        // Robolectric does not return results on its own; this delivers the registration's result
        // intent to the log-in screen, which then starts the main screen.
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, shadowOf(register).getResultIntent());
        Activity main = next(login);
        assertTrue(main instanceof MainActivity_);
        assertEquals("Trần Thị Bình", backend.accounts().get("0936123456").get("hoTen").getAsString());
        // The registration logged in with the new account's phone and password.
        assertTrue(shows(main, "Trần Thị Bình"));
    }

    /** A wrong SMS code keeps step two with the server's message; no account is made. */
    @Test
    public void registrationRefusesAWrongCode() {
        Activity register = registerForm("0936654321", "Lê Văn Cường", "Matkhau@789");
        // Chooses a code certain to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        enterOtp(register, "000000".equals(lastOtp("0936654321")) ? "111111" : "000000");
        assertTrue(told("Mã OTP không đúng"));
        assertTrue(page(register) instanceof SignUpStepTwoFragment);
        // The refused code must leave no account under this phone.
        assertTrue(!backend.accounts().containsKey("0936654321"));
    }

    /** The six boxes of step two show the code as entered, several digits at once included. */
    @Test
    public void registrationCodeBoxesFollowTheEnteredCode() {
        Activity register = registerForm("0936777888", "Phạm Thị Dung", "Matkhau@321");
        EditText code = register.findViewById(R.id.otp_edittext);
        int[] boxes = {R.id.tvPass1, R.id.tvPass2, R.id.tvPass3, R.id.tvPass4, R.id.tvPass5, R.id.tvPass6};
        // A full six-digit code first, then "12", so the boxes must drop digits 3 to 6 from the
        // earlier entry.
        code.setText("123456");
        code.setText("12");
        assertEquals("12", boxText(register, boxes));
        code.setText("");
        // Clearing the field empties all six boxes.
        assertEquals("", boxText(register, boxes));
    }

    /**
     * Concatenates the six box texts in order; empty boxes add nothing, so "12" means the first
     * two boxes hold 1 and 2 and the rest are empty.
     */
    private static String boxText(Activity activity, int[] boxes) {
        StringBuilder shown = new StringBuilder();
        for (int box : boxes) {
            shown.append(((TextView) activity.findViewById(box)).getText());
        }
        return shown.toString();
    }

    /** Phone → OTP → new password; the new password logs in, the old one is refused. */
    @Test
    public void forgotPasswordSetsANewPassword() {
        // Sets the shared account to the known PASSWORD so the test starts from it.
        backend.accounts().get(PHONE).addProperty("password", PASSWORD);
        Activity login = guestLogin();
        click(login, R.id.tvQuenMk);
        Activity forgot = next(login);
        ((EditText) forgot.findViewById(R.id.edtTaiKhoan)).setText(PHONE);
        click(forgot, R.id.btnTaoOTP);
        Activity otp = next(forgot);
        assertTrue(otp instanceof NhapOTPActivity_);
        ((EditText) otp.findViewById(R.id.otp_edittext)).setText(lastOtp(PHONE));
        click(otp, R.id.btnXacNhan);
        Activity reset = next(otp);
        assertTrue(reset instanceof DatLaiMatKhauActivity_);
        ((EditText) reset.findViewById(R.id.edtMatKhau)).setText("Matkhau@999");
        ((EditText) reset.findViewById(R.id.edtMatKhauCon)).setText("Matkhau@999");
        click(reset, R.id.btnDatLaiMK);
        assertEquals("Matkhau@999", backend.accounts().get(PHONE).get("password").getAsString());

        // A fresh log-in screen with the old password must be refused with a message holding
        // "không đúng".
        Activity refused = guestLogin();
        logIn(refused, PHONE, PASSWORD);
        assertTrue(told("không đúng"));
        assertTrue(logInFromLauncher(PHONE, "Matkhau@999") instanceof MainActivity_);
        // Puts PASSWORD back for the tests that log in after this one.
        backend.accounts().get(PHONE).addProperty("password", PASSWORD);
    }

    /** A malformed phone number gives the form's message and sends no code. */
    @Test
    public void forgotPasswordNeedsAWellFormedPhone() {
        Activity login = guestLogin();
        click(login, R.id.tvQuenMk);
        Activity forgot = next(login);
        // The count before the attempt lets the check compare only SMS sent by this attempt.
        int sent = backend.stored("sms").size();
        ((EditText) forgot.findViewById(R.id.edtTaiKhoan)).setText("09123");
        click(forgot, R.id.btnTaoOTP);
        assertTrue(shows(forgot, "Số điện thoại không đúng định dạng"));
        assertEquals(sent, backend.stored("sms").size());
    }

    /**
     * Set by registerForm() and read in the registration test to deliver the result.
     */
    private Activity registeredFrom;

    private Activity registerForm(String phone, String name, String password) {
        Activity login = guestLogin();
        registeredFrom = login;
        click(login, R.id.btnDangKy);
        Activity register = next(login);
        ((EditText) register.findViewById(R.id.edtSoDienThoai)).setText(phone);
        ((EditText) register.findViewById(R.id.edtHoVaTen)).setText(name);
        ((EditText) register.findViewById(R.id.edtMatKhau)).setText(password);
        ((EditText) register.findViewById(R.id.edtReMatKhau)).setText(password);
        ((CheckBox) register.findViewById(R.id.cbDongY)).setChecked(true);
        click(register, R.id.btnDangKy);
        show(register);
        return register;
    }

    private static void enterOtp(Activity activity, String otp) {
        ((EditText) activity.findViewById(R.id.otp_edittext)).setText(otp);
        click(activity, R.id.btnXacNhan);
        show(activity);
    }

    /** The code of the last SMS that the backend replacement sent to the phone. */
    static String lastOtp(String phone) {
        String otp = null;
        // Keeps overwriting on each match, so the last SMS to the phone wins; with no match the
        // result is null.
        for (JsonElement sms : backend.stored("sms")) {
            if (sms.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) {
                otp = sms.getAsJsonObject().get("otp").getAsString();
            }
        }
        return otp;
    }

    /** Whether the dialog or the toast shown last holds `text`. */
    static boolean told(String text) {
        // Waits for the text, then checks once more so the caller gets the outcome as a boolean.
        waitFor(() -> toldNow(text));
        return toldNow(text);
    }

    private static boolean toldNow(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String toast = ShadowToast.getTextOfLatestToast();
        // && binds before ||: true when the latest dialog is showing and holds the text, or when
        // the latest toast holds it case-insensitively, e.g. "không đúng" inside a longer message.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null
                || toast != null && toast.toLowerCase().contains(text.toLowerCase());
    }

    /** Taps the button of the dialog shown last that reads `text`. */
    static void clickInDialog(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text holds the given text, case-insensitively.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only the first clickable match is tapped, so a label with the same text is passed
            // over.
            if (view.isClickable()) {
                view.performClick();
                waitForBackground();
                return;
            }
        }
        // No clickable view with the text fails the test here.
        throw new AssertionError("no button \"" + text + "\"");
    }

    /** Taps the button of the dialog shown last. */
    static void closeDialog() {
        // Uses the dialog's btnDong button by id, not by its text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDong).performClick();
        waitForBackground();
    }

    private static Fragment page(Activity activity) {
        List<Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // The last fragment added to the manager is taken as the page on screen.
        return shown.get(shown.size() - 1);
    }

    static Activity guestLogin() {
        Activity guest = launch();
        assertTrue(guest instanceof MainActivity_);
        // The guest's name view on the main screen leads to the log-in screen.
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        assertTrue(login instanceof DangNhapActivity_);
        return login;
    }
}
