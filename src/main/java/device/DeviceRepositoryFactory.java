/*
 * Builds a new DeviceRepository on each get from the DorriNexService provider and the
 * SessionPreferenceStoreFactory. Whether those two hand back shared or fresh objects is up to
 * them, so repositories may share a service and a store.
 */
package device;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import app.session.storage.SessionPreferenceStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

import module.ModuleScope;

/**
 * Every get() builds a new DeviceRepository from the providers' objects.
 */
public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
    public final ModuleScope module;
    public final Provider<DorriNexService> serviceProvider;
    public final SessionPreferenceStoreFactory storageProvider;

    public DeviceRepositoryFactory(ModuleScope module, Provider<DorriNexService> serviceProvider, SessionPreferenceStoreFactory storageProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public DeviceRepository get() {
        // The service is fetched before the storage on every call, in the constructor's argument
        // order.
        return new DeviceRepository(serviceProvider.get(), storageProvider.get());
    }
}
