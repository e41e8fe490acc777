/*
 * Dagger factory that builds a new AuthPresenterImpl on each get call, taking a fresh repository
 * from its provider every time.
 */
package app.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

import modules.FeatureModule;

public final class AuthPresenterFactory implements Factory {
    public final FeatureModule module;
    public final Provider<AuthRepository> repositoryProvider;

    public AuthPresenterFactory(FeatureModule module, Provider<AuthRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        FeatureModule module = this.module;
        AuthRepository repository = repositoryProvider.get();
        // getClass only forces a null check on the module; the module is otherwise unused here.
        module.getClass();
        return new AuthPresenterImpl(repository);
    }
}
