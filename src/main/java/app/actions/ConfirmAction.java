package app.actions;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.service.AccountService;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import logging.AppLogger;

/**
 * Request steps and dialog callbacks that need no screen; kind chooses which.
 */
public final class ConfirmAction implements ThrowingFunction, ThrowingRunnable, ThrowingConsumer, DialogUtils.ConfirmCallback {

    public final int kind;

    public ConfirmAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 2:
                // Records the login on the account service (LoginPresenter.statisticLogin).
                return ((AccountService) value).statisticLogin();
            case 3:
                // The ethnicities catalog (CatalogRequestBuilder.loadCatalogBundle).
                return ((CatalogService) value).danToc();
            case 6:  // offline registration (RegistrationPresenterImpl.dangKyKhamOffline)
            case 7:  // contact update (ContactUpdatePresenterImpl)
            case 8:  // home information (app.home.PatientPresenter.start)
            case 9:
            case 10: // relative's record removed (app.dialog.ProfilePresenter.xoaHoSoNguoiThan)
                return ApiErrors.toResult((BaseResponse) value);
            case 14:
                return ApiErrorMapper.toResult((BaseResponseQLHK) value);
            default:
                throw new UnsupportedOperationException("ConfirmAction kind " + kind);
        }
    }

    /**
     * 15: a failed fetch of the unlocked account (MainActivity) is only logged.
     */
    @Override
    public void accept(Object error) {
        AppLogger.logger.d((Throwable) error, "ConfirmAction kind " + kind);
    }

    /**
     * Runs once a request has ended (16, 17, 19, 20, 21, 22, 23): the session is refreshed when it is not valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }

    @Override
    public void onConfirm() {
        // 18: the network error dialog of the biometric login only closes.
    }
}
