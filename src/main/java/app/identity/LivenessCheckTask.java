/*
 * Requests a face-liveness verdict, parses the JSON reply with the shared Gson, and records it on
 * the given VnptIdentityActivity: a combined pass on customerInformation and the raw flag on
 * validation. With AppConfig.enabled it also shows the pass or fail view, and with soundEnabled it
 * posts an update to the validation page. After setting its completion flag it calls
 * startAddFaceIfReady() only if checkResultsComplete() allows, as CompareFaceTask and
 * MaskCheckTask do.
 */
package app.identity;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

import java.io.InterruptedIOException;

import app.ui4.LivenessCallbackA;

import com.google.gson.Gson;

import verification.api.VerificationApi;

import app.verify.AppConfig;

import app.ekyc2.LivenessResultUpdater;
import app.ekyc2.ValidationFragment;

public final class LivenessCheckTask implements Runnable {
    public final VnptIdentityActivity activity;

    public LivenessCheckTask(VnptIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Page 1 depends on `cameraOpen` and page 2 on `autoCapture`. Any other page skips the
        // check and leaves `livenessProcessingComplete` unset.
        int pageIndex = AppConfig.pageIndexA;
        boolean shouldCheck;
        if (pageIndex == 1) {
            shouldCheck = AppConfig.cameraOpen;
        } else {
            if (pageIndex == 2) {
                shouldCheck = AppConfig.autoCapture;
            } else {
                shouldCheck = false;
            }
        }
        // Returning here also skips the completion check at the end, so on this path the task
        // never reaches startAddFaceIfReady().
        if (!shouldCheck) {
            return;
        }
        VnptIdentityActivity activity = this.activity;
        boolean livenessSuccess = false;
        boolean eyeOpen = false;
        boolean blurFace = false;
        boolean requestFailed = false;
        try {
            // There is no `isTimeOut` check here, so the request is sent even after an earlier interrupt.
            activity.livenessResult = VerificationApi.faceLiveness();
            BaseResultResponse response = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(activity.livenessResult, new LivenessCallbackA().getType());
            // Each flag needs message IDG-00000000. A null object or null liveness field throws
            // before the assignment and lands in the generic catch, so livenessSuccess stays
            // false.
            livenessSuccess = response != null && response.getMessage() != null && response.getMessage().equals("IDG-00000000") && ((LivenessResult) response.getObject()).getLiveness().equals("success") ? true : false;
            if (response != null && response.getMessage() != null && response.getMessage().equals("IDG-00000000") && ((LivenessResult) response.getObject()).getIs_eye_open().equals("yes")) {
                eyeOpen = true;
            } else {
                eyeOpen = false;
            }
            // blurFace stays false unless the reply says yes. For example, liveness success, eye
            // open yes and blur no give a full pass, while blur yes leaves customerInformation
            // unset even though validation still gets true.
            if (response != null && response.getMessage() != null && response.getMessage().equals("IDG-00000000") && ((LivenessResult) response.getObject()).getBlur_face().equals("yes")) {
                blurFace = true;
            }
            // `livenessProcessingComplete` is set on every path, including failures.
            activity.livenessProcessingComplete = true;
        } catch (InterruptedIOException e) {
            // With isTimeOut set, CompareFaceTask and MaskCheckTask parse their stored results
            // instead of sending requests.
            activity.isTimeOut = true;
            requestFailed = true;
            e.printStackTrace();
            activity.livenessProcessingComplete = true;
        } catch (Exception e) {
            requestFailed = true;
            e.printStackTrace();
            activity.livenessProcessingComplete = true;
        } finally {
            // a failed request is reported as a liveness failure
            if (livenessSuccess && eyeOpen && !blurFace) {
                activity.customerInformation.setLivenessSuccess(true);
            }
            if (AppConfig.enabled) {
                // Fail is shown on a request error, or in landscape mode when customerInformation
                // holds no mask pass from MaskCheckTask, even if liveness passed.
                if (requestFailed || (AppConfig.landscape && !activity.customerInformation.isMarkedSucess())) {
                    activity.livenessChecker.showLivenessFail();
                } else {
                    activity.livenessChecker.showLivenessResult(activity.livenessResult);
                }
                if (AppConfig.soundEnabled) {
                    ValidationFragment fragment = activity.validationPage;
                    String livenessResult = activity.livenessResult;
                    boolean silentMode = activity.livenessSilent;
                    // runOnUiThread moves the view update to the main thread, and a fragment with
                    // no activity gets no update.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(
                                new LivenessResultUpdater(fragment, livenessResult, silentMode));
                    }
                }
            }
            // `validation` receives only the raw liveness flag, without the eye-open and blur conditions.
            activity.validation.setLiveness_face(livenessSuccess);
        }
        // checkResultsComplete() is consulted only after this task's own flag is set, and it
        // decides whether startAddFaceIfReady() runs.
        if (!activity.checkResultsComplete()) {
            return;
        }
        activity.startAddFaceIfReady();
    }
}
