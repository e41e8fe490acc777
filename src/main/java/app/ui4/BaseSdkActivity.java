/*
 * Prepares every SDK screen: onCreate inflates the subclass layout, keeps the screen on, copies
 * launch options into shared config, records ANDROID_ID, resets shared state, calls setupViews and
 * then refreshes the emulator flag. Because the config lives in static fields, values outlive the
 * activity and carry into later launches. A missing string extra usually keeps the old value,
 * while boolean and int extras are rewritten on every launch. showLoading and dismissLoading post
 * to the UI thread and share one lazily built dialog, so calling dismiss before show simply does
 * nothing.
 */
package app.ui4;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager.LayoutParams;

import androidx.appcompat.app.AppCompatActivity;

import app.resource.LayoutIds;
import app.ekyc2.BaseFragment4;
import app.ekyc2.BaseGuideFragment;
import app.ekyc2.Camera2Fragment;
import app.ekyc2.DocumentSelectFragment;
import app.ekyc2.EkycFrontFragment;
import app.ekyc2.EkycPortraitFragment;
import app.ekyc2.EkycResultFragment;
import app.ekyc2.GuideFragment;
import app.ekyc2.PortraitCaptureFragment;
import app.ekyc2.RearCaptureFragment;
import app.ekyc2.ResultFragment;
import app.ekyc2.ValidationFragment;
import app.ekyc2.VideoGuideFragment;
import config.AppConstant;
import app.verify.AppConfig;
import app.verify.AppUtils;

import com.telviren.idg.sdk.model.CustomerInformation;

import java.util.ArrayList;

/**
 * Reads launch extras into static AppConfig and AppConstant fields, then lets the subclass build
 * its views. onCreate is final, so subclasses customise only through getLayoutResId and
 * setupViews.
 */
public abstract class BaseSdkActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares it; each onCreate replaces it with a fresh zero-filled
     * array of four before setupViews runs.
     */
    public static int[] intBuffer = new int[4];
    public static double[] doubleBuffer = new double[2];
    /**
     * Stays null until the first showLoading, which creates it on the UI thread; after that it is
     * reused and never cleared.
     */
    public AlertDialog loadingDialog;
    /**
     * This class never assigns these fragment fields, so they start null and stay null unless a
     * subclass or other code sets them.
     */
    public DocumentSelectFragment documentSelectPage;
    public EkycFrontFragment frontCapturePage;
    public RearCaptureFragment rearCapturePage;
    public ResultFragment livenessChecker;
    public PortraitCaptureFragment portraitCapturePage;
    public GuideFragment guidePage;
    public ValidationFragment validationPage;
    public VideoGuideFragment videoGuidePage;
    public EkycPortraitFragment sessionState;
    public EkycResultFragment ekycResultPage;
    public BaseFragment4 faceGuidePage;
    public Camera2Fragment documentKind;

    public BaseSdkActivity() {
        new CustomerInformation();
    }

    /**
     * Called once in onCreate before any extra is read, so the layout choice cannot depend on this
     * launch's AppConfig values.
     */
    public abstract int getLayoutResId();

    /**
     * Runs after every extra, the device id and the shared-state reset are in place, but before
     * isEmulator is refreshed, so views see last known emulator state.
     */
    public abstract void setupViews();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Keeps the display awake for as long as this activity's window is visible.
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();

        // With no intent, every static field keeps its earlier value; the device id, reset and
        // setupViews still run below.
        if (intent != null) {
            AppConfig.maxRetries = intent.getIntExtra("DOCUMENT_TYPE", 1);
            String accessToken = intent.getStringExtra("ACCESS_TOKEN");
            // A missing token extra leaves the previous static token in place rather than clearing
            // it, so a value from an earlier launch survives. An empty string is still stored.
            if (accessToken != null) {
                AppConfig.token = accessToken;
            }
            String tokenId = intent.getStringExtra("TOKEN_ID");
            if (tokenId != null) {
                AppConfig.token_id = tokenId;
            }
            String tokenKey = intent.getStringExtra("TOKEN_KEY");
            if (tokenKey != null) {
                AppConfig.token_key = tokenKey;
            }
            // Unlike the string extras, boolean and int extras always overwrite their field,
            // falling back to the stated default when the key is absent.
            AppConfig.enabled = intent.getBooleanExtra("SHOW_RESULT", false);

            AppConfig.retryCount = intent.getIntExtra("CAMERA_FOR_PORTRAIT", 0);
            AppConfig.verifyEnabled = intent.getBooleanExtra("CALL_ADD_FACE", false);

            String titleSelect = intent.getStringExtra("TITLE_SELECT");
            // Here an empty title is treated like a missing one and the old value is kept.
            if (titleSelect != null && !titleSelect.isEmpty()) {
                AppConfig.userId = titleSelect;
            }
            String subTitleSelect = intent.getStringExtra("SUBTITLE_SELECT");
            if (subTitleSelect != null && !subTitleSelect.isEmpty()) {
                AppConfig.label = subTitleSelect;
            }
            AppConfig.pageIndexA = intent.getIntExtra("VERSION_SDK", 1);

            // Version 1 turns sound off and 2 turns it on; any other value leaves soundEnabled as
            // it was. The validation flag below can still force it on, so VERSION_SDK 1 with
            // SHOW_VALIDATION true ends with sound enabled.
            if (AppConfig.pageIndexA == 1) {
                AppConfig.soundEnabled = false;
            } else if (AppConfig.pageIndexA == 2) {
                AppConfig.soundEnabled = true;
            }

            if (intent.getBooleanExtra("SHOW_VALIDATION", false)) {
                AppConfig.soundEnabled = true;
            }

            intent.getBooleanExtra("DOWN_SIZE_IMAGE", false);
            AppConfig.pageIndexB = intent.getIntExtra("VERSION_MULTI_FACE", 2);
            // This flag defaults to true, unlike the other booleans read here.
            AppConfig.uploadStarted = intent.getBooleanExtra("TRACKING_FACE", true);

            AppConfig.debugMode = intent.getBooleanExtra("SELECT_DOCUMENT", false);
            AppConfig.skipCheck = intent.getBooleanExtra("SHOW_SWITCH", false);

            AppConfig.scanning = intent.getBooleanExtra("VERIFY_FACE_FLOW", false);
            AppConfig.captured = intent.getBooleanExtra("ADD_FACE_FLOW", false);
            String challengeCode = intent.getStringExtra("CHALLENGE_CODE");

            if (challengeCode != null) {
                AppConfig.lastFrontPath = challengeCode;
            }

            // These two extras are read only in the verify flow; otherwise lastCardId and
            // cardIdKey keep their earlier values.
            if (AppConfig.scanning) {
                String verifyId = intent.getStringExtra("VERIFY_ID");

                if (verifyId != null) {
                    AppConfig.lastCardId = verifyId;
                }
                String idType = intent.getStringExtra("ID_TYPE");

                if (idType != null && !idType.isEmpty()) {
                    AppConfig.cardIdKey = idType;
                }
            }

            // Must follow the CALL_ADD_FACE read, which sets verifyEnabled unconditionally; the
            // add-face flow then forces it true even if CALL_ADD_FACE was false.
            if (AppConfig.captured) {
                AppConfig.verifyEnabled = true;
            }

            AppConfig.cropped = intent.getBooleanExtra("COMPARE_FLOW", false);
            String hashImageCompare = intent.getStringExtra("HASH_IMAGE_COMPARE");

            // Unlike most string extras, a blank or missing hash resets sessionId to an empty
            // string instead of keeping the previous one.
            if (!AppUtils.isBlank(hashImageCompare)) {
                AppConfig.sessionId = hashImageCompare;
            } else {
                AppConfig.sessionId = "";
            }

            AppConfig.cameraOpen = intent.getBooleanExtra("LIVENESS_STANDARD", false);
            AppConfig.autoCapture = intent.getBooleanExtra("LIVENESS_ADVANCED", false);
            String addFaceTitle = intent.getStringExtra("ADD_FACE_TITLE");

            if (!AppUtils.isBlank(addFaceTitle)) {
                AppConfig.documentType = addFaceTitle;
            }

            AppConfig.torchOn = intent.getBooleanExtra("USE_DIFFERENT_SERVER", false);

            // Endpoint overrides apply only when this flag is set; then each missing URL extra
            // becomes an empty string, so passing the flag with only some URLs empties the rest.
            // Without the flag, AppConstant is untouched.
            if (AppConfig.torchOn) {
                String uploadImageUrl = intent.getStringExtra("URL_UPLOAD_IMAGE");
                AppConstant.add_file = (uploadImageUrl != null) ? uploadImageUrl : "";
                String ocrUrl = intent.getStringExtra("URL_OCR");
                AppConstant.ocr_id = (ocrUrl != null) ? ocrUrl : "";
                String compareUrl = intent.getStringExtra("URL_COMPARE");
                AppConstant.face_compare = (compareUrl != null) ? compareUrl : "";
                String livenessUrl = intent.getStringExtra("URL_LIVENESS");
                AppConstant.face_liveness = (livenessUrl != null) ? livenessUrl : "";
                String addFaceUrl = intent.getStringExtra("URL_ADD_FACE");
                AppConstant.face_add = (addFaceUrl != null) ? addFaceUrl : "";
                String checkMaskedFaceUrl = intent.getStringExtra("URL_CHECK_MASKED_FACE");
                AppConstant.face_mask_detection = (checkMaskedFaceUrl != null) ? checkMaskedFaceUrl : "";
                String livenessCardUrl = intent.getStringExtra("URL_LIVENESS_CARD");
                AppConstant.card_liveness = (livenessCardUrl != null) ? livenessCardUrl : "";
                String mappingAddressUrl = intent.getStringExtra("URL_MAPPING_ADDRESS");
                AppConstant.postcode_match = (mappingAddressUrl != null) ? mappingAddressUrl : "";
                String ocrFrontUrl = intent.getStringExtra("URL_OCR_FRONT");
                AppConstant.ocr_front = (ocrFrontUrl != null) ? ocrFrontUrl : "";
                String verifyFaceUrl = intent.getStringExtra("URL_VERIFY_FACE");
                AppConstant.face_verify = (verifyFaceUrl != null) ? verifyFaceUrl : "";
            }

            AppConfig.landscape = intent.getBooleanExtra("CHECK_MASKED_FACE", false);
            AppConfig.showHints = intent.getBooleanExtra("CHECK_LIVENESS_CARD", false);
            // Fixed at 2 whatever the intent carries.
            AppConfig.rotationSteps = 2;
            AppConfig.flashEnabled = intent.getBooleanExtra("SHOW_DIALOG_SUPPORT", true);
            AppConfig.uploading = intent.getBooleanExtra("HIDE_TRADE_MARK", false);
            AppConfig.offlineMode = intent.getBooleanExtra("CHANGE_THEME", false);
            AppConfig.uploadDone = intent.getBooleanExtra("ENABLE_GOT_IT", false);
            String guidePortraitPro = intent.getStringExtra("GUIDE_PORTRAIT_PRO");
            String logo = intent.getStringExtra("LOGO");
            String language = intent.getStringExtra("LANGUAGE");
            int changeColor = intent.getIntExtra("CHANGE_COLOR", 0);
            int changeTextColor = intent.getIntExtra("CHANGE_TEXT_COLOR", 0);
            int changeColorHelp = intent.getIntExtra("CHANGE_COLOR_HELP", 0);
            int widthLogo = intent.getIntExtra("WIDTH_LOGO", AppConfig.jpegQuality);
            int heightLogo = intent.getIntExtra("HEIGHT_LOGO", AppConfig.timeoutSeconds);
            AppUtils.isBlank(guidePortraitPro);
            if (!AppUtils.isBlank(logo)) {
                AppConfig.errorMessage = logo;
            }
            // The three colour extras default to 0 and replace any earlier value on every launch.
            AppConfig.countA = changeColor;
            AppConfig.countB = changeTextColor;
            AppConfig.countC = changeColorHelp;
            AppConfig.jpegQuality = widthLogo;
            AppConfig.timeoutSeconds = heightLogo;
            if (!AppUtils.isBlank(language)) {
                AppConfig.languageCode = language;
            }
            ArrayList<String> getPostCode = intent.getStringArrayListExtra("GET_POST_CODE");
            // With no list extra, pendingItems keeps whatever list it held before.
            if (getPostCode != null) {
                AppConfig.pendingItems = getPostCode;
                getPostCode.size();
            }

            AppConfig.validatePostcode = intent.getBooleanExtra("VALIDATE_POSTCODE", false);

            String unitAddFace = intent.getStringExtra("UNIT_ADD_FACE");
            if (!AppUtils.isBlank(unitAddFace)) {
                AppConfig.testValue = unitAddFace;
            }

            AppConfig.validated = intent.getBooleanExtra("IS_TEST_AUTO", false);
            // The three hash fields are set only in auto-test mode, each missing extra becoming an
            // empty string; otherwise they keep earlier values.
            if (AppConfig.validated) {
                String hashFrontAuto = intent.getStringExtra("HASH_FRONT_AUTO");
                AppConfig.firstName = (hashFrontAuto != null) ? hashFrontAuto : "";
                String hashRearAuto = intent.getStringExtra("HASH_REAR_AUTO");
                AppConfig.lastName = (hashRearAuto != null) ? hashRearAuto : "";
                String hashPortraitAuto = intent.getStringExtra("HASH_PORTRAIT_AUTO");
                AppConfig.address = (hashPortraitAuto != null) ? hashPortraitAuto : "";
            }
        }
        // Read even when the intent is null; the chained assignment puts the same ANDROID_ID into
        // both tag and macAddress.
        AppConfig.macAddress = AppConfig.tag = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Reset shared state before the subclass sets up its views
        intBuffer = new int[4];
        BaseGuideFragment.lastState = -1;

        setupViews();

        // The emulator check runs after setupViews and its failure is only logged. On an
        // exception, isEmulator keeps its previous value.
        try {
            AppConfig.isEmulator = AppUtils.isEmulator();
            String deviceName = AppConfig.tag;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The builder and inflated view are made on the calling thread on every call, but only the
     * first call's builder produces the dialog; later calls reshow that same dialog. It is not
     * cancelable, so dismissLoading is how it closes.
     */
    public final void showLoading() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(LayoutInflater.from(this).inflate(LayoutIds.dialog_loading, null));
        builder.setCancelable(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = builder.create();
                    // Colour 0 is fully transparent, so the dialog window's own background does
                    // not show behind the inflated layout.
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                loadingDialog.show();
            }
        });
    }

    /**
     * Does nothing before the first showLoading; the dialog is dismissed but kept for reuse.
     */
    public final void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
