/*
 * Dagger factory for the province repository: each get call pulls a network service and a
 * ProvinceStore from their providers and builds a new ProvinceRepositoryImpl from them, so every
 * call yields a separate repository.
 */
package data.province;

import dagger.internal.Factory;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import javax.inject.Provider;

import app.util.KeyboardHelper;

public final class ProvinceRepositoryFactory implements Factory {
    public final KeyboardHelper module;
    public final Provider<DorriNexService> serviceProvider;
    public final Provider<ProvinceStore> storeProvider;

    public ProvinceRepositoryFactory(KeyboardHelper module, Provider<DorriNexService> serviceProvider,
            Provider<ProvinceStore> storeProvider) {
        super();
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every get, so their scoping decides whether the service
        // and store are shared.
        DorriNexService service = this.serviceProvider.get();
        ProvinceStore store = this.storeProvider.get();
        return new ProvinceRepositoryImpl(service, store);
    }
}
