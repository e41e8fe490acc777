/*
 * Sends patient-service requests for sharing health records and routes each response to a consumer
 * object that receives this presenter. Each request method calls ApiSession.prepare(), takes the
 * PATIENT_SERVICE single from ServiceFactory and flatMaps one request object built from the
 * method's arguments and an integer. It runs the work on the IO scheduler, delivers on the Android
 * main thread, and subscribes a CallbackSingleObserver that pairs a success consumer with an error
 * consumer. The observer then goes into the shared disposables bag, which dispose() clears.
 * Besides the requests, the presenter reads the cached account, opens the health record home
 * screen and keeps one KhangNguyen value in memory.
 */
package app.ralvaza.host;

import android.content.Intent;
import android.text.TextUtils;

import app.callbacks3.ActionHandler;
import app.callbacks3.ActionHandler2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import callbacks.ShareListQuery;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AccountManager;
import app.data.calls.CatalogQuery;
import app.data.calls.ChatRequest;
import app.data.calls.ClinicHistoryCall;
import app.data.calls.HistoryPageCall;
import app.data.calls.PatientInfoQuery;
import app.data.calls.VaccinationListCall;
import app.dispatch.ActivityLauncher;
import app.dispatch.CallbackDispatcher;
import responses.ResponseUnwrapper;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;
import reactive.disposable.DisposableBag;

/**
 * Every consumer gets this presenter and an index, and most consumer classes are reused by three
 * methods with indices 0, 1 and 2. In every method the success and error consumer of a pair carry
 * the same index.
 */
public final class ChiaSePresenter implements ShareHealthPresenter {
    /**
     * Every request observer is added here so that dispose() can cancel them together; it is
     * assigned in the constructor only after view.onResult has run.
     */
    public DisposableBag disposables;
    /**
     * Cast to HomeActivity in the constructor and in openHealthRecordHome, so any other
     * ShareHealthView implementation fails with ClassCastException there.
     */
    public ShareHealthView view;
    /**
     * Written only by saveImmunity and read only by getImmunity; it is null until saved and is not
     * sent with any request in this class.
     */
    public KhangNguyen khangNguyen;

    // 2 when a health record id is linked, 1 when eKYC is done, otherwise 0
    @Override
    public int getShareStatus() {
        // A null account gives 0. A non-empty MaDinhDanhHssk gives 2 whatever the eKYC flag is,
        // because TextUtils.isEmpty treats both null and "" as empty. An account with an empty id
        // and isEkyc 1 gives 1, and with isEkyc 0 gives 0.
        Account account = AccountManager.getInstance().getAccount();
        if (account != null) {
            if (!TextUtils.isEmpty(account.getMaDinhDanhHssk())) {
                return 2;
            } else if (account.getIsEkyc() == 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void countChiaSe() {
        ApiSession.prepare();
        // countChiaSe and getDangChiaSe build the same ShareListQuery type, with 9 here and 15
        // there. The subscribeOn and observeOn pair keeps the network call off the main thread
        // while the consumers still run on it.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ShareListQuery(9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // This PatientResponseConsumer and ErrorLogConsumer pair is also built with index 1 in
        // cancelRequest and 2 in refreshShares.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new PatientResponseConsumer(this, 0),
                new ErrorLogConsumer(this, 0)
        );
        single.subscribe(observer);
        // By this point the request is already subscribed, so disposables must be non-null or this
        // line throws with the call in flight.
        disposables.add(observer);
    }

    @Override
    public void getChoChiaSe() {
        ApiSession.prepare();
        // The ResponseDispatcher and NetworkErrorConsumer pair built here with 0 is reused with 1
        // in removeShare and 2 in loadAntigenCatalog.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ActionHandler2(9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ResponseDispatcher(this, 0),
                new NetworkErrorConsumer(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void getDangChiaSe() {
        ApiSession.prepare();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ShareListQuery(15)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ListResponseConsumer(this, 0),
                new ErrorReportConsumer(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void getDuocChiaSe() {
        ApiSession.prepare();
        // DetailMapper is also used by refreshShares, with 13 instead of 9.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new DetailMapper(9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new FragmentUpdateConsumer(this, 1),
                new ProfileErrorConsumer(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void dungChiaSe(ChiaSeBody chiaSeBody) {
        ApiSession.prepare();
        // The body goes into the request object together with 8. RefreshFragmentConsumer is shared
        // with guiYeuCauChiaSe (0) and searchPatient (1).
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new UiCallbackHandler(chiaSeBody, 8)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new RefreshFragmentConsumer(this, 2),
                new ChiaSeErrorConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void tuChoiChiaSe(ChiaSeBody chiaSeBody) {
        ApiSession.prepare();
        // Written fully qualified because luuMaDinhDanhHssk uses a different class with the same
        // simple name from app.inputcontent.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new app.callback2.DispatchCallback(chiaSeBody, 4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ListResponseConsumer(this, 2),
                new ErrorReportConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadShareData() {
        ApiSession.prepare();
        // DismissAction(17) results go to HomeNavigationConsumer index 0; huyChiaSe uses 1 and
        // xacNhanChiaSe uses 2.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new DismissAction(17)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new HomeNavigationConsumer(this, 0),
                new ListErrorConsumer(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void refreshShares() {
        ApiSession.prepare();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new DetailMapper(13)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new PatientResponseConsumer(this, 2),
                new ErrorLogConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void openHealthRecordHome() {
        ((HomeActivity) this.view).finish();
        int launchFlags = ActivityLauncher.flags;
        ActivityLauncher.ActivityStarter.startActivity(((HomeActivity) this.view), new Intent(((HomeActivity) this.view), HSSKHomePageActivity_.class), -1, null);
    }


    @Override
    public void loadAntigenCatalog() {
        ApiSession.prepare();
        // It sends TaskDispatcher(8), and its results go to the index-2 ResponseDispatcher pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new TaskDispatcher(8)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ResponseDispatcher(this, 2),
                new NetworkErrorConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHealthRecord() {
        ApiSession.prepare();
        // It sends DismissAction(18), where loadShareData uses 17, and its results go to the
        // index-0 FragmentUpdateConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new DismissAction(18)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new FragmentUpdateConsumer(this, 0),
                new ProfileErrorConsumer(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void xacNhanChiaSe(final ChiaSeBody chiaSeBody) {
        ApiSession.prepare();
        // The body is sent with 7, and the results go to the index-2 HomeNavigationConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new CallbackDispatcher(chiaSeBody, 7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new HomeNavigationConsumer(this, 2),
                new ListErrorConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void cancelRequest(final String maDoanhNghiep) {
        ApiSession.prepare();
        // maDoanhNghiep is passed as the patient-info key with 2, and results go to the index-1
        // PatientResponseConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new PatientInfoQuery(maDoanhNghiep, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new PatientResponseConsumer(this, 1),
                new ErrorLogConsumer(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }


    @Override
    public void deleteShare(final String doanhNghiepId) {
        ApiSession.prepare();
        // Index 0 of ProfileUpdateConsumer and DetailErrorConsumer; updateShareRequest uses 1 and
        // bindRecord uses 2.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new PatientInfoQuery(doanhNghiepId, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ProfileUpdateConsumer(this, 0),
                new DetailErrorConsumer(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void huyChiaSe(final String chiaSeId) {
        ApiSession.prepare();
        // The share id goes into ChatRequest with 1, and its results go to the index-1
        // HomeNavigationConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ChatRequest(chiaSeId, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new HomeNavigationConsumer(this, 1),
                new ListErrorConsumer(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void removeShare(final String chiaSeId) {
        ApiSession.prepare();
        // The share id goes into CatalogQuery with 1, and its results go to the index-1
        // ResponseDispatcher pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new CatalogQuery(chiaSeId, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ResponseDispatcher(this, 1),
                new NetworkErrorConsumer(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void searchPatient(final String patientCode) {
        ApiSession.prepare();
        // searchPatient, deleteShare and cancelRequest all use PatientInfoQuery. They differ only in
        // its second argument (0, 1 and 2) and in the consumers that receive the result.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new PatientInfoQuery(patientCode, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new RefreshFragmentConsumer(this, 1),
                new ChiaSeErrorConsumer(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void guiYeuCauChiaSe(final HoSoSucKhoe hoSoSucKhoe) {
        ApiSession.prepare();
        // The whole HoSoSucKhoe object is passed with 9, and results go to the index-0
        // RefreshFragmentConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ActionHandler(hoSoSucKhoe, 9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new RefreshFragmentConsumer(this, 0),
                new ChiaSeErrorConsumer(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void luuMaDinhDanhHssk(final NhanKhauHgd nhanKhauHgd) {
        ApiSession.prepare();
        // This is the app.inputcontent DispatchCallback, not the app.callback2 one used by
        // tuChoiChiaSe.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new app.inputcontent.DispatchCallback(nhanKhauHgd, 12)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new FragmentUpdateConsumer(this, 2),
                new ProfileErrorConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void bindRecord(final String patientCode, final String canCuoc) {
        ApiSession.prepare();
        // Both the patient code and the canCuoc value go into a single ClinicHistoryCall with 2.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ClinicHistoryCall(patientCode, canCuoc, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ProfileUpdateConsumer(this, 2),
                new DetailErrorConsumer(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void dispose() {
        // Disposes the bag that holds every observer added by the request methods.
        this.disposables.dispose();
    }

    public ChiaSePresenter(ShareHealthView shareHealthView) {
        // view is set before onResult so the HomeActivity receives a presenter whose view is
        // already assigned.
        this.view = shareHealthView;
        ((HomeActivity) this.view).onResult(this);
        // The view must be a HomeActivity. onResult runs before disposables is assigned, so a
        // request started from inside onResult would find disposables null.
        this.disposables = new DisposableBag();
    }

    @Override
    public void updateShareRequest(final String maDinhDanhHssk, final String noiDungYeuCau, final String shortLink, final String qrCode) {
        ApiSession.prepare();
        // Unlike the other request methods, this one checks disposables before subscribing, so a
        // null bag fails before any request starts.
        java.util.Objects.requireNonNull(this.disposables);
        // VaccinationListCall takes the four strings and no integer, and its results go to the
        // index-1 ProfileUpdateConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new VaccinationListCall(maDinhDanhHssk, noiDungYeuCau, shortLink, qrCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ProfileUpdateConsumer(this, 1),
                new DetailErrorConsumer(this, 1)
        );
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void createShareRequest(final String maDinhDanh, final String noiDungYeuCau, final String shortLink, final String qrCode) {
        ApiSession.prepare();
        java.util.Objects.requireNonNull(this.disposables);
        // HistoryPageCall takes the same four-string shape as updateShareRequest, but its results
        // go to the index-1 ListResponseConsumer pair.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new HistoryPageCall(maDinhDanh, noiDungYeuCau, shortLink, qrCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ListResponseConsumer(this, 1),
                new ErrorReportConsumer(this, 1)
        );
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void saveImmunity(KhangNguyen khangNguyen) {
        // Only replaces the cached value, null included; no request is sent.
        this.khangNguyen = khangNguyen;
    }

    @Override
    public KhangNguyen getImmunity() {
        return khangNguyen;
    }

    /** HomeActivity's onResume asks for the share data itself, so starting sends no request. */
    @Override
    public void start() {
    }
}
