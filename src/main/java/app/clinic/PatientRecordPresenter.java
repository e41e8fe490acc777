/*
 * Holds one ThongTinYBa record and three queues of files, and submits them through a chain of
 * reactive requests. reload starts the chain with imageFiles, then uploadAttachments and
 * uploadDocumentsThenSave follow. When a queue is empty, its step passes straight to the next one.
 * When every queue is empty, the record is sent by one of two QLHK requests, chosen by whether
 * getMaBA is null or empty. Each request does its work on an IO thread, delivers results on the
 * Android main thread and subscribes a ConsumerObserver built from callbacks that receive this
 * presenter. Every observer goes into the shared disposables bag, and the host must be a
 * RecordActivity because several methods cast it to that type.
 */
package app.clinic;

import reactive.disposable.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;
import java.util.ArrayList;

import app.data.calls.ProfileQuery;
import app.data.calls.SupportRequestBuilder;
import app.data.calls.VaccineRecordCall;
import app.dialog2.FormatUtils;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.ActionHandler2;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher3;
import app.dispatch.CallbackDispatcher;
import app.callback2.DispatchCallback;
import app.dispatch2.CallbackDispatcher3;
import app.sharehistory.ErrorDispatcher;
import app.home.ResponseCallback;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;
import responses.ResponseUnwrapper;

public final class PatientRecordPresenter implements RecordPresenter {
    /**
     * Queue for the attachment step, filled by uploadPdf and reduced by uploadScan; duplicates are
     * kept, so a File added twice stays in the list twice.
     */
    public final ArrayList<File> attachmentFiles = new ArrayList<>();
    public final DisposableBag disposables;
    /**
     * Queue for the document step; uploadAudio adds to it and uploadPhoto removes from it.
     */
    public final ArrayList<File> documentFiles = new ArrayList<>();
    /**
     * Queue for the first step of reload; uploadImage adds to it and uploadVideo removes from it.
     */
    public final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * The record sent by the final save step; getPatientInfo returns this same instance, so edits
     * made through it change what is sent.
     */
    public ThongTinYBa medicalRecord = new ThongTinYBa();
    /**
     * Starts at 0 and changes only through selectTab.
     */
    public int pageIndex = 0;
    /**
     * Null until setPatientId is called.
     */
    public Long patientId;
    public final RecordPresenterHost view;

    public PatientRecordPresenter(RecordPresenterHost recordPresenterHost) {
        this.view = recordPresenterHost;
        ((RecordActivity) recordPresenterHost).onResult(this);
        // disposables is assigned only after onResult returns, so it is still null during that
        // call; the cast above also throws ClassCastException unless the host is a RecordActivity.
        this.disposables = new DisposableBag();
    }

    /**
     * Save taken when getMaBA is null or empty: sends medicalRecord through the QLHK service and
     * maps the response with ActionHandler2 before the callbacks see it.
     */
    public final void saveRecordToQlhk() {
        ApiSession.prepare();
        SupportRequestBuilder supportRequestBuilder = SupportRequestBuilder.getInstance();
        ThongTinYBa thongTinYBa = this.medicalRecord;
        supportRequestBuilder.getClass();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).flatMap(new DispatchCallback(thongTinYBa, 6)).flatMap(new TaskDispatcher(13)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ActionHandler2 actionHandler2 = new ActionHandler2(21);
        ApiSingle c = new MappedObservable<>(request, actionHandler2);
        SaveImageCallback saveImageCallback = new SaveImageCallback(this, 1);
        ErrorCallback errorCallback = new ErrorCallback(this, 1);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(saveImageCallback, errorCallback);
        c.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    /**
     * Save taken when the record already has a non-empty getMaBA; it uses the same threading as
     * saveRecordToQlhk but a different request chain, mapper and callbacks.
     */
    public final void submitRecordNoCode() {
        ApiSession.prepare();
        SupportRequestBuilder supportRequestBuilder = SupportRequestBuilder.getInstance();
        ThongTinYBa thongTinYBa = this.medicalRecord;
        supportRequestBuilder.getClass();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).flatMap(new ActionDispatcher2(thongTinYBa, 9)).flatMap(new FactoryDispatcher(16)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        MultiTaskHandler multiTaskHandler = new MultiTaskHandler(16);
        ApiSingle c = new MappedObservable<>(request, multiTaskHandler);
        SaveResultCallback saveResultCallback = new SaveResultCallback(this, 1);
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, 0);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(saveResultCallback, resultDispatcher);
        c.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    public final void uploadAttachments() {
        // Nothing is queued, so control moves straight to the document step, which may fall
        // through to a save in turn.
        if (this.attachmentFiles.isEmpty()) {
            uploadDocumentsThenSave();
            return;
        }
        ApiSession.prepare();
        // just emits the whole list as a single item, so the flatMap step receives every queued
        // attachment at once rather than one per file.
        ApiSingle request = ApiSingle.just(this.attachmentFiles).flatMap(new FragmentDismissAction(28)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher3 callbackDispatcher3 = new CallbackDispatcher3(this, 2);
        ApiSingle c = new MappedObservable<>(request, callbackDispatcher3);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 27);
        DispatchCallback dispatchCallback = new DispatchCallback(this, 27);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(callbackDispatcher, dispatchCallback);
        c.subscribe(consumerObserver);
        // When the queue is non-empty, this method does not call uploadDocumentsThenSave itself;
        // any further step depends on the callbacks subscribed here.
        this.disposables.add(consumerObserver);
    }

    public final void uploadDocumentsThenSave() {
        if (this.documentFiles.isEmpty()) {
            // Example: getMaBA() returns null, so saveRecordToQlhk runs; for a record that already
            // has a code, submitRecordNoCode runs instead.
            if (FormatUtils.isNullOrEmpty(this.medicalRecord.getMaBA())) {
                saveRecordToQlhk();
            } else {
                submitRecordNoCode();
            }
        } else {
            ApiSession.prepare();
            // Same single-emission upload as the attachment step; here too the chain does not
            // continue from this method.
            ApiSingle request = ApiSingle.just(this.documentFiles).flatMap(new FragmentDismissAction(28)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            HistoryLoader historyLoader = new HistoryLoader(this);
            ApiSingle c = new MappedObservable<>(request, historyLoader);
            ImageUploadCallback imageUploadCallback = new ImageUploadCallback(this, 1);
            ErrorCallback errorDispatcher = new ErrorCallback(this, 1);
            ConsumerObserver consumerObserver = new ConsumerObserver<>(imageUploadCallback, errorDispatcher);
            c.subscribe(consumerObserver);
            this.disposables.add(consumerObserver);
        }
    }

    /**
     * Unlike the save requests, this result goes straight to HistoryLoader without a
     * MappedObservable step, and ImageUploadCallback with kind 0 is the second handler.
     */
    @Override
    public final void loadHoSo(int i) {
        ApiSession.prepare();
        // Empties the bag shared by all of this presenter's requests before the new observer is
        // added, so afterwards that observer is the only entry.
        this.disposables.clear();
        SupportRequestBuilder.getInstance().getClass();
        ApiSingle c = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).flatMap(new ProfileQuery(0)).flatMap(new ListMapper(12)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        HistoryLoader historyLoader = new HistoryLoader(this);
        ImageUploadCallback imageUploadCallback = new ImageUploadCallback(this, 0);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(historyLoader, imageUploadCallback);
        c.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    /**
     * Entry point of the submit chain: marks the host editable, then sends imageFiles, or moves on
     * to uploadAttachments when none are queued. Example: no images and two PDFs queued gives
     * uploadAttachments, which emits both PDFs together.
     */
    @Override
    public final void reload() {
        ((RecordActivity) this.view).broadcastEditable(true);
        if (this.imageFiles.isEmpty()) {
            uploadAttachments();
            return;
        }
        ApiSession.prepare();
        // subscribeOn moves the upload to an RxJava IO thread and observeOn returns the callbacks
        // to the Android main thread, as in every other request here.
        ApiSingle request = ApiSingle.just(this.imageFiles).flatMap(new FragmentDismissAction(28)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        TaskDispatcher3 taskDispatcher3 = new TaskDispatcher3(this, 29);
        ApiSingle c = new MappedObservable<>(request, taskDispatcher3);
        SaveImageCallback saveImageCallback = new SaveImageCallback(this, 0);
        ErrorCallback errorCallback = new ErrorCallback(this, 0);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(saveImageCallback, errorCallback);
        c.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void selectTab(int index) {
        this.pageIndex = index;
    }

    @Override
    public final void setPatientId(Long id) {
        this.patientId = id;
    }

    /**
     * Marks the host editable before fetching by the given code, and ResponseCallback receives
     * that same code along with the presenter.
     */
    @Override
    public final void setRecordCode(String recordCode) {
        ((RecordActivity) this.view).broadcastEditable(true);
        ApiSession.prepare();
        SupportRequestBuilder.getInstance().getClass();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).flatMap(new VaccineRecordCall(recordCode, 3)).flatMap(new ResponseUnwrapper(12)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseUnwrapper responseUnwrapper = new ResponseUnwrapper(25);
        ApiSingle c = new MappedObservable<>(request, responseUnwrapper);
        ResponseCallback responseCallback = new ResponseCallback(this, recordCode, 1);
        SaveResultCallback saveResultCallback = new SaveResultCallback(this, 0);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(responseCallback, saveResultCallback);
        c.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    /**
     * Queues the file for the document step; the same File may be queued more than once.
     */
    @Override
    public final void uploadAudio(File file) {
        this.documentFiles.add(file);
    }

    @Override
    public final void uploadImage(File file) {
        this.imageFiles.add(file);
    }

    @Override
    public final void uploadPdf(File file) {
        this.attachmentFiles.add(file);
    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to file and ignores a file that is
     * absent; the size check just skips the call when the queue is empty.
     */
    @Override
    public final void uploadPhoto(File file) {
        if (this.documentFiles.size() > 0) {
            this.documentFiles.remove(file);
        }
    }

    /**
     * Same removal rule as uploadPhoto, applied to attachmentFiles.
     */
    @Override
    public final void uploadScan(File file) {
        if (this.attachmentFiles.size() > 0) {
            this.attachmentFiles.remove(file);
        }
    }

    /**
     * Same removal rule as uploadPhoto, applied to imageFiles.
     */
    @Override
    public final void uploadVideo(File file) {
        if (this.imageFiles.size() > 0) {
            this.imageFiles.remove(file);
        }
    }

    @Override
    public final ThongTinYBa getPatientInfo() {
        return this.medicalRecord;
    }

    @Override
    public final int getTabIndex() {
        return this.pageIndex;
    }

    @Override
    public final Long getPatientId() {
        return this.patientId;
    }

    /**
     * Does no work; requests start only from loadHoSo, reload, setRecordCode or the upload and
     * save methods.
     */
    @Override
    public final void start() {
    }
}
