/*
 * Dagger factory that builds a new DorriNexAccountLinkRepository on each get call, from the
 * service, web service and session store its providers hold at that moment.
 */
package accountlink;

import dagger.internal.Factory;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import app.login2.LocalStorageFactory;
import app.dorrinex.login2.SessionStore;

import app.util.KeyboardHelper;

import javax.inject.Provider;

public final class AccountLinkRemoteFactory implements Factory {
    public final KeyboardHelper module;
    public final Provider<DorriNexService> serviceProvider;
    public final Provider<DorriNexTmdbWebService> tmdbServiceProvider;
    public final Provider<SessionStore> mapperProvider;

    /**
     * The LocalStorageFactory argument is stored as the Provider<SessionStore>, which compiles
     * only because that type is such a provider.
     */
    public AccountLinkRemoteFactory(KeyboardHelper accountLinkModule, Provider<DorriNexService> provider, Provider<DorriNexTmdbWebService> provider2, LocalStorageFactory provider3) {
        this.module = accountLinkModule;
        this.serviceProvider = provider;
        this.tmdbServiceProvider = provider2;
        this.mapperProvider = provider3;
    }

    @Override
    public Object get() {
        return new DorriNexAccountLinkRepository(this.serviceProvider.get(), this.tmdbServiceProvider.get(), this.mapperProvider.get());
    }
}
