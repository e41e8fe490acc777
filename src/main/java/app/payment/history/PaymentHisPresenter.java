package app.payment.history;

import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.kyc.registry.ProviderRegistry;
import app.rx.internal.CallbackSingleObserver;
import app.rx.DisposableBag;
import app.util.errors.ServiceFactory;

/**
 * Presents payment-history data to a ReExamListFragment. The view must also be a DateSetListener,
 * or the constructor throws ClassCastException.
 */
public final class PaymentHisPresenter implements PaymentDetailPresenter {

    public DisposableBag disposables = new DisposableBag();
    public final ReExamListFragment view;

    public PaymentHisPresenter(ReExamListFragment view) {
        this.view = view;
        ((DateSetListener) view).setPresenter(this);
    }

    @Override
    public final void showPaymentDetail(String maCSYT, String maThanhToan) {
        // Disposes any earlier request first, so only the newest response reaches the view.
        disposables.clear();

        VNPTPayParam param = new VNPTPayParam();
        param.setMaCoSoYTe(maCSYT);
        param.setMaThanhToan(maThanhToan);

        CallbackSingleObserver<VNPTPayParam> observer = new CallbackSingleObserver<>(vnptPayParam -> {
            view.onPaymentReady(vnptPayParam);
        }, networkError -> view.onError(networkError));
        ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(call -> call.tracePaymentStatus(param))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(oo.a_2.a())
                .subscribe(observer);
        // Added after subscribe, so the next clear() can dispose this request.
        disposables.add(observer);
    }

    @Override
    public final void getChiTietThanhToanHis(String maCSYT, String maThanhToan) {
        androidx.core.widget.j_2.l(disposables);

        CallbackSingleObserver<ChiTietThanhToanHisParam> observer = new CallbackSingleObserver<>(chiTietThanhToanHisParam -> {
            view.onPaymentDetailLoaded(chiTietThanhToanHisParam);
        }, networkError -> {
            view.onError(networkError);
        });
        ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(call -> call.getPaymentDetail(maThanhToan, maCSYT))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(oo.a_2.a())
                .subscribe(observer);
        disposables.add(observer);
    }
}
