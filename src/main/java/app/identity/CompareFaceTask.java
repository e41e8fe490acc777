package app.identity;

import android.util.Log;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import java.net.SocketTimeoutException;

import app.ui4.CompareFaceCallback;

import com.google.gson.Gson;

import verification.api.VerificationApi;

public final class CompareFaceTask implements Runnable {
    public final VnptIdentityActivity activity;

    public CompareFaceTask(VnptIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VnptIdentityActivity activity = this.activity;
        boolean faceMatched = false;
        try {
            // When `isTimeOut` is set, no request is made and whatever is already in `activity.compareResult` is
            // parsed.
            if (!activity.isTimeOut) {
                activity.compareResult = VerificationApi.compareFaces();
            }
            BaseResultResponse response = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(
                    activity.compareResult,
                    new CompareFaceCallback().getType());
            // The server version is kept from any parsed response, whether or not the faces match.
            if (response != null && response.getServer_version() != null) {
                activity.serverVersion = response.getServer_version();
            }
            if (response != null
                    && response.getMessage() != null
                    && response.getMessage().equals("IDG-00000000")) {
                // Only a response with message `IDG-00000000` is examined. `MATCH` is compared
                // without regard to case.
                CompareFaceObject result = (CompareFaceObject) response.getObject();
                if (result.getMsg().toUpperCase().equals("MATCH")) {
                    faceMatched = true;
                }
            }
            // `ocrProcessingComplete` is set on every path, including timeouts and other failures.
            activity.ocrProcessingComplete = true;
        } catch (SocketTimeoutException e) {
            activity.isTimeOut = true;
            activity.ocrProcessingComplete = true;
        } catch (Exception e) {
            Log.e("IDG_VNPTIdentity", "Cannot compare -> " + e);
            activity.ocrProcessingComplete = true;
        } finally {
            // Compare success and the server version are written only on a match. A failure leaves
            // the earlier `customerInformation` and `validation` values untouched.
            if (faceMatched) {
                activity.customerInformation.setCompareSuccess(true);
                activity.validation.setVersion_server(activity.serverVersion);
            }
        }
        // `i0()` runs only when `checkResultsComplete()` returns true.
        if (!activity.checkResultsComplete()) {
            return;
        }
        activity.startAddFaceIfReady();
    }
}
