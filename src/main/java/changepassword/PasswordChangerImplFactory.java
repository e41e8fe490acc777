/*
 * Dagger factory that builds a new PasswordChangerImpl on each get call, using the DorriNexService
 * that networkProvider supplies at that time.
 */
package changepassword;

import dagger.internal.Factory;
import app.util.KeyboardHelper;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import javax.inject.Provider;

public final class PasswordChangerImplFactory implements Factory {
	public final KeyboardHelper module;
	public final Provider<DorriNexService> networkProvider;
	
	public PasswordChangerImplFactory(KeyboardHelper module, Provider<DorriNexService> networkProvider){
		this.module = module;
		this.networkProvider = networkProvider;
	}
	
	@Override
	public final Object get() {
		return new PasswordChangerImpl(networkProvider.get());
	}
}
