package changepassword;

import accountlink.CallbackDispatcher;
import app.callbacks3.MultiCallback;

public final class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
	public PasswordChanger useCase;
	public ChangePasswordView changePasswordView;
	
	public ChangePasswordPresenterImpl(PasswordChanger dorriNexChangePassUseCase){
		this.useCase = dorriNexChangePassUseCase;
	}
	
	@Override
	public final void setView(ChangePasswordView changePasswordView) {
		this.changePasswordView = changePasswordView;
	}
	
	@Override
	public final void changePassword(String newPassword, String oldPass){
		// Each call starts a new request chain, and its outcomes go to CallbackDispatcher and
		// MultiCallback, both built with this presenter.
		useCase.changePassword(newPassword, oldPass)
				.g(gp.a_2.a)
				.e(oo.a_2.a())
				.a(new vo.e_2<>(new CallbackDispatcher(this,1), new MultiCallback(this,4)));
	}
}
