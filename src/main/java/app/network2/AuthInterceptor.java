package app.network2;

import java.io.IOException;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor of the SDK's HTTP client, built over the SDK's token storage. The SDK's calls
 * carry their tokens in their own parameters, so requests pass on unchanged.
 */
public final class AuthInterceptor implements Interceptor {
    public final Provider<?> storageProvider;

    public AuthInterceptor(Provider<?> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
