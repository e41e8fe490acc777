/*
 * Runs a guided face-capture screen: it inflates the portrait layout, switches it between a
 * capture state and a result state, and runs a background loop that samples frames, checks that
 * the detected face box is steady and in the requested pose, and animates a circular progress bar
 * through each pose. AppConfig.pageIndexB picks the flow: the value 1 runs CaptureTaskTwoStep
 * (turn right, then face straight), and any other value runs CaptureTaskThreeStep (right, left,
 * straight). Each loop reaches the UI only through publishProgress strings, and the "capture"
 * message calls takePicture on the navigator's documentKind. setCapturedBitmap keeps a copy of a
 * delivered bitmap and posts ShowResultRunnable. The fragment and its tasks share currentState,
 * the guide flags read by showGuideState, the bitmaps and the static BaseSdkActivity.intBuffer
 * crop bounds.
 */
package app.ekyc2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.dinuscxj.progressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.ekyc.resources.AppResources;
import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import files.FileUtils;
import app.ui4.BaseSdkActivity;
import app.verify.AppConfig;
import app.verify.AppUtils;
import selbelor.Detection;

@SuppressLint("NewApi")
public class PortraitCaptureFragment extends BaseGuideFragment {
    /**
     * View references are filled once in onCreateView; everything that touches them assumes
     * onCreateView has already run.
     */
    public LinearLayout blendedLayout;
    public CircleProgressBar progressBar;
    public ImageView faceImage;
    public LinearLayout guideLayout;
    public TextView guideTopText, guideBottomText;
    public Button forceExitButton;
    public ImageButton switchCameraButton;
    public ImageView faceSupportImage, straightFaceImage;
    public LottieAnimationView leftFaceAnimation, rightFaceAnimation, supportFaceAnimation, scanAnimation;
    public LinearLayout listLayout, tradeMarkLayout;
    public TextView supportText;

    /**
     * Views of the result panel, which setState(2) shows over the camera guide.
     */
    public RelativeLayout cameraResultView;
    public LinearLayout repeatButton;
    public CircleImageView capturedImage;
    public TextView descriptionText;
    public LinearLayout nextButton;
    public TextView titleText, repeatText;
    public LinearLayout tradeMarkStopLayout;
    public ImageView supportDotImage;

    /**
     * Next casts resultListener to EkycPortraitFragment.PortraitCallback, so anything assigned
     * here must implement that interface or the click throws ClassCastException.
     */
    public BaseSdkActivity resultListener;
    public BaseSdkActivity callback;
    /**
     * croppedBitmap holds the copy made in setCapturedBitmap. Both bitmaps are recycled on repeat
     * and in onDestroy.
     */
    public Bitmap croppedBitmap, portraitBitmap;
    /**
     * setState subtracts NO_STATE + 1 from the state, so state 1 maps to switch case 0 (capture)
     * and state 2 maps to case 1 (result).
     */
    public static final int NO_STATE = 0;
    /**
     * At most one of these tasks is started at a time, chosen by AppConfig.pageIndexB each time
     * startCaptureTask or cancelCaptureTask runs.
     */
    public CaptureTaskTwoStep captureTaskTwoStep;
    public CaptureTaskThreeStep captureTaskThreeStep;
    /**
     * Starts true so the first onResume does not start a task; onPause clears it and onResume then
     * restarts capture.
     */
    public boolean isResumed = true;
    /**
     * Starts at 1, the capture state; onResume only restarts the task while this is still 1.
     */
    public int currentState = 1;
    /**
     * Written by the background loop on every pass and set to null before each new frame is
     * fetched.
     */
    public Bitmap currentFrame = null;
    /**
     * Guide flags that showGuideState reads and writes; they stop it from restarting the arrow
     * animation when the same direction is shown again.
     */
    public boolean isTurnedRight = false;
    public boolean isTurnedLeft = false;
    public boolean isStraight = false;

    /**
     * Cancels with interruption only a task that exists and has not finished; a null or finished
     * task is left alone, so calling this twice is harmless.
     */
    public final void cancelCaptureTask() {
        // The branch is picked from pageIndexB at call time, in the same way as startCaptureTask.
        if (AppConfig.pageIndexB == 1) {
            if (captureTaskTwoStep != null) {
                if (captureTaskTwoStep.getStatus() != AsyncTask.Status.FINISHED) {
                    captureTaskTwoStep.cancel(true);
                }
            }
        } else {
            if (captureTaskThreeStep != null) {
                if (captureTaskThreeStep.getStatus() != AsyncTask.Status.FINISHED) {
                    captureTaskThreeStep.cancel(true);
                }
            }
        }
    }

    /**
     * Stops the loop before the bitmaps are recycled, so a running pass does not keep capturing or
     * publishing while the fragment is torn down.
     */
    @Override
    public final void onDestroy() {
        cancelCaptureTask();
        // Each bitmap is recycled only when AppUtils.isBitmapInvalid reports it usable, so a null
        // bitmap or one recycled earlier by repeat is skipped.
        if (!AppUtils.isBitmapInvalid(portraitBitmap)) {
            portraitBitmap.recycle();
        }
        if (!AppUtils.isBitmapInvalid(croppedBitmap)) {
            croppedBitmap.recycle();
        }
        // Puts the flag back to its initial value so that onResume does not restart capture for
        // this instance.
        isResumed = true;
        super.onDestroy();
    }

    /**
     * Cancels any running task first, because an AsyncTask instance can execute only once; a fresh
     * instance of the matching class is then created and executed.
     */
    public final void startCaptureTask() {
        cancelCaptureTask();
        if (AppConfig.pageIndexB == 1) {
            captureTaskTwoStep = new CaptureTaskTwoStep();
            captureTaskTwoStep.execute();
        } else {
            captureTaskThreeStep = new CaptureTaskThreeStep();
            captureTaskThreeStep.execute();
        }
    }

    /**
     * Looks up every view, applies offline-mode styling and trademark visibility, enters capture
     * state through setState(1), and wires the click listeners. setState needs the lookups above
     * it, so they must stay first.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragment_ekyc_portrait_advan, container, false);

        // lastState is an inherited field; it is set here, before setState runs.
        lastState = 4;

        blendedLayout = rootView.findViewById(ViewId.blendedLayoutForPortrait);
        progressBar = rootView.findViewById(ViewId.mLineProgressBar);
        // The progress ring starts at -90 degrees for the two-step flow and at -30 degrees for the
        // three-step flow.
        progressBar.setStartDegree(AppConfig.pageIndexB == 1 ? -90 : -30);

        faceImage = rootView.findViewById(ViewId.imgFace);
        guideLayout = rootView.findViewById(ViewId.guideLayout);
        guideTopText = rootView.findViewById(ViewId.tvGuideTop);
        forceExitButton = rootView.findViewById(ViewId.btnForceExit);

        LinearLayout viewGuideBottom = rootView.findViewById(ViewId.viewGuideBottom);

        faceSupportImage = rootView.findViewById(ViewId.imgFaceSupport);
        supportFaceAnimation = rootView.findViewById(ViewId.animationSupportFace);
        // bringToFront keeps the support and scan animations drawn above the sibling views
        // declared after them in the layout.
        supportFaceAnimation.bringToFront();

        scanAnimation = rootView.findViewById(ViewId.animationScanPortrait);
        scanAnimation.bringToFront();

        leftFaceAnimation = rootView.findViewById(ViewId.imgFaceLeft);
        rightFaceAnimation = rootView.findViewById(ViewId.imgFaceRight);
        straightFaceImage = rootView.findViewById(ViewId.imgFaceStraight);
        supportDotImage = rootView.findViewById(ViewId.imgSupportDot);

        guideBottomText = rootView.findViewById(ViewId.tvGuideBottom);

        switchCameraButton = rootView.findViewById(ViewId.btnSwitchCamera);
        listLayout = rootView.findViewById(ViewId.btnList);
        tradeMarkLayout = rootView.findViewById(ViewId.llTradeMark);
        supportText = rootView.findViewById(ViewId.tvShowDialogSupport);

        ImageView imgBottomBackground = rootView.findViewById(ViewId.imgBottomBackground);
        RelativeLayout rlBottomBackground = rootView.findViewById(ViewId.rlBottomBackground);

        cameraResultView = rootView.findViewById(ViewId.viewCameraResult);
        repeatButton = rootView.findViewById(ViewId.btnRepeat);
        capturedImage = rootView.findViewById(ViewId.imgCapturedCircle);
        descriptionText = rootView.findViewById(ViewId.tv_description);
        nextButton = rootView.findViewById(ViewId.btnNext);
        // Keeps the Next button above the other children of the result panel so it stays visible
        // and can be clicked.
        nextButton.bringToFront();
        titleText = rootView.findViewById(ViewId.text);
        repeatText = rootView.findViewById(ViewId.textRepeat);
        tradeMarkStopLayout = rootView.findViewById(ViewId.llTradeMarkStop);

        // The custom colours and trademark sizes apply only in offline mode and only when
        // AppConfig.countA and countB are both negative; otherwise the layout defaults remain.
        if (AppConfig.offlineMode) {
            if (AppConfig.countA < 0 && AppConfig.countB < 0) {
                ((GradientDrawable) (nextButton.getBackground())).setColor(AppConfig.countA);
                titleText.setTextColor(AppConfig.countB);
                repeatText.setTextColor(AppConfig.countB);

                // AppConfig.jpegQuality sets the trademark width and AppConfig.timeoutSeconds sets
                // the height, both converted from dp to pixels through AppUtils.dpToPx.
                tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
                tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
                tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
                tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            }
        }

        // When AppConfig.uploading is false, both trademark layouts start visible, and setState(1)
        // then hides the stop variant. When it is true, both stay invisible here and setState
        // leaves them alone.
        if (!AppConfig.uploading) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);

            // A background is loaded from AppConfig.errorMessage only in offline mode and only
            // when the value is not blank.
            if (AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage)) {
                AppUtils.loadBackgroundOnUiThread(getActivity(), tradeMarkLayout, AppConfig.errorMessage);
                AppUtils.loadBackgroundOnUiThread(getActivity(), tradeMarkStopLayout, AppConfig.errorMessage);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Enters capture state, which shows the guide and posts RefreshRunnable one second later.
        setState(1);

        //region Default Click Listeners
        forceExitButton.setOnClickListener(new BackClickListener(this));
        supportText.setOnClickListener(new NextClickListener(this));

        // Next and Repeat share one listener, which branches on the view id.
        switchCameraButton.setOnClickListener(new RetryClickListener2(this));
        nextButton.setOnClickListener(clickListener);
        repeatButton.setOnClickListener(clickListener);
        //endregion

        return rootView;
    }

    /**
     * Handles the two result-panel buttons. Clicks are dropped while the inherited
     * shouldIgnoreClick returns true.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shouldIgnoreClick()) {
                return;
            }

            int id = v.getId();
            // Next stops the support animation and disables itself so a second tap cannot confirm
            // again. It then writes croppedBitmap to file under the name portrait_preview and
            // passes portraitBitmap, not the cropped copy, to the callback.
            if (id == ViewId.btnNext) {
                supportFaceAnimation.cancelAnimation();
                nextButton.setEnabled(false);

                FileUtils.saveBitmap(getContext(), croppedBitmap, "portrait_preview");

                nextButton.setEnabled(false);
                if (resultListener != null) {
                    ((EkycPortraitFragment.PortraitCallback) resultListener).onPortraitConfirmed(portraitBitmap);
                }
            } else if (id == ViewId.btnRepeat) {
                // Repeat empties the ring, frees both bitmaps, shows the turn-right guide and
                // re-enters capture state, which cancels any task and schedules the refresh.
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }

                if (!AppUtils.isBitmapInvalid(portraitBitmap)) {
                    portraitBitmap.recycle();
                }
                if (!AppUtils.isBitmapInvalid(croppedBitmap)) {
                    croppedBitmap.recycle();
                }

                showGuideState(PortraitCaptureFragment.this, 2);
                setState(1);
            }
        }
    };

    @Override
    public final void onPause() {
        // The running capture task is not cancelled here. Clearing the flag makes the next
        // onResume start a fresh task, in place of the running one, while still in capture state 1.
        isResumed = false;
        super.onPause();
    }

    /**
     * Restarts capture only after an onPause and only while capture state 1 is active; in result
     * state the camera loop stays stopped.
     */
    @Override
    public final void onResume() {
        if (!isResumed) {
            if (currentState == 1) {
                startCaptureTask();
            }
        }
        super.onResume();
    }

    /**
     * Capture loop for the two-pose flow. doInBackground samples frames off the UI thread.
     * onPreExecute and onProgressUpdate run on the UI thread and own the progress ring, the
     * animator and the guide views. phase 4 asks for a right turn and phase 2 asks for a straight
     * face.
     */
    public final class CaptureTaskTwoStep extends AsyncTask<Void, String, Void> {
        public final PortraitCaptureFragment fragment = PortraitCaptureFragment.this;
        /**
         * isDone and captured together end the loop. captured is set once a picture has been
         * requested. hasPrompted allows one progress animation per phase until the next reset.
         */
        public boolean isDone = false;
        public boolean hasPrompted = false;
        public boolean captured = false;
        /**
         * Holds at most the last three accepted face boxes, oldest first, each as four ints: left,
         * top, right, bottom.
         */
        public ArrayList<int[]> recentFrames;
        public ValueAnimator progressAnimator;
        public int phase;

        /**
         * Returns the flow to its first pose: empty box history, animator stopped, ring at 0,
         * turn-right guide, phase 4 and every flag cleared. It touches views, so it must run on
         * the UI thread.
         */
        public final void resetState() {
            recentFrames = new ArrayList<>();
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            isDone = false;
            progressBar.setProgress(0);
            showGuideState(PortraitCaptureFragment.this, 2);
            phase = 4;
            captured = false;
            hasPrompted = false;
        }

        @Override
        @SuppressLint("WrongThread")
        public final Void doInBackground(Void... params) {
            // Each pass fetches one frame, crops it, detects a face, tests stability and pose, and
            // publishes one message. The loop ends when the task is cancelled, when a frame cannot
            // be fetched, or when isDone and captured are both set.
            while (!isCancelled()) {
                if (isDone && captured) {
                    break;
                }

                // After a capture the loop stops sampling frames and spins until isDone is also
                // set or the task is cancelled.
                if (captured) {
                    continue;
                }

                // Clearing currentFrame first means a missing navigator or documentKind leads to
                // the null check below, which cancels the task.
                currentFrame = null;
                if (getNavigator() != null) {
                    if (getNavigator() != null && getNavigator().documentKind != null) {
                        currentFrame = getNavigator().documentKind.captureTextureBitmap();
                    }
                } else {
                    cancel(true);
                }

                if (currentFrame == null) {
                    cancel(true);
                    continue;
                }

                // Frames are skipped until intBuffer[0] holds a non-zero width.
                if (BaseSdkActivity.intBuffer[0] == 0) {
                    continue;
                }

                if (currentFrame != null) {
                    // The crop width is clamped to the frame. For example, with a 720 px wide
                    // frame and intBuffer[0] = 800, the width becomes 720.
                    if (currentFrame.getWidth() < BaseSdkActivity.intBuffer[0] || BaseSdkActivity.intBuffer[0] <= 0) {
                        BaseSdkActivity.intBuffer[0] = currentFrame.getWidth();
                    }
                }

                if (currentFrame != null) {
                    // The bottom edge intBuffer[3] is clamped to the frame height, and it is also
                    // reset to the height when it is not below the top edge intBuffer[2]. This
                    // keeps the crop height intBuffer[3] - intBuffer[2] positive when intBuffer[2]
                    // is below the frame height.
                    if (currentFrame.getHeight() < BaseSdkActivity.intBuffer[3] || BaseSdkActivity.intBuffer[3] <= BaseSdkActivity.intBuffer[2]) {
                        BaseSdkActivity.intBuffer[3] = currentFrame.getHeight();
                    }
                }

                // Crops from x 0 and y intBuffer[2], using width intBuffer[0] and height
                // intBuffer[3] - intBuffer[2]. The crop is recycled straight after detection.
                Bitmap localBitmap = Bitmap.createBitmap(currentFrame, 0, BaseSdkActivity.intBuffer[2], BaseSdkActivity.intBuffer[0], BaseSdkActivity.intBuffer[3] - BaseSdkActivity.intBuffer[2]);

                Detection localDetectionTwo = FileUtils.detectFace(localBitmap);
                localBitmap.recycle();

                // Stays false when no face is detected, so that pass publishes "reset".
                boolean isContinued = false;
                if (localDetectionTwo != null) {
                    localDetectionTwo.toIntArray();

                    // The face box is stable while its overlap with each of the last three boxes stays above one half
                    int[] iou = localDetectionTwo.toIntArray();
                    // Starts at 1.0 and keeps the lowest overlap found, so an empty history always
                    // counts as stable and the first box is accepted.
                    float max = 1.0F;
                    for (int i = 0; i < recentFrames.size(); i++) {
                        int[] recentFrame = recentFrames.get(i);
                        int x0 = Math.max(recentFrame[0], iou[0]);
                        int y0 = Math.max(recentFrame[1], iou[1]);
                        int x1 = Math.min(recentFrame[2], iou[2]);
                        int y1 = Math.min(recentFrame[3], iou[3]);
                        // Inclusive pixel bounds, hence the +1. For example, old box 0,0,9,9 and
                        // new box 5,0,14,9 overlap in a 5 by 10 area of 50.
                        int writtenArea = (Math.max(0, x1 - x0 + 1) * Math.max(0, y1 - y0 + 1));
                        // Union area is both box areas minus the overlap. In the example that is
                        // 100 + 100 − 50 = 150, so the overlap ratio is 0.33, below one half.
                        int iouTwo = (recentFrame[2] - recentFrame[0] + 1) * (recentFrame[3] - recentFrame[1] + 1) + (iou[2] - iou[0] + 1) * (iou[3] - iou[1] + 1) - writtenArea;

                        float faceIou = writtenArea / (float) iouTwo;
                        if (faceIou < max) {
                            max = faceIou;
                        }
                    }

                    // A stable box is appended and the oldest is dropped once three are held. An
                    // unstable box clears the history, so the next box starts a new run.
                    if (max > 0.5) {
                        if (recentFrames.size() == 3) {
                            recentFrames.remove(0);
                        }
                        recentFrames.add(iou);
                        isContinued = false;
                    } else {
                        recentFrames.clear();
                        isContinued = true;
                    }
                    // After this flip, true means the face is steady and goes on to the pose
                    // check, and false leads to "reset".
                    isContinued = !isContinued;
                }

                if (isContinued && !isDone) {
                    if (isDone) {
                        return null;
                    }

                    // Pose checks apply only to a steady face. FileUtils.matchesPose is given the
                    // current phase, and a mismatch publishes nothing for this pass.
                    if (FileUtils.matchesPose(localDetectionTwo, phase)) {
                        if (!captured) {
                            // A picture is requested only in the straight phase, and only once the
                            // ring has reached 85 or more out of 100. For example, partway through
                            // the 50→100 straight animation it reaches 85.
                            if (phase == 2 && progressBar.getProgress() >= 85) {
                                captured = true;
                                publishProgress("capture");
                            }
                        }

                        // hasPrompted keeps a steady, matching face from restarting the animation
                        // on every frame of the same phase.
                        if (!hasPrompted) {
                            if (phase == 4) {
                                publishProgress("right");
                            } else {
                                publishProgress("straight");
                            }
                            hasPrompted = true;
                        }
                    }
                } else {
                    // Sent for any frame with no face or an unstable box.
                    publishProgress("reset");
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread before the loop, so the first pass already finds an empty history
         * and phase 4.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            resetState();
        }

        /**
         * Runs on the UI thread. "right" animates the ring 0→50 over 1000 ms, "straight" animates
         * 50→100 over 2000 ms, and "capture" requests the picture.
         */
        @Override
        public final void onProgressUpdate(String... args) {
            super.onProgressUpdate(args);
            int start = 0;
            int end = 50;
            int time = 1000;
            if (args[0].equals("reset")) {
                // While AppConfig.uploadStarted is set, any reset sends the flow back to the first
                // pose. Otherwise only the straight phase reacts: it returns to the halfway mark
                // of 50 with the straight guide, so the completed right turn is kept.
                if (AppConfig.uploadStarted) {
                    resetState();
                } else {
                    if (phase == 2) {
                        recentFrames = new ArrayList<>();
                        if (progressAnimator != null) {
                            progressAnimator.cancel();
                        }
                        isDone = false;
                        progressBar.setProgress(50);
                        showGuideState(PortraitCaptureFragment.this, 0);
                        phase = 2;
                        captured = false;
                        hasPrompted = false;
                    }
                }
            } else {
                if (args[0].equals("right") || args[0].equals("straight")) {
                    if (args[0].equals("right")) {
                        start = 0;
                        end = 50;
                        time = 1000;
                    } else {
                        start = 50;
                        end = 100;
                        time = 2000;
                    }

                    // RotationAnimatorListener receives the message and the value 2 as well as
                    // this task.
                    progressAnimator = ValueAnimator.ofInt(start, end);
                    progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
                    progressAnimator.addListener(new RotationAnimatorListener(this, args, 2));
                    progressAnimator.setDuration(time);
                    progressAnimator.start();
                } else {
                    // Calls takePicture(true) only when a navigator is present.
                    if (args[0].equals("capture")) {
                        if (getNavigator() != null) {
                            getNavigator().documentKind.takePicture(true);
                        }
                    }
                }
            }
        }


        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Three-pose variant of the loop. Its frame, crop and stability handling are the same as the
     * two-step task. It adds phase 3 for a left turn, splits the ring into thirds, and sends
     * "left" as an extra message.
     */
    public final class CaptureTaskThreeStep extends AsyncTask<Void, String, Void> {
        public final PortraitCaptureFragment fragment = PortraitCaptureFragment.this;
        public boolean isDone = false;
        public boolean hasPrompted = false;
        public boolean captured = false;
        public ArrayList<int[]> recentFrames;
        public ValueAnimator progressAnimator;
        public int phase;

        /**
         * Same reset as the two-step task: ring at 0, turn-right guide, phase 4.
         */
        public final void resetState() {
            recentFrames = new ArrayList<>();
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            isDone = false;
            progressBar.setProgress(0);
            showGuideState(PortraitCaptureFragment.this, 2);
            phase = 4;
            captured = false;
            hasPrompted = false;
        }

        /**
         * Same loop as the two-step task; only the prompt choice adds phase 3.
         */
        @Override
        @SuppressLint("WrongThread")
        public final Void doInBackground(Void... params) {
            while (!isCancelled()) {
                if (isDone && captured) {
                    break;
                }

                if (captured) {
                    continue;
                }

                currentFrame = null;
                if (getNavigator() != null) {
                    if (getNavigator() != null && getNavigator().documentKind != null) {
                        currentFrame = getNavigator().documentKind.captureTextureBitmap();
                    }
                } else {
                    cancel(true);
                }

                // A null frame, whether from a missing navigator or a failed grab, cancels the
                // task, and the loop condition then ends it.
                if (currentFrame == null) {
                    cancel(true);
                    continue;
                }

                if (BaseSdkActivity.intBuffer[0] == 0) {
                    continue;
                }

                if (currentFrame != null) {
                    if (currentFrame.getWidth() < BaseSdkActivity.intBuffer[0] || BaseSdkActivity.intBuffer[0] <= 0) {
                        BaseSdkActivity.intBuffer[0] = currentFrame.getWidth();
                    }
                }

                if (currentFrame != null) {
                    if (currentFrame.getHeight() < BaseSdkActivity.intBuffer[3] || BaseSdkActivity.intBuffer[3] <= BaseSdkActivity.intBuffer[2]) {
                        BaseSdkActivity.intBuffer[3] = currentFrame.getHeight();
                    }
                }

                // Crop bounds come from the shared static intBuffer after the clamping above, so
                // both task classes read and write the same values.
                Bitmap localBitmap = Bitmap.createBitmap(currentFrame, 0, BaseSdkActivity.intBuffer[2], BaseSdkActivity.intBuffer[0], BaseSdkActivity.intBuffer[3] - BaseSdkActivity.intBuffer[2]);

                Detection localDetectionTwo = FileUtils.detectFace(localBitmap);
                localBitmap.recycle();

                boolean isContinued = false;
                if (localDetectionTwo != null) {
                    localDetectionTwo.toIntArray();

                    // The face box is stable while its overlap with each of the last three boxes stays above one half
                    int[] iou = localDetectionTwo.toIntArray();
                    // The lowest overlap ratio against up to three stored boxes decides stability.
                    // The threshold of one half is the same as in the two-step task.
                    float max = 1.0F;
                    for (int i = 0; i < recentFrames.size(); i++) {
                        int[] recentFrame = recentFrames.get(i);
                        int x0 = Math.max(recentFrame[0], iou[0]);
                        int y0 = Math.max(recentFrame[1], iou[1]);
                        int x1 = Math.min(recentFrame[2], iou[2]);
                        int y1 = Math.min(recentFrame[3], iou[3]);
                        int writtenArea = (Math.max(0, x1 - x0 + 1) * Math.max(0, y1 - y0 + 1));
                        int iouTwo = (recentFrame[2] - recentFrame[0] + 1) * (recentFrame[3] - recentFrame[1] + 1) + (iou[2] - iou[0] + 1) * (iou[3] - iou[1] + 1) - writtenArea;

                        float faceIou = writtenArea / (float) iouTwo;
                        if (faceIou < max) {
                            max = faceIou;
                        }
                    }

                    if (max > 0.5) {
                        if (recentFrames.size() == 3) {
                            recentFrames.remove(0);
                        }
                        recentFrames.add(iou);
                        isContinued = false;
                    } else {
                        recentFrames.clear();
                        isContinued = true;
                    }
                    isContinued = !isContinued;
                }

                // A steady face goes on to the pose check; anything else publishes "reset".
                if (isContinued && !isDone) {
                    if (isDone) {
                        return null;
                    }

                    if (FileUtils.matchesPose(localDetectionTwo, phase)) {
                        if (!captured) {
                            // The capture rule matches the two-step task: phase 2 and progress of
                            // at least 85. Here the final animation covers 67→100, so capture
                            // comes late in that third.
                            if (phase == 2 && progressBar.getProgress() >= 85) {
                                captured = true;
                                publishProgress("capture");
                            }
                        }

                        // phase 4 prompts "right", phase 3 prompts "left", and any other phase
                        // prompts "straight". Each is sent once until hasPrompted is cleared.
                        if (!hasPrompted) {
                            if (phase == 4) {
                                publishProgress("right");
                            } else if (phase == 3) {
                                publishProgress("left");
                            } else {
                                publishProgress("straight");
                            }
                            hasPrompted = true;
                        }
                    }
                } else {
                    publishProgress("reset");
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            resetState();
        }


        /**
         * Runs on the UI thread. "right" animates 0→34 over 1000 ms, "left" animates 34→67 over
         * 1000 ms, and "straight" animates 67→100 over 3000 ms.
         */
        @Override
        public final void onProgressUpdate(String... args) {
            super.onProgressUpdate(args);
            int start = 0;
            int end = 67;
            int time = 1000;
            if (args[0].equals("reset")) {
                if (AppConfig.uploadStarted) {
                    // Without uploadStarted, only the straight phase is reset, back to 67 with the
                    // straight guide, so the two completed turns are kept.
                    resetState();
                } else {
                    if (phase == 2) {
                        recentFrames = new ArrayList<>();
                        if (progressAnimator != null) {
                            progressAnimator.cancel();
                        }
                        isDone = false;
                        progressBar.setProgress(67);
                        showGuideState(PortraitCaptureFragment.this, 0);
                        phase = 2;
                        captured = false;
                        hasPrompted = false;
                    }
                }
            } else {
                if (args[0].equals("right") || args[0].equals("left") || args[0].equals("straight")) {
                    if (args[0].equals("right")) {
                        start = 0;
                        end = 34;
                        time = 1000;
                    } else if (args[0].equals("left")) {
                        start = 34;
                        end = 67;
                        time = 1000;
                    } else {
                        start = 67;
                        end = 100;
                        time = 3000;
                    }

                    progressAnimator = ValueAnimator.ofInt(start, end);
                    progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
                    // The listener gets 1 and 3 for "right", and 0 and 2 for "left" and
                    // "straight", along with the task and the message.
                    progressAnimator.addListener(new TimedRotationAnimatorListener(this, args, args[0].equals("right") ? 1 : 0, args[0].equals("right") ? 3 : 2));
                    progressAnimator.setDuration(time);
                    progressAnimator.start();
                } else {
                    if (args[0].equals("capture")) {
                        if (getNavigator() != null) {
                            getNavigator().documentKind.takePicture(true);
                        }
                    }
                }
            }
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Takes ownership of the given bitmap: it keeps an immutable ARGB_8888 copy in croppedBitmap
     * and recycles the original whether or not the fragment is attached. An invalid bitmap is
     * ignored.
     */
    public final void setCapturedBitmap(final Bitmap bitmap) {
        if (AppUtils.isBitmapInvalid(bitmap)) {
            return;
        }

        croppedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);

        // The result is shown through ShowResultRunnable on the UI thread, and only while an
        // activity is attached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ShowResultRunnable(this));
        }
        bitmap.recycle();
    }

    /**
     * Shows a guide by code: 1 is turn left, 2 is turn right, and any other value is face
     * straight. Each updates the bottom text, the support and face images and the guide flags. A
     * null argument fails on unboxing inside the try and is only logged.
     */
    public static void showGuideState(PortraitCaptureFragment fragment, Integer integer) {
        try {
            if (integer == 1) {
                fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(StringIds.guide_for_capturing_portrain, fragment.getString(StringIds.turn_left)), Html.FROM_HTML_MODE_COMPACT));
                // The face animations are swapped and the arrow animation restarted only when this
                // direction was not already shown, so repeated calls leave a running animation
                // alone.
                if (!fragment.isTurnedLeft) {
                    fragment.leftFaceAnimation.setVisibility(View.VISIBLE);
                    fragment.rightFaceAnimation.setVisibility(View.INVISIBLE);
                    fragment.straightFaceImage.setVisibility(View.GONE);

                    fragment.supportFaceAnimation.cancelAnimation();
                    fragment.supportFaceAnimation.setAnimation(AppResources.ekyc_arrow_left);
                    fragment.supportFaceAnimation.playAnimation();
                }
                fragment.faceSupportImage.setImageResource(DrawableIds.img_face_support_left_v3);
                fragment.faceImage.setImageResource(DrawableIds.ic_trai);
                fragment.isTurnedLeft = true;
                fragment.isTurnedRight = false;
            } else if (integer == 2) {
                fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(StringIds.guide_for_capturing_portrain, fragment.getString(StringIds.turn_right)), Html.FROM_HTML_MODE_COMPACT));
                if (!fragment.isTurnedRight) {
                    fragment.leftFaceAnimation.setVisibility(View.INVISIBLE);
                    fragment.rightFaceAnimation.setVisibility(View.VISIBLE);
                    fragment.straightFaceImage.setVisibility(View.GONE);

                    fragment.supportFaceAnimation.cancelAnimation();
                    fragment.supportFaceAnimation.setAnimation(AppResources.ekyc_arrow_right);
                    fragment.supportFaceAnimation.playAnimation();
                }

                // The right-turn support image has a separate variant for the two-step flow.
                if (AppConfig.pageIndexB == 1) {
                    fragment.faceSupportImage.setImageResource(DrawableIds.img_face_support_right_v2);
                } else {
                    fragment.faceSupportImage.setImageResource(DrawableIds.img_face_support_right_v3);
                }

                fragment.faceImage.setImageResource(DrawableIds.ic_phai);
                fragment.isTurnedLeft = false;
                fragment.isTurnedRight = true;
            } else {
                fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(StringIds.guide_for_capturing_portrain, fragment.getString(StringIds.show_central)), Html.FROM_HTML_MODE_COMPACT));
                // As with the turns, the straight animations are reset only when the straight
                // guide was not already active.
                if (!fragment.isStraight) {
                    fragment.leftFaceAnimation.setVisibility(View.GONE);
                    fragment.rightFaceAnimation.setVisibility(View.GONE);
                    fragment.straightFaceImage.setVisibility(View.VISIBLE);

                    fragment.supportFaceAnimation.cancelAnimation();
                    fragment.supportFaceAnimation.setAnimation(AppResources.ekyc_arrow_straight);
                    fragment.supportFaceAnimation.playAnimation();
                }

                if (AppConfig.pageIndexB == 1) {
                    fragment.faceSupportImage.setImageResource(DrawableIds.img_face_support_straight_v2);
                } else {
                    fragment.faceSupportImage.setImageResource(DrawableIds.img_face_support_straight_v3);
                }

                fragment.faceImage.setImageResource(DrawableIds.ic_giua);
                fragment.isTurnedLeft = false;
                fragment.isTurnedRight = false;
                fragment.isStraight = true;
                // Returning here keeps isStraight true. Both turn branches fall through to the
                // line below, which clears it.
                return;
            }
            fragment.isStraight = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the state first, so onResume sees it even when the value matches neither case. 1
     * shows the capture guide and 2 shows the result panel; any other value changes no view.
     */
    public final void setState(int state) {
        this.currentState = state;
        switch (currentState - (NO_STATE + 1)) {
            case 0: //Capture
                nextButton.setEnabled(false);
                faceSupportImage.setVisibility(View.VISIBLE);
                if (AppConfig.pageIndexB == 1) {
                    faceSupportImage.setImageResource(DrawableIds.img_face_support_right_v2);
                } else {
                    faceSupportImage.setImageResource(DrawableIds.img_face_support_right_v3);
                }
                // raiseBrightness and restoreBrightness are inherited and are paired between the
                // capture and result cases.
                raiseBrightness();
                forceExitButton.setVisibility(View.VISIBLE);
                guideTopText.setVisibility(View.VISIBLE);
                guideTopText.setText(Html.fromHtml(getString(StringIds.str_anh_chan_dung), Html.FROM_HTML_MODE_COMPACT));
                supportText.setText(Html.fromHtml(getString(StringIds.ekyc_support), Html.FROM_HTML_MODE_COMPACT));

                if (!AppConfig.uploading) {
                    tradeMarkLayout.setVisibility(View.VISIBLE);
                    tradeMarkStopLayout.setVisibility(View.INVISIBLE);
                }

                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);

                // The switch-camera button is shown only when AppConfig.skipCheck is set. The
                // support text is shown only when AppConfig.flashEnabled is set.
                if (AppConfig.skipCheck) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                } else {
                    switchCameraButton.setVisibility(View.GONE);
                }

                supportFaceAnimation.setVisibility(View.VISIBLE);
                supportDotImage.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                cameraResultView.setVisibility(View.GONE);

                if (!AppConfig.flashEnabled) {
                    supportText.setVisibility(View.GONE);
                } else {
                    supportText.setVisibility(View.VISIBLE);
                }

                // Any running task is cancelled and RefreshRunnable is posted one second later on
                // this thread's Handler. This runs on every entry to capture state, including from
                // onCreateView and Repeat.
                cancelCaptureTask();
                new Handler().postDelayed(new RefreshRunnable(this), 1000);
                break;
            // Result state enables Next, hides every capture control, plays the scan animation and
            // shows the result panel with the captured image.
            case 1: //Result
                nextButton.setEnabled(true);
                faceSupportImage.setVisibility(View.GONE);
                restoreBrightness();
                guideBottomText.setText("");
                supportText.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);
                supportFaceAnimation.setVisibility(View.GONE);
                forceExitButton.setVisibility(View.GONE);
                guideTopText.setVisibility(View.GONE);
                supportDotImage.setVisibility(View.GONE);
                scanAnimation.playAnimation();

                ((TextView) nextButton.findViewById(ViewId.text)).setText(StringIds.ekyc_complete);
                descriptionText.setText(Html.fromHtml(getString(StringIds.portrait_description), Html.FROM_HTML_MODE_COMPACT));
                listLayout.setVisibility(View.VISIBLE);
                repeatText.setText(Html.fromHtml(getString(StringIds.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));

                // When not uploading, the result state shows the stop trademark in place of the
                // normal one, the reverse of the capture state.
                if (!AppConfig.uploading) {
                    tradeMarkLayout.setVisibility(View.INVISIBLE);
                    tradeMarkStopLayout.setVisibility(View.VISIBLE);
                }

                capturedImage.setVisibility(View.VISIBLE);
                cameraResultView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
