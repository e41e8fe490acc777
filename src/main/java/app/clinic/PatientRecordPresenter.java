package app.clinic;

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
import app.callbacks3.ResponseHandler;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher3;
import app.dispatch.CallbackDispatcher;
import app.callback2.DispatchCallback;
import app.dispatch2.CallbackDispatcher3;
import app.dispatch2.ErrorDispatcher;
import app.home.ResponseCallback;
import app.util.errors.ServiceFactory;
import session.ApiSession;
import confirm.ConfirmAction;
import unwrap.ResponseUnwrapper;

/**
 * Files are kept in three lists and sent in a fixed chain: images first (reload), then
 * attachments, then documents, then the record itself. An empty list skips straight to the next
 * step. Every request is added to disposables.
 */
public final class PatientRecordPresenter implements RecordPresenter {
    public final ArrayList<File> attachmentFiles = new ArrayList<>();
    public final po.a_2 disposables;
    public final ArrayList<File> documentFiles = new ArrayList<>();
    public final ArrayList<File> imageFiles = new ArrayList<>();
    public ThongTinYBa medicalRecord = new ThongTinYBa();
    public int pageIndex = 0;
    public Long patientId;
    public final RecordPresenterHost view;

    /**
     * The host must be a RecordActivity, because the cast throws otherwise.
     */
    public PatientRecordPresenter(RecordPresenterHost recordPresenterHost) {
        this.view = recordPresenterHost;
        ((RecordActivity) recordPresenterHost).onResult(this);
        this.disposables = new po.a_2();
    }

    public final void saveRecordToQlhk() {
        ApiSession.prepare();
        SupportRequestBuilder supportRequestBuilder = SupportRequestBuilder.getInstance();
        ThongTinYBa thongTinYBa = this.medicalRecord;
        supportRequestBuilder.getClass();
        wo.l_2 request = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).d(new DispatchCallback(thongTinYBa, 6)).d(new TaskDispatcher(13)).j(gp.a_2.a).g(oo.a_2.a());
        ActionHandler2 actionHandler2 = new ActionHandler2(21);
        no.c_2 c = new wo.d_2<>(request, actionHandler2);
        RecordSuccessCallback recordSuccessCallback = new RecordSuccessCallback(this, 1);
        RecordErrorCallback recordErrorCallback = new RecordErrorCallback(this, 1);
        bp.a_2 consumerObserver = new bp.a_2<>(recordSuccessCallback, recordErrorCallback);
        c.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    public final void submitRecordNoCode() {
        ApiSession.prepare();
        SupportRequestBuilder supportRequestBuilder = SupportRequestBuilder.getInstance();
        ThongTinYBa thongTinYBa = this.medicalRecord;
        supportRequestBuilder.getClass();
        wo.l_2 request = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).d(new ActionDispatcher2(thongTinYBa, 9)).d(new FactoryDispatcher(16)).j(gp.a_2.a).g(oo.a_2.a());
        MultiTaskHandler multiTaskHandler = new MultiTaskHandler(16);
        no.c_2 c = new wo.d_2<>(request, multiTaskHandler);
        RecordResultCallback recordResultCallback = new RecordResultCallback(this, 1);
        // Errors from this submit go to ResultDispatcher kind 0, which reports them only while
        // RecordActivity is started.
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(recordResultCallback, resultDispatcher);
        c.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    public final void uploadAttachments() {
        if (this.attachmentFiles.isEmpty()) {
            uploadDocumentsThenSave();
            return;
        }
        ApiSession.prepare();
        wo.l_2 request = no.c_2.e(this.attachmentFiles).d(new FragmentDismissAction(28)).j(gp.a_2.a).g(oo.a_2.a());
        CallbackDispatcher3 callbackDispatcher3 = new CallbackDispatcher3(this, 2);
        no.c_2 c = new wo.d_2<>(request, callbackDispatcher3);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 27);
        DispatchCallback dispatchCallback = new DispatchCallback(this, 27);
        bp.a_2 consumerObserver = new bp.a_2<>(callbackDispatcher, dispatchCallback);
        c.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    /**
     * With no documents, the record code decides the final call. A null or empty code goes to
     * saveRecordToQlhk, and any other code goes to submitRecordNoCode.
     */
    public final void uploadDocumentsThenSave() {
        if (this.documentFiles.isEmpty()) {
            if (FormatUtils.isNullOrEmpty(this.medicalRecord.getMaBA())) {
                saveRecordToQlhk();
            } else {
                submitRecordNoCode();
            }
        } else {
            ApiSession.prepare();
            wo.l_2 request = no.c_2.e(this.documentFiles).d(new TaskDispatcher(26)).j(gp.a_2.a).g(oo.a_2.a());
            HistoryLoader historyLoader = new HistoryLoader(this);
            no.c_2 c = new wo.d_2<>(request, historyLoader);
            ImageUploadCallback imageUploadCallback = new ImageUploadCallback(this, 1);
            ErrorDispatcher errorDispatcher = new ErrorDispatcher(this, 1);
            bp.a_2 consumerObserver = new bp.a_2<>(imageUploadCallback, errorDispatcher);
            c.h(consumerObserver);
            this.disposables.b(consumerObserver);
        }
    }

    @Override
    public final void loadHoSo(int i) {
        ApiSession.prepare();
        this.disposables.e();
        SupportRequestBuilder.getInstance().getClass();
        no.c_2 c = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).d(new ProfileQuery(0)).d(new ListMapper(12)).j(gp.a_2.a).g(oo.a_2.a());
        HistoryLoader historyLoader = new HistoryLoader(this);
        ImageUploadCallback imageUploadCallback = new ImageUploadCallback(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(historyLoader, imageUploadCallback);
        c.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void reload() {
        ((RecordActivity) this.view).broadcastEditable(true);
        if (this.imageFiles.isEmpty()) {
            uploadAttachments();
            return;
        }
        ApiSession.prepare();
        wo.l_2 request = no.c_2.e(this.imageFiles).d(new ResponseHandler(21)).j(gp.a_2.a).g(oo.a_2.a());
        TaskDispatcher3 taskDispatcher3 = new TaskDispatcher3(this, 29);
        no.c_2 c = new wo.d_2<>(request, taskDispatcher3);
        RecordSuccessCallback recordSuccessCallback = new RecordSuccessCallback(this, 0);
        RecordErrorCallback recordErrorCallback = new RecordErrorCallback(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(recordSuccessCallback, recordErrorCallback);
        c.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void selectTab(int i) {
        // The index is only stored. No load is triggered.
        this.pageIndex = i;
    }

    @Override
    public final void setPatientId(Long l) {
        this.patientId = l;
    }

    @Override
    public final void setRecordCode(String str) {
        ((RecordActivity) this.view).broadcastEditable(true);
        ApiSession.prepare();
        SupportRequestBuilder.getInstance().getClass();
        wo.l_2 request = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).d(new VaccineRecordCall(str, 3)).d(new ConfirmAction(12)).j(gp.a_2.a).g(oo.a_2.a());
        ResponseUnwrapper responseUnwrapper = new ResponseUnwrapper(25);
        no.c_2 c = new wo.d_2<>(request, responseUnwrapper);
        ResponseCallback responseCallback = new ResponseCallback(this, str, 1);
        RecordResultCallback recordResultCallback = new RecordResultCallback(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(responseCallback, recordResultCallback);
        c.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void uploadAudio(File file) {
        // Each add method feeds a different list: audio to documentFiles, image to imageFiles and
        // pdf to attachmentFiles. Each list is sent in its own step of the chain.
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

    @Override
    public final void uploadPhoto(File file) {
        // Removal pairs: photo removes from documentFiles, scan from attachmentFiles and video
        // from imageFiles. Removing a file that is not in the list changes nothing.
        if (this.documentFiles.size() > 0) {
            this.documentFiles.remove(file);
        }
    }

    @Override
    public final void uploadScan(File file) {
        if (this.attachmentFiles.size() > 0) {
            this.attachmentFiles.remove(file);
        }
    }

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
}
