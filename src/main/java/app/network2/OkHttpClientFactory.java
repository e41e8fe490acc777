/*
 * Builds the SDK's OkHttpClient through NetworkModule with the interceptor from
 * interceptorProvider installed. Each get() yields a new client with its own connection pool, so
 * sharing one client relies on the caller's scoping.
 */
package app.network2;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
    public final NetworkModule module;
    public final Provider<AuthInterceptor> interceptorProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<AuthInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return module.provideOkHttpClient(interceptorProvider.get());
    }
}
