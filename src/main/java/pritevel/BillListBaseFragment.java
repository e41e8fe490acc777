package pritevel;

import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.ListVienPhi;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.ListMapper;
import app.data.calls.HomeBillingCall;
import handlers.ErrorDispatcher;
import app.lottie.EnumHelper;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

/**
 * Lớp View dùng chung (Base View) cho màn hình DS viện phí.
 *
 * <p>Tải DS viện phí trong khoảng thời gian (từ ngày - đến ngày), tải lại khi
 * một trong hai ngày thay đổi, và đóng màn hình khi bấm back.</p>
 */
@SuppressLint("NonConstantResourceId")
public class BillListBaseFragment extends BaseFragment implements BillListCallback, BillListAdapter.Listener, BaseActivity.BackPressedListener {

    public BillListAdapter adapter;
    public BillHostActivity hostActivity;
    public HospitalFeePresenter presenter;

    /** ListView chính trên phần thân của giao diện */
    public ListView listView;

    /** Layout hiển thị khi không có dòng viện phí nào */
    public LinearLayout emptyView;

    /** 2 ô nhập khoảng thời gian: từ ngày, đến ngày */
    public MaterialEditText fromDateInput, toDateInput;

    /** Khoảng thời gian của lần tải gần nhất */
    public String fromDate = "", toDate = "";

    /** Định dạng ngày hiển thị */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /** Danh sách dòng viện phí — nguồn dữ liệu của Adapter */
    public ArrayList<ListVienPhi> bills;

    /** Tham số tài khoản truyền vào từ {@link BillHostActivity} */
    public ListTaiKhoanParam accountParam;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onViewReady() {

        if (activity != null) {
            hostActivity = (BillHostActivity) activity;
            presenter = hostActivity.presenter;
        }

        // The inputs are not clickable; dates are chosen through the icon buttons set up in
        // BillListFragment.
        fromDateInput.setClickable(false);
        toDateInput.setClickable(false);

        // Ngày mặc định: từ ngày sinh (hoặc 01/01/1970) đến hôm nay
        if (FormatUtils.isNullOrEmpty(fromDate) || FormatUtils.isNullOrEmpty(toDate)) {

            String tmpValue = this.accountParam.getBirthDate();
            // A blank or invalid birth date falls back to 01/01/1970.
            tmpValue = FormatUtils.isNotBlank(tmpValue) && DialogUtils.isValidDate(tmpValue)
                    ? tmpValue : "01/01/1970";
            fromDateInput.setText(tmpValue);

            Calendar cal = Calendar.getInstance();
            String midDate = dateFormat.format(cal.getTime());
            toDateInput.setText(midDate);
        }

        // Fetches only while bills is null. bills stays non-null for the life of this instance
        // afterwards, so a recreated view reuses the loaded rows without a new request.
        if (accountParam != null && this.bills == null) {
            fetchBills();
            this.bills = new ArrayList<>();
        }

        this.adapter = new BillListAdapter(this.context, bills, BillListBaseFragment.this);
        listView.setAdapter(adapter);
    }

    /** Tải DS viện phí khi cả hai ngày đã nhập và khác khoảng thời gian lần tải trước. */
    public final void fetchBills() {
        // If Start or Ending input box is empty, no call to API
        if (EnumHelper.isValidText(fromDateInput) || EnumHelper.isValidText(toDateInput)) {
            return;
        }

        String tmpFromDate = fromDateInput.getEditableText().toString().trim();
        String tmpToDate = toDateInput.getEditableText().toString().trim();

        // Skip if the date range has not changed
        if (fromDate.equals(tmpFromDate) && toDate.equals(tmpToDate)) {
            // The text watchers on both inputs call this on every edit, so this check keeps an
            // unchanged range from sending duplicate requests.
            return;
        }

        // The range is recorded before the request is sent, so a failed load is not repeated for
        // the same range until a date changes.
        fromDate = tmpFromDate;
        toDate = tmpToDate;

        // Get loader message text
        showLoader2(null, getString(R.string.dang_tai_du_lieu));

        String hospitalCode = this.accountParam.getHospitalCode();
        // The request carries yyyy-MM-dd dates while the inputs hold dd/MM/yyyy.
        String fromDateParam = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", tmpFromDate);
        String toDateParam = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", tmpToDate);
        String patientId = this.accountParam.getPatientId();
        ApiSession.prepare();
        presenter.disposables.clear();
        ApiSingle request = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new HomeBillingCall(hospitalCode, fromDateParam, toDateParam, patientId, 0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ListMapper mapper = new ListMapper(24);
        ApiSingle mapped = new MappedObservable<>(request, mapper);
        MultiCallback onSuccess = new MultiCallback(presenter, 26);
        ErrorDispatcher onError = new ErrorDispatcher(presenter, 3);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        mapped.subscribe(observer);
        presenter.disposables.add(observer);
    }

    @Override
    public final void onListLoaded(ArrayList<ListVienPhi> billList) {

        if (billList != null && billList.size() > 0) {
            // bills takes the response list while the adapter keeps its own list, which is cleared
            // and refilled with the same elements.
            this.bills = billList;
            BillListAdapter adapter = this.adapter;
            adapter.items.clear();
            adapter.items.addAll(billList);
            adapter.notifyDataSetChanged();
            // Check Visible empty Views
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            // A null or empty result only swaps visibility; rows already in the adapter stay in
            // it.
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // Update loader state
        setLoaderState2(1, listView);
    }


    @Override
    public final void onListError(Constants.NetworkError networkError) {

        setLoaderState2(2, listView);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        // Back closes the whole activity from the list page.
        activity.finish();
    }

}
