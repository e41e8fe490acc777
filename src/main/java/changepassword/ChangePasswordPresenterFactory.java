package changepassword;

import dagger.internal.Factory;
import androidx.biometric.c0_2;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory {
	public final c0_2 module;
	public final Provider<PasswordChanger> useCaseProvider;
	
	public ChangePasswordPresenterFactory(c0_2 module, Provider<PasswordChanger> useCaseProvider){
		this.module = module;
		this.useCaseProvider = useCaseProvider;
	}
	
	@Override
	public final Object get() {
		return new ChangePasswordPresenterImpl(useCaseProvider.get());
	}
}
