/*
 * Runnable that turns a raw face-comparison JSON reply into text and color on a ResultFragment's
 * three comparison labels. Gson parses resultText with the CompareResponseType token, and the
 * branches below choose the message. The finally block always applies the outcome, so the labels
 * are updated even when parsing throws. The color depends only on whether the reply's object msg
 * reads MATCH in any letter case: green if so, red otherwise.
 */
package app.ekyc2;

import app.lottie.EnumHelper;
import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import verification.api.VerificationApi;

public final class ComparisonResultUpdater implements Runnable {
    public final ResultFragment fragment;
    public final String resultText;

    public ComparisonResultUpdater(ResultFragment fragment, String resultText) {
        this.fragment = fragment;
        this.resultText = resultText;
    }

    @Override
    public final void run() {
        int colorId;
        boolean ifMatch = false;
        String message = resultText;
        try {
            // Malformed JSON throws here and lands in the outer catch, which shows
            // cannot_connect_server in red; a null parse result takes the else branch with the
            // same text.
            BaseResultResponse<CompareFaceObject> responseData = (BaseResultResponse<CompareFaceObject>) fragment.gson.fromJson(resultText, new CompareResponseType().getType());
            if (responseData != null) {
                // Only a reply whose message equals IDG-00000000 can set ifMatch; any other code
                // goes to the red branch.
                if (responseData.getMessage() != null && responseData.getMessage().equals("IDG-00000000")) {  
                    try {
                        message = responseData.getObject().getResult();
                        // Example: msg "match" upper-cases to MATCH, so ifMatch becomes true and
                        // the labels show the result text in green. A null object or msg throws
                        // here, the catch swaps in other_errors_compare, and ifMatch stays false.
                        ifMatch = responseData.getObject().getMsg().toUpperCase().equals("MATCH");
                        colorId = ColorIds.md_green_600;
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = fragment.getResources().getString(StringIds.other_errors_compare);
                    }
                } else {
                    if (responseData.getMessage() != null) {
                        try {
                            // A non-success code still shows the object's result text when there
                            // is one; a null object makes this chain throw, and the fallback asks
                            // VerificationApi for localized text for the message code.
                            message = responseData.getObject().getResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                            message = VerificationApi.getLocalizedError(fragment.getNavigator(), responseData.getMessage());
                        }
                    } else {
                        message = fragment.getResources().getString(StringIds.other_errors_compare);
                    }
                    colorId = ColorIds.md_red_600;
                }
            } else {
                message = fragment.getResources().getString(StringIds.cannot_connect_server);
                colorId = ColorIds.md_red_600;
            }


        } catch (Exception e) {
            e.printStackTrace();
            message = fragment.getResources().getString(StringIds.cannot_connect_server);
            colorId = ColorIds.md_red_600;
        } finally {

            // The colorId picked in the branches above is overwritten here, so ifMatch alone
            // decides the color; the same message then goes to all three labels.
            if (ifMatch) {
                colorId = ColorIds.md_green_600;
                fragment.compareResultText.setTextColor(fragment.getResources().getColor(colorId));
                EnumHelper.setTextColorFromRes(fragment, colorId, fragment.comparePassportText);
                EnumHelper.setTextColorFromRes(fragment, colorId, fragment.compareDriverText);
            } else {
                colorId = ColorIds.md_red_600;
                fragment.compareResultText.setTextColor(fragment.getResources().getColor(colorId));
                EnumHelper.setTextColorFromRes(fragment, colorId, fragment.comparePassportText);
                EnumHelper.setTextColorFromRes(fragment, colorId, fragment.compareDriverText);
            }
            fragment.compareResultText.setText(message);
            fragment.comparePassportText.setText(message);
            fragment.compareDriverText.setText(message);
        }
    }
}
