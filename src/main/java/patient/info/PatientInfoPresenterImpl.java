/*
 * Presenter for the patient info form. It registers itself with the view on construction and owns
 * one update parameter, which the view's listeners fill in field by field. Each catalog load
 * builds a request from CatalogRequestBuilder, maps the response, and subscribes a
 * ConsumerObserver built from two handlers bound to this presenter. Every observer is kept in a
 * DisposableBag. submitUpdate shows the loader, clears the bag, copies the parameter's six fields
 * into a new parameter, and sends it through the patient service.
 */
package patient.info;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTHanhChinhParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.data.calls.CatalogRequestBuilder;
import app.data.calls.PatientRequests;
import app.callback2.DispatchCallback;
import app.callbacks3.CallbackDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.ResponseHandler;
import app.callbacks3.MultiCallback;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.UiCallbackHandler;
import app.callbacks3.ResultMapper;
import app.kyc.registry.ProviderRegistry;
import app.actions.ConfirmAction;
import responses.ResponseUnwrapper;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

import reactive.disposable.DisposableBag;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;

public final class PatientInfoPresenterImpl implements PatientInfoPresenter {

    /**
     * submitUpdate casts this to PatientInfoBaseFragment, so a view of any other type fails there.
     */
    public final PatientInfoView view;
    public DisposableBag subscriptions;
    /**
     * The single instance handed out by getUpdateParam; the fragment's spinner and radio listeners
     * write into it directly.
     */
    public CapNhatTTHanhChinhParam updateParam;

   public PatientInfoPresenterImpl(PatientInfoView view) {
        this.view = view;
        // onResult runs before subscriptions and updateParam are assigned, so the view must only
        // store the reference there, as PatientInfoBaseFragment does.
        this.view.onResult(this);
        this.subscriptions = new DisposableBag();
        this.updateParam = new CapNhatTTHanhChinhParam();
    }

    @Override
    public CapNhatTTHanhChinhParam getUpdateParam() {
        return updateParam;
    }

    @Override
    public void start() {}

    @Override
    public void loadBirthPlaces() {
        // Credentials are ensured before each request, in every load and in submitUpdate.
        ApiSession.ensureCredentials();
        CatalogRequestBuilder.getInstance().getClass();
                // Work is subscribed on ProviderRegistry.registry and observed through io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
                // The other loads and submitUpdate use the same pair.
                ApiObservable observable =
                CatalogRequestBuilder.loadCatalogList()
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ResponseHandler responseHandler = new ResponseHandler(20);
        // The mapped single passes the raw response through responseHandler before the observer
        // sees it.
        ApiSingle areaListSingle = new MappedObservable<>(observable, responseHandler);

        TaskDispatcher3 taskDispatcher3 = new TaskDispatcher3(this, 27);
        accountlink.CallbackDispatcher callbackDispatcher = new accountlink.CallbackDispatcher(this,21);

        ConsumerObserver consumerObserver = new ConsumerObserver<>(
                taskDispatcher3,
                callbackDispatcher
        );
        // The observer is subscribed first and then kept in subscriptions, so it can be cleared
        // along with the others.
        areaListSingle.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);
    }



    @Override
    public void loadNationalities() {
        ApiSession.ensureCredentials();
        CatalogRequestBuilder.getInstance().getClass();
        // Built the same way as loadBirthPlaces, but uses loadSupportCatalog with ConfirmAction as
        // the mapper.
        ApiObservable observable =
                CatalogRequestBuilder.loadSupportCatalog()
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ConfirmAction confirmAction = new ConfirmAction(21);
        ApiSingle maritalStatusListSingle = new MappedObservable<>(observable, confirmAction);

        DispatchCallback dispatchCallback = new DispatchCallback(this, 24);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 26);


        ConsumerObserver consumerObserver = new ConsumerObserver<>(
                dispatchCallback,
                callbackDispatcher


        );

        maritalStatusListSingle.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);

    }

    @Override
    public void loadEthnicities() {
        ApiSession.ensureCredentials();
        CatalogRequestBuilder.getInstance().getClass();
        // Same pattern, using loadCatalogBundle mapped by a TaskDispatcher.
        ApiObservable observable =
                CatalogRequestBuilder.loadCatalogBundle()
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ;
        TaskDispatcher taskDispatcher = new TaskDispatcher(24);
        ApiSingle ethnicityListSingle
                = new MappedObservable<>(observable, taskDispatcher);
        app.callbacks2.ResponseHandler responseHandler = new app.callbacks2.ResponseHandler(this,4);
        app.advisory.CallbackDispatcher callbackDispatcher = new app.advisory.CallbackDispatcher(this,3);

        ConsumerObserver consumerObserver = new ConsumerObserver<>(
                responseHandler,
                callbackDispatcher
        );
        ethnicityListSingle.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);

    }

    @Override
    public void loadOccupations() {
        ApiSession.ensureCredentials();
        CatalogRequestBuilder.getInstance().getClass();
        // Same pattern, using loadTermsAndConditions mapped by a ResultMapper.
        ApiObservable observable =
                CatalogRequestBuilder.loadTermsAndConditions()
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ResultMapper resultMapper = new ResultMapper(27);
        ApiSingle occupationListSingle =
                new MappedObservable<>(observable, resultMapper);
        UiCallbackHandler uiCallbackHandler = new UiCallbackHandler(this, 29);
        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 28);

        ConsumerObserver consumerObserver = new ConsumerObserver<>(
                uiCallbackHandler,
                actionDispatcher
        );
        occupationListSingle.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);
    }

    @Override
    public void submitUpdate() {
        ((PatientInfoBaseFragment) view).showLoading(true);
        ApiSession.ensureCredentials();
        // Cleared before the update's observer is added, so that observer is the only one added to
        // the bag afterwards.
        this.subscriptions.clear();
        PatientRequests patientRequests = PatientRequests.getInstance();
        CapNhatTTHanhChinhParam param;
        // The six values are read now into a new parameter, so listener changes made after this
        // point do not alter the request in flight.
        String rowIdBenhNhan = this.updateParam.getRowIdBenhNhan();
        String idGioiTinh = this.updateParam.getIdGioiTinh();
        String quocTich = this.updateParam.getQuocTich();
        String danToc = this.updateParam.getDanToc();
        String ngheNghiep = this.updateParam.getNgheNghiep();
        String idTinhKhaiSinh=this.updateParam.getIdTinhKhaiSinh();
        patientRequests.getClass();
        param = new CapNhatTTHanhChinhParam(
                rowIdBenhNhan,
                idGioiTinh,
                quocTich,
                danToc,
                ngheNghiep,
                idTinhKhaiSinh


        );
        // Obtains the patient service, sends param through it via MultiCallback, then applies
        // FragmentDismissAction, on the same threads as the catalog loads.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new MultiCallback(param, 6))
                .flatMap(new FragmentDismissAction(12))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ResponseUnwrapper responseUnwrapper = new ResponseUnwrapper(24);
        ApiSingle updateSingle = new MappedObservable<>(observable, responseUnwrapper);
        ActionHandler actionHandler = new ActionHandler(this, 24);
        LocationPermissionCallback locationPermissionCallback = new LocationPermissionCallback(this, 25);

        ConsumerObserver consumerObserver = new ConsumerObserver<>(
                actionHandler,
                locationPermissionCallback
        );
        updateSingle.subscribe(consumerObserver);
        this.subscriptions.add(consumerObserver);
    }



}
