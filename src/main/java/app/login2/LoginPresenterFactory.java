/*
 * Supplies the login presenter by fetching a repository from LoginRepositoryFactory at each call,
 * so no two presenters share one.
 */
package app.login2;

import dagger.internal.Factory;

import scope.FragmentScope;

/**
 * Every get() builds a new LoginPresenter around a new repository.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    public final FragmentScope module;
    public final LoginRepositoryFactory repositoryProvider;

    public LoginPresenterFactory(FragmentScope module, LoginRepositoryFactory repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoginPresenter get() {
        // Fetching here rather than in the constructor is what keeps repositories unshared.
        return new LoginPresenter(repositoryProvider.get());
    }
}
