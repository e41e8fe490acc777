/*
 * Supplies the DorriNex3G4GWebService behind LoginRepositoryImpl.login3G4G, created by
 * NetworkModule from the ApiClient that clientProvider yields at each get(). Whether that client
 * is shared depends on the provider.
 */
package app.network2;

import com.briveren.egov.dorrinex.sdk.network.DorriNex3G4GWebService;

import api.ApiClient;

import javax.inject.Provider;

public final class ThreeG4GWebServiceFactory implements Provider<DorriNex3G4GWebService> {
    public final NetworkModule module;
    public final Provider<ApiClient> clientProvider;

    public ThreeG4GWebServiceFactory(NetworkModule module, Provider<ApiClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public DorriNex3G4GWebService get() {
        return module.provide3G4GWebService(clientProvider.get());
    }
}
