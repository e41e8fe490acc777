/*
 * Sends and verifies OTPs through the auth service with RxJava. Each call shows the fragment's
 * loader and clears the disposable bag. It then flat-maps the auth service Single into a request
 * call, subscribes on ProviderRegistry.scheduler and delivers on the Android main thread to a pair
 * of dispatcher callbacks. The constructor hands the presenter to its host through onResult and
 * casts the host to OtpInputFragment, so any other host type throws ClassCastException.
 */
package app.otp3;

import app.clinic.ResultDispatcher;

import app.sharehistory.CallbackDispatcher;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;

import app.data.calls.NearbyDeviceQuery;
import app.data.calls.ProvinceOtpCall;
import app.data.calls.AuthManager;

import app.api.request.InstanceHolder;

import app.kyc.registry.ProviderRegistry;

import app.patient.ActionHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import reactive.ApiSingle;
import app.rx.internal.CallbackSingleObserver;
import disposables.DisposableBag;

public final class OtpPresenter implements OtpView {

  public final OtpViewHost view;

  /**
   * Holds the observer of the request in flight; both calls clear it before adding a new one, so
   * afterward it holds only the latest observer.
   */
  public DisposableBag disposables;

  public OtpPresenter(OtpViewHost viewHost) {
    this.disposables = new DisposableBag();
    this.view = viewHost;
    ((OtpInputFragment) viewHost).onResult(this);
  }

  @Override
  public final void start() {}

  @Override
  public final void verifyOtp(String tel, String otp) {
    ((OtpInputFragment) view).showLoading(true);

    disposables.clear();

    AuthManager.getInstance();
    InstanceHolder.getInstance();
    // The network work runs on ProviderRegistry.scheduler, and results come back on the main
    // thread so the callbacks can touch views.
    ApiSingle result = ServiceFactory.getService(ModuleServiceType.AUTH_SERVICE).flatMap(new NearbyDeviceQuery(tel, otp, 1)).subscribeOn(ProviderRegistry.scheduler).observeOn(AndroidSchedulers.mainThread());
    ResultDispatcher onSuccess = new ResultDispatcher(this, 17);
    CallbackDispatcher onError = new CallbackDispatcher(this, 18);
    // Success and error go to dispatchers 17 and 18. Adding the observer to the bag lets the next
    // call's clear() reach it.
    CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
    result.subscribe(observer);
    disposables.add(observer);
  }

  @Override
  public final void sendotp(String tel) {
    ((OtpInputFragment) view).showLoading(true);

    disposables.clear();

    AuthManager.getInstance();
    InstanceHolder.getInstance();
    // Same pipeline as verifyOtp, but with a ProvinceOtpCall for the phone alone; both callbacks
    // use index 11.
    ApiSingle result = ServiceFactory.getService(ModuleServiceType.AUTH_SERVICE).flatMap(new ProvinceOtpCall(tel, 2)).subscribeOn(ProviderRegistry.scheduler).observeOn(AndroidSchedulers.mainThread());
    ActionHandler onSuccess = new ActionHandler(this, 11);
    app.prescription.CallbackDispatcher onError = new app.prescription.CallbackDispatcher(this, 11);
    CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
    result.subscribe(observer);
    disposables.add(observer);
  }

}
