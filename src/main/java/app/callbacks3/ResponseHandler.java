/*
 * Gathers small callbacks chosen by an int kind. apply converts API responses to results, starts
 * service calls, fetches the account or uploads a file. run restarts the API session when it has
 * gone inactive, and createFromBundle rebuilds a ParcelableException. Each method switches on the
 * same kind and sends unlisted values to its default, so the kind has to match the method the
 * instance is handed to.
 */
package app.callbacks3;

import android.os.Bundle;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.io.File;

import app.payment.consumer.BookingPaymentFragment;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.data.calls.AccountManager;
import app.data.calls.FileUploadRepository;
import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import app.profile.ui.ProfileFragment;

public final class ResponseHandler
        implements
        Bundleable.Creator,
        ThrowingFunction,
        ThrowingRunnable,
        ThrowingConsumer,
        DialogUtils.ConfirmCallback {

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public void accept(Object t) {
        // The argument is only cast to Throwable and nothing is logged or rethrown, so a
        // non-Throwable argument throws ClassCastException.
        Throwable throwable = (Throwable) t;
    }

    @Override
    public Bundleable createFromBundle(Bundle parcelable) {
        // Ignores kind: every instance decodes the Bundle the same way.
        return new ParcelableException(parcelable);
    }

    @Override
    public Object apply(Object request) {
        // Responses of type BaseResponseQLHK, kinds 9 to 12, go through ApiErrorMapper, while the
        // plain BaseResponse kinds use ApiErrors. Kinds 3 and 7 take a service instead of a
        // response.
        switch (this.kind) {
            case 1: return ApiErrors.toResult((BaseResponse) request);
            case 2: return ApiErrors.toResult((BaseResponse) request);
            case 3: return ((IoTService) request).danhSachTinhCoBenhVien();
            case 4: return ApiErrors.toResult((BaseResponse) request);
            case 5: return ApiErrors.toResult((BaseResponse) request);
            case 6: return ApiErrors.toResult((BaseResponse) request);
            case 7: return ((PatientService) request).setDaDocTatCa();
            case 8: return ApiErrors.toResult((BaseResponse) request);
            case 9: return ApiErrorMapper.toResult((BaseResponseQLHK) request);
            case 10: return ApiErrorMapper.toResult((BaseResponseQLHK) request);
            case 11: return ApiErrorMapper.toResult((BaseResponseQLHK) request);
            case 12: return ApiErrorMapper.toResult((BaseResponseQLHK) request);
            case 13: return ApiErrors.toResult((BaseResponse) request);
            case 17: {
                // The response is cast but never read, so only a failed cast stops the account
                // fetch.
                BaseResponse baseResponse = (BaseResponse) request;
                return AccountManager.getInstance().fetchAccount();
            }
            // Every kind not listed, such as 0 or 15, is treated as a File to upload, so passing a
            // response here throws ClassCastException.
            default: {
                File file = (File) request;
                return FileUploadRepository.getInstance().uploadFile(file);
            }
        }
    }

    @Override
    public void run() {
        // Each listed kind and the default run the same check, restarting the session only when it
        // reports inactive.
        switch (this.kind) {
            case 14: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 16: {
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
                return;
            }
            case 18: {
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
            case 22: {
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
        // Both branches read a constant and return, so confirmation triggers nothing here.
        switch (this.kind) {
            case 24: {
                int i = ProfileFragment.DEFAULT_REQUEST_CODE;
                return;
            }
            default: {
                int i = BookingPaymentFragment.NO_VALUE;
                return;
            }
        }
    }
}
