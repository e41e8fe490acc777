/*
 * Runs an identity-document check in one activity. It swaps guide, capture and result fragments in
 * a UI container that sits over a camera fragment, and it receives their callbacks through the
 * listener interfaces it implements. Captured card and portrait bitmaps go to a single
 * HandlerThread, whose handler runs uploads, card liveness, OCR, place matching and the portrait
 * tasks one at a time in posting order, so each step can read hashes and strings stored by earlier
 * ones. Results collect in public fields, in customerInformation and in validation;
 * processOcrResponses pushes them to the result fragments and, once four completion flags are set,
 * startAddFaceIfReady registers the face or ends the flow. Static AppConfig values choose the
 * document type (maxRetries), the portrait mode (pageIndexA), the camera mode (rotationSteps) and
 * which screens appear, and finishWithResult returns everything in the result Intent.
 */
package com.telviren.idg.sdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentManager;

import app.ui4.BaseSdkActivity;
import app.home.CardFrontLivenessResponseType;
import app.ui4.IdentityActivityListener;
import app.home.CardRearLivenessResponseType;

import selbelor.SelbeLorDetector;

import com.google.android.material.tabs.TabLayout;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.ExtraInfoObject;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.model.ValidationObject;

import androidx.core.content.PermissionChecker;

import app.dispatch.ActivityLauncher;

import app.ekyc2.BaseGuideFragment;
import ekyc.BlankImageWarningUpdater;
import app.ekyc2.Camera2Fragment;
import app.ekyc2.CardAuthenticityUpdater;
import app.ekyc2.ErrorWhenFlaggedUpdater;
import app.ekyc2.ErrorWhenUnflaggedUpdater;
import app.ekyc2.ComparisonResultUpdater;
import app.ekyc2.ConditionalRunnable;
import app.ekyc2.DocumentSelectFragment;
import app.ekyc2.EkycFrontFragment;
import app.ekyc2.EkycPortraitFragment;
import app.ekyc2.EkycResultFragment;
import app.ekyc2.ErrorCodeRunnable;
import app.ekyc2.ExpireCardResultUpdater;
import app.ekyc2.FaceAddResultRunnable;
import ekyc.FaceGuideFragment;
import app.ekyc2.GuideFragment;
import ekyc.MrzCodeUpdater;
import ekyc.OcrWarningUpdater;
import app.ekyc2.PortraitCaptureFragment;
import app.ekyc2.QualityResultUpdater;
import app.ekyc2.RearCaptureFragment;
import app.ekyc2.ResultFragment;
import app.ekyc2.SameTypeResultUpdater;
import app.ekyc2.ValidationFragment;
import app.ekyc2.VideoGuideFragment;

import app.identity.CompareFaceTask;
import app.identity.DeferredStepTask;
import app.identity.IdentityPortraitUploadTask;
import app.identity.LivenessCheckTask;
import app.identity.MaskCheckTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;


import app.ekyc.resources.ColorIds;
import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;

import files.FileUtils;

import verification.api.VerificationApi;

import app.verify.AppConfig;
import app.verify.AppUtils;
import app.verify.DialogHelper;

/**
 * Flow state is kept in public fields, so the static helpers below, which take the activity as an
 * argument, can read it. Many of these fields are written on the worker thread and read on the UI
 * thread.
 */
public class VnptIdentityActivity extends BaseSdkActivity
        implements EkycFrontFragment.FrontCallback
        , RearCaptureFragment.ImagesCapturedListener
        , EkycPortraitFragment.PortraitCallback
        , DocumentSelectFragment.DocumentSelectListener
        , ResultFragment.ExitListener
        , EkycPortraitFragment.ResetCallback
        , GuideFragment.GuideListener
        , VideoGuideFragment.UnderstandCallback
        , FaceGuideFragment.FaceGuideListener {

    public static final int ZERO_VALUE = 0;
    /**
     * Set in setupViews. showFragment fetches the manager again if it is still null and replaces
     * transaction with a new one on each call.
     */
    public FragmentManager fragmentManager;
    public androidx.fragment.app.FragmentTransaction transaction;
    /**
     * A single background thread. Runnables posted to workerHandler run one at a time in post
     * order, which is what lets the card-liveness step read the hash the upload step has just
     * stored. It is created at the end of setupViews and stopped in onDestroy.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * Each is an immutable ARGB_8888 copy held by this activity. finishWithResult reports a cached
     * image path only for a bitmap that passes AppUtils.isBitmapInvalid.
     */
    public Bitmap frontBitmap, rearBitmap, portraitBitmap;
    /**
     * checkResultsComplete tests these completion flags together. networkProcessingComplete also
     * gates pushResultsToFragments, and showCameraResult becomes true once a portrait is
     * confirmed, which lets processOcrResponses open the result page.
     */
    public boolean networkProcessingComplete = false,
            ocrProcessingComplete = false,
            livenessProcessingComplete = false,
            showCameraResult = false,
            allProcessingComplete = false;
    /**
     * Only the camera permission is requested; setupViews checks index 0 of this array.
     */
    public String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Raw server replies and image hashes. Each stays empty until its step stores a value, and
     * finishWithResult passes each one back unchanged.
     */
    public String infoResult = "",
            compareResult = "",
            livenessResult = "",
            registerResult = "",
            hashFront = "",
            hashRear = "",
            maskedFaceResult = "",
            hashPortrait = "",
            hashLeftPortrait = "",
            hashRightPortrait = "";
    /**
     * Raw card-liveness replies for the front and rear images. Each is parsed in the same worker
     * task that fetched it.
     */
    public String livenessFrontResult = "",
            livenessRearResult = "";
    /**
     * Shared timeout flag. Once any worker call throws InterruptedIOException, later calls see the
     * flag and skip the network, so their results stay empty. finishWithResult reports the flag
     * and clears it.
     */
    public boolean isTimeOut = false;
    /**
     * Place text taken from the OCR reply. resolveLocations turns each string into the code stored
     * in the matching field below.
     */
    public String issuePlaceString = "",
            originLocationString = "",
            recentLocationString = "",
            birthPlaceString = "";
    /**
     * Codes returned by VerificationApi.matchPostcode and passed back under the *_RESULT keys. A
     * code stays empty if its place was not listed in AppConfig.pendingItems, its text was blank,
     * or the lookup failed.
     */
    public String issuePlace = "",
            originLocation = "",
            recentLocation = "",
            birthPlace = "";
    /**
     * Front and rear card-liveness outcomes; both must be true for the card to count as authentic.
     * For types 2 and 4, livenessRearSuccess is preset to true, so only the front result matters
     * for them. Once isFaceSwap is set, nothing in this class clears it.
     */
    public boolean livenessFrontSuccess = false,
            livenessRearSuccess = false,
            isFaceSwap = false;
    /**
     * Holds the OCR fields and the four pass/fail flags that startAddFaceIfReady combines into
     * isPassedAllValid. It is also the argument passed to VerificationApi.addFace.
     */
    public CustomerInformation customerInformation = new CustomerInformation();
    public boolean expireCard = false; // card expired

    // sample type
    public boolean sampleTypeCard = true;
    /**
     * Read by pushCompareResults and sent to the result fragment through MrzCodeUpdater.
     */
    public String mrzCode = "";

    // validation status
    public boolean numberCardValid = false,
            isOcrSuccess = false,
            showValidationResult = false;

    // failed condition
    public boolean blurOcr = false, darkOcr = false,
            cornerOcr = false, edgeOcr = false,
            replaceOcr = false, errorWarningMsgnr = false;

    /**
     * Set from AppUtils.hasBlankImageWarning when the OCR reply message is IDG-00010003. When
     * true, pushResultsToFragments posts the blank-image warning.
     */
    public boolean blankImage = false;
    /**
     * Computed on the UI thread in startAddFaceIfReady and returned as CHECK_ALLOW_ADDFACE.
     */
    public boolean isPassedAllValid = false;
    /**
     * processOcrResponses and processIdentityOcr fill its fields, and finishWithResult serializes
     * it to JSON as VALIDATION_RESULT.
     */
    public ValidationObject validation = new ValidationObject();
    /**
     * onDocumentSelected rebuilds this fragment, so the guide image matches the chosen document.
     */
    public GuideFragment guideFragment;
    /** Server version from the face comparison reply. */
    public String serverVersion = "";
    /** When set, the liveness view shows the error state even if the check passed. */
    public boolean livenessSilent = false;

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activity_vnpt_identity;
    }

    /**
     * Does nothing until networkProcessingComplete is set. Each update is posted only while the
     * target fragment's getActivity() is non-null and is otherwise dropped.
     */
    public static void pushResultsToFragments(VnptIdentityActivity activity) {
        // Called from showResultPage on the UI thread. showOcrResult and showErrorState are called
        // directly on the fragment, while the other updates go through runOnUiThread of the
        // fragment's activity.
        if (activity.networkProcessingComplete) {
            // Validation module
            // Frame 5
            activity.livenessChecker.showOcrResult(activity.infoResult);
            ResultFragment resultFragment = activity.livenessChecker;
            boolean expireCard = activity.expireCard;
            if (resultFragment.getActivity() != null) {
                // Each updater captures the flag's value at this moment, so a later change to the
                // activity field does not reach an update that is already posted.
                resultFragment.getActivity().runOnUiThread(new ErrorWhenFlaggedUpdater(resultFragment, expireCard));
            }
            boolean numberCardValid = activity.numberCardValid;
            if (resultFragment.getActivity() != null) {
                resultFragment.getActivity().runOnUiThread(new ErrorWhenUnflaggedUpdater(resultFragment, numberCardValid));
            }
            // Frame 6
            if (AppConfig.soundEnabled) {
                ValidationFragment validationFragment = activity.validationPage;
                String infoResult = activity.infoResult;
                // A failure while building or posting the quality update is printed, and the
                // remaining updates still run.
                try {
                    if (validationFragment.getActivity() != null) {
                        validationFragment.getActivity().runOnUiThread(new QualityResultUpdater(validationFragment, infoResult));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The expiry, card-number and authenticity rows are sent only when the OCR reply
                // carried IDG-00000000 with an object, which is when isOcrSuccess is set.
                if (activity.isOcrSuccess) {
                    boolean expired = activity.expireCard;
                    if (validationFragment.getActivity() != null) {
                        validationFragment.getActivity().runOnUiThread(new ExpireCardResultUpdater(validationFragment, expired));
                    }
                    boolean cardNumberValid = activity.numberCardValid;
                    if (validationFragment.getActivity() != null) {
                        validationFragment.getActivity().runOnUiThread(new ConditionalRunnable(0, validationFragment, cardNumberValid));
                    }
                    // Example: an ID card with front liveness true and rear false gives false. A
                    // passport has rear preset to true, so front true alone gives true.
                    boolean cardAuthentic = activity.livenessFrontSuccess && activity.livenessRearSuccess ? true : false;
                    String.valueOf(cardAuthentic);
                    if (validationFragment.getActivity() != null) {
                        validationFragment.getActivity().runOnUiThread(new CardAuthenticityUpdater(validationFragment, cardAuthentic));
                    }
                    // The individual warning flags are shown only when the card number failed
                    // AppUtils.isTamperingLegal. Otherwise processOcrResponses never assigns them
                    // and they stay false.
                    if (!activity.numberCardValid) {
                        boolean blurOcr = activity.blurOcr;
                        boolean darkOcr = activity.darkOcr;
                        boolean cornerOcr = activity.cornerOcr;
                        boolean edgeOcr = activity.edgeOcr;
                        boolean replaceOcr = activity.replaceOcr;
                        boolean errorWarningMsgnr = activity.errorWarningMsgnr;
                        if (validationFragment.getActivity() != null) {
                            validationFragment.getActivity().runOnUiThread(new OcrWarningUpdater(validationFragment, cornerOcr, edgeOcr,
                                    replaceOcr, errorWarningMsgnr, blurOcr, darkOcr));
                        }
                        if (validationFragment.getActivity() != null) {
                            validationFragment.getActivity().runOnUiThread(new ErrorCodeRunnable(validationFragment));
                        }
                    }
                }
                // processOcrResponses sets showValidationResult either on a successful ID-card
                // reply or on the front/rear mismatch error, so this row can show a failure.
                if (activity.showValidationResult) {
                    boolean sampleTypeCard = activity.sampleTypeCard;
                    if (validationFragment.getActivity() != null) {
                        validationFragment.getActivity().runOnUiThread(new SameTypeResultUpdater(validationFragment, sampleTypeCard));
                    }
                }
            }

            String.valueOf(activity.livenessFrontSuccess && activity.livenessRearSuccess ? true : false);
            // Card liveness failing on either side also marks OCR as failed and switches the
            // liveness view to its error state.
            if (!(activity.livenessFrontSuccess
                    && activity.livenessRearSuccess)) {
                activity.livenessChecker.showErrorState(false);
                activity.customerInformation.setOcrSuccess(false);
            }
            // A face-swap flag from either the card-liveness reply or the OCR reply also forces
            // the error state.
            if (activity.isFaceSwap) {
                activity.livenessChecker.showErrorState(false);
            }
            if (activity.blankImage) {
                ResultFragment fragment = activity.livenessChecker;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new BlankImageWarningUpdater(fragment));
                }
            }
        }
    }

    /**
     * Sends compareResult and mrzCode to the result fragment only when AppConfig.enabled is on.
     * Each update is dropped while the fragment has no activity.
     */
    public static void pushCompareResults(VnptIdentityActivity activity) {
        if (AppConfig.enabled) {
            ResultFragment resultFragment = activity.livenessChecker;
            String compareResult = activity.compareResult;
            if (resultFragment.getActivity() != null) {
                resultFragment.getActivity().runOnUiThread(new ComparisonResultUpdater(resultFragment, compareResult));
            }
            String mrzCode = activity.mrzCode;
            if (resultFragment.getActivity() != null) {
                resultFragment.getActivity().runOnUiThread(new MrzCodeUpdater(resultFragment, mrzCode));
            }
        }
    }

    /**
     * Accepts the front side. It stores a copy, queues the front upload and then the front
     * card-liveness check on the worker, and moves to the next screen without waiting for either
     * task. The passed bitmap is recycled, so the caller must not draw it afterwards.
     */
    @Override
    public final void onCardConfirmed(Bitmap frontBitmap, Bitmap rearBitmap) {
        // Bước lưu ảnh
        if (AppUtils.anyBitmapInvalid(frontBitmap, rearBitmap)) return;
        // copy makes an immutable ARGB_8888 bitmap owned here, which stays valid after the
        // original is recycled on the next line.
        this.frontBitmap = frontBitmap.copy(Bitmap.Config.ARGB_8888, false);
        frontBitmap.recycle();
        // Runs first on the worker. hashFront stays empty until this call returns, and a timeout
        // sets isTimeOut so the following steps skip their network calls.
        workerHandler.post(() -> {
            try {
                hashFront = VerificationApi.processFrontImage(getApplicationContext(), this.frontBitmap);
            } catch (InterruptedIOException e) {
                isTimeOut = true;
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Thực hiện kiểm tra thẻ giả, thẻ thật mặt trước
        // check fake card or real
        workerHandler.post(() -> {
            // With AppConfig.showHints off, the card-liveness call is skipped and the front counts
            // as live.
            if (AppConfig.showHints) {
                try {
                    if (!isTimeOut) {
                        // Uses the hashFront stored by the previous task, which has already
                        // finished because both tasks run on the same thread.
                        livenessFrontResult = VerificationApi.cardLiveness(hashFront);
                    }
                } catch (InterruptedIOException e) {
                    isTimeOut = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This block runs even after a caught error. An empty reply, whether from a
                    // timeout, a skipped call or a failure, leaves livenessFrontSuccess false.
                    if (!AppUtils.isBlank(livenessFrontResult)) {
                        BaseResultResponse livenessResultResponse = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(livenessFrontResult, new CardFrontLivenessResponseType().getType());
                        // Card status
                        if (livenessResultResponse != null && livenessResultResponse.getMessage() != null &&
                                livenessResultResponse.getMessage().equals("IDG-00000000")) {
                            // The front counts as live only when the reply carries a liveness
                            // value and fake_liveness is false. For example, a liveness value with
                            // fake_liveness true leaves the flag false.
                            if (((LivenessResult) livenessResultResponse.getObject()).getLiveness() != null
                                    && ((LivenessResult) livenessResultResponse.getObject()).isFake_liveness() == false) {
                                livenessFrontSuccess = true;
                            }
                        }
                        // The same message also flags face swapping when face_swapping is true,
                        // whatever the liveness result above was.
                        if (livenessResultResponse != null && livenessResultResponse.getMessage() != null &&
                                livenessResultResponse.getMessage().equals("IDG-00000000")) {
                            if (livenessResultResponse.getObject() != null
                                    && ((LivenessResult) livenessResultResponse.getObject()).isFace_swapping() != false) {
                                isFaceSwap = true;
                            }
                        }
                        //Card face retouching
                        if (livenessResultResponse != null && livenessResultResponse.getMessage() != null &&
                                livenessResultResponse.getMessage().equals("IDG-00010003")) {
                            isFaceSwap = true;
                        }
                    }
                }
            } else {
                livenessFrontSuccess = true;
            }
        });

        // AppConfig.maxRetries serves as the document type. Types 1 and 3 have a rear side and go
        // to rear capture. Types 2 and 4 are single-sided, so OCR and place matching are queued
        // now, behind the two front tasks.
        if (AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) {
            showFragment(rearCapturePage);
        } else if (AppConfig.maxRetries == 2 || AppConfig.maxRetries == 4) {
            workerHandler.post(() -> {
                processOcrResponses();
            });
            workerHandler.post(() -> resolveLocations(this));
            // With flashEnabled, a guide comes first, chosen by pageIndexA (1 gives the face
            // guide, 2 the video guide). Otherwise the portrait capture step opens directly.
            if (AppConfig.flashEnabled) {
                if (AppConfig.pageIndexA == 1) {
                    showFragment(faceGuidePage);
                } else if (AppConfig.pageIndexA == 2) {
                    showFragment(videoGuidePage);
                }
            } else {
                showCaptureStep();
            }
        }
    }

    /**
     * Accepts the rear side. It keeps a copy of rearImage (otherImage is only validated), queues
     * the rear upload, rear card liveness, OCR and place matching on the worker in that order, and
     * moves on to the portrait steps. Unlike onCardConfirmed, it does not recycle the passed
     * bitmap.
     */
    @Override
    public final void onImagesCaptured(Bitmap rearImage, Bitmap otherImage) {
        if (AppUtils.anyBitmapInvalid(rearImage, otherImage)) return;
        rearBitmap = rearImage.copy(Bitmap.Config.ARGB_8888, false);
        new Thread(() -> {
            Bitmap bitmap = this.rearBitmap;
            ByteArrayOutputStream finalBitmap = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, finalBitmap);
            byte[] imageBytes = finalBitmap.toByteArray();
            int imgSize = imageBytes.length;
        }).start();
        workerHandler.post(() -> {
            try {
                if (!isTimeOut) {
                    // The upload result goes into the static VerificationApi.imageBack and is
                    // copied to hashRear, which the next task sends for the rear liveness check.
                    VerificationApi.imageBack = VerificationApi.uploadImage(getApplicationContext(), this.rearBitmap, "rear");
                    // When AppConfig.validated is set and AppConfig.lastName is non-blank, that
                    // value replaces the upload result in both imageBack and hashRear.
                    if (AppConfig.validated && !AppUtils.isBlank(AppConfig.lastName)) {
                        VerificationApi.imageBack = AppConfig.lastName;
                    }
                    hashRear = VerificationApi.imageBack;
                }
            } catch (InterruptedIOException e) {
                isTimeOut = true;
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        workerHandler.post(() -> {
            // Parsed the same way as the front check, but only livenessRearSuccess is set; the
            // rear reply is not checked for face swapping.
            if (AppConfig.showHints) {
                try {
                    if (!isTimeOut) {
                        livenessRearResult = VerificationApi.cardLiveness(hashRear);
                    }
                } catch (InterruptedIOException e) {
                    isTimeOut = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!AppUtils.isBlank(livenessRearResult)) {
                        BaseResultResponse livenessRearResultResponse = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(livenessRearResult, new CardRearLivenessResponseType().getType());
                        // Card status
                        if (livenessRearResultResponse != null && livenessRearResultResponse.getMessage() != null &&
                                livenessRearResultResponse.getMessage().equals("IDG-00000000")) {
                            if (((LivenessResult) livenessRearResultResponse.getObject()).getLiveness() != null
                                    && ((LivenessResult) livenessRearResultResponse.getObject()).isFake_liveness() == false) {
                                livenessRearSuccess = true;
                            }
                        }
                    }
                }
            } else {
                livenessRearSuccess = true;
            }
        });
        // Queued after the rear tasks, so recognizeId runs once both uploads have finished.
        // resolveLocations comes after it, so the place strings it reads are already filled.
        workerHandler.post(this::processOcrResponses);
        workerHandler.post(() -> resolveLocations(this));
        if (AppConfig.flashEnabled) {
            if (AppConfig.pageIndexA == 1) {
                showFragment(faceGuidePage);
            } else if (AppConfig.pageIndexA == 2) {
                showFragment(videoGuidePage);
            }
        } else {
            showCaptureStep();
        }
    }

    /**
     * Sets up the whole flow. It clears temp files, asks for the camera permission, creates and
     * wires every page, adds the camera and the first screen, and starts the worker thread last.
     * workerHandler stays null until this method returns, and the card callbacks post to it.
     */
    @Override
    public final void setupViews() {
        FileUtils.init(this);
        FileUtils.clearTempFiles(this);
        // Kiểm tra xem quyền truy cập máy ảnh có không
        if (PermissionChecker.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            // Show request permission rationale
            if (ActivityLauncher.shouldShowRationale(this, PERMISSIONS[0])) {
                // In the rationale case, the confirm dialog reports to an IdentityActivityListener
                // bound to this activity.
                Resources res = this.getResources();
                String title = res.getString(StringIds.title_request_permission);
                String message = res.getString(StringIds.request_permission);
                DialogHelper.showConfirmDialog(this, title, message, new IdentityActivityListener(this));
            } else {
                // Request code 20190 is the one onRequestPermissionsResult matches.
                ActivityLauncher.requestPermissions(this, PERMISSIONS, 20190);
            }
        }
        // Initialize transaction
        fragmentManager = getSupportFragmentManager();
        // One transaction adds both the camera fragment and the first screen. It is committed
        // below, after the guide image has been chosen.
        transaction = fragmentManager.beginTransaction();
        // Initialize fragments
        // Frame 2
        DocumentSelectFragment documentSelectFragment = new DocumentSelectFragment();
        documentSelectFragment.setArguments(new Bundle());
        // Each page is kept in a field and given this activity as its listener, so later callbacks
        // can switch between pages with showFragment.
        documentSelectPage = documentSelectFragment;
        documentSelectFragment.listener = this;
        // Frame 3a , 3b
        EkycFrontFragment frontFragment = new EkycFrontFragment();
        frontFragment.setArguments(new Bundle());
        frontCapturePage = frontFragment;
        frontFragment.callback = this;
        // Frame 4a
        RearCaptureFragment rearFragment = new RearCaptureFragment();
        rearFragment.setArguments(new Bundle());
        rearCapturePage = rearFragment;
        rearFragment.listener = this;
        // Frame 4b
        if (AppConfig.pageIndexA == 1) {
            EkycPortraitFragment portraitFragment = new EkycPortraitFragment();
            portraitFragment.setArguments(new Bundle());
            sessionState = portraitFragment;
            portraitFragment.callback = this;
            portraitFragment.hostCallback = this;
        } else {
            PortraitCaptureFragment portraitCaptureFragment = new PortraitCaptureFragment();
            portraitCaptureFragment.setArguments(new Bundle());
            portraitCapturePage = portraitCaptureFragment;
            portraitCaptureFragment.resultListener = this;
            portraitCaptureFragment.callback = this;
        }
        // Frame 5
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setArguments(new Bundle());
        livenessChecker = resultFragment;
        resultFragment.callback = this;
        // Frame 6
        ValidationFragment validationFragment = new ValidationFragment();
        validationFragment.setArguments(new Bundle());
        validationPage = validationFragment;
        // Frame 7
        EkycResultFragment ekycResultFragment = new EkycResultFragment();
        ekycResultFragment.setArguments(new Bundle());
        ekycResultPage = ekycResultFragment;
        // Pass 'this' to the fragment
        ekycResultFragment.identityActivity = this;
        // Frame 8a (video)
        VideoGuideFragment videoGuideFragment = new VideoGuideFragment();
        videoGuideFragment.setArguments(new Bundle());
        videoGuidePage = videoGuideFragment;
        videoGuideFragment.navigator = this;

        // language for default guild face
        int face_guide = DrawableIds.guide_face_standard;
        if (!AppUtils.isBlank(AppConfig.languageCode)
                && AppConfig.languageCode.equals("vi")) {
            face_guide = DrawableIds.guide_face_standard;
        } else if (!AppUtils.isBlank(AppConfig.languageCode)
                && AppConfig.languageCode.equals("en")) {
            face_guide = DrawableIds.guide_face_standard_en;
        }

        // Frame 8b
        FaceGuideFragment faceGuideFragment = new FaceGuideFragment();
        faceGuideFragment.setArguments(new Bundle());
        // guideImageRes is static, so it is set on the class rather than on this instance.
        FaceGuideFragment.guideImageRes = face_guide;
        faceGuidePage = faceGuideFragment;
        faceGuideFragment.listener = this;

        int guideImage = DrawableIds.guide_cmt;
        // With SELECT_DOCUMENT (debugMode) the document is picked on the selection screen, and onDocumentSelected
        // chooses the guide image. Otherwise the image follows AppConfig.maxRetries, and any other
        // type keeps guide_cmt.
        if (!AppConfig.debugMode) {
            // Example: maxRetries 3 with languageCode "en" gives guide_military_en, while
            // maxRetries 5 keeps guide_cmt.
            int maxRetries = AppConfig.maxRetries;
            // language for guide
            if (maxRetries == 1) {
                if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                    guideImage = DrawableIds.guide_cmt;
                } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                    guideImage = DrawableIds.guide_cmt_en;
                }
            } else if (maxRetries == 2) {
                if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                    guideImage = DrawableIds.guide_hochieu;
                } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                    guideImage = DrawableIds.guide_hochieu_en;
                }
            } else if (maxRetries == 3) {
                if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                    guideImage = DrawableIds.guide_military;
                } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                    guideImage = DrawableIds.guide_military_en;
                }
            } else if (maxRetries == 4) {
                if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                    guideImage = DrawableIds.guide_bang_lai_xe;
                } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                    guideImage = DrawableIds.guide_bang_lai_xe_en;
                }
            }
        }
        // newInstance receives the chosen image. In debug mode, onDocumentSelected later replaces
        // this fragment.
        guideFragment = GuideFragment.newInstance(guideImage);
        guideFragment.listener = this;
        Camera2Fragment cameraFragment = new Camera2Fragment();
        // The camera fragment stays in its own container for the whole flow, below the UI
        // container that showFragment swaps.
        documentKind = cameraFragment;
        transaction.add(ViewId.cameraContainer, cameraFragment, null);
        // The first screen is the document selection page in debugMode. Otherwise it is the guide
        // when flashEnabled is on, or front capture directly.
        if (!AppConfig.debugMode) {
            if (AppConfig.flashEnabled) {
                transaction.add(ViewId.uiContainer, guideFragment);
            } else {
                transaction.add(ViewId.uiContainer, frontCapturePage);
            }
        } else {
            transaction.add(ViewId.uiContainer, documentSelectPage);
        }
        transaction.commit();
        // A non-blank AppConfig.documentType becomes the customer title.
        if (!AppUtils.isBlank(AppConfig.documentType)) {
            customerInformation.setTitle(AppConfig.documentType);
        }
        // Face registration is turned off when the switch onPortraitConfirmed checks for the
        // active portrait mode is off: cameraOpen for mode 1, autoCapture for mode 2. In that case
        // liveness is preset to passed.
        if ((AppConfig.cameraOpen != true && AppConfig.pageIndexA == 1) || (AppConfig.autoCapture != true && AppConfig.pageIndexA == 2)) {
            AppConfig.verifyEnabled = false;
        }
        // Passports and driver licenses have no rear side to check
        if (AppConfig.maxRetries == 2 || AppConfig.maxRetries == 4) {
            livenessRearSuccess = true;
        }
        VerificationApi.clearImages();
        // Tạo 1 worker thread để thực hiện cả chuỗi lệnh vào buồng
        workerThread = new HandlerThread("OkHttpBackground");
        workerThread.start();
        // The Handler is bound to the worker's Looper, so posted runnables run on that thread
        // rather than the UI thread.
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * With AppConfig.rotationSteps 2, this switches lenses (lensFacing 1 becomes 0, and 0 becomes
     * 1) and closes and reopens the camera to apply the change. Values other than 1 and 2 do
     * nothing.
     */
    @Override
    public final void onRepeat() {
        int rotationSteps = AppConfig.rotationSteps;
        if (rotationSteps == 1) {
            // Mode 1 has no camera to switch and fails here
            throw new NullPointerException();
        }
        if (rotationSteps == 2) {
            Camera2Fragment camera = documentKind;
            if (camera.lensFacing == 1) {
                camera.lensFacing = 0;
            } else if (camera.lensFacing == 0) {
                camera.lensFacing = 1;
            }
            camera.closeCamera();
            camera.tryOpenCamera();
        }
    }

    /**
     * Replaces whatever is in the UI container with the given page. commitAllowingStateLoss lets
     * this run after the activity state has been saved, for example from delayed posts, where
     * commit would throw.
     */
    public final void showFragment(BaseGuideFragment baseFragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Setup fragments
        FragmentManager manager = fragmentManager;
        transaction = manager.beginTransaction();
        transaction.replace(ViewId.uiContainer, baseFragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps the OCR reply in infoResult onto customerInformation for the active document type. It
     * lowers the OCR flag on any failed check: card liveness, face swap, invalid number, an expiry
     * warning or a low field score, and it never sets the flag back to true. An empty reply only
     * marks OCR as failed. Called from processOcrResponses on the worker.
     */
    public final void processIdentityOcr() {
        if (infoResult != null && !infoResult.isEmpty()) {
            String.valueOf(livenessFrontSuccess && livenessRearSuccess ? true : false);
            if (!(livenessFrontSuccess
                    && livenessRearSuccess)) {
                customerInformation.setOcrSuccess(false);
            }
            if (isFaceSwap) {
                customerInformation.setOcrSuccess(false);
            }
            if (!numberCardValid) {
                customerInformation.setOcrSuccess(false);
            }
            // Holds the image hashes. The rear hash is added only for types 1 and 3.
            ExtraInfoObject extraInfoObject = new ExtraInfoObject();
            com.google.gson.Gson gson = app.util.errors.ServiceFactory.gson();
            // A parse or cast error is printed and skips the rest of the mapping, but the expiry
            // flag is still written to validation afterwards.
            try {
                if (AppConfig.maxRetries == 1) {
                    IdentityCard identityCard = (IdentityCard) ((BaseResultResponse) gson.fromJson(infoResult,
                            new IdentityCardRetryResultType().getType())).getObject();
                    customerInformation.setCard_id(identityCard.getId());
                    customerInformation.setFullname(identityCard.getName());
                    customerInformation.setDob(identityCard.getBirthDay());
                    customerInformation.setGender(identityCard.getGender());
                    customerInformation.setAddress(identityCard.getRecentLocation());
                    customerInformation.setNationality(identityCard.getNationality());
                    customerInformation.setHometown(identityCard.getOriginLocation());
                    extraInfoObject.setHash_front(hashFront);
                    extraInfoObject.setHash_rear(hashRear);
                    customerInformation.setExtra_info(extraInfoObject);
                    // For type 1, typeId chooses which expiry warning to read: 0 reads
                    // back_expire_warning, 1 reads expire_warning, and other values skip the
                    // check. A warning equal to "yes" in any case fails OCR and sets expireCard.
                    if (identityCard.getTypeId() == 0) {
                        String warning = identityCard.getBack_expire_warning();
                        if (!AppUtils.isBlank(warning) && warning.equalsIgnoreCase("yes")) {
                            customerInformation.setOcrSuccess(false);
                            expireCard = true;
                        }
                    } else if (identityCard.getTypeId() == 1) {
                        String warning = identityCard.getExpire_warning();
                        if (!AppUtils.isBlank(warning) && warning.equalsIgnoreCase("yes")) {
                            customerInformation.setOcrSuccess(false);
                            expireCard = true;
                        }
                    }
                    // compare score
                    ArrayList<Float> scores = AppUtils.parseFloatList(identityCard.getIdProbs());
                    scores.add(identityCard.getNameProb());
                    scores.add(identityCard.getBirthDayProb());
                    scores.add(identityCard.getOriginLocationProb());
                    scores.add(identityCard.getRecentLocationProb());
                    if (!AppUtils.allScoresAboveThreshold(scores)) {
                        customerInformation.setOcrSuccess(false);
                    }
                } else if (AppConfig.maxRetries == 3) {
                    IdentityCard identityCard = (IdentityCard) ((BaseResultResponse) gson.fromJson(infoResult,
                            new IdentityCardFallbackResultType().getType())).getObject();
                    customerInformation.setMilitary_id(identityCard.getId());
                    customerInformation.setFullname(identityCard.getName());
                    customerInformation.setDob(identityCard.getBirthDay());
                    customerInformation.setGender(identityCard.getGender());
                    customerInformation.setAddress(identityCard.getRecentLocation());
                    customerInformation.setNationality(identityCard.getNationality());
                    customerInformation.setHometown(identityCard.getOriginLocation());
                    extraInfoObject.setHash_front(hashFront);
                    extraInfoObject.setHash_rear(hashRear);
                    customerInformation.setExtra_info(extraInfoObject);
                    String warning = identityCard.getExpire_warning();
                    if (!AppUtils.isBlank(warning) && warning.equalsIgnoreCase("yes")) {
                        customerInformation.setOcrSuccess(false);
                        expireCard = true;
                    }
                    // compare score
                    ArrayList<Float> scores = AppUtils.parseFloatList(identityCard.getIdProbs());
                    scores.add(identityCard.getNameProb());
                    if (!AppUtils.allScoresAboveThreshold(scores)) {
                        customerInformation.setOcrSuccess(false);
                    }
                } else if (AppConfig.maxRetries == 2) {
                    Passport passport = (Passport) ((BaseResultResponse) gson.fromJson(infoResult,
                            new PassportFallbackResultType().getType())).getObject();
                    // For a passport, both card_id and passport_id are set, birth_place fills both
                    // hometown and address, and no rear hash is stored.
                    customerInformation.setCard_id(passport.getId());
                    customerInformation.setPassport_id(passport.getPassport_no());
                    customerInformation.setFullname(passport.getName());
                    customerInformation.setDob(passport.getBirth_day());
                    customerInformation.setGender(passport.getGender());
                    customerInformation.setHometown(passport.getBirth_place());
                    customerInformation.setNationality(passport.getNationality());
                    customerInformation.setAddress(passport.getBirth_place());
                    extraInfoObject.setHash_front(hashFront);
                    customerInformation.setExtra_info(extraInfoObject);
                    String warning = passport.getExpire_warning();
                    if (!AppUtils.isBlank(warning) && warning.equalsIgnoreCase("yes")) {
                        customerInformation.setOcrSuccess(false);
                        expireCard = true;
                    }
                    // compare score
                    ArrayList<Float> scores = AppUtils.parseFloatList(passport.getIdProbs());
                    scores.add(passport.getNameProb());
                    scores.add(passport.getBirthDayProb());
                    if (!AppUtils.allScoresAboveThreshold(scores)) {
                        customerInformation.setOcrSuccess(false);
                    }
                } else if (AppConfig.maxRetries == 4) {
                    // For a driver license, the recent location fills both hometown and address,
                    // and no rear hash is stored.
                    DriverLicense driverLicense = (DriverLicense) ((BaseResultResponse) gson.fromJson(infoResult,
                            new DriverLicenseFallbackResultType().getType())).getObject();
                    customerInformation.setDriver_license_id(driverLicense.getId());
                    customerInformation.setFullname(driverLicense.getName());
                    customerInformation.setDob(driverLicense.getBirthDay());
                    customerInformation.setGender(driverLicense.getGender());
                    customerInformation.setHometown(driverLicense.getRecentLocation());
                    customerInformation.setNationality(driverLicense.getNationality());
                    customerInformation.setAddress(driverLicense.getRecentLocation());
                    extraInfoObject.setHash_front(hashFront);
                    customerInformation.setExtra_info(extraInfoObject);
                    String warning = driverLicense.getExpire_warning();
                    if (!AppUtils.isBlank(warning) && warning.equalsIgnoreCase("yes")) {
                        customerInformation.setOcrSuccess(false);
                        expireCard = true;
                    }
                    // compare score
                    ArrayList<Float> scores = AppUtils.parseFloatList(driverLicense.getIdProbs());
                    scores.add(driverLicense.getNameProb());
                    scores.add(driverLicense.getBirthDayProb());
                    scores.add(driverLicense.getRecentLocationProb());
                    if (!AppUtils.allScoresAboveThreshold(scores)) {
                        customerInformation.setOcrSuccess(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even when mapping failed, so VALIDATION_RESULT carries the current
            // expireCard whenever a reply was present.
            validation.setExpire_card(expireCard);
        } else {
            customerInformation.setOcrSuccess(false);
        }

    }

    /**
     * Resolves each place named in AppConfig.pendingItems to a code through translateLocation. The
     * recognized keys are issue_place, origin_location, recent_location and birth_place; unknown
     * or blank entries are skipped, and a key whose source text is blank leaves its code
     * unchanged. A repeated key repeats the lookup. Example: pendingItems ["recent_location"] with
     * recentLocationString set makes one matchPostcode call, stored in recentLocation.
     */
    public static void resolveLocations(VnptIdentityActivity activity) {
        if (AppConfig.pendingItems != null) {
            for (int i = 0; i < AppConfig.pendingItems.size(); i++) {
                String pendingItem = AppConfig.pendingItems.get(i);
                if (!AppUtils.isBlank(pendingItem)) {
                    if (pendingItem.equals("issue_place")) {
                        if (!AppUtils.isBlank(activity.issuePlaceString)) {
                            activity.issuePlace = activity.translateLocation(activity.issuePlaceString);
                        }
                    }
                    if (pendingItem.equals("origin_location")) {
                        if (!AppUtils.isBlank(activity.originLocationString)) {
                            activity.originLocation = activity.translateLocation(activity.originLocationString);
                        }
                    }
                    if (pendingItem.equals("recent_location")) {
                        if (!AppUtils.isBlank(activity.recentLocationString)) {
                            activity.recentLocation = activity.translateLocation(activity.recentLocationString);
                        }
                    }
                    if (pendingItem.equals("birth_place")) {
                        if (!AppUtils.isBlank(activity.birthPlaceString)) {
                            activity.birthPlace = activity.translateLocation(activity.birthPlaceString);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the matched code for a place string, or an empty string when isTimeOut is already
     * set or the call fails. A timeout here sets isTimeOut, so later lookups skip the network.
     */
    public final String translateLocation(String str) {
        String postCode = "";
        try {
            if (!isTimeOut) {
                postCode = VerificationApi.matchPostcode(str);
            }
        } catch (InterruptedIOException e) {
            isTimeOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postCode;
    }

    /**
     * This method and onUnderstand both continue to the portrait capture step.
     */
    @Override
    public final void onCancel() {
        showCaptureStep();
    }

    @Override
    public final void onUnderstand() {
        showCaptureStep();
    }

    /**
     * Moves to the front card capture page.
     */
    @Override
    public final void onShowGuide() {
        showFragment(frontCapturePage);
    }

    /**
     * True only when all four completion flags are set. processOcrResponses checks this at its end
     * to decide whether to call startAddFaceIfReady.
     */
    public final boolean checkResultsComplete() {
        return networkProcessingComplete
                && ocrProcessingComplete
                && livenessProcessingComplete
                && allProcessingComplete;
    }

    /**
     * Posts two steps to the UI thread, which run in order. The first, when both soundEnabled and
     * enabled are on, writes the passed/total validation count into the summary page's second tab
     * and resets AppConfig.attempts. The second computes isPassedAllValid and then either
     * registers the face on a new thread (verifyEnabled on and all four checks passed) or goes on
     * at once: it finishes with a result when AppConfig.enabled is off, or starts the liveness
     * view otherwise.
     */
    public final void startAddFaceIfReady() {
        runOnUiThread(() -> {
            if (AppConfig.soundEnabled && AppConfig.enabled) {
                EkycResultFragment resultFragment = ekycResultPage;
                // Show the passed/total validation count on the second tab
                boolean hasCount = true;
                int total = 0;
                // total comes from the summary fragment: firstTabCode for types 1 and 3,
                // secondTabCode for types 2 and 4. Other types show no count.
                if (AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) {
                    total = resultFragment.firstTabCode;
                } else if (AppConfig.maxRetries == 2 || AppConfig.maxRetries == 4) {
                    total = resultFragment.secondTabCode;
                } else {
                    hasCount = false;
                }
                if (hasCount) {
                    // attempts is capped at total. Example: attempts 5 with total 4 gives "4/4" in
                    // green, while attempts 2 with total 4 gives "2/4" in red.
                    if (AppConfig.attempts > total) {
                        AppConfig.attempts = total;
                    }
                    String countText = String.format(resultFragment.getString(StringIds.title_validation_count),
                            AppConfig.attempts + "/" + total);
                    SpannableString text = new SpannableString(countText);
                    // The colour covers the text from just after the first colon to the end. With
                    // no colon, indexOf returns -1, so start is 0 and the whole string is
                    // coloured.
                    int start = countText.indexOf(":") + 1;
                    int end = countText.length();
                    ForegroundColorSpan span = AppConfig.attempts == total
                            ? new ForegroundColorSpan(resultFragment.getResources().getColor(ColorIds.md_green_600))
                            : new ForegroundColorSpan(resultFragment.getResources().getColor(ColorIds.md_red_600));
                    text.setSpan(span, start, end, 33);
                    TabLayout.Tab tab = resultFragment.tabLayout.getTabAt(1);
                    tab.setText(text);
                }
                AppConfig.attempts = 0;
            }
        });
        runOnUiThread(() -> {
            // All four customerInformation flags must be true. The steps of this flow each preset
            // or lower one of them.
            isPassedAllValid = customerInformation.isOcrSuccess()
                    && customerInformation.isCompareSuccess()
                    && customerInformation.isLivenessSuccess()
                    && customerInformation.isMarkedSucess();
            if (AppConfig.verifyEnabled && isPassedAllValid) {
                // addFace runs off the UI thread. Its finally block always returns to the UI
                // thread to hide the loading view and either finish or show the reply, even when
                // the call failed or was skipped after a timeout.
                Thread biometricThread = new Thread(() -> {
                    try {
                        if (!isTimeOut) {
                            registerResult = VerificationApi.addFace(customerInformation);
                        }
                    } catch (InterruptedIOException e) {
                        isTimeOut = true;
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        runOnUiThread(() -> {
                            dismissLoading();
                            if (!AppConfig.enabled) {
                                finishWithResult();
                            } else {
                                ResultFragment resultFragment = livenessChecker;
                                String result = registerResult;
                                if (resultFragment.getActivity() != null) {
                                    resultFragment.getActivity().runOnUiThread(new FaceAddResultRunnable(resultFragment, result));
                                }
                            }
                        });
                    }
                });
                biometricThread.start();
            } else {
                dismissLoading();
                if (!AppConfig.enabled) {
                    finishWithResult();
                } else {
                    // Starts the liveness view now and once more after 1000 ms. The Handler is
                    // created inside a UI-thread runnable, so the delayed call also runs on the UI
                    // thread.
                    livenessChecker.startLivenessCheck();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            livenessChecker.startLivenessCheck();
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * Packs every raw reply, hash, cached image path and resolved place code into the result
     * Intent, sets RESULT_OK and closes the activity.
     */
    @SuppressLint("NewApi")
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("INFO_RESULT", infoResult);
        data.putExtra("COMPARE_RESULT", compareResult);
        data.putExtra("LIVENESS_RESULT", livenessResult);
        data.putExtra("REGISTER_RESULT", registerResult);
        data.putExtra("MASKED_FACE_RESULT", maskedFaceResult);
        data.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessFrontResult);
        data.putExtra("LIVENESS_CARD_REAR_RESULT", livenessRearResult);
        // A missing connection is reported ahead of a timeout, and isTimeOut is cleared only when
        // the timeout is the problem reported.
        if (!AppUtils.isNetworkConnected(this)) {
            data.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (isTimeOut) {
            data.putExtra("NETWORK_PROBLEM", "timeout");
            isTimeOut = false;
        }
        // Hình ảnh mặt trước và mặt sau chứng minh thư nhân dân hoặc hộ chiếu, gplx
        if (!AppUtils.isBitmapInvalid(frontBitmap)) {
            data.putExtra("FRONT_IMAGE", FileUtils.getCachedPath(this.getApplicationContext(),
                    "front_preview"));
            data.putExtra("HASH_FRONT", hashFront);
        }
        // The rear hash and rear image are reported only for the two-sided types 1 and 3.
        if ((AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) && !AppUtils.isBlank(hashRear)) {
            data.putExtra("HASH_REAR", hashRear);
        }
        if (!AppUtils.isBlank(hashPortrait))
            data.putExtra("HASH_PORTRAIT", hashPortrait);
        if (!AppUtils.isBlank(hashLeftPortrait))
            data.putExtra("HASH_LEFT_PORTRAIT", hashLeftPortrait);
        if (!AppUtils.isBlank(hashRightPortrait))
            data.putExtra("HASH_RIGHT_PORTRAIT", hashRightPortrait);
        if ((AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) && !AppUtils.isBitmapInvalid(rearBitmap)) {
            data.putExtra("REAR_IMAGE", FileUtils.getCachedPath(this.getApplicationContext(),
                    "rear_preview"));
        }
        if (!AppUtils.isBitmapInvalid(portraitBitmap)) {
            data.putExtra("PORTRAIT_IMAGE", FileUtils.getCachedPath(this.getApplicationContext(),
                    "portrait_preview"));
        }
        data.putExtra("ISSUE_PLACE_RESULT", issuePlace);
        data.putExtra("ORIGIN_LOCATION_RESULT", originLocation);
        data.putExtra("RECENT_LOCATION_RESULT", recentLocation);
        data.putExtra("BIRTH_PLACE_RESULT", birthPlace);
        // DOCUMENT_TYPE carries AppConfig.maxRetries, the value this class uses as the document
        // type.
        data.putExtra("DOCUMENT_TYPE", AppConfig.maxRetries);
        data.putExtra("CHECK_ALLOW_ADDFACE", isPassedAllValid);
        // Serialized with a plain Gson instance rather than ServiceFactory.gson().
        String validationStr = new com.google.gson.Gson().toJson(validation);
        if (!AppUtils.isBlank(validationStr)) {
            data.putExtra("VALIDATION_RESULT", validationStr);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Leaving the result page returns whatever has been collected so far.
     */
    @Override
    public final void onExit() {
        finishWithResult();
    }

    /**
     * Stores the chosen type (1 to 4) in AppConfig.maxRetries and shows a guide with the matching
     * image in the chosen language; any other value leaves maxRetries unchanged and shows
     * guide_cmt. Types 2 and 4 have no rear side, so rear liveness is preset to passed. Example:
     * selecting 2 with languageCode "en" shows guide_hochieu_en and sets livenessRearSuccess.
     */
    @Override
    public final void onDocumentSelected(int documentType) {
        int guideImage = DrawableIds.guide_cmt;
        if (documentType == 1) {
            AppConfig.maxRetries = 1;
            if (!AppUtils.isBlank(AppConfig.languageCode)
                    && AppConfig.languageCode.equals("vi")) {
                guideImage = DrawableIds.guide_cmt;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideImage = DrawableIds.guide_cmt_en;
            }
        } else if (documentType == 2) {
            AppConfig.maxRetries = 2;
            if (!AppUtils.isBlank(AppConfig.languageCode)
                    && AppConfig.languageCode.equals("vi")) {
                guideImage = DrawableIds.guide_hochieu;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideImage = DrawableIds.guide_hochieu_en;
            }
        } else if (documentType == 3) {
            AppConfig.maxRetries = 3;
            if (!AppUtils.isBlank(AppConfig.languageCode)
                    && AppConfig.languageCode.equals("vi")) {
                guideImage = DrawableIds.guide_military;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideImage = DrawableIds.guide_military_en;
            }
        } else if (documentType == 4) {
            AppConfig.maxRetries = 4;
            if (!AppUtils.isBlank(AppConfig.languageCode)
                    && AppConfig.languageCode.equals("vi")) {
                guideImage = DrawableIds.guide_bang_lai_xe;
            } else if (!AppUtils.isBlank(AppConfig.languageCode)
                    && AppConfig.languageCode.equals("en")) {
                guideImage = DrawableIds.guide_bang_lai_xe_en;
            }
        }
        guideFragment = GuideFragment.newInstance(guideImage);
        guideFragment.listener = this;
        showFragment(guideFragment);
        if (AppConfig.maxRetries == 2 || AppConfig.maxRetries == 4) {
            livenessRearSuccess = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * With soundEnabled, the summary fragment is shown and results are pushed 1000 ms later,
     * giving it time to attach; updates sent while getActivity() is null are dropped. Otherwise results go
     * to the result fragment right after it is shown.
     */
    public final void showResultPage() {
        // Wrapped in runOnUiThread because processOcrResponses calls this from the worker thread,
        // and pushResultsToFragments calls fragment methods directly, which needs the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.soundEnabled) {
                    VnptIdentityActivity.this.showFragment(ekycResultPage);
                    // This Handler is created on the UI thread, so the delayed push also runs
                    // there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VnptIdentityActivity.pushResultsToFragments(VnptIdentityActivity.this);
                            VnptIdentityActivity.pushCompareResults(VnptIdentityActivity.this);
                        }
                    }, 1000L);
                } else {
                    VnptIdentityActivity.this.showFragment(livenessChecker);
                    pushResultsToFragments(VnptIdentityActivity.this);
                    pushCompareResults(VnptIdentityActivity.this);
                }
            }
        });
    }

    /**
     * quitSafely lets tasks that are already due finish, and join blocks until the worker thread
     * ends, so a network call in progress delays destruction. The handler fields are cleared only
     * if join was not interrupted.
     */
    @Override
    public final void onDestroy() {
        workerThread.quitSafely();
        try {
            workerThread.join();
            workerThread = null;
            workerHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Closes the interpreter of the detector that FileUtils holds in a static field, and
        // clears both references.
        SelbeLorDetector detector = FileUtils.selbeLorDetector;
        if (detector != null) {
            detector.interpreter.close();
            detector.interpreter = null;
            FileUtils.selbeLorDetector = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the camera request made with code 20190. It records each denied permission and, if
     * there is any, examines one of them. When a rationale should be shown, a dialog offers to ask
     * again; otherwise a dialog offers to open the app's settings page. Cancelling either dialog
     * closes the activity.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 20190:
                HashMap<String, Integer> perms = new HashMap<>();
                int granted = 0;
                // granted goes up by one for each denied entry, so a non-zero value means at least
                // one denial. When everything is granted it stays 0 and no dialog appears.
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (result == PackageManager.PERMISSION_DENIED) {
                        perms.put(permissions[i], result);
                        granted = granted + 1;
                    }
                }
                if (granted != 0) {
                    Iterator<Map.Entry<String, Integer>> iterator = perms.entrySet().iterator();
                    // Only the first entry from the HashMap is examined. With the single
                    // permission in PERMISSIONS, that entry is the camera.
                    if (iterator.hasNext()) {
                        Map.Entry<String, Integer> entry = iterator.next();
                        // Should we show an explanation?
                        if (ActivityLauncher.shouldShowRationale(this,
                                entry.getKey())) {
                            Resources resources = this.getResources();
                            String title = resources.getString(StringIds.title_request_permission);
                            String message = resources.getString(StringIds.request_permission);
                            DialogHelper.showConfirmDialog(this, title, message,
                                    new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onCancel() {
                                            finish(); // quit
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // Asks again with the same permissions and the same
                                            // code, so the answer comes back to this method.
                                            ActivityLauncher.requestPermissions(VnptIdentityActivity.this, permissions, 20190);
                                        }
                                    });
                        } else {
                            Resources resources = this.getResources();
                            String title = resources.getString(StringIds.title_request_permission);
                            String message = resources.getString(StringIds.request_permission_denied);
                            DialogHelper.showConfirmDialog(this, title, message,
                                    new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onCancel() {
                                            finish(); // quit
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // Opens this app's system details page, where the user
                                            // can grant the permission, and then closes the
                                            // activity.
                                            Intent intent = new Intent();
                                            intent.setAction(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(),
                                                    null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            finish(); // quit
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Accepts the portrait. It keeps an immutable copy, recycles the passed bitmap, shows the
     * loading view, presets the checks that are turned off, and queues the upload, comparison,
     * deferred-step, mask and liveness tasks on the worker. These tasks run in posting order,
     * after any card tasks still in the queue.
     */
    @Override
    public final void onPortraitConfirmed(Bitmap bitmap) {
        if (AppUtils.isBitmapInvalid(bitmap)) return;
        Bitmap mPortraitBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        // Lets processOcrResponses open the result page if OCR finishes after this point.
        showCameraResult = true;
        showLoading();
        // In a portrait mode whose liveness switch is off (cameraOpen for 1, autoCapture for 2),
        // liveness counts as done and passed.
        if (AppConfig.pageIndexA == 1) {
            if (!AppConfig.cameraOpen) {
                livenessProcessingComplete = true;
                customerInformation.setLivenessSuccess(true);
            }
        } else if (AppConfig.pageIndexA == 2) {
            if (!AppConfig.autoCapture) {
                livenessProcessingComplete = true;
                customerInformation.setLivenessSuccess(true);
            }
        }
        // Outside landscape, the step tracked by allProcessingComplete counts as done and the mask
        // flag as passed.
        if (!AppConfig.landscape) {
            allProcessingComplete = true;
            customerInformation.setMarkedSucess(true);
        }
        workerHandler.post(new IdentityPortraitUploadTask(this, mPortraitBitmap));
        workerHandler.post(new CompareFaceTask(this));
        workerHandler.post(new DeferredStepTask(this));
        workerHandler.post(new MaskCheckTask(this));
        workerHandler.post(new LivenessCheckTask(this));
        String portraitPath = FileUtils.getCachedPath(this.getApplicationContext(),
                "portrait_preview");
        // Decoded at once on the calling thread from the cached portrait_preview file, not after
        // the queued tasks run. In this class, finishWithResult reads it to decide whether to add
        // PORTRAIT_IMAGE.
        portraitBitmap = BitmapFactory.decodeFile(portraitPath);
    }

    /**
     * Fetches the OCR reply and parses it by document type: 1 and 3 as IdentityCard, 2 as
     * Passport, 4 as DriverLicense. On IDG-00000000 with an object, it sets isOcrSuccess, reads
     * the first warning, the number validity and the warning flags, and stores the place text. On
     * IDG-00010003, it sets the face-swap or sample-type flag and the blank-image flag. The
     * finally block maps fields, fills validation and may show the result page; after it,
     * startAddFaceIfReady runs if every flag is set. This runs on the worker.
     */
    public final void processOcrResponses() {
        boolean ocrSuccess = false;
        try {
            try {
                // After a timeout, recognizeId is skipped and infoResult keeps its last value.
                // With the initial empty string, Gson returns null and none of the branches below
                // fire.
                if (!isTimeOut) {
                    infoResult = VerificationApi.recognizeId();
                    // OCR counts as passed as soon as a reply arrives, and every later check can
                    // only lower it.
                    customerInformation.setOcrSuccess(true);
                }
                com.google.gson.Gson gson = app.util.errors.ServiceFactory.gson();
                String failedWarningString = null;
                if (AppConfig.maxRetries == 1
                        || AppConfig.maxRetries == 3) {
                    BaseResultResponse resultResponse = (BaseResultResponse) gson.fromJson(infoResult,
                            new IdentityCardResultType().getType());
                    if (resultResponse != null && resultResponse.getMessage() != null &&
                            resultResponse.getObject() != null &&
                            resultResponse.getMessage().equals("IDG-00000000")) {
                        showValidationResult = true;
                        isOcrSuccess = true;
                        IdentityCard identityCard = (IdentityCard) resultResponse.getObject();
                        // Only the first warning message is read, and any non-empty one fails OCR.
                        if (identityCard.getWarning_msg() != null && !identityCard.getWarning_msg().isEmpty()) {
                            failedWarningString = (String) identityCard.getWarning_msg().get(0);
                        }
                        if (failedWarningString != null && !failedWarningString.isEmpty()) {
                            customerInformation.setOcrSuccess(false);
                        }
                        ocrSuccess = true;
                        // numberCardValid comes from AppUtils.isTamperingLegal on the raw reply.
                        // When it is false, each warning flag holds the result of its own AppUtils
                        // check, and pushResultsToFragments shows them.
                        numberCardValid = AppUtils.isTamperingLegal(infoResult);
                        if (numberCardValid == false) {
                            blurOcr = AppUtils.hasIdTamperedWarning(infoResult);
                            darkOcr = AppUtils.hasInvalidIdWarning(infoResult);
                            cornerOcr = AppUtils.hasDobMismatchWarning(infoResult);
                            edgeOcr = AppUtils.hasGenderMismatchWarning(infoResult);
                            replaceOcr = AppUtils.hasInvalidDobWarning(infoResult);
                            errorWarningMsgnr = AppUtils.hasPostCodeMismatchWarning(infoResult);
                        }
                        issuePlaceString = ((IdentityCard) resultResponse.getObject()).getIssuePlace();
                        originLocationString = ((IdentityCard) resultResponse.getObject()).getOriginLocation();
                        recentLocationString = ((IdentityCard) resultResponse.getObject()).getRecentLocation();
                    } else if (resultResponse != null && resultResponse.getMessage() != null &&
                            resultResponse.getMessage().equals("IDG-00010003")
                            && resultResponse.getErrors() != null
                            && resultResponse.getErrors().get(0) != null &&
                            ((String) resultResponse.getErrors().get(0)).equalsIgnoreCase("Dau vao mat truoc va sau khong cung loai")) {
                        // This specific first error text sets sampleTypeCard to false, and
                        // showValidationResult makes the same-type row appear with that failure.
                        sampleTypeCard = false;
                        showValidationResult = true;
                    } else if (resultResponse != null && resultResponse.getMessage() != null &&
                            resultResponse.getMessage().equals("IDG-00010003")) {
                        isFaceSwap = true; // Card face retouching
                    }
                    // Checked separately from the branches above, so an IDG-00010003 reply of
                    // either kind also records the blank-image result.
                    if (resultResponse != null && resultResponse.getMessage() != null &&
                            resultResponse.getMessage().equals("IDG-00010003")) {
                        blankImage = AppUtils.hasBlankImageWarning(infoResult);
                    }
                } else if (AppConfig.maxRetries == 2) {
                    // Passport and license parsing catch their own exceptions, so a malformed
                    // reply still lets networkProcessingComplete be set below.
                    try {
                        BaseResultResponse resultResponse = (BaseResultResponse) gson.fromJson(infoResult,
                                new PassportResultType().getType());
                        if (resultResponse != null && resultResponse.getMessage() != null &&
                                resultResponse.getObject() != null &&
                                resultResponse.getMessage().equals("IDG-00000000")) {
                            // Passports do not set showValidationResult, so the same-type row
                            // stays hidden for them.
                            isOcrSuccess = true;
                            if (((Passport) resultResponse.getObject()).getWarning_msg() != null && !((Passport) resultResponse.getObject()).getWarning_msg().isEmpty()) {
                                failedWarningString = (String) ((Passport) resultResponse.getObject()).getWarning_msg().get(0);
                            }
                            if (failedWarningString != null && !failedWarningString.isEmpty()) {
                                customerInformation.setOcrSuccess(false);
                            }
                            ocrSuccess = true;
                            numberCardValid = AppUtils.isTamperingLegal(infoResult);
                            if (numberCardValid == false) {
                                blurOcr = AppUtils.hasIdTamperedWarning(infoResult);
                                darkOcr = AppUtils.hasInvalidIdWarning(infoResult);
                                cornerOcr = AppUtils.hasDobMismatchWarning(infoResult);
                                edgeOcr = AppUtils.hasGenderMismatchWarning(infoResult);
                                replaceOcr = AppUtils.hasInvalidDobWarning(infoResult);
                                errorWarningMsgnr = AppUtils.hasPostCodeMismatchWarning(infoResult);
                            }
                            birthPlaceString = ((Passport) resultResponse.getObject()).getBirth_place();
                        } else if (resultResponse != null && resultResponse.getMessage() != null &&
                                resultResponse.getMessage().equals("IDG-00010003")) {
                            isFaceSwap = true; // Card face retouching
                        }
                        if (resultResponse != null && resultResponse.getMessage() != null &&
                                resultResponse.getMessage().equals("IDG-00010003")) {
                            blankImage = AppUtils.hasBlankImageWarning(infoResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AppConfig.maxRetries == 4) {
                    try {
                        BaseResultResponse resultResponse = (BaseResultResponse) gson.fromJson(infoResult,
                                new DriverLicenseResultType().getType());
                        if (resultResponse != null && resultResponse.getMessage() != null &&
                                resultResponse.getObject() != null &&
                                resultResponse.getMessage().equals("IDG-00000000")) {
                            isOcrSuccess = true;
                            if (((DriverLicense) resultResponse.getObject()).getWarning_msg() != null && !((DriverLicense) resultResponse.getObject()).getWarning_msg().isEmpty()) {
                                failedWarningString = (String) ((DriverLicense) resultResponse.getObject()).getWarning_msg().get(0);
                            }
                            if (failedWarningString != null && !failedWarningString.isEmpty()) {
                                customerInformation.setOcrSuccess(false);
                            }
                            ocrSuccess = true;
                            numberCardValid = AppUtils.isTamperingLegal(infoResult);
                            if (numberCardValid == false) {
                                blurOcr = AppUtils.hasIdTamperedWarning(infoResult);
                                darkOcr = AppUtils.hasInvalidIdWarning(infoResult);
                                cornerOcr = AppUtils.hasDobMismatchWarning(infoResult);
                                edgeOcr = AppUtils.hasGenderMismatchWarning(infoResult);
                                replaceOcr = AppUtils.hasInvalidDobWarning(infoResult);
                                errorWarningMsgnr = AppUtils.hasPostCodeMismatchWarning(infoResult);
                            }
                            recentLocationString = ((DriverLicense) resultResponse.getObject()).getRecentLocation();
                        } else if (resultResponse != null && resultResponse.getMessage() != null &&
                                resultResponse.getMessage().equals("IDG-00010003")) {
                            isFaceSwap = true; // Card face retouching
                        }
                        if (resultResponse != null && resultResponse.getMessage() != null &&
                                resultResponse.getMessage().equals("IDG-00010003")) {
                            blankImage = AppUtils.hasBlankImageWarning(infoResult);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
                // Set after parsing, and each caught I/O or JSON error below also sets it, so a
                // failed call does not leave pushResultsToFragments blocked.
                networkProcessingComplete = true;
            } catch (InterruptedIOException e) {
                isTimeOut = true;
                networkProcessingComplete = true;
                e.printStackTrace();
            } catch (JSONException e) {
                networkProcessingComplete = true;
                e.printStackTrace();
            } catch (IOException e) {
                networkProcessingComplete = true;
                e.printStackTrace();
            }
        } finally {
            // ocrSuccess is true only when the IDG-00000000 branch ran. Otherwise the customer's
            // OCR flag is set false and no fields are mapped.
            if (ocrSuccess == true) {
                processIdentityOcr();
            } else {
                customerInformation.setOcrSuccess(false);
            }
            // The card-liveness tasks were posted before this one on the same thread, so both
            // liveness flags are final when read here.
            validation.setLiveness_card(livenessRearSuccess && livenessFrontSuccess);
            validation.setNumber_card_valid(numberCardValid);
            // The result page opens from here only if the portrait was already confirmed and
            // AppConfig.enabled is on.
            if (showCameraResult && AppConfig.enabled) {
                showResultPage();
            }
            // sampe_type_card is written only when the row is shown, while show_sampe_type and
            // show_ocr_success are written every time.
            if (showValidationResult) {
                validation.setSampe_type_card(sampleTypeCard);
            }
            validation.setShow_sampe_type(showValidationResult);
            validation.setShow_ocr_success(isOcrSuccess);
        }
        // If any flag is still false, this run does not start face registration.
        if (checkResultsComplete()) {
            startAddFaceIfReady();
        }
    }

    /**
     * Prepares the camera for the portrait and shows the portrait page for the current pageIndexA.
     * With rotationSteps 2, retryCount 0 selects lensFacing 1 and retryCount 1 selects 0 (other
     * counts keep the current lens), and the camera is reopened before the page changes.
     * rotationSteps values other than 1 and 2 do nothing.
     */
    public final void showCaptureStep() {
        int rotationSteps = AppConfig.rotationSteps;
        if (rotationSteps == 1) {
            if (AppConfig.retryCount == 0) {
                // Mode 1 has no camera to set up and fails here
                throw new NullPointerException();
            }
            if (AppConfig.pageIndexA == 1) {
                // Ảnh chân dung đầy đủ
                showFragment(sessionState);
            } else if (AppConfig.pageIndexA == 2) {
                showFragment(portraitCapturePage);
            }
        } else if (rotationSteps == 2) {
            Camera2Fragment camera = documentKind;
            int retryCount = AppConfig.retryCount;
            if (retryCount == 0) {
                camera.lensFacing = 1;
            } else if (retryCount == 1) {
                camera.lensFacing = 0;
            }
            camera.closeCamera();
            camera.tryOpenCamera();
            if (AppConfig.pageIndexA == 1) {
                // Ảnh chân dung đầy đủ
                showFragment(sessionState);
            } else if (AppConfig.pageIndexA == 2) {
                showFragment(portraitCapturePage);
            }
        }
    }

    /**
     * Returns to the guide that comes before the portrait page in this mode: the face guide for 1,
     * the video guide for 2.
     */
    @Override
    public final void onReset() {
        if (AppConfig.pageIndexA == 1) {
            showFragment(faceGuidePage);
        } else if (AppConfig.pageIndexA == 2) {
            showFragment(videoGuidePage);
        }
    }

    /**
     * When BaseGuideFragment.lastState is 6, back returns the collected results. Elsewhere a
     * dialog asks first, and its positive button calls finish() without setResult, so the caller
     * receives RESULT_CANCELED unless a result was already set.
     */
    @Override
    public final void onBackPressed() {
        if (BaseGuideFragment.lastState == 6) {
            finishWithResult();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this,
                android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle(StringIds.str_thongBao);
        builder.setMessage(StringIds.back_pressed_guide_msg);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = builder
                .setPositiveButton(StringIds.back_pressed_guide_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                finish();
                            }
                        })
                .setNegativeButton(StringIds.back_pressed_guide_no,
                        new CancelDialogListener());
        alertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertBuilder.show();
    }
}
