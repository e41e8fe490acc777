/*
 * Presenter that runs the two patient-service requests for the payment-history screens and returns
 * their results to a PaymentHisActivity. Each request clears the disposable bag, builds a
 * ConsumerObserver that passes success or a mapped network error to the activity, then chains the
 * patient service, the endpoint call and BaseResponse.getObject. The work runs on
 * ProviderRegistry.registry, and results arrive on the Android main thread. The constructor hands
 * itself to the activity through onResult.
 */
package app.payment.history;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.kyc.registry.ProviderRegistry;
import app.observers.ConsumerObserver;
import reactive.disposable.DisposableBag;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;

/**
 * Presents payment-history data to a PaymentHisActivity, which hands it on to its fragments.
 */
public final class PaymentHisPresenter implements PaymentDetailPresenter {

    public DisposableBag disposables = new DisposableBag();
    /**
     * The activity receives every callback, including the payment detail results that the
     * fragments handle.
     */
    public final PaymentHisActivity view;

    public PaymentHisPresenter(PaymentHisActivity view) {
        this.view = view;
        // Registration happens as soon as the presenter is built, before any request can be made.
        view.onResult(this);
    }

    @Override
    public final void showPaymentDetail(String maCSYT, String maThanhToan) {
        // Clearing first means the bag holds only the observer of the latest request.
        disposables.clear();

        // Despite its name, this method starts the VNPT Pay step for a payment code; it does not
        // load payment details.
        VNPTPayParam param = new VNPTPayParam();
        param.setMaCoSoYTe(maCSYT);
        param.setMaThanhToan(maThanhToan);

        ConsumerObserver observer = new ConsumerObserver<VNPTPayParam>(vnptPayParam -> {
            // Success hands the redirect data on to the activity, and errors are mapped with
            // ApiErrors.getNetworkError first.
            view.onPaymentReady(vnptPayParam);
        }, error -> view.onError(ApiErrors.getNetworkError(error)));
        ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(service -> ((PatientService) service).khoiTaoVNPTPay(param))
                .flatMap(response -> ((BaseResponse) response).getObject())
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The observer is added after subscribing, so the next clear reaches it.
        disposables.add(observer);
    }

    @Override
    public final void getChiTietThanhToanHis(String maCSYT, String maThanhToan) {
        disposables.clear();

        // The loaded detail goes to onPaymentDetailLoaded, and a failure goes through the same
        // error mapping as the payment request.
        ConsumerObserver observer = new ConsumerObserver<ChiTietThanhToanHisParam>(chiTietThanhToanHisParam -> {
            view.onPaymentDetailLoaded(chiTietThanhToanHisParam);
        }, error -> {
            view.onError(ApiErrors.getNetworkError(error));
        });
        ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(service -> ((PatientService) service).getChiTietThanhToanHis(maCSYT, maThanhToan))
                .flatMap(response -> ((BaseResponse) response).getObject())
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void start() {
    }
}
