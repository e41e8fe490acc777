/*
 * Parses a liveness-check JSON response and paints three result views on the ValidationFragment it
 * holds: the liveness verdict, the eye-open text and the blur text. The try block derives flags
 * and messages from the parsed object and turns any failure into a cannot-connect message. The
 * finally block then writes colours and text, so the views are updated on every path. Each green
 * result increments the shared AppConfig.attempts once. Because run changes views, it must run on
 * the UI thread.
 */
package app.ekyc2;

import android.content.res.Resources;
import android.widget.TextView;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppConfig;
import verification.api.VerificationApi;

public final class LivenessResultUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final String responseJson;
    /**
     * When true, the liveness view shows red with the error string even if the check passed, and
     * that result adds nothing to attempts.
     */
    public final boolean silent;

    public LivenessResultUpdater(ValidationFragment validationFragment, String str, boolean z) {
        this.fragment = validationFragment;
        this.responseJson = str;
        this.silent = z;
    }

    public final void run() {
        // Flags start false so any early exit leaves every view red; blurChecked becomes true only
        // after both fields were read without error.
        boolean livenessPassed = false;
        boolean eyeOpen = false;
        boolean blurFace = false;
        boolean blurChecked = false;
        String eyeOpenText = "";
        String blurFaceText = "";
        try {
            // Deserialising with LivenessResultType makes getObject return a LivenessResult; any
            // exception here lands in the outer catch.
            BaseResultResponse baResult = (BaseResultResponse) this.fragment.cameraHelper.fromJson(this.responseJson, new LivenessResultType().getType());
            // A null result leaves both texts empty.
            if (baResult == null) {
                this.fragment.getResources().getString(StringIds.cannot_connect_server);
            } else if (baResult.getMessage() == null || !baResult.getMessage().equals("IDG-00000000")) {
                if (baResult.getMessage() != null) {
                    try {
                        ((LivenessResult) baResult.getObject()).getLiveness_msg();
                        eyeOpenText = ((LivenessResult) baResult.getObject()).getLiveness_msg();
                        blurFaceText = ((LivenessResult) baResult.getObject()).getLiveness_msg();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        eyeOpenText = VerificationApi.getLocalizedError(this.fragment.getNavigator(), baResult.getMessage());
                        blurFaceText = eyeOpenText;
                    }
                }
            } else {
                try {
                    ((LivenessResult) baResult.getObject()).getLiveness_msg();
                    String liveness = ((LivenessResult) baResult.getObject()).getLiveness();
                    // Only the exact string "success" passes; null or any other value leaves
                    // livenessPassed false.
                    livenessPassed = liveness != null && liveness.equals("success");
                    // is_eye_open "yes" sets eyeOpen and the open text, "no" gives the closed
                    // text, and null or any other value gives an empty text with eyeOpen false.
                    if (((LivenessResult) baResult.getObject()).getIs_eye_open() == null || !((LivenessResult) baResult.getObject()).getIs_eye_open().equals("yes")) {
                        if (((LivenessResult) baResult.getObject()).getIs_eye_open() != null && ((LivenessResult) baResult.getObject()).getIs_eye_open().equals("no")) {
                            eyeOpenText = this.fragment.getString(StringIds.text_eye_close);
                        } else {
                            eyeOpenText = "";
                        }
                    } else {
                        eyeOpen = true;
                        eyeOpenText = this.fragment.getString(StringIds.text_eye_open);
                    }
                    // blur_face is mapped the same way, but here "yes" sets blurFace, which turns
                    // the view red, while "no" gives the good-quality text.
                    if (((LivenessResult) baResult.getObject()).getBlur_face() == null || !((LivenessResult) baResult.getObject()).getBlur_face().equals("yes")) {
                        if (((LivenessResult) baResult.getObject()).getBlur_face() != null && ((LivenessResult) baResult.getObject()).getBlur_face().equals("no")) {
                            blurFaceText = this.fragment.getString(StringIds.rs_quality_good);
                        } else {
                            blurFaceText = "";
                        }
                    } else {
                        blurFace = true;
                        blurFaceText = this.fragment.getString(StringIds.rs_quality_mo_nhoe);
                    }
                    blurChecked = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Resources errorResources = this.fragment.getResources();
                    errorResources.getString(StringIds.cannot_connect_server);
                    eyeOpenText = this.fragment.getResources().getString(StringIds.cannot_connect_server);
                    blurFaceText = this.fragment.getResources().getString(StringIds.cannot_connect_server);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            blurFaceText = this.fragment.getResources().getString(StringIds.cannot_connect_server);
            eyeOpenText = blurFaceText;
        } finally {
            // Example: liveness "success", is_eye_open "yes", blur_face "no" and silent false turn
            // all three views green and raise attempts by three; with silent true the first view
            // turns red and attempts rises by two.
            if (livenessPassed && !this.silent) {
                this.fragment.livenessFaceView.setTextColor(this.fragment.getResources().getColor(ColorIds.md_green_600));
                AppConfig.attempts++;
                this.fragment.livenessFaceView.setText(StringIds.str_hop_le);
            } else {
                this.fragment.livenessFaceView.setTextColor(this.fragment.getResources().getColor(ColorIds.md_red_600));
                this.fragment.livenessFaceView.setText(this.fragment.getResources().getString(StringIds.str_errorCode));
            }
            TextView textView = this.fragment.eyeOpenView;
            Resources resources = this.fragment.getResources();
            if (eyeOpen) {
                textView.setTextColor(resources.getColor(ColorIds.md_green_600));
                AppConfig.attempts++;
            } else {
                textView.setTextColor(resources.getColor(ColorIds.md_red_600));
            }
            // Only a completed check that leaves blurFace false colours this view green and
            // increments attempts.
            if (blurFace || !blurChecked) {
                this.fragment.blurFaceView.setTextColor(this.fragment.getResources().getColor(ColorIds.md_red_600));
            } else {
                this.fragment.blurFaceView.setTextColor(this.fragment.getResources().getColor(ColorIds.md_green_600));
                AppConfig.attempts++;
            }
            this.fragment.eyeOpenView.setText(eyeOpenText);
            this.fragment.blurFaceView.setText(blurFaceText);
        }
    }
}
