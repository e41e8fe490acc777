/*
 * Drives the rear-side capture screen in two steps. Step 1 shows the camera guide and capture
 * button, and step 2 shows the captured rear image with Next and Repeat buttons.
 * setCapturedBitmaps stores private copies of both images in frontBitmap and rearBitmap, then
 * switches to step 2 on the UI thread. Next saves the rear preview and hands both copies to
 * listener, Repeat recycles them and returns to step 1, and onDestroy recycles whatever is left.
 * The text shown in each step depends on AppConfig.maxRetries, where 1 and 3 select different
 * string resources.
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

import com.airbnb.lottie.LottieAnimationView;

import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.verify.AppConfig;
import app.verify.AppUtils;
import app.ui4.BaseSdkActivity;
import files.FileUtils;

public class RearCaptureFragment extends BaseGuideFragment {
    public static final int DEFAULT_STATE;
    public LinearLayout blendedLayout;
    public Button forceExitButton;
    public TextView guideBottomText;
    public LinearLayout guideLayout;
    public TextView guideTopText;
    public ImageButton captureButton;
    public ImageButton switchCameraButton;
    public LinearLayout tradeMarkLayout;
    public LinearLayout listButton;
    public LottieAnimationView documentResultAnimation;
    public RelativeLayout cameraResultLayout;
    public LinearLayout cameraFocusLayout;
    public TextView topResultText;
    public LinearLayout repeatButton;
    public ImageView capturedImage;
    public TextView guideImageText;
    public LinearLayout nextButton;
    public TextView repeatText;
    public TextView descriptionText;
    public TextView statusText;
    public LinearLayout tradeMarkStopLayout;

    public BaseSdkActivity listener;

    /**
     * Copies owned by this fragment; they stay null until setCapturedBitmaps succeeds, and
     * recycleBitmaps recycles and nulls them.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * listener must implement this interface, because the Next handler casts to it.
     */
    public interface ImagesCapturedListener {
        void onImagesCaptured(Bitmap front, Bitmap rear);
    }

    public final void setCapturedBitmaps(Bitmap frontSource, Bitmap rearSource) {
        // If AppUtils reports either source invalid, nothing changes and neither source is
        // recycled.
        if (AppUtils.anyBitmapInvalid(frontSource, rearSource)) {
            return;
        }
        // Immutable ARGB_8888 copies are taken because both sources are recycled at the end of
        // this method.
        rearBitmap = rearSource.copy(Bitmap.Config.ARGB_8888, false);
        frontBitmap = frontSource.copy(Bitmap.Config.ARGB_8888, false);
        // Views may only be touched on the UI thread; with no attached activity the copies are
        // still stored, but the screen does not change.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public final void run() {
                    setStep(2);
                    capturedImage.setImageBitmap(rearBitmap);
                }
            });
        }
        // Recycling happens right after posting, before the Runnable may run, which is why the
        // Runnable shows rearBitmap and not rearSource.
        frontSource.recycle();
        rearSource.recycle();
    }

    /**
     * flag 1 selects capture mode and 2 result mode; 0 throws a NullPointerException through throw
     * null, and any other value returns without changing anything.
     */
    public final void setStep(int flag) {
        String textHtml;
        if (flag == 0) {
            throw null;
        }
        int i = flag - 1;
        if (i != 0) {
            if (i == 1) {
                nextButton.setEnabled(true);
                documentResultAnimation.playAnimation();
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.GONE);
                guideTopText.setText("");
                guideBottomText.setText("");
                forceExitButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                listButton.setVisibility(View.VISIBLE);
                // maxRetries 1 and 3 pick different description strings, each formatted with the
                // ekyc_rear string; any other value leaves the description unchanged.
                if (AppConfig.maxRetries == 1) {
                    textHtml = getString(StringIds.description_capturing_id_card, getString(StringIds.ekyc_rear));
                    descriptionText.setText(Html.fromHtml(textHtml, Html.FROM_HTML_MODE_COMPACT));
                } else if (AppConfig.maxRetries == 3) {
                    textHtml = getString(StringIds.description_capturing_military_card, getString(StringIds.ekyc_rear));
                    descriptionText.setText(Html.fromHtml(textHtml, Html.FROM_HTML_MODE_COMPACT));
                }
                repeatText.setText(Html.fromHtml(getString(StringIds.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                topResultText.setVisibility(View.VISIBLE);
                capturedImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Step 1 disables Next so it cannot be pressed in capture mode, shows the capture and
        // force-exit buttons and hides the result layout.
        nextButton.setEnabled(false);
        guideImageText.setText(getString(StringIds.str_mat_sau));
        guideTopText.setText("");
        forceExitButton.setVisibility(View.VISIBLE);
        // guideTopText is cleared first, so for maxRetries values other than 1 and 3 it stays
        // empty while guideBottomText keeps its previous text.
        if (AppConfig.maxRetries == 1) {
            guideBottomText.setText(Html.fromHtml(getString(StringIds.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
            guideTopText.setText(Html.fromHtml(getString(StringIds.str_mat_sau_cmt), Html.FROM_HTML_MODE_COMPACT));
        } else if (AppConfig.maxRetries == 3) {
            guideBottomText.setText(Html.fromHtml(getString(StringIds.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
            guideTopText.setText(Html.fromHtml(getString(StringIds.str_mat_sau_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
        }
        captureButton.setVisibility(View.VISIBLE);
        listButton.setVisibility(View.GONE);
        cameraResultLayout.setVisibility(View.GONE);
    }

    
    /**
     * Only bitmaps that AppUtils does not report invalid are recycled and set to null.
     */
    public final void recycleBitmaps() {
        if (!AppUtils.isBitmapInvalid(frontBitmap)) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (!AppUtils.isBitmapInvalid(rearBitmap)) {
            rearBitmap.recycle();
            rearBitmap = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_ekyc_rear, viewGroup, false);
        this.lastState = 2;
        blendedLayout = inflate.findViewById(ViewId.blendedLayout);
        cameraFocusLayout = inflate.findViewById(ViewId.viewCameraFocus);
        guideImageText = inflate.findViewById(ViewId.tvGuildImage);
        guideLayout = inflate.findViewById(ViewId.guideLayout);
        guideTopText = inflate.findViewById(ViewId.tvGuideTop);
        forceExitButton = inflate.findViewById(ViewId.btnForceExit);
        guideBottomText = inflate.findViewById(ViewId.tvGuideBottom);
        captureButton = inflate.findViewById(ViewId.btnCapture);
        switchCameraButton = inflate.findViewById(ViewId.btnSwitchCamera);
        tradeMarkLayout = inflate.findViewById(ViewId.llTradeMark);
        listButton = inflate.findViewById(ViewId.btnList);
        documentResultAnimation = inflate.findViewById(ViewId.animationDocumentResult);

        documentResultAnimation.bringToFront(); // This ensures it's on top of other views

        cameraResultLayout = inflate.findViewById(ViewId.viewCameraResult);
        topResultText = inflate.findViewById(ViewId.tvTopResult);
        topResultText.setVisibility(View.GONE);
        repeatButton = inflate.findViewById(ViewId.btnRepeat);
        capturedImage = inflate.findViewById(ViewId.imgCaptured);
        descriptionText = inflate.findViewById(ViewId.tv_description);
        nextButton = inflate.findViewById(ViewId.btnNext);
        repeatText = inflate.findViewById(ViewId.textRepeat);
        statusText = inflate.findViewById(ViewId.text);
        tradeMarkStopLayout = inflate.findViewById(ViewId.llTradeMarkStop);

        // Colours apply only in offline mode when both counts are negative; an ARGB int with the
        // top alpha bit set is negative, so opaque colours pass. The cast requires nextButton's
        // background to be a GradientDrawable.
        if (AppConfig.offlineMode && AppConfig.countA < 0 && AppConfig.countB < 0) {
            ((GradientDrawable) nextButton.getBackground()).setColor(AppConfig.countA);
            statusText.setTextColor(AppConfig.countB);
            repeatText.setTextColor(AppConfig.countB);
            // dpToPx turns jpegQuality into the width and timeoutSeconds into the height of both
            // trade-mark layouts.
            tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
            tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
            tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
        }

        // When uploading is true, both layouts become INVISIBLE but keep their space.
        if (!AppConfig.uploading) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage)) {
                AppUtils.loadBackgroundOnUiThread(getActivity(), tradeMarkLayout, AppConfig.errorMessage);
                AppUtils.loadBackgroundOnUiThread(getActivity(), tradeMarkStopLayout, AppConfig.errorMessage);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Every newly created view starts in capture mode.
        setStep(1);

        cameraFocusLayout.setOnTouchListener(new TouchDownListener(this));
        captureButton.setOnClickListener(new DebouncedFragmentClickListener(this));
        forceExitButton.setOnClickListener(new CloseActivityClickListener(this));

        // clickListener is a field initializer, so it already exists when onCreateView runs even
        // though it is declared below.
        nextButton.setOnClickListener(clickListener);
        repeatButton.setOnClickListener(clickListener);

        return inflate;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // shouldIgnoreClick, from the base class, can drop a click before either branch runs.
            if (shouldIgnoreClick()) return;
            int id = v.getId();
            if (id == ViewId.btnNext) {
                // Next is disabled so it cannot be pressed again; the receiver gets the same
                // bitmap instances that recycleBitmaps later recycles in onDestroy.
                nextButton.setEnabled(false);
                FileUtils.saveBitmap(getContext(), rearBitmap, "rear_preview");
                ((ImagesCapturedListener) listener).onImagesCaptured(frontBitmap, rearBitmap);
            } else if (id == ViewId.btnRepeat) {
                // Repeat releases both copies before returning to step 1, so a later
                // setCapturedBitmaps call fills them again.
                RearCaptureFragment.this.recycleBitmaps();
                setStep(1);
            }
        }
    };



    @Override
    public void onDestroy() {
        // Recycles any remaining copies before the base class tears down.
        recycleBitmaps();
        super.onDestroy();
    }
}
