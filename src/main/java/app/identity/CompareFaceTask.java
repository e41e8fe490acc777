package app.identity;

import android.util.Log;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import java.net.SocketTimeoutException;

import app.ui4.CompareFaceCallback;

import json.Gson;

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
            // When `U` is set, no request is made and whatever is already in `activity.J` is
            // parsed.
            if (!activity.U) {
                activity.J = VerificationApi.compareFaces();
            }
            BaseResultResponse response = (BaseResultResponse) new Gson().fromJson(
                    activity.J,
                    new CompareFaceCallback().getType());
            // The server version is kept from any parsed response, whether or not the faces match.
            if (response != null && response.getServer_version() != null) {
                activity.m0 = response.getServer_version();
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
            // `z` is set on every path, including timeouts and other failures.
            activity.z = true;
        } catch (SocketTimeoutException e) {
            activity.U = true;
            activity.z = true;
        } catch (Exception e) {
            Log.e("IDG_VNPTIdentity", "Cannot compare -> " + e);
            activity.z = true;
        } finally {
            // Compare success and the server version are written only on a match. A failure leaves
            // the earlier `j0` and `y0` values untouched.
            if (faceMatched) {
                activity.j0.setCompareSuccess(true);
                activity.y0.setVersion_server(activity.m0);
            }
        }
        // `i0()` runs only when `h0()` returns true.
        if (!activity.h0()) {
            return;
        }
        activity.i0();
    }
}
