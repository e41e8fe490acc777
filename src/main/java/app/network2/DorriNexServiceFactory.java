/*
 * Supplies DorriNexService by having NetworkModule create it from the ApiClient that
 * clientProvider yields at each get(). Whether services share one client depends on that provider.
 */
package app.network2;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import api.ApiClient;

import javax.inject.Provider;

public final class DorriNexServiceFactory implements Provider<DorriNexService> {
    public final NetworkModule module;
    public final Provider<ApiClient> clientProvider;

    public DorriNexServiceFactory(NetworkModule module, Provider<ApiClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public DorriNexService get() {
        return module.provideDorriNexService(clientProvider.get());
    }
}
