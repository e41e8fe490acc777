/*
 * Drives the patient declaration screen. Each load method fetches one remote call, runs it on
 * ProviderRegistry.scheduler and delivers on the Android main thread. The result passes through a
 * MappedObservable with a mapper and reaches a ConsumerObserver built from two consumers that are
 * handed this presenter. All observers go into one DisposableBag, which dispose() ends together.
 * The presenter also holds the captured image files and the AddPatientParam. Spinner listeners
 * fill that param through getPatientParam, and uploadPatientImages sends the files.
 */
package app.patientinfo;

import android.text.TextUtils;

import app.callbacks3.ActionHandler2;
import app.callbacks3.DetailMapper;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.ListMapper;
import app.callbacks3.ResponseHandler;
import app.callbacks3.ResultMapper;
import app.callbacks3.TaskDispatcher;
import app.data.calls.AccountManager;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.FileUploadRepository;
import reactive.ApiObservable;
import reactive.ApiSingle;
import reactive.MappedObservable;
import app.session.ApiSession;
import app.kyc.registry.ProviderRegistry;
import app.actions.ConfirmAction;
import app.util.errors.ServiceFactory;
import responses.ResponseUnwrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.observers.ConsumerObserver;
import reactive.disposable.DisposableBag;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;

public final class DeclarationPresenter implements DeclarationContract {
    /**
     * The screen this presenter serves; the constructor also requires it to be an EkycActivity.
     */
    public DeclarationView view;
    /**
     * Created once in the constructor and filled by the spinner listeners as the user picks
     * values; its getAnhBHYT value decides which upload branch runs.
     */
    public AddPatientParam patientParam;
    /**
     * The image files here and below are set by the view. photoFile and backFile must both be set
     * for canSubmit to pass, and bhytFile selects the upload branch.
     */
    public File photoFile;
    public File frontFile;
    public File backFile;
    public File bhytFile;
    /**
     * Holds every observer the load and upload methods subscribe, so dispose() can end them
     * together; some methods clear it before subscribing.
     */
    public DisposableBag disposables;

    /**
     * The cast means view must also be an EkycActivity, or construction throws ClassCastException.
     * onResult runs before disposables and patientParam are assigned, so a load started from
     * inside it would find a null bag.
     */
    public DeclarationPresenter(DeclarationView view) {
        this.view = view;
        ((EkycActivity) view).onResult(this);
        disposables = new DisposableBag();
        patientParam = new AddPatientParam();
    }

    /**
     * Static helper that refetches the account for the given presenter. It clears that presenter's
     * bag first, so loads still tracked there are dropped before the new observer is added.
     */
    public static void reloadAccountInfo(DeclarationPresenter presenter) {
        ApiSession.checkSession();

        presenter.disposables.clear();

        ApiObservable request = AccountManager.getInstance()
                .fetchAccount()
                .subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        ListMapper mapper = new ListMapper(18);
        ResultMapper task2 = new ResultMapper(21);
        FragmentListConsumer task3 = new FragmentListConsumer(presenter,2);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        presenter.disposables.add(observer);
    }

    /**
     * Leaves the bag as it is, so this request can run alongside other loads; both consumers
     * receive this presenter and can reach its fields.
     */
    @Override
    public void loadRelations() {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadCatalogList()
                .subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        FileUploadTask task2 = new FileUploadTask(this,2);
        ImageUrlConsumer task3 = new ImageUrlConsumer(this,1);

        ApiSingle single = new MappedObservable<>(request, new ConfirmAction(16));
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        // The observer goes into the bag right after subscribing so that dispose() can end the
        // call if the screen closes first.
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Unlike most loads, this one clears the bag first, so any load started earlier and still
     * tracked is dropped. Start it before the others when several are triggered together.
     */
    @Override
    public void loadDocumentTypes() {
        ApiSession.checkSession();

        disposables.clear();

        ApiObservable request = CatalogRequestBuilder.getInstance().loadAlternateCatalog()
                .subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        RelationListConsumer task1 = new RelationListConsumer(this,0);
        NationalityListConsumer task2 = new NationalityListConsumer(this,0);

        ApiSingle single = new MappedObservable<>(request, new FragmentDismissAction(24));
        ConsumerObserver observer = new ConsumerObserver<>(task1, task2);

        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Uses the same loadAlternateCatalog request as loadDocumentTypes but a different mapper and
     * consumers, and keeps the bag's earlier entries.
     */
    @Override
    public void loadProvinces() {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadAlternateCatalog().subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        ResponseUnwrapper mapper = new ResponseUnwrapper(19);
        PatientSaveHandler task2 = new PatientSaveHandler(this);
        DelayedStatusTask task3 = new DelayedStatusTask(this,1);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * provinceId goes straight to loadByKey. Both the province and the district spinner listeners
     * call this with the id just picked, and each call adds one more observer to the bag.
     */
    @Override
    public void loadDistricts(String provinceId) {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadByKey(provinceId)
                .subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        ResultMapper mapper = new ResultMapper(20);
        FragmentListConsumer task2 = new FragmentListConsumer(this,1);
        RelationListConsumer task3 = new RelationListConsumer(this,1);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Only the photo and back images are checked. With photoFile and backFile set but frontFile
     * and bhytFile null, it returns true; a null backFile alone makes it false.
     */
    @Override
    public boolean canSubmit() {
        return backFile != null && photoFile != null;
    }

    /**
     * Builds its request from loadTermsAndConditions and keeps earlier bag entries, like
     * loadRelations.
     */
    @Override
    public void loadAddressData() {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadTermsAndConditions().subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        ResponseHandler mapper = new ResponseHandler(16);
        ErrorFirstListConsumer task2 = new ErrorFirstListConsumer(this,1);
        ListResultConsumer task3 = new ListResultConsumer(this,1);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * OccupationListConsumer and FragmentListConsumer are also built by other methods, each time
     * with a different second argument.
     */
    @Override
    public void loadOccupations() {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadCatalogBundle().subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        ListMapper mapper = new ListMapper(17);
        OccupationListConsumer task2 = new OccupationListConsumer(this,1);
        FragmentListConsumer task3 = new FragmentListConsumer(this,0);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadEthnicities() {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadSupportCatalog().subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        DetailMapper mapper = new DetailMapper(18);
        NationalityListConsumer task2 = new NationalityListConsumer(this,1);
        FileUploadTask task3 = new FileUploadTask(this,1);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadNationalities() {
        ApiSession.checkSession();

        ApiObservable request = CatalogRequestBuilder.getInstance()
                .loadCatalogList().subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        TaskDispatcher mapper = new TaskDispatcher(16);
        ImageUploadMapper task2 = new ImageUploadMapper(this,1);
        PatientImageUploader task3 = new PatientImageUploader(this,1);
        ApiSingle single = new MappedObservable<>(request, mapper);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Unlike the other loads, the request starts from ServiceFactory for CATALOG_SERVICE and
     * passes through two flatMap steps, each running only after the one before emits.
     */
    @Override
    public void loadCatalog() {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance();
        ApiObservable request = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ListMapper(7))
                .flatMap(new ResultMapper(10))
                .subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread());

        ActionHandler2 handler = new ActionHandler2(14);
        ListResultConsumer task2 = new ListResultConsumer(this,0);
        OccupationListConsumer task3 = new OccupationListConsumer(this,0);
        ApiSingle single = new MappedObservable<>(request, handler);
        ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

        single.subscribe(observer);
        disposables.add(observer);
    }


    /**
     * Clears the bag first, so catalog loads still pending are dropped once an upload starts.
     * TextUtils.isEmpty treats a null and an empty getAnhBHYT alike: bhytFile set with getAnhBHYT
     * null takes the first branch, and bhytFile null takes the else branch.
     */
    @Override
    public void uploadPatientImages(){
        disposables.clear();

        ApiObservable request;
        ApiSingle single;
        // The insurance card image goes up on its own while it has no uploaded URL yet;
        // otherwise the photo upload runs through the full save chain.
        if(bhytFile != null && TextUtils.isEmpty(patientParam.getAnhBHYT())) {
            // This branch uploads the insurance card first; once that has ended, FileUploadTask runs
            // the photo chain and the save.
            request = FileUploadRepository.getInstance().uploadFile(bhytFile)
                    .subscribeOn(ProviderRegistry.scheduler)
                    .observeOn(AndroidSchedulers.mainThread());

            FileUploadTask mapper = new FileUploadTask(this,0);
            ImageUrlConsumer task2 = new ImageUrlConsumer(this,0);
            ImageUploadMapper task3 = new ImageUploadMapper(this,0);
            single = new MappedObservable<>(request, mapper);
            ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

            single.subscribe(observer);
            disposables.add(observer);
        } else {
            // photoFile is passed as it is, and only canSubmit checks that it is set. The three
            // flatMap steps run in order, each after the previous one emits, and end with
            // PatientSaveHandler.
            request = FileUploadRepository.getInstance().uploadFile(photoFile)
                    .flatMap(new PatientImageUploader(this,0))
                    .flatMap(new PatientPhotoUploader(this,0))
                    .flatMap(new PatientSaveHandler(this))
                    .subscribeOn(ProviderRegistry.scheduler)
                    .observeOn(AndroidSchedulers.mainThread());

            DelayedStatusTask mapper = new DelayedStatusTask(this,0);
            StringResultConsumer task2 = new StringResultConsumer(this,0);
            ErrorFirstListConsumer task3 = new ErrorFirstListConsumer(this,0);
            single = new MappedObservable<>(request, mapper);
            ConsumerObserver observer = new ConsumerObserver<>(task2, task3);

            single.subscribe(observer);
            disposables.add(observer);
        }
    }

    @Override
    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    public void setFrontFile(File frontFile) {
        this.frontFile = frontFile;
    }

    @Override
    public void setBackFile(File backFile) {
        this.backFile = backFile;
    }

    @Override
    public File getPhotoFile() {
        return photoFile;
    }

    @Override
    public File getFrontFile() {
        return frontFile;
    }

    @Override
    public File getBackFile() {
        return backFile;
    }

    /**
     * Returns a new empty AddPatientParam only when the field is null. That copy is not stored, so
     * values the listeners set on it are lost.
     */
    @Override
    public AddPatientParam getPatientParam() {
        return patientParam != null ? patientParam : new AddPatientParam();
    }

    @Override
    public void start() {

    }

    /**
     * Ends every observer still held in the bag; the files and the patient param stay in place.
     */
    @Override
    public void dispose(){
        disposables.dispose();
    }

    @Override
    public void setBhytFile(File bhytFile) {
        this.bhytFile = bhytFile;
    }

    @Override
    public File getBhytFile() {
        return bhytFile;
    }

}
