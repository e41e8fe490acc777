package app.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.verify.AppConfig;
import files.FileUtils;

/**
 * J19 and J20: the eKYC SDK's capture (ID card front and back, portrait) checked by the eKYC
 * gateway's stand-in, and the ownership of the health record verified from the HSSK home.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EkycJobsTest extends JobDriver {

    /** The SDK's settings, which the start command sets as well (made-up values; nothing decodes them). */
    @BeforeClass
    public static void ekycSettings() {
        System.setProperty("ralvaza.ekyc.activity", VnptIdentityActivity.class.getName());
        System.setProperty("ralvaza.ekyc.accessToken", "Bearer ekyc-test-token");
        System.setProperty("ralvaza.ekyc.tokenId", "ekyc-test-id");
        System.setProperty("ralvaza.ekyc.tokenKey", "ekyc-test-key");
    }

    /** The device's id, which the SDK sends with each request, and its speaker. */
    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        // The speaker plays the SDK's spoken guide (a second long on the host).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A blank placeholder picture in one colour: what the camera hands over on the host. */
    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The SDK screen that the capture intent opens, taken through its capture steps with the given
     * pictures as the camera fragments hand them on (each saves its preview, then confirms), until
     * the SDK returns its result.
     */
    private static Intent capture(Intent intent, int cardColor, int faceColor) {
        VnptIdentityActivity sdk = Robolectric.buildActivity(VnptIdentityActivity.class, intent).setup().get();
        show(sdk);
        Bitmap front = picture(cardColor);
        FileUtils.saveBitmap(sdk, front, "front_preview");
        sdk.onCardConfirmed(front, picture(cardColor));
        Bitmap rear = picture(Color.LTGRAY);
        FileUtils.saveBitmap(sdk, rear, "rear_preview");
        sdk.onImagesCaptured(rear, picture(Color.LTGRAY));
        Bitmap face = picture(faceColor);
        FileUtils.saveBitmap(sdk, face, "portrait_preview");
        sdk.onPortraitConfirmed(face);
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

    @Test
    public void theSdkReadsTheCardAndComparesTheFaceThroughTheGateway() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptIdentityActivity.class);
        intent.putExtra("ACCESS_TOKEN", "Bearer ekyc-test-token");
        intent.putExtra("DOCUMENT_TYPE", 1);
        intent.putExtra("VERSION_SDK", 2);
        intent.putExtra("CHECK_LIVENESS_CARD", true);
        intent.putExtra("CHECK_MASKED_FACE", true);
        intent.putExtra("LIVENESS_ADVANCED", true);
        Intent same = capture(intent, Color.WHITE, Color.WHITE);
        assertTrue(same.getStringExtra("INFO_RESULT"), same.getStringExtra("INFO_RESULT").contains("\"id\":\""));
        assertTrue(same.getStringExtra("COMPARE_RESULT").contains("\"MATCH\""));
        assertTrue(same.getStringExtra("LIVENESS_RESULT").contains("success"));
        assertTrue(same.getStringExtra("MASKED_FACE_RESULT").contains("\"no\""));
        assertTrue(same.getStringExtra("LIVENESS_CARD_FRONT_RESULT").contains("success"));
        assertNotNull(same.getStringExtra("FRONT_IMAGE"));
        assertNotNull(same.getStringExtra("PORTRAIT_IMAGE"));
        assertEquals(1, AppConfig.maxRetries.intValue());
    }

    /** From the HSSK home's link tile to the verification screen, its capture, and the backend's answer. */
    private static FragmentActivity verifyWith(String phone, int cardColor, int faceColor) {
        Activity home = hsskHome(phone);
        // The "link the health record" tile.
        ((RecyclerView) home.findViewById(R.id.rvXacThuc)).getChildAt(0).findViewById(R.id.llChucNang).performClick();
        Activity verify = next(home);
        assertTrue(verify instanceof XacThucHoSoActivty_);
        click(verify, R.id.btnTiepTuc);
        ShadowActivity.IntentForResult asked = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(VnptIdentityActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(verify).receiveResult(asked.intent, Activity.RESULT_OK, capture(asked.intent, cardColor, faceColor));
        return (FragmentActivity) verify;
    }

    @Test
    public void aVerifiedOwnerSeesTheSuccessScreenAndTheRecordIsMarked() {
        FragmentActivity verify = verifyWith(PHONE, Color.WHITE, Color.WHITE);
        waitFor(() -> shown((FragmentActivity) verify, R.id.container) instanceof VerifySuccessFragment);
        show(verify);
        assertTrue(shown((FragmentActivity) verify, R.id.container) instanceof VerifySuccessFragment);
        JsonObject account = backend.accounts().get(PHONE);
        assertEquals(1, account.get("isEkyc").getAsInt());
        assertTrue(backend.stored("/business-service/api/v1/EKYC/anh-cccd").toString().contains(PHONE));
    }

    @Test
    public void aFaceThatIsNotTheCardsShowsTheFailureScreen() {
        FragmentActivity verify = verifyWith("0912000333", Color.WHITE, Color.rgb(40, 90, 160));
        waitFor(() -> shown(verify, R.id.container) instanceof VerifyFailureFragment);
        show(verify);
        assertTrue(shows(verify, "Khuôn mặt không khớp"));
        assertEquals(0, backend.accounts().get("0912000333").has("isEkyc")
                ? backend.accounts().get("0912000333").get("isEkyc").getAsInt() : 0);
    }

    @Test
    public void theGatewayRefusesAMissingPicture() throws Exception {
        verification.api.VerificationApi.clearImages();
        String reply = verification.api.VerificationApi.recognizeId();
        assertTrue(reply, reply.contains("IDG-00000003"));
        assertTrue(verification.api.VerificationApi.compareFaces().contains("IDG-00000003"));
    }
}
