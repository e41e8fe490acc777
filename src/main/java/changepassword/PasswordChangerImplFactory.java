package changepassword;

import dagger.internal.Factory;
import androidx.biometric.c0_2;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import javax.inject.Provider;

public final class PasswordChangerImplFactory implements Factory {
	public final c0_2 module;
	public final Provider<DorriNexService> networkProvider;
	
	public PasswordChangerImplFactory(c0_2 module, Provider<DorriNexService> networkProvider){
		this.module = module;
		this.networkProvider = networkProvider;
	}
	
	@Override
	public final Object get() {
		return new PasswordChangerImpl(networkProvider.get());
	}
}
