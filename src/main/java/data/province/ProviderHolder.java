/*
 * Wraps a single javax.inject Provider, stored unchanged as presenterProvider.
 */
package data.province;

import javax.inject.Provider;

public final class ProviderHolder {
    public final Provider presenterProvider;

    public ProviderHolder(Provider provider) {
        this.presenterProvider = provider;
    }
}
