package app.dispatch2;

import app.advisory.CallbackDispatcher;
import app.callback2.DispatchCallback;
import app.callbacks2.ResponseHandler;
import app.callbacks3.CatalogMapper;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.TaskDispatcher;
import app.callbacks4.CallbackDispatcher4;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.FileUploadRepository;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.patient.ThemGiayToParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;

/**
 * Holds the captured files and the request parameter for adding an identity document.
 */
public final class ThemGiayToPresenter implements EkycCaptureView {
    public po.a_2 subscriptions;
    public final IdentityDocumentView view;
    public File sourceFile;
    public File frontFile;
    public File backFile;
    public ThemGiayToParam paperParam;

    @Override
    public final File getFrontImage() {
        return sourceFile;
    }

    /**
     * Returns frontFile, which is written by setUserImage.
     */
    @Override
    public final File getRearImage() {
        return frontFile;
    }

    /**
     * Returns backFile, which is written by setRearImage.
     */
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
        no.c_2 mappedObservable = new wo.d_2<>(ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).d(new ListMapper(7)).d(new CatalogMapper(10)).j(gp.a_2.a).g(oo.a_2.a()), new ListMapper(23));
        MultiCallback multiCallback = new MultiCallback(this, 24);
        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(multiCallback, callbackDispatcher2);
        mappedObservable.h(consumerObserver);
        this.subscriptions.b(consumerObserver);
    }

    @Override
    public final void submitCapture() {
        ApiSession.ensureSession();
        this.subscriptions.e();
        // Order matters: sourceFile is uploaded first, then CallbackDispatcher3 case 0 stores that
        // URL and uploads frontFile, then the later steps run on the result.
        no.c_2 mappedObservable = new wo.d_2<>(FileUploadRepository.getInstance().upload(this.sourceFile).d(new CallbackDispatcher3(this, 0)).d(new CallbackDispatcher(this, 25)).d(new DispatchCallback(this, 25)).j(gp.a_2.a).g(oo.a_2.a()), new TaskDispatcher(25));
        ResponseHandler responseHandler = new ResponseHandler(this, 7);
        CallbackDispatcher4 callbackDispatcher4 = new CallbackDispatcher4(this, 6);
        bp.a_2 consumerObserver = new bp.a_2<>(responseHandler, callbackDispatcher4);
        mappedObservable.h(consumerObserver);
        this.subscriptions.b(consumerObserver);
    }

    /**
     * The view must be an AddDocumentFragment. onResult runs before subscriptions and paperParam
     * exist, so it must not reach them synchronously.
     */
    public ThemGiayToPresenter(IdentityDocumentView identityDocumentView) {
        this.view = identityDocumentView;
        ((AddDocumentFragment) identityDocumentView).onResult(this);
        this.subscriptions = new po.a_2();
        this.paperParam = new ThemGiayToParam();
    }

    /**
     * No work on start; requests begin only from retakePhoto or submitCapture.
     */
    @Override
    public final void start() {
    }

}
