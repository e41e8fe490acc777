package com.briveren.it3.ralvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/**
 * The program as its host starts it: the launcher (splash), then, as a new user does, the log-in
 * screen from the main screen's header, a log-in with a phone number and password of the backend
 * replacement, and the main screen with its four tabs. Run with -Dscreens=DIR (and -Dphone,
 * -Dpassword) it prints what each screen shows and saves a PNG of it into DIR.
 */
public class StartTest extends JobDriver {

    @Test
    public void launcherThenLogInShowsTheMainScreenWithFourTabs() {
        Activity loggedIn = logInFromLauncher(PHONE, PASSWORD);
        assertTrue(loggedIn instanceof MainActivity_);
        BottomNavigationView tabs = loggedIn.findViewById(R.id.bottomNavigationViewEx);
        assertEquals(4, tabs.getMenu().size());
    }

    @Test
    public void wrongPasswordLeavesTheLogInScreenWithItsMessage() {
        Activity main = launch();
        main.findViewById(R.id.tvName).performClick();
        Activity login = next(main);
        assertTrue(login instanceof DangNhapActivity_);
        logIn(login, PHONE, PASSWORD + "-wrong");
        assertTrue(shows(login, "mật khẩu"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
