package accountlink;

import app.callback.BaseCallback;
import app.callback2.DispatchCallback;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.ActionHandler;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.MultiCallback;

/**
 * Each load subscribes to the API call and keeps its subscriber so destroy can dispose it.
 */
public final class AccountLinkPresenterImpl implements AccountLinkPresenter{
	
    public BaseCallback  view;
    public AccountLinkApi accountLinkService;
    public vo.e_2 listSubscription;
    public vo.e_2 checkSubscription ;
    public vo.e_2 deleteSubscription ;
    public vo.e_2  servicesSubscription = null; ;

    public AccountLinkPresenterImpl (AccountLinkApi accountLinkApi){
        accountLinkService=accountLinkApi;
    }

	
	@Override
	public void attachView(BaseCallback callback) {
		// Must run before any load, because the callbacks and onError read this view.
		view = callback;            
	}

	@Override
	public void deleteAccountLink(String access_token){
		no.h_2<dorrinex.ErrorResponse2> observable = accountLinkService.deleteAccountLink(access_token)
				.g(gp.a_2.a)
				.e(oo.a_2.a());
		
		CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 0);
		MultiCallback multiCallback = new MultiCallback(this, 3);
		vo.e_2 subscriber = new vo.e_2<>(callbackDispatcher, multiCallback);

		observable.a(subscriber);

		// Only the latest subscriber is kept, so destroy disposes just the most recent delete.
		deleteSubscription = subscriber;
	}
	
	@Override
	public void getListAccoutLink() {
		no.h_2 observable  = accountLinkService.getListAccoutLink()
				.g(gp.a_2.a)
				.e(oo.a_2.a());

		app.dispatch.CallbackDispatcher callbackDispatcher = new app.dispatch.CallbackDispatcher(this, 3);
		DispatchCallback dispatchCallback = new DispatchCallback(this, 1);
		vo.e_2 subscriber = new vo.e_2<>(callbackDispatcher, dispatchCallback);

		observable.a(subscriber);

		listSubscription = subscriber;
	}

	@Override
	public void loadServices() {
		no.h_2 observable = accountLinkService.getListServiceAccoutLink()
				.g(gp.a_2.a)
				.e(oo.a_2.a());

		app.callbacks3.CallbackDispatcher callbackDispatcher = new app.callbacks3.CallbackDispatcher(this, 1);
		ActionDispatcher2 actionDispatcher = new ActionDispatcher2(this, 4);
		vo.e_2 subscriber = new vo.e_2<>(callbackDispatcher, actionDispatcher);

		observable.a(subscriber);

		servicesSubscription = subscriber;
	}
	
	@Override
	public void checkAccountLink(AccountLinkRequest accountLinkRequest0){
		no.h_2<AccountLinkDataInfo> observable = accountLinkService.checkAccountLink(accountLinkRequest0)
				.g(gp.a_2.a)
				.e(oo.a_2.a());

		ActionHandler actionHandler = new ActionHandler(this, 3);
		LocationPermissionCallback locationPermissionCallback = new LocationPermissionCallback(this, 3);
		vo.e_2 subscriber = new vo.e_2<>(actionHandler, locationPermissionCallback);

		observable.a(subscriber);

		checkSubscription = subscriber;
	}

	@Override
	public void destroy() {
		// The view is cleared first, and onError called after this point throws on the null view.
		view = null;
		// The two trailing nulls are skipped by the loop.
		po.b_2[] disposableArr = {listSubscription, checkSubscription, deleteSubscription,servicesSubscription,null,null};

		int i = 0;
		while (i < 6) {
	           po.b_2 observerBase = disposableArr[i];
	           // Null entries are skipped, so destroy may run before any load has started.
	           if (observerBase == null || observerBase.c()) {
	               i++;
	           } else {
	               observerBase.dispose();
	               i++;
	           }
	       }
	}
	
	public static void onError(AccountLinkPresenterImpl AccountLinkPresenterImpl , Throwable th) {
		BaseCallback callback = AccountLinkPresenterImpl.view;
		th.getMessage();

		// The view must still be attached when an error arrives.
		callback.onFinished();
		
	}
}
