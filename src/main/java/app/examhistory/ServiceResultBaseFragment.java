/*
 * Shows one lab or service result in detail and loads its rows and signed files. onViewReady
 * copies the fields of serviceResult into the bound text views, then starts two Rx requests. The
 * first fetches the clinic-history rows for the service id; the second, run only when a signing
 * code is present, downloads the signed files. Both run on ProviderRegistry.registry, deliver on
 * the Android main thread, and are kept in a DisposableBag that onDestroyView disposes. The back
 * key goes to tab 1 of ExamHistoryFragment instead of popping the stack.
 */
package app.examhistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.adapters.LabResultAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.calls.ClinicHistoryCall;
import app.data.calls.PatientRequests;
import app.callbacks2.ResponseHandler;
import app.dialog2.FormatUtils;
import reactive.disposable.DisposableBag;
import app.util.errors.ServiceFactory;
import pritevel.MultiCallback;
import app.iot.DispatchCallback;
import app.iot.ResultCallback;
import app.rx.internal.CallbackSingleObserver;
import app.kyc.registry.ProviderRegistry;
import reactive.ApiSingle;
import io.reactivex.Scheduler;
import app.session.ApiSession;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

@SuppressLint({"NonConstantResourceId"})
public class ServiceResultBaseFragment
  extends BaseFragment
  implements BaseActivity.BackPressedListener
{
  public static final int NO_FLAGS;
  public LabResultAdapter adapter;
  public TextView conclusionText;
  public TextView confirmText;
  public LinearLayout confirmLayout;
  public DisposableBag disposables;
  public TextView doctorCodeText;
  public TextView sampleDateText;
  public PatientRecordActivity host;
  public TextView digitalSignText;
  // The result being shown; the detail subclass reads it from its arguments in onCreate, and
  // onViewReady dereferences it for the history request.
  public ThongTinDichVuKyThuat serviceResult;
  public TextView sampleNumberText;
  // Opened as a URL by the detail subclass's signature link when it is not blank.
  public String signCode;
  public RecyclerView resultList;
  public TextView titleText;

  static
  {
    NO_FLAGS = 0;
  }

  @Override
  public final void onViewReady()
  {
    ThongTinDichVuKyThuat result = this.serviceResult;
    if (result != null)
    {
      // Each field is copied only when non-null, so a missing value leaves the layout's text in
      // place.
      if (this.serviceResult.getNoidung() != null) {
        this.titleText.setText(this.serviceResult.getNoidung());
      }
      if (this.serviceResult.getKetluan() != null) {
        this.conclusionText.setText(this.serviceResult.getKetluan());
      }
      if (this.serviceResult.getSophieu() != null) {
        this.sampleNumberText.setText(this.serviceResult.getSophieu());
      }
      if (this.serviceResult.getBsicd() != null) {
        this.doctorCodeText.setText(this.serviceResult.getBsicd());
      }
      if (this.serviceResult.getNgaymaubenhpham() != null)
      {
        String sampleDate = this.serviceResult.getNgaymaubenhpham();
        this.sampleDateText.setText(sampleDate == null ? "" : sampleDate);
      }
      // The confirmation block shows only for a status name that is non-null and not a single
      // space; otherwise it is hidden.
      if ((this.serviceResult.getTenTrangthai() != null) && (!" ".equals(this.serviceResult.getTenTrangthai())))
      {
        this.confirmLayout.setVisibility(View.VISIBLE);
        this.confirmText.setText(this.serviceResult.getTenTrangthai());
      }
      else
      {
        this.confirmLayout.setVisibility(View.GONE);
      }
      // The signature link is hidden when FormatUtils.isNullOrEmpty reports no signing code.
      if (FormatUtils.isNullOrEmpty(this.serviceResult.getMaPhieuKySo())) {
        this.digitalSignText.setVisibility(View.GONE);
      }
    }
    // A new bag is made on every view-ready. onDestroyView disposes it, which ends both requests below.
    this.disposables = new DisposableBag();

    // Starts empty, and this adapter is given no click listener.
    this.adapter = new LabResultAdapter(this.context, new ArrayList());

    this.resultList.setHasFixedSize(true);

    getContext();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    this.resultList.setLayoutManager(layoutManager);

    this.resultList.setAdapter(this.adapter);

    if (this.activity != null) {
      this.host = ((PatientRecordActivity)this.activity);
    }

    ApiSession.getInstance();
    PatientRequests.getInstance();
    // Needs host, which is set above only when the activity is non-null.
    String hospitalCode = this.host.account.getHospitalCode();
    // A null service id is sent as an empty string.
    String serviceId = this.serviceResult.getDichvukhambenhid() == null ? "" : this.serviceResult.getDichvukhambenhid();
    ApiSingle request = ServiceFactory.create(ModuleServiceType.PATIENT_SERVICE).execute(new ClinicHistoryCall(hospitalCode, serviceId, 1));
    Scheduler ioScheduler = ProviderRegistry.registry;
    ApiSingle scheduled = request.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
    // Both callbacks are bound to this fragment; the observer is also the handle added to the bag,
    // so disposing the bag cancels the request.
    CallbackSingleObserver observer = new CallbackSingleObserver<>(new DispatchCallback(this, 3), new ResponseHandler(this, 11));
    scheduled.subscribe(observer);
    this.disposables.add(observer);

    ThongTinDichVuKyThuat current = this.serviceResult;
    // The signed-file request and the loader run only when the signing code is not blank.
    if ((current != null) && (FormatUtils.isNotBlank(current.getMaPhieuKySo())))
    {
      ApiSession.getInstance();
      PatientRequests.getInstance();
      String signHospitalCode = this.host.account.getHospitalCode();
      String code = this.serviceResult.getMaPhieuKySo() != null ? this.serviceResult.getMaPhieuKySo() : "";
      ApiSingle download = PatientRequests.getSignedFiles(signHospitalCode, code).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
      CallbackSingleObserver downloadObserver = new CallbackSingleObserver<>(new ResultCallback(this, 3), new MultiCallback(this, 3));
      download.subscribe(downloadObserver);
      this.disposables.add(downloadObserver);

      // The loader is shown only for this second request, not for the history request above.
      showLoader2(null, getString(R.string.dang_tai_du_lieu));
    }
  }

  @Override
  public final void onBackPressed()
  {
    // Goes through the host to a new ExamHistoryFragment on tab 1, which adds a back-stack entry
    // instead of popping this one.
    this.host.openTabFragment(1);
  }

  @Override
  public final void onStop()
  {
    super.onStop();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Disposed when the view is destroyed; the next onViewReady creates a fresh bag.
    this.disposables.dispose();
  }
}
