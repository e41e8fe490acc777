package app.auth;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import javax.inject.Provider;

import app.di.AppModule;
import app.session.storage.SessionPreferenceStore;
import app.session.storage.SessionPreferenceStoreFactory;

/**
 * Builds a new AuthRepositoryImpl on every get(), so callers get separate instances unless a scope
 * caches them.
 */
public final class AuthRepositoryFactory implements lo.b_2 {
    public final AppModule module;
    public final Provider<DorriNexService> serviceProvider;
    public final Provider<SessionPreferenceStore> storageProvider;

    public AuthRepositoryFactory(AppModule module, Provider serviceProvider, SessionPreferenceStoreFactory storageProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        DorriNexService service = serviceProvider.get();
        SessionPreferenceStore storage = this.storageProvider.get();
        // getClass() throws NullPointerException if the module is null; the module is otherwise
        // unused.
        module.getClass();
        return new AuthRepositoryImpl(service, storage);
    }
}
