/*
 * Keeps a raw, untyped javax.inject Provider in a public final field for later use.
 */
package app.accountlink;

import javax.inject.Provider;

/**
 * Wrapper giữ một Provider.
 */
public final class ProviderWrapper {
    public final Provider provider;

    public ProviderWrapper(Provider provider) {
        this.provider = provider;
    }
}
