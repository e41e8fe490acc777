package com.briveren.it3.ralvaza.ui.main;

import static org.junit.Assert.assertEquals;
import static com.briveren.it3.ralvaza.JobDriver.waitForBackground;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.thongbao.ThongBaoActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.BackendServer;

/** The app shell (J02, J03, J05, J07): splash routing, the main screen's tabs and its header links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest {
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

    /** J07: a logged-in user's bell opens the notification inbox. */
    @Test
    public void bellOpensTheNotificationInbox() {
        Activity main = loggedInMain();
        main.findViewById(R.id.rlNoti).performClick();
        assertTrue(next(main) instanceof ThongBaoActivity_);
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

    private Activity loggedInMain() {
        Activity guest = guestMain();
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        assertTrue(login instanceof DangNhapActivity_);
        ((EditText) login.findViewById(R.id.edtTaiKhoan)).setText("0912345678");
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText("Matkhau@123");
        login.findViewById(R.id.btnDangNhap).performClick();
        Activity main = next(login);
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
