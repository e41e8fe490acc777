package prescription;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import app.callbacks3.ActionHandler2;
import app.common.BaseCommands;
import app.data.calls.CatalogRequestBuilder;
import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;
import app.kyc.registry.ProviderRegistry;
import app.patient.ActionHandler;

/**
 * Runs the catalog requests for the search screen and holds the shared form parameters.
 */
public final class PrescriptionPresenterImpl implements PrescriptionPresenter {

    public PrescriptionView view;
    public po.a_2 disposables;
    public AddPatientParam patientParam;

    public PrescriptionPresenterImpl(PrescriptionView view) {
        super();
        this.view = view;
        // Hands itself to the view before disposables and patientParam are set, so onResult must
        // not call into the presenter.
        this.view.onResult(this);
        this.disposables = new po.a_2();
        this.patientParam = new AddPatientParam();
    }

    @Override
    public void loadProvinces() {
        BaseCommands.clearSessionIfNeeded();
        CatalogRequestBuilder.getInstance();
        wo.l_2 source = CatalogRequestBuilder.getProvinces().j(gp.a_2.a).g(oo.a_2.a());
        ProviderRegistry mapper = new ProviderRegistry(26);
        no.c_2 mapped = new wo.d_2<>(source, mapper);
        ActionHandler onSuccess = new ActionHandler(this, 15);
        ActionHandler2 onError = new ActionHandler2(this, 13);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        mapped.h(observer);
        // Tracked so dispose() cancels this request when the activity is destroyed.
        disposables.b(observer);
    }

    @Override
    public void loadHospitals(String provinceId) {
        CatalogRequestBuilder.getInstance();
        no.c_2 source = CatalogRequestBuilder.getHospitals(provinceId).j(gp.a_2.a).g(oo.a_2.a());
        CallbackDispatcher2 onSuccess = new CallbackDispatcher2(this, 24);
        CallbackDispatcher3 onError = new CallbackDispatcher3(this, 20);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        source.h(observer);
        // Tracked so dispose() cancels this request as well.
        disposables.b(observer);
    }

    @Override
    public AddPatientParam getAddPatientParam() {
        // Falls back to a new param when the field is null. That instance is not stored, so
        // changes made to it are lost.
        return patientParam != null ? patientParam : new AddPatientParam();
    }

    @Override
    public void start() {
        // Nothing to do
    }

    @Override
    public void dispose() {
        // Cancels every request added through disposables.b.
        disposables.dispose();
    }

}
