package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.auth.DorriNexAuthenticator;
import app.data.calls.FileUploadRepository;
import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import io.reactivex.Observable;
import reactive.ApiSingle;

/**
 * Request steps, final actions and a dialog callback that need no screen; kind chooses which.
 */
public final class FragmentDismissAction implements ThrowingFunction, ThrowingRunnable, DialogUtils.ConfirmCallback {

    public final int kind;

    public FragmentDismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 5: {
                // The authenticators of the DorriNex account; a missing list becomes empty.
                List list = ((DorriNexAuthenticator) value).authenticator;
                return list != null ? list : new ArrayList<>();
            }
            case 7:
                // Exam types (loadExamTypes / loadCatalogs of the booking screens).
                return ((CatalogService) value).loaiKhamBenh();
            case 9:
                // Every province (CatalogRequestBuilder.loadCatalogList).
                return ((CatalogService) value).province("");
            case 15:
            case 17:
                return ApiErrorMapper.toResult((BaseResponseQLHK) value);
            case 28: {
                // Uploads the attached files one after another; the list of replies goes on.
                Observable<File> files = Observable.fromIterable((List<File>) value);
                return ApiSingle.wrap(files.concatMapSingle(file -> FileUploadRepository.upload(file).toSingle()).toList());
            }
            default:
                // 8, 12, 13, 14.
                return ApiErrors.toResult((BaseResponse) value);
        }
    }

    /**
     * Kinds 24, 26 and 27 run once a request has ended: the session is refreshed when it is not
     * valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }

    @Override
    public void onConfirm() {
        // 19: the network error dialog only closes.
    }
}
