/*
 * Dagger factory for the province presenter: each get call pulls a ProvinceRepository from its
 * provider and builds a fresh ProvincePresenterImpl around it, so this factory never returns the
 * same instance twice.
 */
package data.province;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.util.KeyboardHelper;

public final class ProvincePresenterFactory implements Factory {
    public final KeyboardHelper module;
    public final Provider<ProvinceRepository> repositoryProvider;

    public ProvincePresenterFactory(KeyboardHelper module, Provider<ProvinceRepository> repositoryProvider) {
        super();
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        ProvinceRepository repository = this.repositoryProvider.get();
        return new ProvincePresenterImpl(repository);
    }
}
