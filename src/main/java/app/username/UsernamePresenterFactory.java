/*
 * Dagger factory that builds a new UsernamePresenterImpl on each get call, around the repository
 * taken from its provider.
 */
package app.username;

import dagger.internal.Factory;
import app.util.KeyboardHelper;

import javax.inject.Provider;

public final class UsernamePresenterFactory implements Factory {
    public final KeyboardHelper module;
    public final Provider<UsernameRepository> repositoryProvider;

    @Override
    public final Object get() {
        KeyboardHelper module = this.module;
        UsernameRepository usernameRepository = repositoryProvider.get();
        // getClass on a null module throws NullPointerException, so the build fails early when the
        // module is missing.
        module.getClass();
        return new UsernamePresenterImpl(usernameRepository);
    }

    public UsernamePresenterFactory(KeyboardHelper module, Provider<UsernameRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }
}
