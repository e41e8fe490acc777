/*
 * Holds the captured image files and the parameter object for one document submission, and starts
 * Rx chains whose results go back through the dispatcher classes. submitCapture uploads
 * sourceFile, then CallbackDispatcher3.apply records that URL on paperParam and uploads frontFile,
 * and two more flatMap steps follow. Each chain runs on the io scheduler and is observed on the
 * main thread. subscriptions collects every observer, and submitCapture clears the bag before it
 * starts.
 */
package app.dispatch2;

import app.dispatch.CallbackDispatcher;
import app.callback2.DispatchCallback;
import app.callbacks2.ResponseHandler;
import app.callbacks3.CatalogMapper;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.TaskDispatcher;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.FileUploadRepository;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.patient.ThemGiayToParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;

public final class ThemGiayToPresenter implements EkycCaptureView {
    public reactive.disposable.DisposableBag subscriptions;
    public final IdentityDocumentView view;
    public File sourceFile;
    /**
     * Filled by setUserImage and returned by getRearImage. When it is null,
     * CallbackDispatcher3.apply skips the second upload.
     */
    public File frontFile;
    /**
     * Filled by setRearImage and returned by getUserImage.
     */
    public File backFile;
    public ThemGiayToParam paperParam;

    @Override
    public final File getFrontImage() {
        return sourceFile;
    }

    @Override
    public final File getRearImage() {
        return frontFile;
    }

    @Override
    public final File getUserImage() {
        return backFile;
    }

    @Override
    public final ThemGiayToParam buildIdParam() {
        return paperParam;
    }

    @Override
    public final void setFrontImage(File file) {
        sourceFile = file;
    }

    @Override
    public final void setRearImage(File file) {
        backFile = file;
    }

    @Override
    public final void setUserImage(File file) {
        frontFile = file;
    }

    @Override
    public final void retakePhoto() {
        ApiSession.ensureSession();
        CatalogRequestBuilder.getInstance().getClass();
        // Requests catalog data through two mapper steps. Unlike submitCapture, this method does
        // not clear subscriptions first.
        reactive.ApiSingle mappedObservable = new reactive.MappedObservable<>(ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).flatMap(new ListMapper(7)).flatMap(new CatalogMapper(10)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new ListMapper(23));
        MultiCallback multiCallback = new MultiCallback(this, 24);
        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(multiCallback, callbackDispatcher2);
        mappedObservable.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);
    }

    @Override
    public final void submitCapture() {
        ApiSession.ensureSession();
        this.subscriptions.clear();
        // The steps run in order: upload sourceFile, then CallbackDispatcher3 in case 0 through
        // apply, then the two steps built with code 25. An error in any step skips the steps after
        // it.
        reactive.ApiSingle mappedObservable = new reactive.MappedObservable<>(FileUploadRepository.getInstance().upload(this.sourceFile).flatMap(new CallbackDispatcher3(this, 0)).flatMap(new CallbackDispatcher(this, 25)).flatMap(new DispatchCallback(this, 25)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new TaskDispatcher(25));
        ResponseHandler responseHandler = new ResponseHandler(this, 7);
        app.advisory.CallbackDispatcher callbackDispatcher4 = new app.advisory.CallbackDispatcher(this, 6);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(responseHandler, callbackDispatcher4);
        mappedObservable.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);
    }

    public ThemGiayToPresenter(IdentityDocumentView identityDocumentView) {
        this.view = identityDocumentView;
        ((AddDocumentFragment) identityDocumentView).onResult(this);
        this.subscriptions = new reactive.disposable.DisposableBag();
        this.paperParam = new ThemGiayToParam();
    }

    @Override
    public final void start() {
    }

}
