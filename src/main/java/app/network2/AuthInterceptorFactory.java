/*
 * Hands each new AuthInterceptor the storage provider itself rather than a value drawn from it, so
 * nothing is read from storage here.
 */
package app.network2;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Provider<AuthInterceptor> {
    public final Provider<?> storageProvider;

    public AuthInterceptorFactory(Provider<?> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public AuthInterceptor get() {
        return new AuthInterceptor(storageProvider);
    }
}
