/*
 * Shows the detail of one imaging service. It fills header texts from serviceInfo, then lists the
 * result rows in a RecyclerView whose adapter reports view-image clicks back to this fragment.
 * onViewReady starts a patient-service request that runs on the io scheduler and is observed on
 * the main thread. Success goes to an ActionHandler and failure goes to RxCallbackDispatcher
 * branch 0. When the service has a non-blank signed-record code, it starts a second request and
 * shows a loader. Both subscriptions sit in one DisposableBag, which onDestroyView disposes.
 */
package app.diagnosis;

import reactive.disposable.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.clinic.ResultDispatcher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sharehistory.CallbackDispatcher;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChitietChuanDoanHinhAnhResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.examhistory.PatientRecordActivity;

import java.util.ArrayList;

import app.util.errors.ServiceFactory;

import app.data.calls.PatientRecordQuery;
import app.data.calls.PatientRequests;

import app.dialog2.FormatUtils;

import app.callbacks3.ActionHandler;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.session.ApiSession;
import app.files.FileUtils;

/**
 * Also acts as the adapter's ImageResultListener, so a row's view-image link lands in onViewImage.
 */
public class ImagingDetailFragment extends BaseFragment implements BaseActivity.BackPressedListener, DiagnosticImageAdapter.ImageResultViewHolder.ImageResultListener {
    public static final int DEFAULT_MODE = 0;
    public DiagnosticImageAdapter adapter;
    public DisposableBag disposables;
    public RecyclerView imagesRecycler;
    public PatientRecordActivity host;
    public LinearLayout statusLayout;
    public TextView tvConclusion;
    public TextView tvContent;
    public TextView tvDiagnosisCode;
    public TextView tvReceiptNo;
    public TextView tvSampleDate;
    public TextView tvSignature;
    public TextView tvStatus;
    /**
     * May be null. In that case every header text keeps its layout value and the first request is
     * sent with an empty service id.
     */
    public ThongTinDichVuKyThuat serviceInfo;
    public String serviceId;

    @Override
    public final void onViewReady() {
        ThongTinDichVuKyThuat serviceInfo = this.serviceInfo;
        if (serviceInfo != null) {
            // Receipt number, diagnosis code and sample date only overwrite their TextViews when
            // non-null.
            if (serviceInfo.getSophieu() != null) {
                this.tvReceiptNo.setText(this.serviceInfo.getSophieu());
            }
            if (this.serviceInfo.getBsicd() != null) {
                this.tvDiagnosisCode.setText(this.serviceInfo.getBsicd());
            }
            if (this.serviceInfo.getNgaymaubenhpham() != null) {
                TextView textView = this.tvSampleDate;
                String ngaymaubenhpham = this.serviceInfo.getNgaymaubenhpham();
                String str = "";
                if (ngaymaubenhpham != null) {
                    str = this.serviceInfo.getNgaymaubenhpham();
                }
                textView.setText(str);
            }
            // Content and conclusion are set unconditionally, so a null value clears the text.
            this.tvContent.setText(this.serviceInfo.getNoidung());
            this.tvConclusion.setText(this.serviceInfo.getKetluan());
            // The status row is hidden only for null or exactly one space. An empty string still
            // shows the row, with empty text.
            if (this.serviceInfo.getTenTrangthai() == null || " ".equals(this.serviceInfo.getTenTrangthai())) {
                this.statusLayout.setVisibility(View.GONE);
            } else {
                this.statusLayout.setVisibility(View.VISIBLE);
                this.tvStatus.setText(this.serviceInfo.getTenTrangthai());
            }
            // Only null or empty hides the signature. A whitespace-only code such as "  " leaves
            // it as the layout sets it, yet the second request below is skipped because that code
            // is blank.
            if (FormatUtils.isNullOrEmpty(this.serviceInfo.getMaPhieuKySo())) {
                this.tvSignature.setVisibility(View.GONE);
            }
        }
        // A new container is made each time the view is ready. onDestroyView disposes it, which
        // cancels both requests.
        this.disposables = new DisposableBag();
        // The adapter starts with an empty list and this fragment as its listener.
        this.adapter = new DiagnosticImageAdapter(this.context, new ArrayList(), this);
        this.imagesRecycler.setHasFixedSize(true);
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.imagesRecycler.setLayoutManager(linearLayoutManager);
        this.imagesRecycler.setAdapter(this.adapter);
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity != null) {
            // The attached activity must be a PatientRecordActivity, because host.account is read
            // just below.
            this.host = (PatientRecordActivity) fragmentActivity;
        }
        ApiSession.prepare();
        PatientRequests.getInstance();
        String hospitalCode = this.host.account.getHospitalCode();
        // Falls back to "" when serviceInfo or its service id is null.
        String serviceRequestId = (this.serviceInfo != null && this.serviceInfo.getDichvukhambenhid() != null) ? this.serviceInfo.getDichvukhambenhid() : "";
        Scheduler ioScheduler = Schedulers.io();
        // Work runs on the io scheduler, and results come back on the main thread so the handlers
        // can touch views.
        ApiSingle request = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE).flatMap(new PatientRecordQuery(hospitalCode, serviceRequestId, 2)).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        ActionHandler actionHandler = new ActionHandler(this, 29);
        // Branch 0 of RxCallbackDispatcher prints the error and passes the mapped network error to
        // handleNetworkError2.
        RxCallbackDispatcher rxCallbackDispatcher = new RxCallbackDispatcher(this, 0);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(actionHandler, rxCallbackDispatcher);
        request.subscribe(consumerObserver);
        // Registered so onDestroyView can cancel the request.
        this.disposables.add(consumerObserver);
        ThongTinDichVuKyThuat thongTinDichVuKyThuat = this.serviceInfo;
        if (thongTinDichVuKyThuat != null && FormatUtils.isNotBlank(thongTinDichVuKyThuat.getMaPhieuKySo())) {
            String maPhieuKySo = this.serviceInfo.getMaPhieuKySo();
            ApiSession.prepare();
            request = PatientRequests.getInstance().getPatientRecords(this.host.account.getHospitalCode(), maPhieuKySo).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
            ResultDispatcher resultDispatcher = new ResultDispatcher(this, 5);
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 5);
            ConsumerObserver consumerObserver2 = new ConsumerObserver<>(resultDispatcher, callbackDispatcher);
            request.subscribe(consumerObserver2);
            this.disposables.add(consumerObserver2);
            // The loader is shown only on this path, after the signed-record request has been
            // subscribed.
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels both requests, so no handler runs against the destroyed view. This
        // relies on onViewReady having created disposables.
        this.disposables.dispose();
    }

    @Override
    public final void onBackPressed() {
        // Back returns the host activity to its tab 2 instead of popping this fragment.
        this.host.openTabFragment(2);
    }

    @Override
    public final void onViewImage(ChitietChuanDoanHinhAnhResponse chitietChuanDoanHinhAnhResponse) {
        // The link opens only while the fragment has a context and the item's DICOM link is
        // non-blank.
        if (getContext() != null && chitietChuanDoanHinhAnhResponse != null && FormatUtils.isNotBlank(chitietChuanDoanHinhAnhResponse.getLinkDicom())) {
            FileUtils.openUrl(getContext(), chitietChuanDoanHinhAnhResponse.getLinkDicom());
        }
    }
}
