/*
 * Dagger factory that builds a new AuthRepositoryImpl on each get call. It takes a fresh service
 * and preference store from the two providers every time, so instances are not shared unless the
 * providers share them.
 */
package app.auth;

import dagger.internal.Factory;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import javax.inject.Provider;

import modules.FeatureModule;
import app.session.storage.SessionPreferenceStore;
import app.session.storage.SessionPreferenceStoreFactory;

public final class AuthRepositoryFactory implements Factory {
    public final FeatureModule module;
    public final Provider<DorriNexService> serviceProvider;
    public final Provider<SessionPreferenceStore> storageProvider;

    /**
     * The raw Provider and SessionPreferenceStoreFactory arguments are stored as typed providers,
     * so the factory must supply SessionPreferenceStore instances.
     */
    public AuthRepositoryFactory(FeatureModule module, Provider serviceProvider, SessionPreferenceStoreFactory storageProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        FeatureModule module = this.module;
        DorriNexService service = serviceProvider.get();
        SessionPreferenceStore storage = this.storageProvider.get();
        // getClass is only a null check on the module, done after both providers have been
        // queried.
        module.getClass();
        return new AuthRepositoryImpl(service, storage);
    }
}
