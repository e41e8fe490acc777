package providers;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Wraps a provider so that it creates its object once and hands out that one afterwards.
 */
public final class ProviderFactory {
    private ProviderFactory() {
    }

    public static <T> Provider<T> memoize(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }
}
