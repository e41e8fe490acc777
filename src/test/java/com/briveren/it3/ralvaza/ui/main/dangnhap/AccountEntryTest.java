package com.briveren.it3.ralvaza.ui.main.dangnhap;

import static org.junit.Assert.assertNotNull;
import static com.briveren.it3.ralvaza.JobDriver.waitForBackground;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.nhapotp.NhapOTPActivity_;
import com.google.firebase.FirebaseApp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import app.registration.SignUpStepTwoFragment;
import stubs.backend.BackendServer;

/** Account entry from the log-in screen (J12, J13): registration and forgot password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountEntryTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void initializeFirebase() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /** J13: forgot password sends an OTP for the phone and opens the OTP screen. */
    @Test
    public void forgotPasswordSendsOtpAndOpensTheOtpScreen() {
        Activity login = guestLogin();
        login.findViewById(R.id.tvQuenMk).performClick();
        Activity forgot = next(login);
        ((EditText) forgot.findViewById(R.id.edtTaiKhoan)).setText("0912345678");
        forgot.findViewById(R.id.btnTaoOTP).performClick();
        Activity otp = next(forgot);
        assertTrue(otp instanceof NhapOTPActivity_);
    }

    /** J12: registration with a phone and password asks for the SMS code. */
    @Test
    public void registrationAsksForTheSmsCode() {
        Activity login = guestLogin();
        login.findViewById(R.id.btnDangKy).performClick();
        Activity register = next(login);
        ((EditText) register.findViewById(R.id.edtSoDienThoai)).setText("0987654321");
        ((EditText) register.findViewById(R.id.edtHoVaTen)).setText("Nguyen Van A");
        ((EditText) register.findViewById(R.id.edtMatKhau)).setText("Matkhau@123");
        ((EditText) register.findViewById(R.id.edtReMatKhau)).setText("Matkhau@123");
        ((CheckBox) register.findViewById(R.id.cbDongY)).setChecked(true);
        register.findViewById(R.id.btnDangKy).performClick();
        waitForBackground();
        List<Fragment> shown = ((FragmentActivity) register).getSupportFragmentManager().getFragments();
        assertTrue(String.valueOf(shown), shown.get(shown.size() - 1) instanceof SignUpStepTwoFragment);
    }

    private Activity guestLogin() {
        Activity guest = guestMain();
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        assertTrue(login instanceof DangNhapActivity_);
        return login;
    }

    /** J02: the launcher routes a guest to the main screen. */
    private Activity guestMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity_);
        return main;
    }

    private Activity next(Activity from) {
        waitForBackground();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        Activity activity = Robolectric.buildActivity(launchClass(intent), intent).setup().get();
        waitForBackground();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

}
