/*
 * Holds the consultation screen's shared state: the selected catalog and the doctor and hospital
 * search texts. It also starts the network requests for provinces, doctors and hospitals. Each
 * request calls ApiSession.prepare() first. It then subscribes on WorkSchedulers.IO, observes on
 * the Android main thread, and passes this presenter into its success and error handlers. Every
 * subscription goes into one DisposableBag, so dispose() cancels all requests still in flight.
 */
package app.consult;

import app.callbacks3.DetailMapper;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.TaskDispatcher2;
import app.clinic.ResultDispatcher;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.SupportRequestBuilder;
import app.dispatch2.CallbackDispatcher2;
import disposables.DisposableBag;
import app.iot.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.patient.RequestResultHandler;
import responses.ResponseUnwrapper;
import app.session.ApiSession;
import app.workers.WorkSchedulers;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import pritevel.MultiCallback;

public final class CatalogPresenter implements ConsultationPresenter {

    /**
     * The view is given this presenter in the constructor.
     */
    public final ConsultationView view;
    /**
     * Collects every request subscription so that dispose() can cancel them together.
     */
    public final DisposableBag disposables;

    /**
     * Starts equal to new Catalog(), which AlnoMexFragment displays as "Tất cả".
     */
    public Catalog selectedCatalog = new Catalog();
    /**
     * Doctor search text, set only through onDoctorSearch and read through getDoctorSearchText.
     */
    public String searchText = "";
    /**
     * Hospital search text, kept apart from the doctor text so each flow can be cleared on its
     * own.
     */
    public String hospitalSearchText = "";

    @Override
    public final void loadCatalog() {
        ApiSession.prepare();

        // This is the online province request. Its response goes through two flatMap stages on the
        // IO thread and a map stage on the main thread before reaching the handlers.
        disposables.add(SupportRequestBuilder.getInstance()
                .getListProvinceOnline()
                .flatMap(new ResponseUnwrapper(14))
                .flatMap(new MultiTaskHandler(9))
                .subscribeOn(WorkSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new TaskDispatcher2(27))
                .subscribe(
                        new ResultDispatcher(/*resultCallback*/this, 9),
                        new app.sharehistory.CallbackDispatcher(/*multiCallback*/this, 7)));
    }

    @Override
    public final Catalog getCatalog() {
        return selectedCatalog;
    }

    @Override
    public final void loadDoctors(String query) {
        ApiSession.prepare();

        // The query is passed to the request unchanged. The doFinally step runs when the stream
        // completes, fails or is disposed.
        disposables.add(SupportRequestBuilder.getInstance()
                .getListDoctorByName(query)
                .flatMap(new FragmentDismissAction(15))
                .subscribeOn(WorkSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new ListMapper(28))
                .subscribe(
                        new app.prescription.CallbackDispatcher(/*resultCallback*/ this, 3),
                        new CallbackDispatcher2(/*multiCallback*/ this, 11)));
    }

    @Override
    public final void loadHospitals(String query) {
        ApiSession.prepare();

        // Unlike loadDoctors, this chain has a map stage after the switch to the main thread and
        // no doFinally step.
        disposables.add(SupportRequestBuilder.getInstance()
                .searchHospital(query)
                .flatMap(new FactoryDispatcher(14))
                .subscribeOn(WorkSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new FactoryDispatcher(28))
                .subscribe(
                        new app.dispatch2.CallbackDispatcher(/*resultCallback*/this, 9),
                        new RequestResultHandler(/*multiCallback*/this, 1)));
    }

    @Override
    public final void refreshCatalog() {
        ApiSession.prepare();

        // This province request has no flatMap or map stages, so the builder's result goes
        // straight to the handlers.
        disposables.add(CatalogRequestBuilder.getInstance()
                .loadProvinceList(0)
                .subscribeOn(WorkSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DetailMapper(26))
                .subscribe(
                        new ResultCallback(/*resultCallback*/this, 6),
                        new MultiCallback(/*multiCallback*/this, 8)));
    }

    public CatalogPresenter(ConsultationView consultationView) {
        this.view = consultationView;
        // onResult runs before disposables is assigned. Any request started from inside that call
        // would have no bag to join.
        this.view.onResult(this);
        disposables = new DisposableBag();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void showCatalog(Catalog catalog) {
        // The catalog is stored as given. AlnoMexFragment later reads it through getCatalog.
        this.selectedCatalog = catalog;
    }

    @Override
    public final String getDoctorSearchText() {
        return searchText;
    }

    @Override
    public final String getHospitalSearchText() {
        return hospitalSearchText;
    }

    @Override
    public final void dispose() {
        // This cancels every subscription added so far by the four load methods.
        disposables.dispose();
    }

    @Override
    public final void onDoctorSearch(String query) {
        // This only records the text. It does not start loadDoctors.
        searchText = query;
    }

    @Override
    public final void onHospitalSearch(String query) {
        hospitalSearchText = query;
    }

}
