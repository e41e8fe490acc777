/*
 * Builds the document-choice screen. It inflates the layout, fills the title and subtitle from
 * AppConfig strings rendered as HTML, and decides whether the trade-mark image shows and how large
 * it is. It then attaches one click listener to each of the four document rows and to the exit
 * button. All view fields are assigned only in onCreateView, so they stay null until the view has
 * been created.
 */
package app.ekyc2;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.ekyc.resources.ViewId;
import app.verify.AppConfig;
import app.verify.AppUtils;
import app.ui4.BaseSdkActivity;

public class DocumentSelectFragment extends BaseGuideFragment {
    public static final int DEFAULT_STATE;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout identityCardLayout;
    public LinearLayout passportLayout;
    public LinearLayout militaryCardLayout;
    public LinearLayout driverLicenseLayout;
    public ImageView tradeMarkImage;
    public ImageView exitButton;

    public View rootView;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Callback contract that carries the chosen document type as an int.
     */
    public interface DocumentSelectListener {
        void onDocumentSelected(int documentType);
    }

    public BaseSdkActivity listener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(LayoutIds.fragment_ekyc_select, viewGroup, false);
        RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(ViewId.rlSelectDocument);
        titleText = rootView.findViewById(ViewId.txtTitleSelect);
        subtitleText = rootView.findViewById(ViewId.txtSubTitleSelect);
        identityCardLayout = rootView.findViewById(ViewId.llSelectIdentityCard);
        passportLayout = rootView.findViewById(ViewId.llSelectPassport);
        militaryCardLayout = rootView.findViewById(ViewId.llSelectMilitaryCard);
        driverLicenseLayout = rootView.findViewById(ViewId.llSelectDriverLicense);
        tradeMarkImage = rootView.findViewById(ViewId.imgTradeMark);
        exitButton = rootView.findViewById(ViewId.btnExitSelectDocument);

        // isEmpty throws if label is null, and an empty label keeps whatever subtitle the layout
        // defines; FROM_HTML_MODE_COMPACT lets markup inside the string style the text.
        if (!AppConfig.label.isEmpty()) {
            subtitleText.setText(Html.fromHtml(AppConfig.label, Html.FROM_HTML_MODE_COMPACT));
        }

        if (!AppConfig.userId.isEmpty()) {
            // The value is trimmed before parsing, and an empty userId leaves the layout's own
            // title in place.
            titleText.setText(Html.fromHtml(AppConfig.userId.trim(), Html.FROM_HTML_MODE_COMPACT));
        }

        // When uploading is true the image becomes INVISIBLE, which hides it but, unlike GONE,
        // keeps its space in the layout.
        if (!AppConfig.uploading) {
            tradeMarkImage.setVisibility(android.view.View.VISIBLE);
            // Only in offline mode with a non-blank errorMessage is the background loaded from
            // that value and the view resized; dpToPx turns jpegQuality into the width and
            // timeoutSeconds into the height in pixels.
            if (AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage)) {
                AppUtils.loadBackgroundOnUiThread(getActivity(), tradeMarkImage, AppConfig.errorMessage);
                tradeMarkImage.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
                tradeMarkImage.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            }

        } else {
            tradeMarkImage.setVisibility(android.view.View.INVISIBLE);
        }

        // Each listener is constructed with this fragment.
        identityCardLayout.setOnClickListener(new StepClickListener(this));
        passportLayout.setOnClickListener(new PassportClickListener(this));
        militaryCardLayout.setOnClickListener(new MilitaryCardClickListener(this));
        driverLicenseLayout.setOnClickListener(new DriverLicenseClickListener(this));
        exitButton.setOnClickListener(new FinishActivityClickListener(this));

        return rootView;
    }
}
