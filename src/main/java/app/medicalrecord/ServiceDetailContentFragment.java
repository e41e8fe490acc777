/*
 * Shows one service ticket's details and its results. onViewReady takes the presenter from the
 * host ServiceDetailActivity and fills the text views from serviceInfo. It then attaches the lab
 * adapter when getLoaiphieu is 1 or the imaging adapter when it is 2, and starts the matching
 * request, whose observer goes into the presenter's disposable bag. The show methods fill the
 * chosen adapter and set the loader state, and showError reports a failure. A subclass such as
 * ServiceInfoFragment assigns the view fields in bindViews before onViewReady uses them.
 */
package app.medicalrecord;

import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.LocationPermissionCallback;
import app.clinic.services.DiagnosticsView;
import app.data.calls.ClinicHistoryCall;
import app.data.calls.PatientRecordQuery;
import app.data.calls.PatientRequests;
import app.dialog2.FormatUtils;
import app.diagnosis.DiagnosticImageAdapter;
import app.inputcontent.DispatchCallback;
import app.session.ApiSession;
import app.patient.adapters.LabResultAdapter;
import app.files.FileUtils;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietXetNghiemResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChitietChuanDoanHinhAnhResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

public class ServiceDetailContentFragment extends BaseFragment implements BaseActivity.BackPressedListener, DiagnosticsView, DiagnosticImageAdapter.ImageResultViewHolder.ImageResultListener {

    public TextView contentText;
    public TextView ticketNumberText;
    public TextView statusText;
    public TextView sampleDateText;
    public TextView conclusionText;
    public TextView doctorText;
    public TextView collectionDateText;
    public TextView titleText;
    public TextView signText;
    public TextView confirmText;
    public RecyclerView resultList;

    public ServiceDetailPresenter presenter;
    public LabResultAdapter labAdapter;
    public DiagnosticImageAdapter imageAdapter;
    public ThongTinDichVuKyThuat serviceInfo;
    public ServiceDetailActivity hostActivity;

    @Override
    public final void onViewReady() {
        // The host must be a ServiceDetailActivity or the cast fails, and its presenter must
        // already exist for the requests below.
        if (activity != null) {
            hostActivity = (ServiceDetailActivity) activity;
            presenter = hostActivity.presenter;
        }
        // With no serviceInfo, no text is set, no adapter is attached and no request is sent.
        if (serviceInfo != null) {
            if (serviceInfo.getNoidung() != null)
                contentText.setText(serviceInfo.getNoidung());
            if (serviceInfo.getSophieu() != null) {
                ticketNumberText.setText(serviceInfo.getSophieu());
            }
            if (serviceInfo.getNgaymaubenhpham() != null) {
                sampleDateText.setText(serviceInfo.getNgaymaubenhpham());
            }
            if (serviceInfo.getTenTrangthai() != null) {
                statusText.setText(serviceInfo.getTenTrangthai());
            }
            // The conclusion is the only field that gets a fixed fallback text when it is missing.
            // The other fields keep whatever the layout holds.
            if (serviceInfo.getKetluan() != null) {
                conclusionText.setText(serviceInfo.getKetluan());
            } else conclusionText.setText("Không có");
            if (serviceInfo.getBsicd() != null) {
                doctorText.setText((serviceInfo.getBsicd()));
            }
            if (serviceInfo.getNgaymaubenhpham() != null) {
                collectionDateText.setText((serviceInfo.getNgaymaubenhpham()));
            }

            // The sign text stays visible only when the ticket has a signed ticket code, which is
            // what its click handler in ServiceInfoFragment needs.
            if (FormatUtils.isNullOrEmpty(serviceInfo.getMaPhieuKySo()))
                signText.setVisibility(View.GONE);
        }
        // Both adapters start empty and the show methods fill them later. Only one is attached,
        // chosen by getLoaiphieu.
        labAdapter = new LabResultAdapter(context, new ArrayList<ChiTietXetNghiemResponse>());
        imageAdapter = new DiagnosticImageAdapter(context, new ArrayList<ChitietChuanDoanHinhAnhResponse>(), this);
        resultList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        resultList.setLayoutManager(layoutManager);

        // getLoaiphieu is checked for null before the comparison because unboxing a null Integer
        // would throw. Any value other than 1 or 2 leaves the list without an adapter.
        if(serviceInfo != null && serviceInfo.getLoaiphieu() != null && serviceInfo.getLoaiphieu() == 1) {
            resultList.setAdapter(labAdapter);
            titleText.setText(getString(R.string.ketqua_xetnghiem));
        } else if(serviceInfo != null && serviceInfo.getLoaiphieu() != null && serviceInfo.getLoaiphieu() == 2) {
            resultList.setAdapter(imageAdapter);
            titleText.setText(getString(R.string.ketqua));
        }

        if (activity != null) {
            hostActivity = (ServiceDetailActivity) activity;
        }
        if (serviceInfo != null && serviceInfo.getLoaiphieu() != null) {
            // A request is sent only when the ticket has a getDichvukhambenhid value. Value 1 asks
            // ClinicHistoryCall and value 2 asks PatientRecordQuery, and each passes the same
            // number as its third argument.
            if (serviceInfo.getDichvukhambenhid() != null && serviceInfo.getLoaiphieu() == 1) {
                ServiceDetailPresenter presenter = this.presenter;
                String hospitalCode = hostActivity.params.getHospitalCode();
                String ticketID = serviceInfo.getDichvukhambenhid();
                ApiSession.prepare();
                PatientRequests.getInstance();
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // so the view updates in the handlers happen on the UI thread.
                ApiSingle request = ServiceFactory.create(ModuleServiceType.PATIENT_SERVICE)
                        .execute(new ClinicHistoryCall(hospitalCode, ticketID, 1))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ActionDispatcher2 onSuccess = new ActionDispatcher2(presenter, 16);
                LocationPermissionCallback onError = new LocationPermissionCallback(presenter, 16);
                ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
                request.subscribe(observer);
                // Adding the observer to the presenter's bag lets the activity's onDestroy dispose
                // it if the response has not arrived yet.
                presenter.disposables.add(observer);
                // This branch shows the loader after subscribing, while the imaging branch shows
                // it before.
                showLoader2(null, getString(R.string.dang_tai_du_lieu));
            } else if(serviceInfo.getDichvukhambenhid() != null && serviceInfo.getLoaiphieu() == 2) {
                showLoader2(null, getString(R.string.dang_tai_du_lieu));
                ServiceDetailPresenter presenter = this.presenter;
                String hospitalCode = hostActivity.params.getHospitalCode();
                String ticketID = serviceInfo.getDichvukhambenhid();
                ApiSession.prepare();
                PatientRequests.getInstance();
                ApiSingle request = ServiceFactory.create(ModuleServiceType.PATIENT_SERVICE)
                        .execute(new PatientRecordQuery(hospitalCode, ticketID, 2))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ActionDispatcher2 onSuccess = new ActionDispatcher2(presenter, 17);
                DispatchCallback onError = new DispatchCallback(presenter, 21);
                ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
                request.subscribe(observer);
                presenter.disposables.add(observer);
            }
        }
    }

    @Override
    public final void showLabResults(ArrayList<ChiTietXetNghiemResponse> labResults) {
        // A null or empty list leaves the adapter's current rows unchanged, but the loader is set
        // to state 1 either way.
        if (labResults != null && labResults.size() > 0)
            labAdapter.setResults(labResults);
        setLoaderState2(1, null);
    }

    @Override
    public final void showImagingResults(ArrayList<ChitietChuanDoanHinhAnhResponse> imageResults) {
        // The items are replaced in place on the adapter's list, and notifyDataSetChanged redraws
        // every row. A null or empty list keeps the old rows.
        if (imageResults != null && imageResults.size() > 0) {
            DiagnosticImageAdapter adapter = imageAdapter;
            adapter.items.clear();
            adapter.items.addAll(imageResults);
            adapter.notifyDataSetChanged();
        }
        setLoaderState2(1, null);
    }

    @Override
    public final void showError(Constants.NetworkError error) {
        // The loader goes to state 2, unlike the state 1 used after results, before
        // handleNetworkError2 reports the error.
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onViewImage(ChitietChuanDoanHinhAnhResponse response) {
        // Does nothing when the fragment is detached, when no response is given, or when its
        // getLinkDicom is blank.
        if(getContext() == null || response == null || !FormatUtils.isNotBlank(response.getLinkDicom()))
            return;

        FileUtils.openUrl(getContext(), response.getLinkDicom());
    }

    @Override
    public final void onBackPressed() {
        // Pops the host activity's back stack instead of finishing the activity.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void showFileNames(ArrayList<String> filePath) {
        // The loader state is set before the context check, so it is updated even when the
        // fragment is detached. Only the first path is opened.
        setLoaderState2(1, null);
        if(getContext() == null) return;
        if(filePath.size() > 0 && FormatUtils.isNotBlank(filePath.get(0)))
            FileUtils.openUrl(getContext(), filePath.get(0));
    }
}
