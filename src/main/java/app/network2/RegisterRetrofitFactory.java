/*
 * Produces an ApiClient through NetworkModule.provideApiClient. No argument differs from the login
 * and identity-admin factories, so the clients they build are configured alike and differ only as
 * instances.
 */
package app.network2;

import api.ApiClient;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class RegisterRetrofitFactory implements Provider<ApiClient> {
    public final NetworkModule module;
    public final Provider<OkHttpClient> clientProvider;

    public RegisterRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public ApiClient get() {
        return module.provideApiClient(clientProvider.get());
    }
}
