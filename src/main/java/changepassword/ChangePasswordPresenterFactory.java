/*
 * Dagger factory that builds a new ChangePasswordPresenterImpl on each get call. It passes in a
 * PasswordChanger drawn from useCaseProvider at that time.
 */
package changepassword;

import dagger.internal.Factory;
import app.util.KeyboardHelper;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory {
	public final KeyboardHelper module;
	public final Provider<PasswordChanger> useCaseProvider;
	
	public ChangePasswordPresenterFactory(KeyboardHelper module, Provider<PasswordChanger> useCaseProvider){
		this.module = module;
		this.useCaseProvider = useCaseProvider;
	}
	
	@Override
	public final Object get() {
		return new ChangePasswordPresenterImpl(useCaseProvider.get());
	}
}
