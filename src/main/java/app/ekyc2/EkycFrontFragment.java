/*
 * Shows the camera guide for one side of a document and, after a picture arrives, the captured
 * card with Next and Repeat buttons. onCreateView binds every view, applies the AppConfig styling
 * and enters state 1. CaptureClickListener on the capture button asks the navigator's documentKind
 * to take a picture. setCardImages, when handed the captured bitmaps, copies them and switches to
 * state 2 on the UI thread. Next saves a preview and passes both bitmaps to the host through
 * FrontCallback; Repeat recycles them and returns to state 1.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import files.FileUtils;
import app.ui4.BaseSdkActivity;
import app.verify.AppConfig;
import app.verify.AppUtils;

public class EkycFrontFragment  extends BaseGuideFragment  {

    /**
     * Host activity; the Next branch of clickListener casts it to FrontCallback, so whatever is
     * stored here must implement that interface.
     */
    public BaseSdkActivity callback;

    public LinearLayout nextLayout, repeatLayout, listLayout, guideLayout,tradeMarkLayout,tradeMarkStopLayout,blendedLayout, cameraFocusLayout;
    public TextView nextText, repeatText, topResultText, descriptionText, chooseNextText, guildImageText, guideTopText, guideBottomText;
    public RelativeLayout cameraResultLayout;
    public ImageView capturedImage, captureButton;
    public Button forceExitButton;
    public LottieAnimationView resultAnimation;

    /**
     * Copies owned by this fragment, filled by setCardImages and recycled by clearBitmaps, which
     * runs on Repeat and in onDestroy.
     */
    public Bitmap cardFrontBitmap, cardBackBitmap;
    public static final int defaultState = 0;

    /**
     * Takes the two captured bitmaps, stores immutable ARGB_8888 copies, then recycles the inputs,
     * so the caller must not use the bitmaps it passed in once this returns.
     */
    public void setCardImages(Bitmap back, Bitmap front) {
        // If AppUtils.anyBitmapInvalid rejects either input, nothing is copied, the screen stays
        // in state 1, and neither input is recycled.
        if (!AppUtils.anyBitmapInvalid(back, front)) {
            cardBackBitmap = front.copy(Bitmap.Config.ARGB_8888, false);
            cardFrontBitmap = back.copy(Bitmap.Config.ARGB_8888, false);

            // Views may only be touched on the UI thread, so the switch to state 2 is posted as a
            // Runnable. Without an attached activity the copies are still stored, but the screen
            // does not change.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setUiState(2);
                        capturedImage.setImageBitmap(cardBackBitmap);
                    }
                });
            }
            // The inputs can be recycled right after posting because the Runnable reads only the
            // fields that hold the copies.
            back.recycle();
            front.recycle();
        }
    }


    // 1: capturing, 2: showing the captured card
    public void setUiState(int state) {
        // State 1 disables Next, shows the guide, exit and capture controls, and hides the result
        // layout. State 2 reverses this and plays the result animation. Any other value falls
        // through the switch and changes nothing.
        switch (state) {
            // AppConfig.maxRetries picks the text set. Values 1 and 3 share the
            // guide_for_capturing_id_card bottom text and differ only in the top text. Value 2
            // uses the passport strings and value 4 the driver top text. Any other value leaves
            // the texts from the previous state in place.
            case 1:
                nextLayout.setEnabled(false);
                // show guide
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.VISIBLE);
                // describe front or back

                if (AppConfig.maxRetries.intValue() == 1)//CMND
                {
                    guildImageText.setText(getString(StringIds.str_mat_truoc));
                    // FROM_HTML_MODE_LEGACY is 0, so OR-ing it with FROM_HTML_MODE_COMPACT yields
                    // just the compact flags, and every HTML string here is parsed in compact
                    // mode.
                    guideBottomText.setText(Html.fromHtml(getString(StringIds.guide_for_capturing_id_card), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(StringIds.str_mat_truoc_cmt), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(StringIds.txt_choose_next_front));
                } else if (AppConfig.maxRetries.intValue() == 3) {
                    guildImageText.setText(getString(StringIds.str_mat_truoc));
                    guideBottomText.setText(Html.fromHtml(getString(StringIds.guide_for_capturing_id_card), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(StringIds.str_mat_truoc_cmt_quandoi), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(StringIds.txt_choose_next_front));
                }
                else if (AppConfig.maxRetries.intValue() == 2)
                {
                    // Values 2 and 4 clear guildImageText and use choose_next_rear, where values 1
                    // and 3 use txt_choose_next_front.
                    guildImageText.setText("");
                    guideBottomText.setText(Html.fromHtml(getString(StringIds.guide_for_capturing_passport), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(StringIds.str_thong_tin_ho_chieu), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(StringIds.choose_next_rear));
                }
                else if (AppConfig.maxRetries.intValue() == 4)
                {
                    guildImageText.setText("");
                    guideBottomText.setText(Html.fromHtml(getString(StringIds.guide_for_capturing_id_card), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(StringIds.str_thong_tin_driver), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(StringIds.choose_next_rear));
                }

                captureButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);

                ((TextView)nextLayout.findViewById(ViewId.text)).setText(StringIds.ekyc_next);

                // Hiding the result layout on every entry to state 1 makes Repeat drop the
                // previous picture from view.
                cameraResultLayout.setVisibility(View.GONE);

                break;
            // topResultText is shown only for values 1 and 3. nextText reads str_mat_sau for those
            // two values and ekyc_next for 2 and 4. A value outside 1 to 4 leaves the description
            // and next text unchanged.
            case 2:
                nextLayout.setEnabled(true);
                // The animation replays each time state 2 is entered, so it plays again after
                // every capture that follows a Repeat.
                resultAnimation.playAnimation();
                guideTopText.setText("");
                guideBottomText.setText("");

                captureButton.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.GONE);

                // show descrip text
                if (AppConfig.maxRetries.intValue() == 1) {
                    descriptionText.setText(Html.fromHtml(getString(StringIds.description_capturing_id_card, getString(StringIds.ekyc_front)), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    topResultText.setVisibility(View.VISIBLE);
                    nextText.setText(getResources().getString(StringIds.str_mat_sau));
                } else if (AppConfig.maxRetries.intValue() == 3) {
                    descriptionText.setText(Html.fromHtml(getString(StringIds.description_capturing_military_card, getString(StringIds.ekyc_front)), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    topResultText.setVisibility(View.VISIBLE);
                    nextText.setText(getResources().getString(StringIds.str_mat_sau));
                } else if (AppConfig.maxRetries.intValue() == 2) {
                    descriptionText.setText(Html.fromHtml(getString(StringIds.description_capturing_passport), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    topResultText.setVisibility(View.GONE);
                    nextText.setText(getResources().getString(StringIds.ekyc_next));
                } else if (AppConfig.maxRetries.intValue() == 4) {
                    descriptionText.setText(Html.fromHtml(getString(StringIds.description_capturing_driver, getString(StringIds.ekyc_front)), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                    topResultText.setVisibility(View.GONE);
                    nextText.setText(getResources().getString(StringIds.ekyc_next));
                }

                // The repeat text is set for every document value, outside the per-value branches.
                repeatText.setText(Html.fromHtml(getString(StringIds.ekyc_repeat), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));

                capturedImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);

                break;
        }
    }


    @Override
    public void onDestroy() {
        // The bitmaps are recycled before super.onDestroy, so the copies are released even when
        // the user leaves without pressing Next or Repeat.
        clearBitmaps();
        super.onDestroy();
    }

    /**
     * Each field is nulled after recycling, so the fragment never keeps a reference to a recycled
     * bitmap. setCardImages assigns fresh copies on the next capture.
     */
    public void clearBitmaps() {
        if (!AppUtils.isBitmapInvalid(cardFrontBitmap)) {
            cardFrontBitmap.recycle();
            cardFrontBitmap = null;
        }
        if (!AppUtils.isBitmapInvalid(cardBackBitmap)) {
            cardBackBitmap.recycle();
            cardBackBitmap = null;
        }
    }

    // Next/Repeat button click listener
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Next and Repeat share this listener and are told apart by view id. A click dropped
            // by shouldIgnoreClick does nothing at all.
            if (shouldIgnoreClick()) return;
            int id = v.getId();
            if (id == ViewId.btnNext) {
                // Next is disabled before the save and the callback, so a second tap while that
                // work runs is not dispatched. It is enabled again only by state 2, which is
                // entered after a new capture.
                nextLayout.setEnabled(false);
                // The preview is written through FileUtils under the name front_preview, using the
                // activity as context, before the host is notified.
                FileUtils.saveBitmap(getActivity(), cardBackBitmap, "front_preview");

                ((FrontCallback) callback).onCardConfirmed(cardFrontBitmap, cardBackBitmap);

            } else if (id == ViewId.btnRepeat) {
                // The old copies are released first. Entering state 1 then hides the result and
                // disables Next until setCardImages supplies new bitmaps.
                clearBitmaps();
                setUiState(1);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(LayoutIds.fragment_ekyc_front, container, false);
        // Sets the inherited lastState for this screen; the portrait fragment sets 4 instead.
        lastState = 0;

        blendedLayout = (LinearLayout)rootView.findViewById(ViewId.blendedLayout);
        cameraFocusLayout = ((LinearLayout) rootView.findViewById(ViewId.viewCameraFocus));
        guildImageText = rootView.findViewById(ViewId.tvGuildImage);
        guideLayout = (LinearLayout) rootView.findViewById(ViewId.guideLayout);
        guideTopText = (TextView) rootView.findViewById(ViewId.tvGuideTop);
        forceExitButton = (Button) rootView.findViewById(ViewId.btnForceExit);
        guideBottomText = (TextView) rootView.findViewById(ViewId.tvGuideBottom);
        captureButton = (ImageView) rootView.findViewById(ViewId.btnCapture);
        ImageView switchCameraButton = (ImageView) rootView.findViewById(ViewId.btnSwitchCamera);
        tradeMarkLayout = (LinearLayout)rootView.findViewById(ViewId.llTradeMark);

        listLayout = (LinearLayout) rootView.findViewById(ViewId.btnList);

        resultAnimation = rootView.findViewById(ViewId.animationDocumentResult);
        // bringToFront moves the animation to the top of its parent's drawing order, so it is
        // drawn over sibling views that overlap it.
        resultAnimation.bringToFront();
        cameraResultLayout = (RelativeLayout) rootView.findViewById(ViewId.viewCameraResult);

        topResultText = rootView.findViewById(ViewId.tvTopResult);
        // Hidden from the start; state 2 shows it only for document values 1 and 3.
        topResultText.setVisibility(View.GONE);

        repeatLayout = (LinearLayout) rootView.findViewById(ViewId.btnRepeat);
        capturedImage = (ImageView) rootView.findViewById(ViewId.imgCaptured);

        descriptionText = (TextView) rootView.findViewById(ViewId.tv_description);

        nextLayout = (LinearLayout) rootView.findViewById(ViewId.btnNext);
        nextText = (TextView) rootView.findViewById(ViewId.text);

        repeatText = (TextView) rootView.findViewById(ViewId.textRepeat);

        tradeMarkStopLayout = (LinearLayout)rootView.findViewById(ViewId.llTradeMarkStop);
        chooseNextText = (TextView) rootView.findViewById(ViewId.txtChooseNext);

        // The custom colors apply only in offline mode and only when both values are negative. An
        // opaque ARGB color int such as 0xFF000000 is negative in Java, so 0 or a positive value
        // keeps the layout's own colors.
        if(AppConfig.offlineMode && AppConfig.countA<0 && AppConfig.countB<0)
        {
            GradientDrawable nextBtnBackground = (GradientDrawable) nextLayout.getBackground();
            nextBtnBackground.setColor(AppConfig.countA);
            nextText.setTextColor(AppConfig.countB);
            repeatText.setTextColor(AppConfig.countB);

            // AppConfig.jpegQuality and AppConfig.timeoutSeconds are read here as dp sizes. They
            // are converted to pixels and written straight into the layout params of both
            // trademark layouts.
            this.tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
            this.tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            this.tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
            this.tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
        }

        // When AppConfig.uploading is set, the trademark layouts become INVISIBLE rather than
        // GONE, so they keep their space in the layout.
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
        // This runs only after every view field is bound, because state 1 touches most of them and
        // would hit a null view if called earlier.
        setUiState(1);

        // Set click listeners
        cameraFocusLayout.setOnTouchListener(new TouchDownListener(this));
        captureButton.setOnClickListener(new CaptureClickListener(this));
        forceExitButton.setOnClickListener(new FinishClickListener(this));
        // These two views were looked up by ViewId.btnNext and ViewId.btnRepeat, so the getId()
        // checks in clickListener match them.
        nextLayout.setOnClickListener(clickListener);
        repeatLayout.setOnClickListener(clickListener);

        return rootView;
    }


    /**
     * Contract the host must fulfil. Next passes both card bitmaps, but onDestroy recycles them
     * later, so a host that keeps them beyond this fragment's life should copy them.
     */
    public interface FrontCallback {
        void onCardConfirmed(Bitmap cardFront, Bitmap cardBack);
    }

}
