/*
 * Dependency-injection factory that builds an AttributesPresenterImpl from the repository provider
 * and the ProvinceRepository provider.
 */
package dorrinex;

import data.province.ProvinceRepository;

import javax.inject.Provider;

import di.DaggerFactory;

public final class AttributesPresenterFactory implements DaggerFactory {

	public final NumberParser module;

	public final Provider<AttributesRepository> repositoryProvider;
	public final Provider<ProvinceRepository> schedulerProvider;


	public AttributesPresenterFactory(NumberParser module, Provider<AttributesRepository> repositoryProvider, Provider<ProvinceRepository> schedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public Object get() {
		// Each call builds a new presenter from fresh provider values, with no view attached, so
		// callers must call attachView before showAddress.
		AttributesPresenterImpl attributesPresenterImpl = new AttributesPresenterImpl(
				this.repositoryProvider.get(),
				this.schedulerProvider.get()
		);
		return attributesPresenterImpl;
	}
}
