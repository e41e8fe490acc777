/*
 * Supplies the login repository by pulling a context, a session store and both SDK web services
 * from their providers on every call and passing them to a new LoginRepositoryImpl.
 */
package app.login2;

import android.content.Context;

import com.briveren.egov.dorrinex.sdk.network.DorriNex3G4GWebService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import dagger.internal.Factory;
import javax.inject.Provider;

import scope.FragmentScope;

/**
 * Every get() builds a new LoginRepositoryImpl from the providers' objects.
 */
public final class LoginRepositoryFactory implements Factory<LoginRepositoryImpl> {
    public final FragmentScope module;
    public final Provider<Context> contextProvider;
    public final LocalStorageFactory storageProvider;
    public final Provider<DorriNexTmdbWebService> tmdbServiceProvider;
    public final Provider<DorriNex3G4GWebService> service3G4GProvider;

    public LoginRepositoryFactory(FragmentScope module, Provider<Context> contextProvider, LocalStorageFactory storageProvider,
                                  Provider<DorriNexTmdbWebService> tmdbServiceProvider, Provider<DorriNex3G4GWebService> service3G4GProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.tmdbServiceProvider = tmdbServiceProvider;
        this.service3G4GProvider = service3G4GProvider;
    }

    @Override
    public LoginRepositoryImpl get() {
        // Argument order must match LoginRepositoryImpl's constructor: context, storage, token
        // service, then 3G/4G service. Each provider is asked anew, so whether repositories share
        // these objects depends on how the providers are scoped.
        return new LoginRepositoryImpl(contextProvider.get(), storageProvider.get(), tmdbServiceProvider.get(), service3G4GProvider.get());
    }
}
