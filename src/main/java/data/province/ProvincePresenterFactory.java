package data.province;

import javax.inject.Provider;

import util.KeyboardHelper;

/**
 * Every get() builds a new ProvincePresenterImpl around the repository the provider returns.
 */
public final class ProvincePresenterFactory implements lo.b_2 {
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
