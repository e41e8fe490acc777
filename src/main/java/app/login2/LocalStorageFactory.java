package app.login2;

import android.content.Context;

import app.dorrinex.login2.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a SessionStore over the context the provider returns.
 */
public final class LocalStorageFactory implements Factory<SessionStore> {
    public final Provider<Context> contextProvider;

    public LocalStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SessionStore get() {
        return new SessionStore(this.contextProvider.get());
    }
}
