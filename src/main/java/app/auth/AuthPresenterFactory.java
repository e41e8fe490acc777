package app.auth;

import javax.inject.Provider;

import app.di.AppModule;

/**
 * Each get() creates a new presenter around the provided repository. The module is only
 * null-checked.
 */
public final class AuthPresenterFactory implements lo.b_2 {
    public final AppModule module;
    public final Provider<AuthRepository> repositoryProvider;

    public AuthPresenterFactory(AppModule module, Provider<AuthRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        AuthRepository repository = repositoryProvider.get();
        module.getClass();
        return new AuthPresenterImpl(repository);
    }
}
