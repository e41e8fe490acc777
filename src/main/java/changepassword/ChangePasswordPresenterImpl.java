/*
 * Presenter that passes password changes to its PasswordChanger and observes the result.
 */
package changepassword;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.LambdaObserver;
import accountlink.CallbackDispatcher;
import app.callbacks3.MultiCallback;

public final class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
	public PasswordChanger useCase;
	public ChangePasswordView view;
	
	public ChangePasswordPresenterImpl(PasswordChanger dorriNexChangePassUseCase){
		this.useCase = dorriNexChangePassUseCase;
	}
	
	@Override
	public final void setView(ChangePasswordView changePasswordView) {
		this.view = changePasswordView;
	}
	
	@Override
	public final void changePassword(String newPassword, String oldPass){
		// The request runs on the io scheduler, and its outcome is delivered on the main thread to
		// dispatchers built with codes 1 and 4, each holding this presenter.
		useCase.changePassword(newPassword, oldPass)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LambdaObserver<>(new CallbackDispatcher(this,1), new MultiCallback(this,4)));
	}
}
