/*
 * Dagger factory that builds a new ProvinceStore on each get call from the Context its provider
 * supplies.
 */
package data.province;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class ProvinceStoreFactory implements Factory {
    public final Provider provider;

    public ProvinceStoreFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ProvinceStore((Context) this.provider.get());
    }
}
