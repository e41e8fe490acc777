/*
 * Province and appointment-time step of the Covid registration flow hosted by
 * CovidRegistrationActivity. onViewReady makes dangKy and the BookingPresenter's param one shared
 * object, wires the spinner and touch listeners, and starts the province list request. The
 * BookingCallbacks overrides then fill the spinner, store the first hospital and request its
 * departments, and apply the booking-time settings that set timeMode and daysSince. Moving between
 * steps sets host.currentIndex to a step index and then calls host.showCurrentFragment.
 * onViewReady and showProvinces dereference presenter.param, so a presenter and its param must
 * exist by then.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking.EditTextUtils;
import app.chat.SelectionTouchListener;
import app.chat.TouchActionListener;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.handlers.SuccessHandler;
import app.vaccine.ConfigCheckRunnable;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.PatientRequests;
import app.session.ApiSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.ApiSingle;
import reactive.MappedObservable;

@SuppressLint("NonConstantResourceId")
public class MiroVelFragment extends BaseFragment implements BookingCallbacks, BaseActivity.BackPressedListener {
    /**
     * Set in onViewReady by casting getActivity(). A host of any other type throws
     * ClassCastException there.
     */
    public CovidRegistrationActivity host;
    public BookingPresenter presenter;
    public ThoiGianDatLichParam timeParam;
    /**
     * Either "0" or "1", chosen by showSlotParam from getEnableBlockTvtx. In "1", onNextClicked
     * moves straight to step 4. In "0", it opens the date picker, and validateDate also applies
     * the 30-minute rule.
     */
    public String timeMode = "0";

    public ScrollView scrollView;

    public MaterialEditText dateEdit;

    public MaterialEditText doctorEdit;

    public SmartMaterialSpinner<Catalog> citySpinner;

    public ImageButton actionButton;

    public MaterialEditText hospitalEdit;

    public LinearLayout loadingContainer;

    public TextView infoText;

    public TextView timeLabel;

    /**
     * The dd/MM forms match what the user sees in dateEdit, and the yyyy-MM-dd forms are the
     * stored ones. convertDate maps the first to the second, and showSlotParam parses settings
     * with formatIsoDateTime.
     */
    public final SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public final SimpleDateFormat formatDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    public final SimpleDateFormat formatIsoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat formatIsoDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Whole days from the settings' end date to now, set by showSlotParam and passed to the date
     * picker and presenter.maxDate. It stays 0 until an end date parses.
     */
    public int daysSince = 0;

    /**
     * The spinner's item list. showProvinces refills this same instance, so the positions
     * CitySpinnerListener receives line up with cities.
     */
    public ArrayList<Catalog> cities;

    /**
     * Copied into presenter.param by onResume only when non-empty.
     */
    public String patientId = "";
    public String patientName = "";

    /**
     * Replaced in onViewReady by the presenter's existing param, if it has one.
     */
    public DangKyKhamBenhParam dangKy = new DangKyKhamBenhParam();

    /**
     * Set by CitySpinnerListener. A null value means no province is chosen yet, which stops both
     * onNextClicked and goToHospitalSelect.
     */
    public Catalog selectedCity = null;

    @Override
    public void onViewReady() {
        // cities must exist before CitySpinnerListener is attached, because the listener indexes
        // into it.
        this.cities = new ArrayList<>();
        citySpinner.setItem(cities);

        citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));

        dateEdit.setOnTouchListener(new TouchActionListener(this, 6));

        doctorEdit.setOnTouchListener(new SelectionTouchListener(this, 5));

        // Not focusable, so taps reach the touch listeners instead of giving the field focus and
        // the keyboard.
        dateEdit.setFocusable(false);
        doctorEdit.setFocusable(false);

        // presenter comes only from a CovidRegistrationActivity host, and the next line
        // dereferences it, so this step needs that host.
        host = (CovidRegistrationActivity) getActivity();
        if (host != null) {
            presenter = host.registrationModel;
        }
        DangKyKhamBenhParam oldParam = presenter.param;
        if (oldParam != null) {
            // Reusing the presenter's object means edits made through dangKy and
            // presenter.param hit the same instance.
            dangKy = oldParam;
        }
        presenter.param = dangKy;

        // The loader stays up until showProvinces sets state 1 or showError sets state 2.
        showLoader2(loadingContainer, getString(R.string.dang_tai_du_lieu));

        BookingPresenter bookingPresenter = presenter;
        ApiSession.prepare();
        CatalogRequestBuilder.getInstance();
        // The list request runs on the IO scheduler, and results arrive on the main thread, where
        // they can touch views.
        ApiObservable observeOn = CatalogRequestBuilder.loadCatalogList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConfigCheckRunnable mapper = new ConfigCheckRunnable(20);
        ApiSingle mapped = new MappedObservable<>(observeOn, mapper);
        SuccessHandler onSuccess = new SuccessHandler(bookingPresenter, 8);
        ErrorConsumer onError = new ErrorConsumer(bookingPresenter, 15);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        mapped.subscribe(observer);
        bookingPresenter.disposables.add(observer);

        // These writes go to presenter.param, so it must be non-null by now.
        presenter.param.setIdPhongKham("KHAMCOVID");
        presenter.param.setTenPhongKham("Tư vấn Covid-19");
    }

    public boolean validateDate() {
        // An empty field fails quietly: the form scrolls to it but sets no error.
        String date = EditTextUtils.getText(dateEdit);
        if (FormatUtils.isNullOrEmpty(date)){
            scrollView.smoothScrollTo(0, dateEdit.getTop());
            return false;
        }
        // Any text containing an uppercase Y is treated as a badly formatted date.
        if (date.contains("Y")) {
            dateEdit.setError("Ngày đăng ký chưa đúng định dạng");
            scrollView.smoothScrollTo(0, dateEdit.getTop());
            return false;
        }
        // Holds now plus 30 minutes, which is the earliest appointment time accepted in mode "0".
        Calendar thirtyMinBack = Calendar.getInstance();
        thirtyMinBack.add(Calendar.MINUTE, 30);

        Date today_ThirtyML;
        Date thoigian_ngay_dangky;
        Date today;
        Date selectedDate;

        try {
            // formatDate.parse reads only the leading dd/MM/yyyy part and ignores a trailing time,
            // while formatDateTime also needs the time. Text without a time makes the second parse
            // throw, and validation returns false with no message.
            selectedDate = formatDate.parse(date);
            thoigian_ngay_dangky = formatDateTime.parse(dateEdit.getEditableText().toString());

            // Formatting and re-parsing truncates now to midnight, so a selected date equal to
            // today passes the after() check below.
            String _today_date = formatDate.format(new Date(System.currentTimeMillis()));
            today = formatDate.parse(_today_date);

            // The round trip drops seconds and milliseconds, so the comparison works at minute
            // precision.
            String _date = formatDateTime.format(thirtyMinBack.getTime());
            today_ThirtyML = formatDateTime.parse(_date);

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // selected date must not be before today
        if (today != null && today.after(selectedDate)) {
            dateEdit.setError(getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
            scrollView.smoothScrollTo(0, dateEdit.getTop());
            return false;
        }

        // Applies only in time mode "0". Example: at 10:00 the limit is 10:30, so a pick of 10:20
        // today shows the toast and fails, while 10:30 passes because after() is strict.
        if (today_ThirtyML != null && timeMode.equals("0")) {
            //thoi gian dang ky phai lon hon 30 phut
            if (today_ThirtyML.after(thoigian_ngay_dangky)) {
                Toast.makeText(context, getResources().getString(R.string.thoigian_dangky_lonhon_30phut), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    public void onNextClicked(){
        hideKeyboard(activity);
        boolean validateFail = false;
        // Both the stored selectedCity and the spinner's own selection must be present; otherwise
        // the form scrolls to the spinner and stops here.
        if (selectedCity == null || citySpinner.getSelectedItem() == null) {
            scrollView.smoothScrollTo(0, citySpinner.getTop());
            citySpinner.setErrorText("Chưa chọn tỉnh thành");
            return;
        }
        // In mode "1" the province is written into dangKy and the flow jumps to step 4. In any
        // other mode only the date picker opens.
        if (timeMode.equals("1")) {
            if (selectedCity == null) {
                scrollView.smoothScrollTo(0, citySpinner.getTop());
                citySpinner.setErrorText("Chưa chọn tỉnh thành");
                validateFail = true;
            } else {
                citySpinner.setErrorText(null);
                dangKy.setIdTinhThanh(selectedCity.getId());
                dangKy.setTenTinhThanh(selectedCity.getName());
            }

            if (!validateFail) {
                dangKy.setIdTinhThanh(selectedCity.getId());
                dangKy.setTenTinhThanh(selectedCity.getName());

                presenter.param = dangKy;
                // currentIndex must be set before showCurrentFragment is called.
                host.currentIndex = host.step4Index;
                host.showCurrentFragment();
            }
        } else {
            // The picker starts from today and receives daysSince from the last booking-time
            // settings.
            DialogUtils.showDatePickerMinToday(context, dateEdit, Calendar.getInstance(), getResources().getString(R.string.khambenh_chonngay), daysSince);
        }
    }

    /**
     * Writes the province the same way as mode "1" of onNextClicked, but moves to step 3. With no
     * province it only sets the error and scrolls.
     */
    public void goToHospitalSelect(){
        if (selectedCity != null){
            dangKy.setIdTinhThanh(selectedCity.getId());
            dangKy.setTenTinhThanh(selectedCity.getName());
            presenter.param = dangKy;
            host.currentIndex = host.step3Index;
            host.showCurrentFragment();
        }else {
            citySpinner.setErrorText("Chưa chọn tỉnh thành");
            scrollView.smoothScrollTo(0, citySpinner.getTop());
        }
    }

    @Override
    public void showError(Constants.NetworkError networkError) {
        // The loader goes to state 2 here, the same state PatientSelectFragment.showError uses.
        // The success callbacks use state 1.
        handleNetworkError2(networkError, false);
        setLoaderState2(2, loadingContainer);
    }

    @Override
    public void showProvinces(ArrayList<Province> list) {
        if (list != null && list.size() > 0) {
            ArrayList<Catalog> catalogList = new ArrayList<>();
            for (Province item : list) {
                // Each Province becomes a Catalog holding its id and name, with an empty third
                // value.
                catalogList.add(new Catalog(item.getTinhThanhId(), item.getTenTinh(), ""));
            }
            // The list is cleared and refilled in place rather than replaced, so cities stays the
            // instance CitySpinnerListener reads.
            cities.clear();
            cities.addAll(catalogList);
            citySpinner.setItem(cities);
            citySpinner.setErrorText("");
            // When the shared param already holds a province id, the loop searches the spinner for
            // it. Example: if the id sits at position 3, setSelection(3) restores it; if no item
            // matches, setSelection(-1) clears the selection.
            if (!FormatUtils.isNullOrEmpty(presenter.param.getIdTinhThanh())) {
                String idTinhThanh = presenter.param.getIdTinhThanh();
                int count = citySpinner.getCount();
                int i = 0;
                // select the previously chosen province, or clear the selection
                while (true) {
                    if (i >= count) {
                        citySpinner.setSelection(-1);
                        break;
                    }
                    if (((Catalog) citySpinner.getItemAtPosition(i)).getId().equals(idTinhThanh)) {
                        citySpinner.setSelection(i);
                        break;
                    }
                    i++;
                }
            }
        } else {
            // A null or empty list empties the spinner and clears selectedCity, so onNextClicked
            // will then report that no province is chosen.
            citySpinner.setItem(new ArrayList<>());
            selectedCity = null;
        }
        setLoaderState2(1, loadingContainer);
    }

    /**
     * call back when hospital call done
     */
    @Override
    public void showHospitals(ArrayList<BenhVien> list) {
        // Only the first hospital is used: its id and name go into dangKy, and its trimmed id keys
        // the departments request. A null or empty list changes nothing, not even the loader.
        if (list != null && list.size() > 0) {
            dangKy.setIdBenhVien(list.get(0).getID_BENHVIEN());
            dangKy.setTenBenhVien(list.get(0).getTEN_BENHVIEN());

            BookingPresenter bookingPresenter = presenter;
            String hospitalId = list.get(0).getID_BENHVIEN().trim();
            PatientRequests.getInstance();
            ApiSingle single = PatientRequests.getDepartments(hospitalId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ResponseConsumer onResult = new ResponseConsumer(bookingPresenter, 1);
            ErrorConsumer onError = new ErrorConsumer(bookingPresenter, 1);
            ConsumerObserver observer = new ConsumerObserver<>(onResult, onError);
            single.subscribe(observer);
            bookingPresenter.disposables.add(observer);
        }
    }

    /**
     * Applies the booking time settings.
     */
    @Override
    public void showSlotParam(ThoiGianDatLichParam param) {
        // The loader is settled before parsing, so a bad date in the settings cannot leave it
        // showing.
        setLoaderState2(1, loadingContainer);

        this.timeParam = param;

        if (param.getNgayKetThucTVTX() != null && !param.getNgayKetThucTVTX().isEmpty()) {
            try {
                Date selectedDate = formatIsoDateTime.parse(param.getNgayKetThucTVTX());
                Date today = new Date();

                // Integer division by 86,400,000 ms drops partial days. Example: an end date 2
                // days and 5 hours ago gives 2, and one 36 hours ahead gives -1.
                long diff = today.getTime() - selectedDate.getTime();
                daysSince = (int) (diff / (1000 * 60 * 60 * 24));

                presenter.maxDate = daysSince;

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // getEnableBlockTvtx must be non-null here. Mode "0" does not reset the label and hint
        // that mode "1" changes.
        if (param.getEnableBlockTvtx().equals("1")) {
            timeMode = "1";
            timeLabel.setText(R.string.thoi_gian_den_kham_star);
            dateEdit.setHint(R.string.chon_thoi_gian_den_kham);
        } else {
            timeMode = "0";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the doctor name and the patient id and name set elsewhere reach
        // the form and the shared param.
        DangKyKhamBenhParam param = presenter.param;
        if (param != null) {
            doctorEdit.setText(param.getTenBacSy());
        }

        if (this.patientId != null && !this.patientId.isEmpty()) {
            if (presenter.param != null) {
                presenter.param.setIdBenhNhan(this.patientId);
            }
        }

        if (this.patientName != null && !this.patientName.isEmpty()) {
            if (presenter.param != null) {
                presenter.param.setTenBenhNhan(this.patientName);
            }
        }

        // restore the selected time, if any
        if (presenter != null) {
            if (presenter.param != null) {
                if (presenter.param.getThoiGianDeNghi() != null && !presenter.param.getThoiGianDeNghi().isEmpty()) {
                    // The stored value uses the same pattern as formatIsoDateTime and is shown in
                    // the dateEdit pattern dd/MM/yyyy HH:mm.
                    String dateStr = FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm", presenter.param.getThoiGianDeNghi());
                    dateEdit.setText(dateStr);
                }
            }
        }

    }

    public void confirmExit() {
        DialogUtils.showConfirmDialogNonCancelable(context,
                getString(R.string.thong_bao),
                getString(R.string.thong_bao_xac_nhan_luu),
                getString(R.string.huy),
                // The cancel (negative) button carries on with the booking. The confirm button
                // closes the activity, and requireNonNull throws if the fragment is detached.
                () -> onNextClicked(),
                getString(R.string.dongy),
                () -> Objects.requireNonNull(getActivity()).finish());
    }

    public String convertDate(String src) {
        String res;
        try {
            Date srcDate;
            SimpleDateFormat formatter;
            // The text length picks the pattern. A 16-character dd/MM/yyyy HH:mm value becomes
            // yyyy-MM-dd HH:mm, and a 10-character dd/MM/yyyy value becomes yyyy-MM-dd.
            // Unparseable text yields an empty string, and a null src throws.
            if (src.length() > 10) {
                formatter = formatDateTime;
                srcDate = formatter.parse(src);
                formatter = formatIsoDateTime;
            } else {
                formatter = formatDate;
                srcDate = formatter.parse(src);
                formatter = formatIsoDate;
            }
            res = formatter.format(srcDate);

        } catch (ParseException e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token. With no focused view,
        // nothing happens.
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the confirmation dialog in
        // confirmExit.
        confirmExit();
    }

    @Override
    public void onPaymentCompleted() {
        // Settles the loader, then moves the host to step 5.
        setLoaderState2(1, loadingContainer);
        host.currentIndex = host.step5Index;
        host.showCurrentFragment();
    }
}
