/*
 * Lists a patient's clinical test services for a date range. onViewReady takes the host activity
 * and presenter, fills the date inputs with defaults when no range is stored, sends the first
 * fetch and attaches the adapter. fetchServices sends a request only when the range differs from
 * the last one sent. showTestList either shows the empty layout or replaces the adapter's rows.
 * Each request joins the presenter's disposable bag.
 */
package app.medicalrecord;

import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.DispatchCallback;
import app.callbacks3.CallbackDispatcher;
import app.clinic.services.TestListView;
import app.clinic.services.TestResultAdapter;
import app.data.calls.ClinicalTestsCall;
import app.data.calls.PatientRequests;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ServiceListFragment extends BaseFragment implements BaseActivity.BackPressedListener, TestListView, TestResultAdapter.TestViewHolder.TestClickListener {
    public RecyclerView serviceList;
    public MaterialEditText fromDateInput;
    public MaterialEditText toDateInput;
    public ImageView filterIcon;
    public LinearLayout emptyLayout;
    public TextView emptyText;

    public ServiceDetailPresenter presenter;
    public TestResultAdapter adapter;
    public ArrayList<ThongTinDichVuKyThuat> services;
    public String fromDate = "";
    public String toDate = "";
    public ServiceDetailActivity host;

    /**
     * Uses the device locale and the same day/month/year pattern as the date inputs and the range
     * that fetchServices converts from.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


    @Override
    public final void onViewReady() {
        if (activity != null) {
            host = (ServiceDetailActivity) activity;
            presenter = host.presenter;
        }
        fromDateInput.setClickable(false);
        toDateInput.setClickable(false);

        // Defaults are written only while fromDate or toDate is still empty, which holds on the
        // first view creation before any fetch. The from date is the patient's birth date, or a
        // fixed fallback when that is blank or not a valid date, and the to date is today.
        if (FormatUtils.isNullOrEmpty(fromDate) || FormatUtils.isNullOrEmpty(toDate)) {
            String patientDate = host.params.getBirthDate();
            if (!FormatUtils.isNotBlank(patientDate) || !DialogUtils.isValidDate(patientDate)) {
                patientDate = "01/01/1970";
            }
            fromDateInput.setText(patientDate);
            toDateInput.setText(dateFormat.format(Calendar.getInstance().getTime()));
        }

        // The fetch runs only while services is null, so a recreated view that kept its list
        // reuses it. The empty list assigned right after is what the adapter starts with until
        // showTestList fills it.
        if (host.params != null && services == null) {
            fetchServices();
            services = new ArrayList<>();
        }

        adapter = new TestResultAdapter(context, services, this);
        serviceList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        serviceList.setLayoutManager(layoutManager);
        serviceList.setAdapter(adapter);
    }

    public final void fetchServices() {
        // No request is sent when EnumHelper.isValidText returns true for either input.
        if (EnumHelper.isValidText(fromDateInput) || EnumHelper.isValidText(toDateInput)) {
            return;
        }

        String newFromDate = fromDateInput.getEditableText().toString().trim();
        String newToDate = toDateInput.getEditableText().toString().trim();

        // The inputs are compared with the range last sent. On the first call both fields are
        // empty and the inputs hold dates, so a request goes out; a second call with unchanged
        // inputs sends nothing.
        if (!fromDate.equals(newFromDate) || !toDate.equals(newToDate)) {
            fromDate = newFromDate;
            toDate = newToDate;
            String msg = getString(R.string.dang_tai_du_lieu);
            showLoader2(serviceList, msg);
            ServiceDetailPresenter presenter = this.presenter;
            String hospitalCode = host.params.getHospitalCode();
            // The API takes yyyy-MM-dd, so each input in dd/MM/yyyy is reordered to year, month,
            // day.
            String apiFromDate = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", fromDate);
            String apiToDate = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", toDate);
            String patientId = host.params.getPatientId();
            ApiSession.prepare();
            PatientRequests.getInstance();
            ApiSingle request = ServiceFactory.create(ModuleServiceType.PATIENT_SERVICE)
                    .execute(new ClinicalTestsCall(hospitalCode, apiFromDate, apiToDate, patientId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DispatchCallback onSuccess = new DispatchCallback(presenter, 20);
            CallbackDispatcher onError = new CallbackDispatcher(presenter, 13);
            ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
            request.subscribe(observer);
            presenter.disposables.add(observer);
        }
    }

    @Override
    public final void showTestList(ArrayList<ThongTinDichVuKyThuat> list) {
        setLoaderState2(1, serviceList);
        // The loader is set to state 1 first. A null or empty result then hides the list and shows
        // the empty layout without touching the adapter's rows.
        if (list == null || list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.GONE);
        } else {
            services = list;
            TestResultAdapter adapter = this.adapter;
            adapter.itemList.clear();
            adapter.itemList.addAll(list);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            serviceList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Pressing back on the list closes the whole activity instead of popping a fragment.
        if (host != null) host.finish();
    }

}
