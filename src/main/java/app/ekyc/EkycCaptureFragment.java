/*
 * Launches an external eKYC capture activity and turns its result into a call on the shared
 * VerifyProfileCallback. onViewReady copies the callback from the VerifyProfileActivity host.
 * startEkycCapture builds the launch intent and starts it with request code 10006.
 * onActivityResult matches that code, reads the returned strings, and then either reports missing
 * data or hands an EKYCInfo and the three images to the callback.
 */
package app.ekyc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.briveren.it3.ralvaza.data.model.Language;
import com.briveren.it3.ralvaza.data.model.call.EKYCInfo;

import net.idik.lib.cipher.so.CipherClient;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import logging.AppLogger;

@SuppressLint("NonConstantResourceId")
public class EkycCaptureFragment extends BaseFragment implements BaseActivity.BackPressedListener {
    /**
     * Taken from the host in onViewReady, and onActivityResult calls it without a null check, so
     * it must be set before a capture result arrives.
     */
    public VerifyProfileCallback callback;

    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The cast assumes the host is a VerifyProfileActivity; any other host throws
            // ClassCastException here.
            this.callback = ((VerifyProfileActivity) activity).callback;
        }
    }

    @Override
    public final void onBackPressed() {
        AppLogger.logger.i("onBackPressed");
        // Back from this screen closes the whole host activity rather than popping a fragment.
        activity.finish();
    }

    public final void startEkycCapture() {
        try {
            // The saved Language supplies the code passed as LANGUAGE below; if this returns null,
            // the getMCode call throws and the catch block logs it.
            Language prefLanguage = (Language) PrefsManager.getInstance().get(Language.class, "ncovi_doctor_langauge");

            // The target activity class is resolved by name at runtime, so a failed lookup
            // surfaces as an exception that is logged rather than crashing.
            Intent intent = new Intent(context, Class.forName(CipherClient.b()));
            intent.putExtra("ACCESS_TOKEN", CipherClient.a());
            intent.putExtra("TOKEN_ID", CipherClient.c());
            intent.putExtra("TOKEN_KEY", CipherClient.d());
            intent.putExtra("VERSION_SDK", 2);
            intent.putExtra("SELECT_DOCUMENT", false);
            intent.putExtra("SHOW_DIALOG_SUPPORT", true);
            intent.putExtra("CALL_ADD_FACE", true);
            intent.putExtra("CHECK_MASKED_FACE", true);
            intent.putExtra("SHOW_RESULT", false);
            intent.putExtra("LIVENESS_STANDARD", false);
            intent.putExtra("LIVENESS_ADVANCED", true);
            intent.putExtra("CHECK_LIVENESS_CARD", true);
            intent.putExtra("CHANGE_THEME", true);
            intent.putExtra("LANGUAGE", prefLanguage.getMCode());
            intent.putExtra("DOCUMENT_TYPE", 1);
            intent.putExtra("CAMERA_FOR_PORTRAIT", 0);
            // 10006 must match the check in onActivityResult, or the result is ignored.
            startActivityForResult(intent, 10006);
        } catch (Exception e) {
            AppLogger.logger.e(e, "navigateToCameraAI throw exception");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled capture, ends here without a
        // callback call.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10006 && data != null) {

            // The hash extras are read but their values are not used
            if (data.getStringExtra("HASH_FRONT") != null) {
                data.getStringExtra("HASH_FRONT");
            }
            if (data.getStringExtra("HASH_REAR") != null) {
                data.getStringExtra("HASH_REAR");
            }
            if (data.getStringExtra("HASH_PORTRAIT") != null) {
                data.getStringExtra("HASH_PORTRAIT");
            }
            // An absent extra becomes an empty string, so the emptiness check below treats absent
            // and empty alike.
            String faceData = data.getStringExtra("FRONT_IMAGE") == null
                    ? "" : data.getStringExtra("FRONT_IMAGE");
            String rearData = data.getStringExtra("REAR_IMAGE") == null
                    ? "" : data.getStringExtra("REAR_IMAGE");
            String portrait = data.getStringExtra("PORTRAIT_IMAGE") == null
                    ? "" : data.getStringExtra("PORTRAIT_IMAGE");
            String infoFront = data.getStringExtra("INFO_RESULT") == null
                    ? "" : data.getStringExtra("INFO_RESULT");
            String infoRear = data.getStringExtra("COMPARE_RESULT") == null
                    ? "" : data.getStringExtra("COMPARE_RESULT");
            String frontHash = data.getStringExtra("LIVENESS_RESULT") == null
                    ? "" : data.getStringExtra("LIVENESS_RESULT");
            String resultCompare = data.getStringExtra("MASKED_FACE_RESULT") == null
                    ? "" : data.getStringExtra("MASKED_FACE_RESULT");
            String resultLook = data.getStringExtra("LIVENESS_CARD_FRONT_RESULT") == null
                    ? "" : data.getStringExtra("LIVENESS_CARD_FRONT_RESULT");
            String resultIsMaskFace = data.getStringExtra("LIVENESS_CARD_REAR_RESULT") == null
                    ? "" : data.getStringExtra("LIVENESS_CARD_REAR_RESULT");

            // Built from the six result strings in extra order; the three images travel separately
            // to the callback.
            EKYCInfo ekycInfo = new EKYCInfo(infoFront, infoRear, frontHash, resultCompare, resultLook, resultIsMaskFace);

            // One empty result string is enough: if INFO_RESULT is present but LIVENESS_RESULT is
            // absent, onVerifyDataMissing runs and the EKYCInfo is dropped.
            if (FormatUtils.isNullOrEmpty(infoFront)
                    || FormatUtils.isNullOrEmpty(infoRear)
                    || FormatUtils.isNullOrEmpty(frontHash)
                    || FormatUtils.isNullOrEmpty(resultCompare)
                    || FormatUtils.isNullOrEmpty(resultLook)
                    || FormatUtils.isNullOrEmpty(resultIsMaskFace)) {
                callback.onVerifyDataMissing();
            } else {
                callback.onEkycResultReady(ekycInfo, faceData, rearData, portrait);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
