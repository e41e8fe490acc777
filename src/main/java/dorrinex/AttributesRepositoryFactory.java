/*
 * Dependency-injection factory that builds an AttributesRepositoryImpl from the service provider
 * and the ProvinceRepository factory.
 */
package dorrinex;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import data.province.ProvinceRepository;
import data.province.ProvinceRepositoryFactory;

import javax.inject.Provider;

import di.DaggerFactory;

public final class AttributesRepositoryFactory implements DaggerFactory {

	public final NumberParser module;

	public final Provider<DorriNexService> serviceProvider;
	public final Provider<ProvinceRepository> schedulerProvider;


	/**
	 * serviceProvider arrives as a raw Provider and is stored as Provider<DorriNexService>. It
	 * must therefore yield a DorriNexService, or the cast inside get() fails.
	 */
	public AttributesRepositoryFactory(NumberParser module, Provider serviceProvider, ProvinceRepositoryFactory schedulerProvider) {
		this.module = module;
		this.serviceProvider = serviceProvider;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public Object get() {
		AttributesRepositoryImpl attributesRepositoryImpl = new AttributesRepositoryImpl(
				this.serviceProvider.get(),
				this.schedulerProvider.get()
		);
		return attributesRepositoryImpl;
	}
}
