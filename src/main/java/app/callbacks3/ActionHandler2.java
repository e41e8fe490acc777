/*
 * Bundles several small callbacks into one class, where the int kind picked at construction
 * decides what each callback method does. accept handles a device-registration response or logs a
 * failure. apply either maps a BaseResponse to a result through ApiErrors or starts a service
 * call. run restarts the API session when it is no longer active, and createFromBundle rebuilds
 * PlaybackParameters whatever the kind. Each method switches on the same kind and sends any value
 * it does not list to its default branch, so one instance only makes sense for the method its kind
 * was chosen for.
 */
package app.callbacks3;

import android.os.Bundle;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.call.DeviceRegisted;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.service.MyFirebaseService;

import app.util.errors.ApiErrors;
import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import logging.AppLogger;
import app.profile.ui.ProfileFragment;

public final class ActionHandler2
        implements
        Bundleable.Creator,
        ThrowingFunction,
        ThrowingConsumer,
        ThrowingRunnable,
        DialogUtils.ConfirmCallback {

    public ActionHandler2(int kind) {
        this.kind = kind;
    }

    /**
     * Set once in the constructor and read by every switch. For example, kind 8 makes apply call
     * checkCoDangKyKham, while the same instance passed to accept would hit the default branch and
     * cast its argument to Throwable.
     */
    public final int kind;

    @Override
    public void accept(Object t) {
        // Kind 11 expects a BaseResponse whose object is a DeviceRegisted, and every other kind
        // treats the argument as a Throwable, so an argument of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 11: {
                BaseResponse response = (BaseResponse) t;
                int i = MyFirebaseService.DEFAULT_VALUE;
                DeviceRegisted payload = (DeviceRegisted) response.getObject();
                // The push token is masked so it does not end up in the logs
                AppLogger.logger.i("%s :::::::::::::::::::::::::: Register success new device:\nDEVICE_ID: %s\nDEVICE_TOKEN: %s", "MyFirebaseService", payload.getDeviceId(), payload.getDeviceToken() == null ? null : "***");
                return;
            }
            case 16: {
                Throwable throwable = (Throwable) t;
                AppLogger.logger.w(throwable, "getBenhVienQuanhDay throw exception");
                return;
            }
            default: {
                ((Throwable) t).printStackTrace();
                return;
            }
        }
    }

    @Override
    public Bundleable createFromBundle(Bundle parcelable) {
        // The keys are the base-36 strings of 0 and 1, that is "0" and "1". A missing key yields
        // 1.0f, and a stored value of zero or less makes the PlaybackParameters constructor throw.
        float speed = parcelable.getFloat(Integer.toString(0, 36), 1.0f);
        float pitch = parcelable.getFloat(Integer.toString(1, 36), 1.0f);
        return new PlaybackParameters(
                speed, pitch);
    }

    @Override
    public Object apply(Object request) {
        // Kinds 2, 8 and 9 take a service and return its call. Every other kind, including the
        // default, takes a BaseResponse and converts it with ApiErrors.toResult.
        switch (this.kind) {
            case 1: return ApiErrors.toResult((BaseResponse) request);
            case 2: return ((CatalogService) request).quoctich();
            case 3: return ApiErrors.toResult((BaseResponse) request);
            case 4: return ApiErrors.toResult((BaseResponse) request);
            case 5: return ApiErrors.toResult((BaseResponse) request);
            case 6: return ApiErrors.toResult((BaseResponse) request);
            case 7: return ApiErrors.toResult((BaseResponse) request);
            case 8: return ((PatientService) request).checkCoDangKyKham();
            case 9: return ((PatientService) request).getChoChiaSe();
            default: return ApiErrors.toResult((BaseResponse) request);
        }
    }

    @Override
    public void run() {
        // Every listed kind and the default run the same check, so the kind does not change the
        // outcome: the session is restarted only when its state reports inactive and is left alone
        // otherwise.
        switch (this.kind) {
            case 12: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 14: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 15: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 17: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 19: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 20: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 21: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 22: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 23: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 24: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            default: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        // Both branches return after reading a constant, so confirming through this object causes
        // no further action.
        switch (this.kind) {
            case 13: {
                return;
            }
            default: {
                int i = ProfileFragment.DEFAULT_REQUEST_CODE;
                return;
            }
        }
    }
}
