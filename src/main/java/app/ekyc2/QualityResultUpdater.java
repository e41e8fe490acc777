/*
 * Runnable that reads a quality-check JSON reply and shows the outcome on a ValidationFragment's
 * ID card, issue date, blur and summary labels. run first derives four codes from the reply's
 * warning array, with each known warning string setting one code to flagged. The finally block
 * then renders the codes whether or not parsing succeeded. Each good result also increments the
 * shared AppConfig.attempts counter, up to four times per run.
 */
package app.ekyc2;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppConfig;
import app.verify.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QualityResultUpdater implements Runnable {
    public final ValidationFragment resultFragment;
    public final String responseJson;

    public QualityResultUpdater(ValidationFragment resultFragment, String responseJson) {
        this.resultFragment = resultFragment;
        this.responseJson = responseJson;
    }

    @Override
    public final void run() {
        // 1 = good, 2 = flagged, 3 = unknown
        int imageQuality = 3;
        int issueDateQuality = 3;
        int hasBlur = 3;
        int allQuality = 3;
        Exception ex;
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            // A missing message key throws JSONException and ends in the catch; a code other than
            // IDG-00000000 or a missing object leaves all four codes at 3.
            if (!jsonObject.getString("message").equals("IDG-00000000") || !jsonObject.has("object") || jsonObject.getJSONObject("object") == null) {
                // Unsuccessful response: all qualities stay unknown
            } else {
                JSONObject object = jsonObject.getJSONObject("object");
                // No warning key or an empty array means no problems, so every code becomes 1.
                if (!object.has("warning") || object.getJSONArray("warning") == null || object.getJSONArray("warning").length() <= 0) {
                    imageQuality = 1;
                    issueDateQuality = 1;
                    allQuality = 1;
                    hasBlur = 1;
                } else {
                    JSONArray warning = object.getJSONArray("warning");
                    ArrayList<String> listWarning = new ArrayList<String>();
                    // Each element is turned into a string and blank entries are dropped;
                    // duplicates are kept but do not change the contains checks below.
                    for (int i = 0; i < warning.length(); i++) {
                        String resultItem = String.valueOf(warning.get(i));
                        if (!AppUtils.isBlank(resultItem)) {
                            listWarning.add(resultItem);
                        }
                    }

                    // Each of the four checks is independent. Example: warnings [id_mo_nhoe] give
                    // imageQuality 2 and the other three codes 1. The ID card label then shows the
                    // blurred text in red, the issue date and blur labels read good and no in
                    // green, the summary shows str_errorCode in red, and attempts rises by two.
                    if (listWarning.contains("id_mo_nhoe")) {
                        imageQuality = 2;
                    } else {
                        imageQuality = 1;
                    }

                    if (listWarning.contains("ngay_cap_mo_nhoe")) {
                        issueDateQuality = 2;
                    } else {
                        issueDateQuality = 1;
                    }

                    if (listWarning.contains("anh_dau_vao_mat_goc")) {
                        allQuality = 2;
                    } else {
                        allQuality = 1;
                    }

                    if (listWarning.contains("anh_dau_vao_mo_nhoe")) {
                        hasBlur = 2;
                    } else {
                        hasBlur = 1;
                    }


                }
            }

        } catch (Exception e) {
            ex = e;
            ex.printStackTrace();
        } finally {
            // Runs after a parse failure too; a code of 3 matches neither branch here, so that
            // label keeps its earlier text.
            if (imageQuality == 1) {
                AppConfig.attempts++;
                resultFragment.qualityIdCardView.setText(resultFragment.getString(StringIds.rs_quality_good));
                resultFragment.qualityIdCardView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_green_600));
            } else if (imageQuality == 2) {
                resultFragment.qualityIdCardView.setText(resultFragment.getString(StringIds.rs_quality_mo_nhoe));
                resultFragment.qualityIdCardView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_red_600));
            }
            if (issueDateQuality == 1) {
                AppConfig.attempts++;

                resultFragment.qualityIssueDateView.setText(StringIds.rs_quality_good);
                resultFragment.qualityIssueDateView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_green_600));
            } else if (issueDateQuality == 2) {
                resultFragment.qualityIssueDateView.setText(StringIds.rs_quality_mo_nhoe);
                resultFragment.qualityIssueDateView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_red_600));

            }
            // The blur label combines two warnings: both codes must be 1 for no, and either being
            // 2 shows yes; when both are 3 the label is left as it was.
            if (hasBlur == 1 && allQuality == 1) {
                AppConfig.attempts++;
                resultFragment.moNhoeView.setText(StringIds.ekyc_rs_no);
                resultFragment.moNhoeView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_green_600));
            } else if (hasBlur == 2 || allQuality == 2) {
                resultFragment.moNhoeView.setText(StringIds.ekyc_rs_yes);
                resultFragment.moNhoeView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_red_600));
            }

            // Unlike the other labels, the summary has no unknown state: any code that is not 1,
            // including 3 after a failed or unsuccessful reply, shows str_errorCode in red.
            if (imageQuality == 1 && issueDateQuality == 1 &&
                    hasBlur == 1 && allQuality == 1) {
                AppConfig.attempts++;
                resultFragment.errorView.setText(resultFragment.getResources().getString(StringIds.str_hop_le));
                resultFragment.errorView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_green_600));
            } else {
                resultFragment.errorView.setText(resultFragment.getResources().getString(StringIds.str_errorCode));
                resultFragment.errorView.setTextColor(resultFragment.getResources().getColor(ColorIds.md_red_600));
            }
        }
    }
}
