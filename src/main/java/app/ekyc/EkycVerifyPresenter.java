/*
 * Drives identity verification for the profile screen, between VerifyProfileActivity and the
 * network layer. Each request is built from the EKYC service or account manager, mapped through
 * handler objects, run on the io scheduler and observed on the main thread. Its observer is kept
 * in a shared DisposableBag so dispose() can release it. getCurrentUser fetches the account,
 * onEkycResultReady submits the eKYC data, and uploadCccdImages sends three images as multipart
 * parts; the other callbacks steer navigation by finishing the activity, reopening the profile
 * step or opening the home page.
 */
package app.ekyc;

import android.app.Activity;
import android.content.Intent;

import accountlink.CallbackDispatcher;

import app.data.calls.AccountManager;
import app.data.calls.ClinicRequests;
import app.callbacks3.TaskDispatcher3;
import app.data.calls.ClinicOfflineCall;
import app.data.calls.CompositeCallback;
import app.data.calls.HospitalListCall;
import app.actions.ConfirmAction;
import callbacks.ErrorConsumer;
import app.callbacks3.ResponseMapper;
import callbacks.TaskDispatcher;
import app.dispatch.ActivityLauncher;
import handlers.ErrorHandler;
import app.dispatch2.CallbackDispatcher3;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.call.EKYCInfo;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;

import java.io.File;

import app.session.ApiSession;
import reactive.ApiSingle;
import uithread.MainThreadSchedulers;
import app.observers.ConsumerObserver;
import reactive.disposable.DisposableBag;
import reactive.ApiObservable;
import reactive.MappedObservable;
import rxschedulers.BackgroundSchedulers;
import logging.AppLogger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class EkycVerifyPresenter implements VerifyProfileCallback {

    /**
     * Every navigation method casts this to VerifyProfileActivity, so any other VerifyProfileHost
     * fails with ClassCastException.
     */
    public final VerifyProfileHost view;
    /**
     * Public and not written by this class; getAccount returns it as is, and VerifySuccessFragment
     * only continues when it is non-null.
     */
    public Account account;
    public final DisposableBag disposables;

    /**
     * The presenter registers itself with the activity through onResult during construction, so
     * the view must already be a VerifyProfileActivity here.
     */
    public EkycVerifyPresenter(VerifyProfileHost view) {
        this.view = view;
        ((VerifyProfileActivity) view).onResult(this);
        disposables = new DisposableBag();
    }

    @Override
    public void getCurrentUser() {
        // Clearing first drops observers from earlier requests, so after a repeat call the bag
        // tracks the new fetch rather than piling up old ones.
        disposables.clear();
        // The fetch runs on the io scheduler and is observed on the main thread, so the success
        // and error consumers run where UI updates are allowed.
        ApiSingle observable = AccountManager.getInstance().fetchAccount()
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread());

        CallbackDispatcher defaultCallback = new CallbackDispatcher(this, 25);
        ConsumerObserver observer = new ConsumerObserver<>(defaultCallback, new ErrorConsumer(28));
        observable.subscribe(observer);
        // Adding the observer to the bag is what lets dispose() release this subscription.
        disposables.add(observer);
    }


    @Override
    public void onVerifyStarted() {
        VerifyProfileActivity activity = (VerifyProfileActivity) view;
        AppLogger.logger.info("Ket thuc qua trinh xac nhan");
        activity.finish();
    }

    @Override
    public void onVerifyFailed() {
        VerifyProfileActivity activity = (VerifyProfileActivity) view;
        AppLogger.logger.info("show ekyc");
        activity.showVerifyProfile(true);
    }

    @Override
    public void onVerifyDataMissing() {
        ((VerifyProfileActivity) view).showVerifyFailedSystemError();
    }

    @Override
    public void onEkycResultReady(EKYCInfo ekycInfo, String imageFont, String imageRear, String imageUser) {
        // The toString of the eKYC info and all three image paths are logged before anything is
        // sent.
        AppLogger.logger.info("xacThucCCCD :%s", ekycInfo.toString());
        AppLogger.logger.info("xacThucCCCD imageFont:%s", imageFont);
        AppLogger.logger.info("xacThucCCCD imageRear:%s", imageRear);
        AppLogger.logger.info("xacThucCCCD imageUser:%s", imageUser);
        ((VerifyProfileActivity) view).showLoading(true);
        // Session state is reset before this request; uploadCccdImages does not do this.
        ApiSession.reset();
        // make sure the request singleton exists
        if (ClinicRequests.instance == null) {
            ClinicRequests.instance = new ClinicRequests();
        }
        // ekycInfo is carried into the request by the first mapping step. The image paths are not
        // sent here; they go, with this presenter, to the success handler ClinicOfflineCall.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.EKYC_SERVICE)
                .map(new TaskDispatcher3(ekycInfo, 10))
                .map(new ResponseMapper(9))
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread());
        // The mapped observable is wrapped as a single, and the subscription below starts the
        // request.
        ApiSingle single = new MappedObservable<>(observable, new ConfirmAction(23));

        ConsumerObserver observer = new ConsumerObserver<>(
                new ClinicOfflineCall(this, imageFont, imageRear, imageUser),
                new ErrorHandler(this, 1));
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Uploads the front, rear and portrait images as three multipart parts. A null path throws
     * NullPointerException from the File constructor, while a missing file is only noticed when
     * okhttp writes the body.
     */
    public void uploadCccdImages(String imageFont, String imageRear, String imageUser) {
        AppLogger.logger.info("uploadAnhCCCD imageFont:%s", imageFont);
        AppLogger.logger.info("uploadAnhCCCD imageRear:%s", imageRear);
        AppLogger.logger.info("uploadAnhCCCD imageUser:%s", imageUser);
        ((VerifyProfileActivity) view).showLoading(true);

        File font = new File(imageFont);
        File rear = new File(imageRear);
        File user = new File(imageUser);

        // make sure the request singleton exists
        if (ClinicRequests.instance == null) {
            ClinicRequests.instance = new ClinicRequests();
        }
        MultipartBody.Part fontFile = MultipartBody.Part.createFormData("anhMatTruoc", "anhMatTruoc.png",
                RequestBody.create(MediaType.parse("image/*"), font));
        MultipartBody.Part rearFile = MultipartBody.Part.createFormData("anhMatSau", "anhMatSau.png",
                RequestBody.create(MediaType.parse("image/*"), rear));
        MultipartBody.Part userFile = MultipartBody.Part.createFormData("anhChanDung", "anhChanDung.png",
                RequestBody.create(MediaType.parse("image/*"), user));

        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.EKYC_SERVICE)
                .map(new CompositeCallback(fontFile, rearFile, userFile))
                .map(new TaskDispatcher(11))
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new TaskDispatcher(29));


        // Here the image paths go to the error handler HospitalListCall instead of the success
        // handler, the reverse of onEkycResultReady.
        ConsumerObserver observer = new ConsumerObserver<>(
                new CallbackDispatcher3(this, 3),
                new HospitalListCall(this, imageFont, imageRear, imageUser));
        single.subscribe(observer);
        disposables.add(observer);

    }


    @Override
    public void onCaptureCancelled() {
        Activity activity = (VerifyProfileActivity) view;
        activity.finish();
        Intent intent = new Intent(activity, HSSKHomePageActivity_.class);
        intent.putExtra("isGoToHoGiaDinh", Boolean.TRUE);
        // The launcher is given -1 and null along with the intent.
        ActivityLauncher.Impl.startForResult(activity, intent, -1, null);
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
