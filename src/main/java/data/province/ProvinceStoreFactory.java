package data.province;

import android.content.Context;

import javax.inject.Provider;

public final class ProvinceStoreFactory implements lo.b_2 {
    public final Provider provider;

    public ProvinceStoreFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider must yield a Context, or this cast throws.
        return new ProvinceStore((Context) this.provider.get());
    }
}
