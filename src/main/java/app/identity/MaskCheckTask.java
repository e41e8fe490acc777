package app.identity;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

import java.io.IOException;
import java.io.InterruptedIOException;

import app.ui4.ResponseHandlerI;

import org.json.JSONException;

import com.google.gson.Gson;

import verification.api.VerificationApi;

import app.verify.AppConfig;
import app.verify.AppUtils;

public final class MaskCheckTask implements Runnable {
    public final VnptIdentityActivity activity;

    public MaskCheckTask(VnptIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Unless `AppConfig.landscape` is set, the task returns at once and `allProcessingComplete` is not set.
        if (!AppConfig.landscape) {
            return;
        }
        VnptIdentityActivity activity = this.activity;
        try {
            try {
                if (!activity.isTimeOut) {
                    // Sends `activity.hashPortrait`, the value stored by the portrait upload. With `isTimeOut` set,
                    // the previous `maskedFaceResult` is parsed instead.
                    activity.maskedFaceResult = VerificationApi.faceMask(activity.hashPortrait);
                }
                // `allProcessingComplete` is set on every handled path, so a failed request still counts as finished.
                activity.allProcessingComplete = true;
            } catch (InterruptedIOException e) {
                activity.isTimeOut = true;
                activity.allProcessingComplete = true;
            } catch (IOException e) {
                e.printStackTrace();
                activity.allProcessingComplete = true;
            } catch (JSONException e) {
                e.printStackTrace();
                activity.allProcessingComplete = true;
            }
        } catch (Throwable e) {
            // the mask result is still recorded before the failure is rethrown
            try {
                BaseResultResponse response = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(
                        activity.maskedFaceResult, new ResponseHandlerI().getType());
                if (response != null
                        && response.getMessage() != null
                        && response.getMessage().equals("IDG-00000000")
                        && response.getObject() != null
                        && !AppUtils.isBlank(((MaskedObject) response.getObject()).getMasked())) {
                    // Mask success is only ever set to true here, never cleared. A value other
                    // than `no` leaves the earlier state.
                    if (((MaskedObject) response.getObject()).getMasked().equals("no")) {
                        activity.customerInformation.setMarkedSucess(true);
                    }
                }
                // The result is shown only when both `enabled` and `soundEnabled` are set.
                if (AppConfig.enabled && AppConfig.soundEnabled) {
                    activity.validationPage.showMaskedFaceResult(
                            AppConfig.landscape && activity.customerInformation.isMarkedSucess());
                }
                // `validation` records mask success only while `landscape` is set.
                activity.validation.setMasked_face(AppConfig.landscape && activity.customerInformation.isMarkedSucess());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            activity.allProcessingComplete = true;
            throw e;
        }
        // A parse failure is only logged. `allProcessingComplete` is still set and `checkResultsComplete()` is still consulted.
        try {
            BaseResultResponse response = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(
                    activity.maskedFaceResult, new ResponseHandlerI().getType());
            if (response != null
                    && response.getMessage() != null
                    && response.getMessage().equals("IDG-00000000")
                    && response.getObject() != null) {
                if (!AppUtils.isBlank(((MaskedObject) response.getObject()).getMasked())
                        && ((MaskedObject) response.getObject()).getMasked().equals("no")) {
                    activity.customerInformation.setMarkedSucess(true);
                }
            }
            if (AppConfig.enabled && AppConfig.soundEnabled) {
                activity.validationPage.showMaskedFaceResult(
                        AppConfig.landscape && activity.customerInformation.isMarkedSucess());
            }
            activity.validation.setMasked_face(AppConfig.landscape && activity.customerInformation.isMarkedSucess());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.allProcessingComplete = true;
        // `i0()` runs only when `checkResultsComplete()` returns true.
        if (!activity.checkResultsComplete()) {
            return;
        }
        activity.startAddFaceIfReady();
    }

}
