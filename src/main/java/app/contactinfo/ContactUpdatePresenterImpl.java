package app.contactinfo;

import actions.ConfirmAction;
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
import session.ApiSession;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTLienLacParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

/**
 * Implementation of ContactInfoPresenter
 * 
 * Handles data operations and communicates with the service API
 */
public final class ContactUpdatePresenterImpl implements ContactInfoPresenter {

  public final ContactInfoView view;
  public final po.a_2 disposables;
  /**
   * Single parameter object the form fills through getUpdateParam; submitUpdate reads its fields
   * but never replaces it.
   */
  public final CapNhatTTLienLacParam param;

  /**
   * Constructor
   * @param view The ContactInfoView to communicate results to
   */
  public ContactUpdatePresenterImpl(ContactInfoView view) {
    // The view must be a ContactInfoFormFragment. The next step casts it and registers this
    // presenter with it, so any other ContactInfoView fails here with ClassCastException.
    this.view = view;
    ((ContactInfoFormFragment) this.view).onResult(this);
    this.disposables = new po.a_2();
    this.param = new CapNhatTTLienLacParam();
  }
  
  @Override
  public void start() {
  }

  @Override
  public void loadProvinces() {
    ApiSession.ensure();
    wo.l_2 source = CatalogRequestBuilder.getInstance().loadProvinceCatalog()
        .j(gp.a_2.a)
        .g(oo.a_2.a());
    no.c_2 mapped = new wo.d_2<>(source, new FragmentDismissAction(27));
    bp.a_2 observer = new bp.a_2<>(new DispatchAction(this, 29),
        new ErrorHandler(this, 24));
    mapped.h(observer);
    // Every subscription is registered in disposables, the same container submitUpdate calls e()
    // on before it sends.
    disposables.b(observer);
  }

  @Override
  public void loadRelationships() {
    ApiSession.ensure();
    wo.l_2 source = CatalogRequestBuilder.getInstance().loadQuanHeLienLacCatalog()
        .j(gp.a_2.a)
        .g(oo.a_2.a());
    no.c_2 mapped = new wo.d_2<>(source, new ActionHandler2(20));
    bp.a_2 observer = new bp.a_2<>(new ResultConsumer(this, 22),
        new FailureAction(this, 23));
    mapped.h(observer);
    disposables.b(observer);
  }

  @Override
  public void loadDistricts(String provinceId) {
    ApiSession.ensure();
    wo.l_2 source = CatalogRequestBuilder.getInstance().loadDistrictCatalog(provinceId)
        .j(gp.a_2.a)
        .g(oo.a_2.a());
    no.c_2 mapped = new wo.d_2<>(source, new DeviceRemoveHandler(3));
    bp.a_2 observer = new bp.a_2<>(new ResultAction(this, 27),
        new FailureListener(this, 6));
    mapped.h(observer);
    disposables.b(observer);
  }

  @Override
  public void submitUpdate() {
    ((ContactInfoFormFragment) view).setLoading(true); // Show loading
    ApiSession.ensure();
    disposables.e();

    PatientRequests.getInstance();
    // Builds a separate parameter object from the current field values, so the request does not
    // share the instance the form keeps editing.
    CapNhatTTLienLacParam param = new CapNhatTTLienLacParam(
        this.param.getRowIdBenhNhan(), this.param.getTenNguoiLienHe(),
        this.param.getIdTinh(), this.param.getDiaChi(), this.param.getMaQuan(),
        this.param.getMaPhuong(), this.param.getSdtNguoiLienHe(),
        this.param.getQuanHeNguoiLienHe());
    wo.l_2 source = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
        .d(new DispatchAction(param, 8))
        .d(new ConfirmAction(7))
        .j(gp.a_2.a)
        .g(oo.a_2.a());
    no.c_2 mapped = new wo.d_2<>(source, new MultiTaskHandler(15));
    bp.a_2 observer = new bp.a_2<>(new SuccessAction(this, 26),
        new ErrorAction(this, 28));
    mapped.h(observer);
    disposables.b(observer);
  }

  @Override
  public CapNhatTTLienLacParam getUpdateParam() {
    // Returns the live object rather than a copy, so callers change what the next submitUpdate
    // sends.
    return param;
  }
}
