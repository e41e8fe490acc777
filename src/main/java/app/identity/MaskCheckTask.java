package app.identity;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

import java.io.IOException;
import java.io.InterruptedIOException;

import app.ui4.ResponseHandlerI;

import org.json.JSONException;

import json.Gson;

import verification.api.VerificationApi;

import verify.AppConfig;
import app.verify.AppUtils;

public final class MaskCheckTask implements Runnable {
    public final VnptIdentityActivity activity;

    public MaskCheckTask(VnptIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Unless `AppConfig.landscape` is set, the task returns at once and `C` is not set.
        if (!AppConfig.landscape) {
            return;
        }
        VnptIdentityActivity activity = this.activity;
        try {
            try {
                if (!activity.U) {
                    // Sends `activity.P`, the value stored by the portrait upload. With `U` set,
                    // the previous `O` is parsed instead.
                    activity.O = VerificationApi.checkFaceMask(activity.P);
                }
                // `C` is set on every handled path, so a failed request still counts as finished.
                activity.C = true;
            } catch (InterruptedIOException e) {
                activity.U = true;
                activity.C = true;
            } catch (IOException e) {
                e.printStackTrace();
                activity.C = true;
            } catch (JSONException e) {
                e.printStackTrace();
                activity.C = true;
            }
        } catch (Throwable e) {
            // the mask result is still recorded before the failure is rethrown
            try {
                BaseResultResponse response = (BaseResultResponse) new Gson().fromJson(
                        activity.O, new ResponseHandlerI().getType());
                if (response != null
                        && response.getMessage() != null
                        && response.getMessage().equals("IDG-00000000")
                        && response.getObject() != null
                        && !AppUtils.isBlank(((MaskedObject) response.getObject()).getMasked())) {
                    // Mask success is only ever set to true here, never cleared. A value other
                    // than `no` leaves the earlier state.
                    if (((MaskedObject) response.getObject()).getMasked().equals("no")) {
                        activity.j0.setMarkedSucess(true);
                    }
                }
                // The result is shown only when both `enabled` and `soundEnabled` are set.
                if (AppConfig.enabled && AppConfig.soundEnabled) {
                    activity.r.showMaskedFaceResult(
                            AppConfig.landscape && activity.j0.isMarkedSucess());
                }
                // `y0` records mask success only while `landscape` is set.
                activity.y0.setMasked_face(AppConfig.landscape && activity.j0.isMarkedSucess());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            activity.C = true;
            throw e;
        }
        // A parse failure is only logged. `C` is still set and `h0()` is still consulted.
        try {
            BaseResultResponse response = (BaseResultResponse) new Gson().fromJson(
                    activity.O, new ResponseHandlerI().getType());
            if (response != null
                    && response.getMessage() != null
                    && response.getMessage().equals("IDG-00000000")
                    && response.getObject() != null) {
                if (!AppUtils.isBlank(((MaskedObject) response.getObject()).getMasked())
                        && ((MaskedObject) response.getObject()).getMasked().equals("no")) {
                    activity.j0.setMarkedSucess(true);
                }
            }
            if (AppConfig.enabled && AppConfig.soundEnabled) {
                activity.r.showMaskedFaceResult(
                        AppConfig.landscape && activity.j0.isMarkedSucess());
            }
            activity.y0.setMasked_face(AppConfig.landscape && activity.j0.isMarkedSucess());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.C = true;
        // `i0()` runs only when `h0()` returns true.
        if (!activity.h0()) {
            return;
        }
        activity.i0();
    }

}
