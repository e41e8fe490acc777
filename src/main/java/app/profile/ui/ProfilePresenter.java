/*
 * Runs the profile screen's server requests and reports results through handler objects bound to
 * this presenter. Every action except requestPatientProfile first turns on the view's loading
 * state and clears the shared DisposableBag. Each one then builds an ApiSingle for a module
 * service chained with call or mapper steps, subscribes on the io scheduler and observes on the
 * Android main thread. Success and error handlers are paired in a CallbackSingleObserver, which is
 * added to the bag after subscribing. The view must be a ProfileFragment, because the constructor
 * and each loading call cast it.
 */
package app.profile.ui;

import app.api.request.DeleteAccountCall;
import app.network.AuthRequests;
import app.callbacks3.ActionHandler2;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.ResultMapper;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.data.calls.ChangePasswordCall;
import app.data.calls.PatientRequests;
import app.clinic.ResultDispatcher;
import app.diagnosis.RxCallbackDispatcher;
import app.iot.DispatchCallback;
import app.patient.ActionHandler;
import app.patient.RequestResultHandler;
import app.callbacks2.ResponseHandler;
import reactive.ApiSingle;
import app.rx.internal.CallbackSingleObserver;
import reactive.disposable.DisposableBag;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;
import app.sharehistory.CallbackDispatcher;

import com.briveren.it3.ralvaza.data.model.patient.DanhGiaUngDungParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

public final class ProfilePresenter implements ProfileView {
   /**
    * Holds the observers of started requests; it is cleared before each new request except the
    * profile fetch, which only adds.
    */
   public DisposableBag disposables;
   public final ProfileViewRef view;

   @Override
   public final void changePassword(String oldPassword, String newPassword, String confirmPassword) {
      ((ProfileFragment)this.view).showLoading(true);
      // Clearing before subscribing leaves only this request's observer in the bag.
      this.disposables.clear();
      AccountManager.getInstance();
      ApiSingle single = ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE).chain(new ChangePasswordCall(oldPassword, newPassword, confirmPassword)).chain(new ResultMapper(5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      CallbackSingleObserver observer = new CallbackSingleObserver<>(new ActionHandler(this, 10), new app.prescription.CallbackDispatcher(this, 10));
      single.subscribe(observer);
      this.disposables.add(observer);
   }

   @Override
   public final void checkCoDangKyKham() {
      ((ProfileFragment)this.view).showLoading(true);
      this.disposables.clear();
      // Chains ActionHandler2 and ListMapper on the patient service; nothing from the caller goes
      // into the request.
      ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).chain(new ActionHandler2(8)).chain(new ListMapper(10)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      CallbackSingleObserver observer = new CallbackSingleObserver<>(new DispatchCallback(this, 11), new ResponseHandler(this, 19));
      single.subscribe(observer);
      this.disposables.add(observer);
   }

   @Override
   public final void updateUserInfo(String first, String second, String third) {
      ((ProfileFragment)this.view).showLoading(true);
      this.disposables.clear();
      AuthManager.getInstance();
      AuthRequests.getInstance();
      // The three values go to DeleteAccountCall on the auth service, with no mapper step.
      ApiSingle single = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE).chain(new DeleteAccountCall(first, second, third)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      CallbackSingleObserver observer = new CallbackSingleObserver<>(new RequestResultHandler(this, 6), new RxCallbackDispatcher(this, 9));
      single.subscribe(observer);
      this.disposables.add(observer);
   }

   @Override
   public final void requestPatientProfile() {
      // The session is refreshed before the request is built.
      ApiSession.refresh();
      PatientRequests.getInstance();
      ApiSingle single = PatientRequests.getPatientProfile(1, "1", "50").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      CallbackSingleObserver observer = new CallbackSingleObserver<>(new app.advisory.CallbackDispatcher(this, 13), new app.dispatch2.CallbackDispatcher(this, 12));
      single.subscribe(observer);
      try {
         // The observer goes into disposables so a later clear() cancels this request. No loading
         // state is shown for it.
         this.disposables.add(observer);
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final void start() {
   }

   @Override
   public final void submitFeedback(String rating, String content) {
      ((ProfileFragment)this.view).showLoading(true);
      this.disposables.clear();
      PatientRequests.getInstance();
      // The rating arrives as a string and is sent together with the content in one parameter
      // object.
      DanhGiaUngDungParam param = new DanhGiaUngDungParam(rating, content);
      ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).chain(new MultiCallback(param, 7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      ResultDispatcher onSuccess = new ResultDispatcher(this, 16);
      CallbackDispatcher onError = new CallbackDispatcher(this, 17);
      CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
      single.subscribe(observer);
      this.disposables.add(observer);
   }

   /**
    * Both fields are set before onResult hands this presenter to the view, so the view can call
    * back at once.
    */
   public ProfilePresenter(ProfileViewRef view) {
      this.view = view;
      this.disposables = new DisposableBag();
      ((ProfileFragment)view).onResult(this);
   }
}
