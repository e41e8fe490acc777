package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import accountlink.ListServiceAccountLinkWrapper;
import app.session.ApiSession;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * The request steps and end-of-request actions of the list loads. The kind fixed at construction
 * picks the branch: as a step (apply) it calls a catalog list or checks a response; as the action
 * run once a request has ended (run) it puts the API session right again.
 */
public final class ListMapper implements ThrowingFunction, ThrowingRunnable {

    public ListMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            // The DorriNex service list: the wrapper is unpacked to the services it holds.
            case 3: return ((ListServiceAccountLinkWrapper) value).getServices();
            // The vaccine catalog offered on the vaccination form.
            case 5: return ((CatalogService) value).dsVaccine();
            // Document types (giấy tờ) straight from the catalog service; after a call that has
            // already been made (the terms), the response is checked instead.
            case 7: {
                if (value instanceof CatalogService) {
                    return ((CatalogService) value).loaiGiayTo();
                }
                return toResult(value);
            }
            // Kinds 6, 8, 9, 10, 11, 12 and 15 follow a service call and check its response.
            default: return toResult(value);
        }
    }

    /**
     * A BaseResponse goes through ApiErrors, a QLHK response through ApiErrorMapper; both fail the
     * request on an error status.
     */
    private static Object toResult(Object response) {
        if (response instanceof BaseResponseQLHK) {
            return ApiErrorMapper.toResult((BaseResponseQLHK) response);
        }
        return ApiErrors.toResult((BaseResponse) response);
    }

    @Override
    public void run() {
        // Kinds 17, 18 and 21 to 28: the session is restarted only when it is not active.
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }
}
