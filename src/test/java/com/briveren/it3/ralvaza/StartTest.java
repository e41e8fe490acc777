package com.briveren.it3.ralvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The program as its host starts it: the launcher (splash), then, as a new user does, the log-in
 * screen from the main screen's header, a log-in with a phone number and password of the backend
 * replacement, and the main screen with its four tabs. Run with -Dscreens=DIR (and -Dphone,
 * -Dpassword) it prints what each screen shows and saves a PNG of it into DIR.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static BackendServer backend;
    private static final String PHONE = System.getProperty("phone", "0912345678");
    private static final String PASSWORD = System.getProperty("password", "Matkhau@123");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** What the platform does from the Firebase library's manifest, which the host doesn't merge. */
    @Before
    public void initializeFirebase() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void launcherThenLogInShowsTheMainScreenWithFourTabs() {
        Activity main = openLogInFromLauncher();
        Activity login = next(main);
        assertTrue(login instanceof DangNhapActivity_);
        logIn(login, PHONE, PASSWORD);
        Activity loggedIn = next(login);
        assertTrue(loggedIn instanceof MainActivity_);
        BottomNavigationView tabs = loggedIn.findViewById(R.id.bottomNavigationViewEx);
        assertEquals(4, tabs.getMenu().size());
    }

    @Test
    public void wrongPasswordLeavesTheLogInScreenWithItsMessage() {
        Activity login = next(openLogInFromLauncher());
        logIn(login, PHONE, PASSWORD + "-wrong");
        View root = login.getWindow().getDecorView();
        waitFor(() -> findText(root, "mật khẩu") != null);
        assertNotNull(findText(root, "mật khẩu"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Starts the launcher activity, waits out its delay, and taps the log-in link of the main screen's header. */
    private Activity openLogInFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity_);
        main.findViewById(R.id.tvName).performClick();
        return main;
    }

    private void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edtTaiKhoan)).setText(phone);
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText(password);
        show(login);
        login.findViewById(R.id.btnDangNhap).performClick();
        waitForBackground();
        show(login);
    }

    /** The activity that `from` started last, created and shown. */
    private Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        Activity activity = Robolectric.buildActivity(launchClass(intent), intent).setup().get();
        waitForBackground();
        show(activity);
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

    /** Idles the main thread while background requests answer, until the condition holds (15 s at most). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            waitForBackground();
        }
    }

    /** Lets the background requests answer and the main thread handle their results. */
    public static void waitForBackground() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence error = ((TextView) view).getError();
            String text = ((TextView) view).getText() + (error == null ? "" : " " + error);
            if (text.toLowerCase().contains(part)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** With -Dscreens=DIR: prints the activity and its visible views (id, text), and saves a PNG. */
    private static void show(Activity activity) {
        String dir = System.getProperty("screens");
        if (dir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root, "  ");
        try {
            new File(dir).mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + png + ")");
        } catch (Exception | LinkageError e) {
            System.out.println("  (no picture: " + e + ")");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty() && text.length() > 3) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
