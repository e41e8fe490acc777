/*
 * Dagger factory that builds a new AccountLinkPresenterImpl on each get call, taking the
 * AccountLinkApi from its provider at that moment, so no presenter is cached here.
 */
package accountlink;

import dagger.internal.Factory;
import app.util.KeyboardHelper;

import javax.inject.Provider;

public final class AccountLinkPresenterFactory implements Factory {
    public final KeyboardHelper module;
    public final Provider<AccountLinkApi> apiProvider;

    public AccountLinkPresenterFactory(KeyboardHelper accountLinkModule, Provider<AccountLinkApi> provider) {
        this.module = accountLinkModule;
        this.apiProvider = provider;
    }

    @Override
    public Object get() {
        return new AccountLinkPresenterImpl(this.apiProvider.get());
    }
}
