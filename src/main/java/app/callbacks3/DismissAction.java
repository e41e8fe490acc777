package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * Request steps, final actions, an error sink and a dialog callback that need no screen; kind
 * chooses which.
 */
public final class DismissAction implements ThrowingFunction, ThrowingRunnable, ThrowingConsumer, DialogUtils.ConfirmCallback {

    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 14, 17, 18 and 21 call an endpoint on the service they are given; the other kinds
     * unwrap a BaseResponse through ApiErrors.toResult.
     */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 14:
                // Medical histories the patient declared (PatientRecordPresenter.loadMedicalHistories).
                return ((PatientService) value).loadDsHoSoTuKhai();
            case 17:
                // Household members for the share screen (ChiaSePresenter.loadShareData).
                return ((PatientService) value).getNhanKhau();
            case 18:
                // The health record (ChiaSePresenter.loadHealthRecord).
                return ((PatientService) value).getHoSoSucKhoe2();
            case 21:
                // Province list of the catalog screen (DanhMucPresenterImpl.loadDanhMucs).
                return ((QLHKService) value).loadDsTinh(new YeuCauHoTro("DS_TINH", null));
            default:
                // 6, 7, 8, 9, 11, 12, 13, 15, 16, 19, 22.
                return ApiErrors.toResult((BaseResponse) value);
        }
    }

    /**
     * Kinds 28 and 29 run once a request has ended: the session is refreshed when it is not valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }

    /**
     * Kind 26: a failed login statistic is only logged.
     */
    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public void onConfirm() {
        // 23: the network error dialog only closes.
    }
}
