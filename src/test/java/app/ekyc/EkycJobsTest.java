package app.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hssk.ekyc.XacThucHoSoActivty_;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.google.gson.JsonObject;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.ekyc.resources.ViewId;
import app.ekyc2.LivenessResultUpdater;
import app.ekyc2.PortraitCaptureFragment;
import app.ekyc2.ValidationFragment;
import app.ui4.BaseSdkActivity;
import app.verify.AppConfig;
import stubs.device.PhoneCamera;

/**
 * From the HSSK home's verification (request 10006), the eKYC SDK's capture (ID card
 * front and back, portrait, with the camera stand-in) checked by the eKYC gateway's stand-in, and
 * the ownership of the health record verified by the backend.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = {PhoneCamera.Preview.class, PhoneCamera.Device.class, PhoneCamera.Session.class})
public class EkycJobsTest extends JobDriver {

    /** The SDK's settings, which the start command sets as well (made-up values; nothing decodes them). */
    @BeforeClass
    public static void ekycSettings() {
        System.setProperty("ralvaza.ekyc.activity", VnptIdentityActivity.class.getName());
        System.setProperty("ralvaza.ekyc.accessToken", "Bearer ekyc-test-token");
        System.setProperty("ralvaza.ekyc.tokenId", "ekyc-test-id");
        System.setProperty("ralvaza.ekyc.tokenKey", "ekyc-test-key");
    }

    /** The device's id, which the SDK sends with each request, its speaker and its cameras. */
    @Before
    public void device() {
        PhoneCamera.install();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        // The speaker plays the SDK's spoken guide (a second long on the host).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A blank placeholder picture in one colour, as the camera stand-in takes it. */
    private static File picture(int color) {
        try {
            return PhoneCamera.placeholder(color & 0xffffff);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the host's clock run on (the SDK's timers and animations). */
    private static void idle(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            // The guide's arrow animations parse (a failure would be thrown here).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Taps a view of the SDK screen once it shows, and lets what it started answer. */
    private static void tap(Activity sdk, int id) {
        waitFor(() -> sdk.findViewById(id) != null && sdk.findViewById(id).isShown() && sdk.findViewById(id).isEnabled());
        // The SDK drops a second tap within a second of the last one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        click(sdk, id);
    }

    /**
     * The SDK screen that the capture intent opens, taken through its steps as the user does it:
     * the card's front and back held to the camera, each taken and confirmed, the video guide
     * understood, then the face shown to the front camera until the SDK takes it, confirmed.
     */
    private static Intent capture(Intent intent, File card, File face) {
        PhoneCamera.hold(card);
        Activity sdk = start(intent);
        assertTrue(shows(sdk, "Tôi đã hiểu"));
        clickText(sdk, "Tôi đã hiểu");
        tap(sdk, ViewId.btnCapture);
        tap(sdk, ViewId.btnNext);
        tap(sdk, ViewId.btnCapture);
        tap(sdk, ViewId.btnNext);
        tap(sdk, ViewId.btnUnderstand);
        PhoneCamera.hold(face);
        idle(Duration.ofMillis(1500));
        // The face model (TensorFlow Lite, native code) doesn't run on the host: the test takes
        // the portrait when a straight face would have been seen, as the capture task does.
        ((BaseSdkActivity) sdk).documentKind.takePicture(true);
        View next = sdk.findViewById(ViewId.btnNext);
        for (int i = 0; i < 100 && !(next.isShown() && next.isEnabled()); i++) {
            idle(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        show(sdk);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        next.performClick();
        waitFor(sdk::isFinishing);
        ShadowActivity shadow = shadowOf(sdk);
        assertTrue("the SDK returned no result", sdk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    /** The HSSK home, opened from the main screen's health-record function as the app does. */
    private static Activity hsskHome(String phone) {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher(phone, PASSWORD);
        answerPermissions(main);
        clickText(main, "Hồ sơ sức khỏe công dân");
        Intent opened = shadowOf(main).peekNextStartedActivity();
        if (opened == null) {
            // The health-record function asks for the account's profiles first (the patient area).
            return start(new Intent(main, HSSKHomePageActivity_.class));
        }
        return next(main);
    }

    /** From the HSSK home's link tile to the verification screen, its capture, and the backend's answer. */
    private static FragmentActivity verifyWith(String phone, File card, File face) {
        Activity home = hsskHome(phone);
        // The "link the health record" tile.
        ((RecyclerView) home.findViewById(R.id.rvXacThuc)).getChildAt(0).findViewById(R.id.llChucNang).performClick();
        Activity verify = next(home);
        assertTrue(verify instanceof XacThucHoSoActivty_);
        click(verify, R.id.btnTiepTuc);
        ShadowActivity.IntentForResult asked = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(VnptIdentityActivity.class.getName(), asked.intent.getComponent().getClassName());
        result = capture(asked.intent, card, face);
        shadowOf(verify).receiveResult(asked.intent, Activity.RESULT_OK, result);
        return (FragmentActivity) verify;
    }

    /** What the SDK returned to the verification screen last. */
    private static Intent result;

    @Test
    public void theSdkCapturesTheCardAndTheFaceAndAVerifiedOwnerSeesTheSuccessScreen() {
        FragmentActivity verify = verifyWith("0912000444", picture(Color.WHITE), picture(Color.WHITE));
        // The SDK's results, computed by the gateway from what the camera took.
        assertTrue(result.getStringExtra("INFO_RESULT"), result.getStringExtra("INFO_RESULT").contains("\"id\":\""));
        assertTrue(result.getStringExtra("COMPARE_RESULT").contains("\"MATCH\""));
        assertTrue(result.getStringExtra("LIVENESS_RESULT").contains("success"));
        assertTrue(result.getStringExtra("MASKED_FACE_RESULT").contains("\"no\""));
        assertTrue(result.getStringExtra("LIVENESS_CARD_FRONT_RESULT").contains("success"));
        assertTrue(result.getStringExtra("LIVENESS_CARD_REAR_RESULT").contains("success"));
        assertTrue(new File(result.getStringExtra("FRONT_IMAGE")).length() > 0);
        assertTrue(new File(result.getStringExtra("PORTRAIT_IMAGE")).length() > 0);
        // The backend verified the owner and marked the record.
        waitFor(() -> shown(verify, R.id.container) instanceof VerifySuccessFragment);
        show(verify);
        assertTrue(shown(verify, R.id.container) instanceof VerifySuccessFragment);
        JsonObject account = backend.accounts().get("0912000444");
        assertEquals(1, account.get("isEkyc").getAsInt());
        assertTrue(backend.stored("/business-service/api/v1/EKYC/anh-cccd").toString().contains("0912000444"));
    }

    @Test
    public void aFaceThatIsNotTheCardsShowsTheFailureScreen() {
        FragmentActivity verify = verifyWith("0912000333", picture(Color.WHITE), picture(Color.rgb(40, 90, 160)));
        waitFor(() -> shown(verify, R.id.container) instanceof VerifyFailureFragment);
        show(verify);
        assertTrue(shows(verify, "Khuôn mặt không khớp"));
        assertEquals(0, backend.accounts().get("0912000333").has("isEkyc")
                ? backend.accounts().get("0912000333").get("isEkyc").getAsInt() : 0);
    }

    @Test
    public void aSharpFaceShowsTheBlurResultOnTheValidationPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ValidationFragment page = new ValidationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        new LivenessResultUpdater(page, "{\"message\":\"IDG-00000000\",\"object\":"
                + "{\"liveness\":\"success\",\"is_eye_open\":\"yes\",\"blur_face\":\"no\"}}", false).run();
        assertEquals("Chất lượng tốt", page.blurFaceView.getText().toString());
    }

    @Test
    public void aCaptureTaskWithNoFrameLeftStopsWithoutCropping() {
        int[] bounds = BaseSdkActivity.intBuffer;
        BaseSdkActivity.intBuffer = new int[]{480, 640, 100, 540};
        try {
            // The screen has gone, so no frame comes while the crop bounds are still set.
            PortraitCaptureFragment page = new PortraitCaptureFragment();
            page.new CaptureTaskTwoStep().doInBackground();
            page.new CaptureTaskThreeStep().doInBackground();
        } finally {
            BaseSdkActivity.intBuffer = bounds;
        }
    }

    @Test
    public void aCaptureTaskRunningWhenTheUserLeavesAndReturnsIsCancelled() {
        // The tasks stay started on a background that runs none of them.
        ShadowPausedAsyncTask.overrideExecutor(work -> { });
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PortraitCaptureFragment page = new PortraitCaptureFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(Duration.ofMillis(1000));
        AsyncTask<?, ?, ?> first = AppConfig.pageIndexB == 1 ? page.captureTaskTwoStep : page.captureTaskThreeStep;
        host.pause().resume();
        assertTrue(first.isCancelled());
    }

    @Test
    public void theGatewayRefusesAMissingPicture() throws Exception {
        verification.api.VerificationApi.clearImages();
        String reply = verification.api.VerificationApi.recognizeId();
        assertTrue(reply, reply.contains("IDG-00000003"));
        assertTrue(verification.api.VerificationApi.compareFaces().contains("IDG-00000003"));
    }
}
