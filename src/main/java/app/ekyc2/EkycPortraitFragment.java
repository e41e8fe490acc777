/*
 * Shows a face-capture screen with a guide and, once a portrait arrives, a circular preview with
 * Complete and Repeat buttons. onCreateView binds the views, applies the same AppConfig styling as
 * the card screen and enters state 1. showCapturedPortrait copies the incoming bitmap and posts
 * ResultImageUpdater to the UI thread. setUiState records the state in currentState and toggles
 * the views, calling raiseBrightness in state 1 and restoreBrightness in state 2. Next saves a
 * preview and hands the portrait to a host implementing PortraitCallback; Repeat recycles the
 * bitmaps and returns to state 1.
 */
package app.ekyc2;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.view.CircleBoderView;
import com.telviren.idg.sdk.view.CircleBorderBlueView;

import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import files.FileUtils;
import app.ui4.BaseSdkActivity;
import app.verify.AppConfig;
import app.verify.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;

public class EkycPortraitFragment extends BaseGuideFragment {

    /**
     * Host read by the Next branch of clickListener, which null-checks it and then casts it to
     * PortraitCallback.
     */
    public BaseSdkActivity callback;
    public BaseSdkActivity hostCallback;

    public CircleImageView capturedImage;
    public ImageButton captureButton, switchCameraButton;
    public Button forceExitButton;
    public LinearLayout nextButton, guideLayout, listLayout, repeatLayout,tradeMarkLayout,tradeMarkStopLayout,blendedLayout;
    public RelativeLayout cameraResultLayout;
    public TextView guideTopText, guideBottomText, nextLabel, descriptionText, repeatText,supportText;
    public CircleBoderView redCircleView;

    // 1: capturing, 2: showing the captured portrait
    public int currentState = 1;


    /**
     * portraitBitmap holds the copy made by showCapturedPortrait. Both fields are recycled in
     * onDestroy and on Repeat.
     */
    public Bitmap capturedBitmap, portraitBitmap;
    public static final int defaultStep = 0;

    /**
     * Cleared in onPause and tested in onResume together with currentState.
     */
    public boolean isActive = true;
    @Override
    public void onDestroy() {
        // Each bitmap is recycled only when AppUtils.isBitmapInvalid does not reject it, so a
        // field that was never filled is skipped.
        if (!AppUtils.isBitmapInvalid(capturedBitmap)) capturedBitmap.recycle();
        if (!AppUtils.isBitmapInvalid(portraitBitmap)) portraitBitmap.recycle();
        super.onDestroy();
    }

    /**
     * Stores an immutable ARGB_8888 copy of the portrait and recycles the input, so the caller
     * must not touch it afterwards. An invalid input is ignored, leaving the screen in state 1.
     */
    public void showCapturedPortrait(Bitmap portrait) {
        if (!AppUtils.isBitmapInvalid(portrait)) {
            portraitBitmap = portrait.copy(Bitmap.Config.ARGB_8888, false);

            // The view update is posted to the UI thread. Without an attached activity the copy is
            // stored but nothing is shown.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ResultImageUpdater(this));
            }
            // Recycling right after posting is possible because the stored copy, not the input, is
            // the bitmap kept in portraitBitmap.
            portrait.recycle();

        }
    }

    public void setUiState(int state) {
        // currentState is assigned before the switch, so it records any value passed in, even one
        // that matches neither case.
        currentState = state;
        switch (state) {
            case 1:
                nextButton.setEnabled(false);
                guideBottomText.setText(Html.fromHtml(getString(StringIds.portrait_guide_bottom_manual), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                guideTopText.setText(Html.fromHtml(getString(StringIds.str_anh_chan_dung), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                supportText.setText(Html.fromHtml(getString(StringIds.ekyc_support), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                // AppConfig.flashEnabled alone decides whether the support link shows in state 1;
                // state 2 always hides it.
                if(AppConfig.flashEnabled == false)
                {
                    supportText.setVisibility(View.GONE);
                }
                else
                {
                    supportText.setVisibility(View.VISIBLE);
                }
                forceExitButton.setVisibility(View.VISIBLE);

                blendedLayout.setVisibility(View.VISIBLE);

                guideLayout.setVisibility(View.VISIBLE);

                // The switch-camera button shows in state 1 only when AppConfig.skipCheck is true,
                // and it is hidden in state 2 either way.
                if (!AppConfig.skipCheck) {
                    switchCameraButton.setVisibility(View.GONE);
                } else
                {
                    switchCameraButton.setVisibility(View.VISIBLE);
                }
                captureButton.setVisibility(View.VISIBLE);

                listLayout.setVisibility(View.GONE);
                cameraResultLayout.setVisibility(View.GONE);

                // The red circle stays hidden in state 1; onCreateView also hides it before the
                // first setUiState call.
                redCircleView.setVisibility(View.GONE);
                captureButton.setVisibility(View.VISIBLE);

                // Brightness is raised on each entry to state 1, and state 2 calls
                // restoreBrightness, so a Repeat raises it again.
                raiseBrightness();
                break;
            case 2:
                nextButton.setEnabled(true);
                restoreBrightness();
                guideBottomText.setText("");
                switchCameraButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                forceExitButton.setVisibility(View.GONE);
                blendedLayout.setVisibility(View.GONE);
                supportText.setVisibility(View.GONE);
                ((TextView)nextButton.findViewById(ViewId.text)).setText(StringIds.ekyc_complete);
                // Texts are loaded with FROM_HTML_MODE_LEGACY (0) OR-ed with
                // FROM_HTML_MODE_COMPACT, which results in compact-mode parsing.
                descriptionText.setText(Html.fromHtml(getString(StringIds.portrait_description), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                repeatText.setText(Html.fromHtml(getString(StringIds.ekyc_repeat), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                listLayout.setVisibility(View.VISIBLE);
                capturedImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_ekyc_portrait_basic, container, false);
        // Sets the inherited lastState to 4 for this screen, where the card fragment uses 0.
        lastState = 4;
        this.blendedLayout = (LinearLayout) rootView.findViewById(ViewId.blendedLayoutForPortrait);

        guideTopText = (TextView) rootView.findViewById(ViewId.tvGuideTop);
        forceExitButton = (Button) rootView.findViewById(ViewId.btnForceExit);
        guideBottomText = (TextView) rootView.findViewById(ViewId.tvGuideBottom);
        captureButton = (ImageButton) rootView.findViewById(ViewId.btnCapture);
        // bringToFront places the capture button last in its parent's drawing order, so
        // overlapping views such as the circle overlays do not cover it.
        captureButton.bringToFront();
        switchCameraButton = (ImageButton) rootView.findViewById(ViewId.btnSwitchCamera);
        tradeMarkLayout = (LinearLayout) rootView.findViewById(ViewId.llTradeMark);

        listLayout = (LinearLayout) rootView.findViewById(ViewId.btnList);
        guideLayout = (LinearLayout) rootView.findViewById(ViewId.guideLayout);
        cameraResultLayout = (RelativeLayout) rootView.findViewById(ViewId.viewCameraResult);
        repeatLayout = (LinearLayout) rootView.findViewById(ViewId.btnRepeat);
        capturedImage = (CircleImageView) rootView.findViewById(ViewId.imgCapturedCircle);
        descriptionText = (TextView)rootView.findViewById(ViewId.tv_description);

        nextButton = (LinearLayout) rootView.findViewById(ViewId.btnNext);
        nextButton.bringToFront();
        nextLabel = (TextView) rootView.findViewById(ViewId.text);
        repeatText = (TextView) rootView.findViewById(ViewId.textRepeat);
        tradeMarkStopLayout = (LinearLayout)rootView.findViewById(ViewId.llTradeMarkStop);
        redCircleView = (CircleBoderView)rootView.findViewById(ViewId.imgCircleRed);
        CircleBorderBlueView blueCircleView = (CircleBorderBlueView)rootView.findViewById(ViewId.imgCircleBlue);
        supportText = (TextView)rootView.findViewById(ViewId.tvShowDialogSupport);
        ImageView imgBottomBackground = (ImageView)rootView.findViewById(ViewId.imgBottomBackground);
        RelativeLayout rlBottomBackground = (RelativeLayout)rootView.findViewById(ViewId.rlBottomBackground);


        // Same rule as the card screen: custom colors apply only in offline mode with both values
        // negative. Opaque ARGB ints are negative, while 0 or positive values keep the layout
        // colors.
        if(AppConfig.offlineMode && AppConfig.countA<0 && AppConfig.countB<0)
        {
            GradientDrawable nextBtnBackground = (GradientDrawable) nextButton.getBackground();
            nextBtnBackground.setColor(AppConfig.countA);
            nextLabel.setTextColor(AppConfig.countB);
            repeatText.setTextColor(AppConfig.countB);

            this.tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
            this.tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            this.tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
            this.tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
        }

        // When uploading is set, both trademark layouts turn INVISIBLE and still reserve their
        // space; otherwise they show, and in offline mode with a non-blank AppConfig.errorMessage
        // it is loaded as their background.
        if(!AppConfig.uploading)
        {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if(AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage))
            {
                AppUtils.loadBackgroundOnUiThread(getActivity(),this.tradeMarkLayout, AppConfig.errorMessage);
                AppUtils.loadBackgroundOnUiThread(getActivity(),this.tradeMarkStopLayout, AppConfig.errorMessage);
            }
        }
        else
        {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }
        redCircleView.setVisibility(View.GONE);

        // Called after all views are bound and the red circle is hidden, because state 1 reads
        // nearly every view field.
        setUiState(1);

        // Set click listeners
        captureButton.setOnClickListener(new NextStepClickListener(this));
        supportText.setOnClickListener(new ButtonClickListener(this));
        forceExitButton.setOnClickListener(new CloseFragmentClickListener(this));
        switchCameraButton.setOnClickListener(new RetryClickListener(this));
        // Both buttons share clickListener, which branches on the ids these views were looked up
        // with.
        nextButton.setOnClickListener(clickListener);
        repeatLayout.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onPause() {
        // Only the flag changes here; the capture state in currentState is kept as it was.
        isActive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!isActive && currentState == 1) {
            String tag = AppConfig.tag;
        }
        super.onResume();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click rejected by shouldIgnoreClick does nothing. Otherwise the view id selects
            // between the Next and Repeat actions.
            if (shouldIgnoreClick()) return;
            int id = v.getId();
            if (id == ViewId.btnNext) {
                // Next is disabled before the save and the callback, so repeated taps are not
                // dispatched. It is enabled again only in state 2.
                nextButton.setEnabled(false);
                // The preview is saved under the name portrait_preview, using getContext(), before
                // the host sees the portrait.
                FileUtils.saveBitmap(getContext(), portraitBitmap, "portrait_preview");
                nextButton.setEnabled(false);
                if (callback != null) {
                    ((PortraitCallback) callback).onPortraitConfirmed(portraitBitmap);
                }
            } else if (id == ViewId.btnRepeat) {
                // Repeat releases both bitmaps before returning to state 1, where the capture
                // button is shown again for a new picture.
                if (!AppUtils.isBitmapInvalid(capturedBitmap)) capturedBitmap.recycle();
                if (!AppUtils.isBitmapInvalid(portraitBitmap)) portraitBitmap.recycle();
                setUiState(1);
            }
        }
    };

    /**
     * Host contract for the portrait result. portraitBitmap is recycled by this fragment in
     * onDestroy and on Repeat, so a host that needs it longer should copy it.
     */
    public interface PortraitCallback {
        void onPortraitConfirmed(Bitmap portrait);
        void onReset();
    }

    /**
     * Host contract used by RetryClickListener2, which casts PortraitCaptureFragment's callback to
     * it and calls onRepeat.
     */
    public interface ResetCallback {
        void onRepeat();
    }
}
