/*
 * Dagger factory that builds a new DorriNexUsernameRepository on each get call from the service
 * supplied by its provider.
 */
package app.username;

import dagger.internal.Factory;
import app.util.KeyboardHelper;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import javax.inject.Provider;

public final class DorriNexRepositoryFactory implements Factory {
    public final KeyboardHelper module;
    public final Provider<DorriNexService> serviceProvider;

    @Override
    public final Object get() {
        KeyboardHelper module = this.module;
        DorriNexService dorriNexService = serviceProvider.get();
        // Calling getClass on a null module throws NullPointerException, so a missing module fails
        // here before the repository is built.
        module.getClass();
        return new DorriNexUsernameRepository(dorriNexService);
    }

    public DorriNexRepositoryFactory(KeyboardHelper module, Provider<DorriNexService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }
}
