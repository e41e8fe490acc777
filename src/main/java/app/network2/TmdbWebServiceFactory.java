/*
 * Supplies the DorriNexTmdbWebService that LoginRepositoryImpl calls for getCookie and
 * getTokenUser, created by NetworkModule from the ApiClient that clientProvider yields at each
 * get().
 */
package app.network2;

import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import api.ApiClient;

import javax.inject.Provider;

public final class TmdbWebServiceFactory implements Provider<DorriNexTmdbWebService> {
    public final NetworkModule module;
    public final Provider<ApiClient> clientProvider;

    public TmdbWebServiceFactory(NetworkModule module, Provider<ApiClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public DorriNexTmdbWebService get() {
        return module.provideTmdbWebService(clientProvider.get());
    }
}
