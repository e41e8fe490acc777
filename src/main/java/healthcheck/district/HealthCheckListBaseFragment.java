/*
 * Shared logic for the health-check list screen. It picks a date range, asks the
 * HospitalActivity's presenter for records of the selected hospital, and shows either the records
 * or an empty-state view. The presenter holds the DiaPhuongKSK and BenhVienKSK selections, and
 * onResume copies them into the province and hospital fields. A search starts when the view is
 * ready, after each date pick, and on resume when a hospital is set. Results come back through
 * showHealthChecks, and failures through onNetworkError.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class HealthCheckListBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener,
        HealthCheckListCallback, HealthCheckListAdapter.HealthCheckItemListener, DialogUtils.DateSelectCallback {

    /**
     * Both input fields show dates in day/month/year form. searchHealthChecks converts them to
     * year-month-day before sending the request.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public HealthCheckView presenter;
    public MaterialEditText fromDateInput;
    public MaterialEditText toDateInput;
    public ListView resultList;
    public LinearLayout noDataView;
    public MaterialEditText provinceInput;
    public MaterialEditText hospitalInput;
    public HealthCheckListAdapter adapter;
    /**
     * Optional preset dates, filled by the subclass from fragment arguments. When set, they
     * replace the defaults in onViewReady.
     */
    public String fromDate;
    public String toDate;

    @Override
    public final void onViewReady() {
        Activity activity = this.activity;
        if (activity != null) {
            presenter = ((HospitalActivity) activity).presenter;
        }
        fromDateInput.setClickable(false);
        toDateInput.setClickable(false);
        Calendar calendar = Calendar.getInstance();

        // The to-date defaults to today and the from-date to 365 days earlier. Non-empty preset
        // fields override either value.
        String toDate = dateFormat.format(calendar.getTime());
        toDateInput.setText(toDate);
        if (!FormatUtils.isNullOrEmpty(fromDate)) {
            fromDateInput.setText(fromDate);
        } else {
            calendar.add(Calendar.DATE, -365);
            String fromDate = dateFormat.format(calendar.getTime());
            fromDateInput.setText(fromDate);
        }
        if (!FormatUtils.isNullOrEmpty(this.toDate)) {
            toDateInput.setText(this.toDate);
        }
        // The request starts before the adapter is attached. showHealthChecks needs the adapter to
        // be set by the time results arrive.
        searchHealthChecks();
        this.adapter = new HealthCheckListAdapter(new ArrayList<>(), getContext(), this);
        resultList.setAdapter(adapter);
    }

    @Override
    public final void showHealthChecks(ArrayList healthChecks) {
        setLoaderState2(1, resultList);
        // A non-empty list replaces the adapter's items in place and shows the list. An empty list
        // hides the list behind the no-data view and leaves the old items in the adapter.
        if (healthChecks.size() > 0) {
            noDataView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            adapter.items.clear();
            adapter.items.addAll(healthChecks);
            adapter.notifyDataSetChanged();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        }
    }

    public final void searchHealthChecks() {
        String fromDate = Objects.requireNonNull(fromDateInput.getText()).toString();
        String toDate = Objects.requireNonNull(toDateInput.getText()).toString();
        // Nothing is requested until a hospital with a non-blank code is selected and both date
        // fields are filled.
        if (presenter.getBenhVien() != null && FormatUtils.isNotBlank(presenter.getBenhVien().getMaBenhVien())
                && FormatUtils.isNotBlank(fromDate) && FormatUtils.isNotBlank(toDate)) {
            String loadingData = getString(R.string.dang_tai_du_lieu);
            showLoader2(resultList, loadingData);
            presenter.loadHealthChecks(presenter.getBenhVien().getMaBenhVien(),
                    FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", fromDate),
                    FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", toDate));
        }
    }

    @Override
    public final void onDateSelected() {
        searchHealthChecks();
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, resultList);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On return to this screen, the field texts are refreshed from the presenter, and the
        // search runs again whenever a hospital is set.
        if (presenter.getDiaPhuong() != null && FormatUtils.isNotBlank(presenter.getDiaPhuong().getTenDiaPhuong())) {
            provinceInput.setText(presenter.getDiaPhuong().getTenDiaPhuong());
        }
        if (presenter.getBenhVien() != null && FormatUtils.isNotBlank(presenter.getBenhVien().getTenBenhVien())) {
            hospitalInput.setText(presenter.getBenhVien().getTenBenhVien());
            searchHealthChecks();
        }
    }
}
