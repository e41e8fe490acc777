/*
 * Presenter for vaccine registration: it keeps the user's current choices and starts network calls
 * whose results reach the host activity and its fragments. Each request empties the disposable
 * bag, then subscribes an observer that runs the work on a background scheduler and delivers
 * results on the main thread. That observer is then added to the bag.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.model.catalog.CsytVaccine;
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.booking6.SessionCheckAction;
import app.util.errors.ServiceFactory;
import app.base.Startable;
import app.data.calls.PatientRecordQuery;
import app.data.calls.PatientRequests;
import app.dispatch2.CallbackDispatcher3;
import disposables.DisposableBag;
import reactive.MappedObservable;
import reactive.ApiSingle;
import app.observers.ConsumerObserver;
import app.iot.ResultCallback;
import app.session.ApiSession;
import uithread.MainThreadSchedulers;
import workers.WorkSchedulers;

public final class VaccineRegistrationPresenter implements Startable {
    /**
     * Host callback. The result consumers cast it to VaccineRegistrationActivity, so it must be
     * that activity for them to work.
     */
    public final BaseCallback hostView;
    public final DisposableBag disposables;
    public ArrayList<HoSoCaNhan> profileList = new ArrayList();
    public ArrayList<VaccineParam> vaccineParams = new ArrayList();
    /**
     * Replaced by the fragment's own object when a profile is picked, so both share one instance.
     */
    public DangKyTiemVaccineParam registrationParam = new DangKyTiemVaccineParam();
    public String selectedSiteName;
    public String selectedCode;
    public String selectedName;
    public String selectedRegion;
    public String selectedTitle;
    public ArrayList<DotTiem> doseList = new ArrayList();
    public String searchText = "";
    public CapNhatTiemVaccineParam updateParam = new CapNhatTiemVaccineParam();
    public ArrayList<VaccineParam> vaccineParamList = new ArrayList();
    public ArrayList<HoSoCaNhan> selectedProfiles;
    public TinhThanhVaccine selectedProvince;
    public DotTiem selectedDose;
    public CsytVaccine selectedVaccine;
    public ArrayList<CsytVaccine> vaccineList = new ArrayList();
    public boolean loading = false;
    public HoSoCaNhan selectedProfile;
    public String selectedDate;
    public String selectedTime;

    public VaccineRegistrationPresenter(BaseCallback hostView) {
        this.hostView = hostView;
        this.disposables = new DisposableBag();
    }

    @Override
    public final void start() {
        throw null;
    }

    public final void fetchVaccinations(String from, String to) {
        ApiSession.beginRequest();
        DisposableBag bag = this.disposables;
        // Clearing first means only the newest request's observer stays tracked in the bag.
        bag.clear();
        // The patient service is flat-mapped into a record query for the given dates and wrapped
        // with SessionCheckAction(1). Success goes to VaccineLoadConsumer mode 0, which feeds
        // ScheduleView fragments, and failure goes to ErrorConsumer mode 0.
        ApiSingle request = new MappedObservable<>(ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new PatientRecordQuery(from, to, 0))
                .subscribeOn(WorkSchedulers.background)
                .observeOn(MainThreadSchedulers.mainThread()),
                new SessionCheckAction(1));
        ConsumerObserver observer = new ConsumerObserver<>(
                new VaccineLoadConsumer(this, 0),
                new ErrorConsumer(this, 0));
        request.subscribe(observer);
        bag.add(observer);
    }

    public final void fetchVaccineList() {
        this.disposables.clear();
        PatientRequests.getInstance().getClass();
        // Unlike fetchVaccinations, this call does not run ApiSession.beginRequest. Results go to
        // CallbackDispatcher3 with code 12, and errors go to ResultCallback with code 9.
        ApiSingle request = PatientRequests.getPatientProfile(0, "1", "100").subscribeOn(WorkSchedulers.background).observeOn(MainThreadSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(new CallbackDispatcher3(this, 12), new ResultCallback(this, 9));
        request.subscribe(observer);
        this.disposables.add(observer);
    }
}
