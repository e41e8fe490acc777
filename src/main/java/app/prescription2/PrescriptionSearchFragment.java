/*
 * Lists a patient's prescriptions within a date range and passes a chosen one either to the detail
 * tab or to the medication reminder screen. On first view it fills the range from the account's
 * birth date (or a fallback) to today and loads prescriptions. The date field opens a two-step
 * picker through ActionTouchListener kind 0. Selecting an item stores the account and the
 * prescription on the shared presenter and switches the host tab. Choosing one for reminders loads
 * its details first, and openDetailScreen then starts the reminder activity.
 */
package app.prescription2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;

@SuppressLint("NonConstantResourceId")
public class PrescriptionSearchFragment extends BaseFragment implements PrescriptionListCallback, BaseActivity.BackPressedListener, PrescriptionAdapter.PrescriptionItemListener {
    /**
     * Field text is kept as dd/MM/yyyy; each request converts it to yyyy-MM-dd for the server.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public PrescriptionHostActivity host;
    public PrescriptionPresenter presenter;
    public PrescriptionAdapter adapter;
    /**
     * Nothing is loaded and no filter is set while account is null.
     */
    public ListTaiKhoanParam account;
    /**
     * A null value marks "not yet searched", and onViewReady uses it to run the first search only
     * once.
     */
    public ArrayList<ListDonThuocParam> prescriptions;
    public ListView listView;
    public MaterialEditText dateRangeInput;
    public LinearLayout emptyLayout;
    /**
     * While empty, onViewReady builds a default range and loads it.
     */
    public String dateRange = "";
    public ListDonThuocParam selectedPrescription;

    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onPrescriptionSelected(ListDonThuocParam prescription) {
        if (prescription != null) {
            // The detail tab reads the account and the prescription from the shared presenter, so
            // both are set before the tab switches.
            presenter.accountParam = account;
            presenter.prescription = prescription;
            host.selectedTab = host.defaultTab;
            host.showSelectedFragment();
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onViewReady() {
        if (activity != null) {
            host = (PrescriptionHostActivity) activity;
            presenter = host.presenter;
        }
        // The field is not clickable; taps reach it only through the touch listener set below.
        dateRangeInput.setClickable(false);

        if (account != null) {
            presenter.currentFilter = account.getPatientId();
        }

        if (account != null && FormatUtils.isNullOrEmpty(dateRange)) {
            String birthDate = account.getBirthDate();
            // A blank or invalid birth date falls back to "01/01/1970" as the start of the range.
            if (!FormatUtils.isNotBlank(birthDate) || !DialogUtils.isValidDate(birthDate)) {
                birthDate = "01/01/1970";
            }
            String currentDate = dateFormat.format(Calendar.getInstance().getTime());
            // Joined with "-" and no spaces; searchByDateRange splits on "-" and trims, so both
            // this form and the picker's "start - end" form parse.
            dateRangeInput.setText(birthDate + "-" + currentDate);
            presenter.loadPatientPrescriptions(account.getHospitalCode(),
                    FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", birthDate),
                    FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", currentDate), account.getPatientId());
        }

        if (account != null) {
            if (prescriptions == null) {
                // Searches whatever range the field now holds, then sets an empty list so that a
                // later onViewReady does not search again.
                searchByDateRange();
                prescriptions = new ArrayList<>();
            }
        }

        dateRangeInput.setOnTouchListener(new ActionTouchListener(this, 0));
        // The adapter receives the current prescriptions list; showPrescriptions later refills
        // adapter.prescriptions in place.
        adapter = new PrescriptionAdapter(context, prescriptions, this);
        listView.setAdapter(adapter);
    }

    public final void searchByDateRange() {
        if (dateRangeInput.getEditableText().toString() != null && !DrmHelper.isTextEmpty(dateRangeInput)) {
            String input = dateRangeInput.getEditableText().toString();
            String patternDelimit = "-";
            // The text must contain "-", or reading dateRangeValue[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] dateRangeValue = input.split(patternDelimit);
            String startDate = dateRangeValue[0].trim();
            String endDate = dateRangeValue[1].trim();
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter.loadPatientPrescriptions(
                    account.getHospitalCode(),
                    FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", startDate),
                    FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", endDate), account.getPatientId()
            );
        }
    }

    @Override
    public final void onPrescriptionChosen(ListDonThuocParam prescription) {
        final String loadingMessage = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(null, loadingMessage);
        // Remembered so that openDetailScreen can put its number into the intent when the details
        // arrive.
        selectedPrescription = prescription;
        presenter.loadPrescriptionsByDate(account.getHospitalCode(), prescription.getMauBenhPhamId());
    }

    @Override
    public final void openDetailScreen(ArrayList<ChiTietDonThuocParam> details) {
        setLoaderState2(1, null);


        FragmentActivity activity;
        Intent intent = new Intent((activity = getActivity()), NhacDungThuocActivity_.class);
        // With no remembered prescription, an empty number is sent.
        intent.putExtra("maDonThuoc", selectedPrescription != null ? selectedPrescription.getSoPhieu() : "");
        intent.putExtra("maCSYT", account.getHospitalCode());
        intent.putExtra("maBenhNhan", account.getPatientId());
        intent.putExtra("chiTietDonThuocParam", details);
        // A request code of -1 asks for no result, so no onActivityResult follows.
        startActivityForResult(intent, -1);

    }

    @Override
    public final void showPrescriptions(ArrayList<ListDonThuocParam> prescriptions) {
        if (prescriptions != null && prescriptions.size() > 0) {
            // An empty reply leaves the earlier rows in the adapter but hides the list behind the
            // empty layout.
            this.prescriptions = prescriptions;
            adapter.prescriptions.clear();
            adapter.prescriptions.addAll(prescriptions);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        setLoaderState2(1, listView);
    }

    @Override
    public final void showNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    public static void showDateRangePicker(Context context, MaterialEditText dateRangeInput, Calendar calendar) {
        Calendar currentDate = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        int year = currentDate.get(1);
        int month = currentDate.get(2);
        int day = currentDate.get(5);
        // The start picker opens at today with its day column hidden. Its listener later opens the
        // end picker, also at today, and both listeners write into the shared calendar.
        DayHidingDatePickerDialog startDatePicker = new DayHidingDatePickerDialog(context,
                new MaxDateSetListener(calendar, context, dateRangeInput, year, month, day),
                year,
                month,
                day);
        // The start date cannot be later than the current moment.
        startDatePicker.getDatePicker().setMaxDate((new Date()).getTime());
        startDatePicker.setTitle("Từ ngày");
        startDatePicker.show();
    }

    @Override
    public final void showListError(Constants.NetworkError error) {
        setLoaderState2(2, listView);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        // Back from this tab finishes the whole activity.
        activity.finish();
    }
}
