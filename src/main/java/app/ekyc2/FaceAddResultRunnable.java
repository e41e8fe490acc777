/*
 * A Runnable that parses a face-add response JSON with the fragment's Gson and updates the
 * ResultFragment. A response counts as success only when its message is exactly "IDG-00000000";
 * the three add-face texts then show ekyc_add_face_success in green. In every other case,
 * including a null response or a parse exception, showAddFaceFail is called once and the texts are
 * left unchanged.
 */
package app.ekyc2;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.lottie.EnumHelper;

import com.telviren.idg.sdk.model.BaseResultResponse;

public final class FaceAddResultRunnable implements Runnable {
    public final ResultFragment fragment;
    public final String responseJson;

    public FaceAddResultRunnable(ResultFragment fragment, String responseJson) {
        this.fragment = fragment;
        this.responseJson = responseJson;
    }

    @Override
    public final void run() {
        boolean success = false;
        try {
            BaseResultResponse response = (BaseResultResponse) fragment.gson.fromJson(
                    responseJson,
                    new BaseResultResponseToken().getType()
            );
            // The null and empty checks come first, so equals is never called on a null message; a
            // message of "" or null gives success false.
            if (response != null
                    && response.getMessage() != null
                    && !response.getMessage().isEmpty()
                    && response.getMessage().equals("IDG-00000000")) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this is in finally, the failure call also runs after a caught exception,
            // before the success branch below is checked.
            if (!success) {
                fragment.showAddFaceFail();
            }
        }
        if (success) {
            fragment.addFaceText.setText(fragment.getResources().getString(StringIds.ekyc_add_face_success));
            fragment.addFaceText.setTextColor(fragment.getResources().getColor(ColorIds.md_green_600));

            fragment.addFacePassportText.setText(fragment.getResources().getString(StringIds.ekyc_add_face_success));
            EnumHelper.setTextColorFromRes(fragment, ColorIds.md_green_600, fragment.addFacePassportText);

            fragment.addFaceDriverText.setText(fragment.getResources().getString(StringIds.ekyc_add_face_success));
            EnumHelper.setTextColorFromRes(fragment, ColorIds.md_green_600, fragment.addFaceDriverText);
        }
    }
}
