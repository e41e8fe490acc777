/*
 * Backs the contact-info edit form: it loads the province, relationship and district catalogs and
 * submits the updated contact details. Each catalog load builds its request on the I/O scheduler,
 * delivers results on the Android main thread, wraps the request in a MappedObservable with a
 * handler, and subscribes a ConsumerObserver whose success and error callbacks are bound to this
 * presenter. Every observer is tracked in one shared bag, which submitUpdate clears before it
 * sends. The request body is built from the single param instance that getUpdateParam hands out,
 * so values set on that instance before submitUpdate are the ones sent.
 */
package app.contactinfo;

import app.actions.ConfirmAction;
import app.callbacks3.ActionHandler2;
import callbacks.DispatchAction;
import callbacks.ErrorAction;
import callbacks.FailureAction;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.MultiTaskHandler;
import callbacks.ResultAction;
import callbacks.SuccessAction;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.PatientRequests;
import app.alnomex.DeviceRemoveHandler;
import consumers.ResultConsumer;
import handlers.ErrorHandler;
import listeners.FailureListener;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTLienLacParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

/**
 * Implementation of ContactInfoPresenter
 * 
 * Handles data operations and communicates with the service API
 */
public final class ContactUpdatePresenterImpl implements ContactInfoPresenter {

  /**
   * The constructor and submitUpdate both cast this to ContactInfoFormFragment, so any other
   * ContactInfoView implementation fails with ClassCastException.
   */
  public final ContactInfoView view;
  /**
   * Holds the observers subscribed by the three load methods and by submitUpdate.
   */
  public final reactive.disposable.DisposableBag disposables;
  /**
   * This one mutable instance is shared: getUpdateParam returns it, and submitUpdate reads its
   * fields.
   */
  public final CapNhatTTLienLacParam param;

  /**
   * Constructor
   * @param view The ContactInfoView to communicate results to
   */
  public ContactUpdatePresenterImpl(ContactInfoView view) {
    this.view = view;
    ((ContactInfoFormFragment) this.view).onResult(this);
    // The view is handed this presenter on the line above, before disposables and param are
    // assigned here, so the view sees both as null if it uses them inside onResult.
    this.disposables = new reactive.disposable.DisposableBag();
    this.param = new CapNhatTTLienLacParam();
  }
  
  @Override
  public void start() {
  }

  @Override
  public void loadProvinces() {
    ApiSession.ensure();
    // subscribeOn puts the network call on the RxJava I/O scheduler, and observeOn delivers
    // results on the Android main thread so the callbacks can touch views.
    reactive.ApiObservable source = CatalogRequestBuilder.getInstance().getProvinces()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    reactive.ApiSingle mapped = new reactive.MappedObservable<>(source, new FragmentDismissAction(27));
    app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(new DispatchAction(this, 29),
        new ErrorHandler(this, 24));
    mapped.subscribe(observer);
    // The observer is added after subscribe, so a later submitUpdate clears it along with the rest
    // of the bag.
    disposables.add(observer);
  }

  @Override
  public void loadRelationships() {
    ApiSession.ensure();
    reactive.ApiObservable source = CatalogRequestBuilder.getInstance().loadAlternateCatalog()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    reactive.ApiSingle mapped = new reactive.MappedObservable<>(source, new ActionHandler2(20));
    app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(new ResultConsumer(this, 22),
        new FailureAction(this, 23));
    mapped.subscribe(observer);
    disposables.add(observer);
  }

  @Override
  public void loadDistricts(String provinceId) {
    ApiSession.ensure();
    // provinceId goes to loadByKey unchanged, and this method does no null or empty check.
    reactive.ApiObservable source = CatalogRequestBuilder.getInstance().loadByKey(provinceId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    reactive.ApiSingle mapped = new reactive.MappedObservable<>(source, new DeviceRemoveHandler(3));
    app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(new ResultAction(this, 27),
        new FailureListener(this, 6));
    mapped.subscribe(observer);
    disposables.add(observer);
  }

  @Override
  public void submitUpdate() {
    ((ContactInfoFormFragment) view).setLoading(true); // Show loading
    ApiSession.ensure();
    // The clear comes before this submit's observer is added at the end, so it never affects the
    // new request.
    disposables.clear();

    PatientRequests.getInstance();
    // The request gets a separate object built from the eight current getter values, so assigning
    // new field values on this.param after this line does not change what is sent.
    CapNhatTTLienLacParam param = new CapNhatTTLienLacParam(
        this.param.getRowIdBenhNhan(), this.param.getTenNguoiLienHe(),
        this.param.getIdTinh(), this.param.getDiaChi(), this.param.getMaQuan(),
        this.param.getMaPhuong(), this.param.getSdtNguoiLienHe(),
        this.param.getQuanHeNguoiLienHe());
    // The patient service is fetched first, then flatMapped with the copied param and flatMapped
    // again before scheduling, so the update call only starts once the service is available.
    reactive.ApiObservable source = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE).flatMap(new DispatchAction(param, 8)).flatMap(new ConfirmAction(7))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    reactive.ApiSingle mapped = new reactive.MappedObservable<>(source, new MultiTaskHandler(15));
    // The success and error results are routed back through this presenter.
    app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(new SuccessAction(this, 26),
        new ErrorAction(this, 28));
    mapped.subscribe(observer);
    disposables.add(observer);
  }

  @Override
  public CapNhatTTLienLacParam getUpdateParam() {
    // Returns the shared instance, not a copy.
    return param;
  }
}
