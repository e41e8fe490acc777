/*
 * Runs the account-link requests for a screen and hands their results to it. Each request method
 * takes the Observable from AccountLinkApi, subscribes on the io scheduler, delivers on the
 * Android main thread, wraps two consumers in a LambdaObserver and keeps that observer in its own
 * field. The consumers read the view field, so attachView must come before results arrive. destroy
 * clears the view and disposes each stored observer that is still live.
 */
package accountlink;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.LambdaObserver;
import io.reactivex.disposables.Disposable;
import app.callback.BaseCallback;
import app.callback2.DispatchCallback;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.ActionHandler;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.MultiCallback;

public final class AccountLinkPresenterImpl implements AccountLinkPresenter{
	
    /**
     * Set by attachView and read by the result consumers; it is null before attachView and after
     * destroy.
     */
    public BaseCallback  view;
    public AccountLinkApi accountLinkService;
    public LambdaObserver listSubscription;
    public LambdaObserver checkSubscription ;
    public LambdaObserver deleteSubscription ;
    public LambdaObserver  servicesSubscription = null; ;
    public LambdaObserver updateSubscription;

    public AccountLinkPresenterImpl (AccountLinkApi accountLinkApi){
        accountLinkService=accountLinkApi;
    }

	
	@Override
	public void attachView(BaseCallback callback) {
		view = callback;            
	}

	@Override
	public void deleteAccountLink(String access_token){
		Observable<dorrinex.ErrorResponse2> observable = accountLinkService.deleteAccountLink(access_token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		
		// The first consumer receives the emitted ErrorResponse2; kind 0 casts the view to
		// ListCallback, so the attached view must implement ListCallback.
		CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 0);
		MultiCallback multiCallback = new MultiCallback(this, 3);
		LambdaObserver subscriber = new LambdaObserver<>(callbackDispatcher, multiCallback);

		observable.subscribe(subscriber);

		// Kept so destroy can dispose the request if it is still running.
		deleteSubscription = subscriber;
	}
	
	@Override
	public void updateFromAccoutLink(AccountLinkDataInfo accountLinkDataInfo) {
		Observable<dorrinex.ErrorResponse2> observable = accountLinkService.updateFromAccoutLink(accountLinkDataInfo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

		// Kind 13 routes the emitted answer to the view through ErrorCallback; a view without that
		// interface makes the cast throw.
		LambdaObserver subscriber = new LambdaObserver<>(new CallbackDispatcher(this, 13), new MultiCallback(this, 3));
		observable.subscribe(subscriber);
		updateSubscription = subscriber;
	}

	@Override
	public void getListAccoutLink() {
		Observable observable  = accountLinkService.getListAccoutLink()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

		app.dispatch.CallbackDispatcher callbackDispatcher = new app.dispatch.CallbackDispatcher(this, 3);
		DispatchCallback dispatchCallback = new DispatchCallback(this, 1);
		LambdaObserver subscriber = new LambdaObserver<>(callbackDispatcher, dispatchCallback);

		observable.subscribe(subscriber);

		listSubscription = subscriber;
	}

	@Override
	public void loadServices() {
		Observable observable = accountLinkService.getListServiceAccoutLink()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

		app.callbacks3.CallbackDispatcher callbackDispatcher = new app.callbacks3.CallbackDispatcher(this, 1);
		ActionDispatcher2 actionDispatcher = new ActionDispatcher2(this, 4);
		LambdaObserver subscriber = new LambdaObserver<>(callbackDispatcher, actionDispatcher);

		observable.subscribe(subscriber);

		servicesSubscription = subscriber;
	}
	
	@Override
	public void checkAccountLink(AccountLinkRequest accountLinkRequest0){
		Observable<AccountLinkDataInfo> observable = accountLinkService.checkAccountLink(accountLinkRequest0)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

		ActionHandler actionHandler = new ActionHandler(this, 3);
		LocationPermissionCallback locationPermissionCallback = new LocationPermissionCallback(this, 3);
		LambdaObserver subscriber = new LambdaObserver<>(actionHandler, locationPermissionCallback);

		observable.subscribe(subscriber);

		checkSubscription = subscriber;
	}

	@Override
	public void destroy() {
		// Clearing the view first means the presenter keeps no reference to the screen; a consumer
		// that still ran afterwards would read null.
		view = null;
		// The trailing null is skipped by the loop.
		Disposable[] disposableArr = {listSubscription, checkSubscription, deleteSubscription,servicesSubscription,updateSubscription,null};

		int i = 0;
		// Null entries and observers already disposed are passed over, so dispose is called only
		// on live ones.
		while (i < 6) {
	           Disposable observerBase = disposableArr[i];
	           if (observerBase == null || observerBase.isDisposed()) {
	               i++;
	           } else {
	               observerBase.dispose();
	               i++;
	           }
	       }
	}
	
	/**
	 * Error consumer shared by presenter callbacks: it only tells the view the request has ended
	 * through onFinished, so a view must be attached or the call on null throws
	 * NullPointerException.
	 */
	public static void onError(AccountLinkPresenterImpl AccountLinkPresenterImpl , Throwable th) {
		BaseCallback callback = AccountLinkPresenterImpl.view;
		th.getMessage();

		callback.onFinished();
		
	}
}
