/*
 * Shows the validation result screen. onCreateView inflates the layout, keeps the result TextViews
 * in public fields and sets the visibility of the trademark and front/rear rows from AppConfig.
 * CardAuthenticityUpdater, ExpireCardResultUpdater, SameTypeResultUpdater and showMaskedFaceResult
 * write into those fields, so they depend on onCreateView having run. Each of them increments
 * AppConfig.attempts whenever it shows a green result.
 */
package app.ekyc2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.verify.AppConfig;
import app.verify.AppUtils;
import com.google.gson.Gson;

public class ValidationFragment extends BaseGuideFragment {

    public static final int START_STATE = 0;

    public View rootView;
    public TextView errorView, frontRearCardView, moNhoeView, qualityIdCardView, qualityIssueDateView, expireCardView,
            validCardView, validCardNumberView, livenessFaceView, maskedFaceView, eyeOpenView, blurFaceView;
    public LinearLayout tradeMarkLayout, frontRearLayout;

    /**
     * A Gson instance taken from ServiceFactory when the fragment is constructed.
     */
    public Gson cameraHelper = app.util.errors.ServiceFactory.gson();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_ekyc_validation, container, false);
        errorView = rootView.findViewById(ViewId.tvError);
        frontRearCardView = rootView.findViewById(ViewId.tv_front_rear_card);
        moNhoeView = rootView.findViewById(ViewId.tv_mo_nhoe);
        qualityIdCardView = rootView.findViewById(ViewId.tv_quality_id_card);
        qualityIssueDateView = rootView.findViewById(ViewId.tv_quality_issue_date);
        expireCardView = rootView.findViewById(ViewId.tv_expire_card);
        validCardView = rootView.findViewById(ViewId.tv_valid_card);
        validCardNumberView = rootView.findViewById(ViewId.tv_valid_card_number);
        livenessFaceView = rootView.findViewById(ViewId.tv_liveness_face);
        maskedFaceView = rootView.findViewById(ViewId.tv_masked_face);
        eyeOpenView = rootView.findViewById(ViewId.tv_eye_open);
        blurFaceView = rootView.findViewById(ViewId.tv_blur_face);
        tradeMarkLayout = rootView.findViewById(ViewId.llTradeMark);
        frontRearLayout = rootView.findViewById(ViewId.llFrontRearCard);

        // trademark is shown unless uploading, with a configured logo if one is set
        if (!AppConfig.uploading) {
            tradeMarkLayout.setVisibility(View.VISIBLE);

            // In offline mode with a non-blank AppConfig.errorMessage, that value is loaded as the
            // layout background. The layout is then sized in dp, using jpegQuality for the width
            // and timeoutSeconds for the height.
            if (AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage)) {
                AppUtils.loadBackgroundOnUiThread(getActivity(), tradeMarkLayout, AppConfig.errorMessage);
                tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
                tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }

        // maxRetries 2 or 4 hides the front/rear row, and 1 or 3 shows it; any other value keeps
        // the visibility set in the layout file.
        if (AppConfig.maxRetries == 2 || AppConfig.maxRetries == 4) {
            frontRearLayout.setVisibility(View.GONE);
        } else if (AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) {
            frontRearLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    public final void showMaskedFaceResult(final boolean isMaskFace) {
        // Without a navigator the result is dropped; otherwise the view update is posted with
        // runOnUiThread, so this can be called from a background thread.
        if (getNavigator() != null) {
            getNavigator().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // false shows ekyc_rs_yes in red; true increments attempts and shows
                    // ekyc_rs_no in green.
                    if (isMaskFace == false) {
                        maskedFaceView.setText(StringIds.ekyc_rs_yes);
                        maskedFaceView.setTextColor(getResources().getColor(ColorIds.md_red_600));
                    } else {
                        AppConfig.attempts++;
                        maskedFaceView.setText(StringIds.ekyc_rs_no);
                        maskedFaceView.setTextColor(getResources().getColor(ColorIds.md_green_600));
                    }
                }
            });
        }
    }
}
