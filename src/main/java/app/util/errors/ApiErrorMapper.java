package app.util.errors;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import reactive.ApiSingle;

/**
 * ApiErrors for the QLHK backend, whose answers are BaseResponseQLHK: an answer with no error code
 * or code 0 goes on, any other becomes an error carrying its errorMessage (or the default
 * service-interruption text). Throwables are classified as ApiErrors does.
 */
public final class ApiErrorMapper {
    private static final String DEFAULT_MESSAGE = "Dịch vụ tạm thời gián đoạn. Bạn vui lòng thử lại sau ít phút.";

    private ApiErrorMapper() {
    }

    public static <T extends BaseResponseQLHK<?>> ApiSingle<T> toResult(T response) {
        Integer code = response.getErrorCode();
        if (code == null || code == 0) {
            return ApiSingle.just(response);
        }
        String message = response.getErrorMessage();
        return ApiSingle.error(new Exception(message == null || message.isEmpty() ? DEFAULT_MESSAGE : message));
    }

    public static <T extends BaseResponseQLHK<?>> ApiSingle<T> map(T response) {
        return toResult(response);
    }

    public static <T extends BaseResponseQLHK<?>> ApiSingle<T> toMessage(T response) {
        return toResult(response);
    }

    public static Constants.NetworkError map(Throwable throwable) {
        return ApiErrors.getNetworkError(throwable);
    }

    public static Constants.NetworkError toNetworkError(Throwable throwable) {
        return ApiErrors.getNetworkError(throwable);
    }

    public static Constants.NetworkError mapNetworkError(Throwable throwable) {
        return ApiErrors.getNetworkError(throwable);
    }

    public static String getErrorMessage(Throwable throwable) {
        return ApiErrors.getErrorMessage(throwable);
    }
}
