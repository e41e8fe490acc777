package com.briveren.it3.ralvaza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.google.firebase.FirebaseApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.dialog2.PrefsManager;
import stubs.backend.BackendServer;

/**
 * The driver that the job tests share: the backend replacement, the launcher and log-in walk as a
 * user does it, the screen that a screen opened, clicks, finding texts, and waiting for the
 * background. Run with -Dscreens=DIR it prints each screen that it opens and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobDriver {
    public static final String PHONE = System.getProperty("phone", "0912345678");
    public static final String PASSWORD = System.getProperty("password", "Matkhau@123");
    protected static BackendServer backend;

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

    /**
     * Each test is a new process of the app, but the host keeps statics across tests: the
     * preferences' holder and Dexter's pending permission request start again.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        PrefsManager.instance = null;
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    /** Starts the launcher activity, waits out its delay, and returns the screen that it opened. */
    public static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(splash);
    }

    /** The launcher, the header's log-in link, a log-in with the given account: the main screen. */
    public static Activity logInFromLauncher(String phone, String password) {
        Activity guest = launch();
        assertTrue(guest instanceof MainActivity_);
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        assertTrue(login instanceof DangNhapActivity_);
        logIn(login, phone, password);
        return next(login);
    }

    /**
     * The main screen of the test account, reached as a user does, with the start-up permission
     * request answered as the user does (granted).
     */
    public static Activity loggedInMain() {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher(PHONE, PASSWORD);
        assertTrue(main instanceof MainActivity_);
        answerPermissions(main);
        return main;
    }

    /** The camera, microphone, storage and location permissions, and drawing over other apps. */
    public static void grantAsTheUserDoes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The host shows the permission screen that Dexter started from `from`, as the system does;
     * with the permissions granted, Dexter reports them and closes it.
     */
    public static void answerPermissions(Activity from) {
        waitForBackground();
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || intent.getComponent().getClassName().equals(DexterActivity.class.getName()))) {
            if (intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            } else {
                Activity dexter = start(shadowOf(from).getNextStartedActivity());
                ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
                if (asked != null) {
                    shadowOf(dexter).grantPermissions(asked.requestedPermissions);
                    int[] results = new int[asked.requestedPermissions.length];
                    dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
                waitForBackground();
            }
            intent = shadowOf(from).peekNextStartedActivity();
        }
    }

    /** Types the phone number and password into the log-in screen and taps the log-in button. */
    public static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edtTaiKhoan)).setText(phone);
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText(password);
        show(login);
        login.findViewById(R.id.btnDangNhap).performClick();
        waitForBackground();
        show(login);
    }

    /** The activity that `from` started last, created and shown. */
    public static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    /** Creates and shows the activity that the intent names, as the host does for startActivity. */
    public static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(launchClass(intent), intent).setup().get();
        waitForBackground();
        show(activity);
        return activity;
    }

    /** Taps the view and lets what it started answer. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id + " on " + activity.getClass().getSimpleName(), view);
        view.performClick();
        waitForBackground();
    }

    /** Taps the first visible view whose text holds `text` (case-insensitive). */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitForBackground();
    }

    /** Whether the screen shows a view whose text (or error) holds `text`, after its requests answered. */
    public static boolean shows(Activity activity, String text) {
        waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Lets the screen lay out what its lists received (a frame passes), and shows it. */
    public static void settle(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = screen.getWindow().getDecorView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        show(screen);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The fragment shown in the screen's container. */
    public static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launchClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main thread while background requests answer, until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) {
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

    /** The first visible view under `view` whose text (or error) holds `part`, case-insensitive. */
    public static View findText(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence error = ((TextView) view).getError();
            String text = ((TextView) view).getText() + (error == null ? "" : " " + error);
            if (text.toLowerCase().contains(part.toLowerCase())) {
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

    /** Taps the view `area` (the row itself or a view in it) of the list row that shows `text`. */
    public static void clickRow(Activity screen, String text, int area) {
        settle(screen);
        View view = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\"", view);
        while (view.findViewById(area) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(area).performClick();
        waitForBackground();
        settle(screen);
    }

    /**
     * The scanner screen that `from` started, to which the camera hands the decoded text; its result goes back
     * to `from` (the scanned text is the host's part).
     */
    public static void scanQr(Activity from, String text) throws Exception {
        Intent scan = shadowOf(from).getNextStartedActivity();
        Activity scanner = start(scan);
        // The host plays the scanner's beep.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // What the decoder hands the view: the text it read and the camera's picture of the code.
        BarcodeResult decoded = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null) {
            @Override
            public Bitmap getBitmap() {
                return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            }
        };
        DecoratedBarcodeView view = scanner.findViewById(R.id.zxing_barcode_scanner);
        Message.obtain((Handler) handler.get(view.getBarcodeView()), R.id.zxing_decode_succeeded,
                decoded).sendToTarget();
        waitFor(scanner::isFinishing);
        shadowOf(from).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitForBackground();
    }

    /** With -Dscreens=DIR: prints the activity and its visible views (id, text), and saves a PNG. */
    public static void show(Activity activity) {
        String dir = System.getProperty("screens");
        if (dir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        try {
            new File(dir).mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            // The host never ends the slide of a screen switch, so a screen that was left is still
            // drawn under the new one: the picture shows the screen as it stands after the slide.
            clearLeftScreens(root);
            System.out.println("== " + activity.getClass().getName());
            print(root, "  ");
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

    private static void clearLeftScreens(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearLeftScreens(((ViewGroup) view).getChildAt(i));
            }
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
