/*
 * Holds the selection shared by the fragments of one FragmentHostActivity and runs the
 * patient-service requests. Each load prepares ApiSession, clears the one DisposableBag, and
 * builds an ApiSingle that works on the io scheduler and delivers on the Android main thread. It
 * then subscribes a CallbackSingleObserver made from two handlers tied to this presenter and adds
 * that observer to the bag. Because all three loads share one bag, starting any of them clears
 * what an earlier load added.
 */
package app.allergy;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.advisory.CallbackDispatcher;
import app.base.Startable;
import app.callbacks2.ResponseHandler;
import app.callbacks3.DismissAction;
import app.callbacks3.TaskDispatcher;
import app.data.calls.ChannelMemberOrDiseaseCall;
import app.data.calls.PatientRequests;
import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;
import app.iot.ResultCallback;
import reactive.ApiSingle;
import app.rx.internal.CallbackSingleObserver;
import reactive.disposable.DisposableBag;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

/**
 * Presenter for allergy/medical history patient records.
 * Handles API calls, data loading, and selection state.
 */
public final class PatientRecordPresenter implements Startable {

    public final ViewContract view;
    public DisposableBag disposables;

    //biến chưa kết quả chọn khi mở trang chi tiết
    public HoSoCaNhan selectedRecord;
    public DiUng selectedAllergy;
    /**
     * Read by AllergyListFragment to choose the patient to load;
     * MedicalHistoryFragment.btnThemtiensu replaces it with an empty object.
     */
    public HoSoTienSu selectedHistory;
    /**
     * Decides in MedicalHistoryFragment.goBack whether leaving restarts the main screen or only
     * finishes the host.
     */
    public boolean fromMainScreen;
    /**
     * Set to "" when an existing row is opened and to "Chắc chắn" by both add buttons.
     */
    public String confirmLabel = "";

    public PatientRecordPresenter(ViewContract view) {
        this.view = view;
        this.disposables = new DisposableBag();
    }

    @Override
    public void start() {
        throw null;
    }

    public void loadAllAllergies() {
        ApiSession.prepare();
        // Clearing before subscribing leaves only this request's observer in the bag.
        disposables.clear();
        ApiSingle single = PatientRequests.getInstance().getPatientProfile(0, "1", "100")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ResponseHandler(this, 22),
                new CallbackDispatcher(this, 15)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Fetch allergy records for a given patient by ID
     *
     * @param patientId Patient's unique ID
     */
    public void loadAllergiesByPatient(String patientId) {
        ApiSession.prepare();
        disposables.clear();
        // AllergyListFragment.onResume calls this only with a non-empty id.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .then(new ChannelMemberOrDiseaseCall(patientId, 1))
                .then(new DismissAction(13))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new CallbackDispatcher3(this, 19),
                new ResultCallback(this, 17)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Load medical histories from the patient service
     */
    public void loadMedicalHistories() {
        ApiSession.prepare();
        disposables.clear();
        // Built like loadAllergiesByPatient's chain, but with no patient id.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .then(new DismissAction(14))
                .then(new TaskDispatcher(7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new app.prescription.CallbackDispatcher(this, 12),
                new CallbackDispatcher2(this, 23)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }
}
