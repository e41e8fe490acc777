/*
 * Runs the offline exam-booking form inside a RegistrationActivity host. onViewReady borrows the
 * host's presenter, starts four loads (exam types, doctor catalogs, profiles and provinces), then
 * binds an empty list and an ArrayAdapter to each spinner. The presenter answers through the
 * RegistrationFragmentView callbacks. Most of them refill one shared list in place, point the
 * matching spinner at it, select the first item and settle the loader on submitButton. Province
 * results chain a district request for the first province. Back presses open a confirm dialog, and
 * openNextStep swaps the host container to the host's default tab.
 */
package app.booking;

import androidx.fragment.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.calls.AccountManager;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.lottie.FragmentTransactionHelper;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves three roles: the presenter's view, the selection listener for PatientListAdapter, and the
 * host's back-press listener. All of its state is held in public fields.
 */
public class OfflineBookingFragment extends BaseFragment implements RegistrationFragmentView,
        PatientListAdapter.PatientSelectListener, BaseActivity.BackPressedListener {

    /**
     * Index selected in a spinner when a fresh list arrives. 0 means the first item, so the list
     * must be non-empty, and each caller checks that before using it.
     */
    public static final int DEFAULT_MODE = 0;

    // Flag liên quan đến việc tự điền tên hay không
    public boolean prefillName = false;

    /**
     * No view field is assigned in this class, yet onViewReady dereferences them, so they must be
     * bound before it runs.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public RegistrationActivity registrationActivity;
    public ScrollView scrollView;
    public MaterialEditText phoneField;
    public MaterialEditText nameField;
    public MaterialEditText dateField;
    public SmartMaterialSpinner<Catalog> provinceSpinner;
    public SmartMaterialSpinner<Catalog> hospitalSpinner;
    public MaterialEditText addressField;
    public SmartMaterialSpinner<Catalog> examTypeSpinner;
    public SmartMaterialSpinner<Catalog> doctorSpinner;
    public MaterialEditText appointmentTimeField;
    public Button submitButton;

    /**
     * Each list is the backing store of the adapter created with it in onViewReady. The callbacks
     * clear and refill these same objects, so assigning a new list to a field would detach it from
     * its adapter.
     */
    public ArrayList<Catalog> provinces;
    public ArrayAdapter<Catalog> provinceAdapter;
    public ArrayList<Catalog> hospitals;
    public ArrayAdapter<Catalog> hospitalAdapter;
    public ArrayList<Catalog> doctors;
    public ArrayAdapter<Catalog> doctorAdapter;
    public ArrayList<Catalog> examTypes;
    public ArrayAdapter<Catalog> examTypeAdapter;
    public TextView errorLabel;
    public PatientListAdapter profileAdapter;

    /**
     * Current choices. Each is null until its list arrives and is set back to null when a callback
     * delivers a null or empty list.
     */
    public Catalog selectedProvince = null;
    public Catalog selectedHospital = null;
    public Catalog selectedExamType = null;
    public Catalog selectedDoctor = null;
    /**
     * Holds the last non-empty doctor list by reference, exactly as showCatalogs received it.
     */
    public ArrayList<Catalog> doctorItems = new ArrayList<Catalog>();

    public RegistrationPresenter presenter;
    public DangKyKhamOfflineParam registrationParam = new DangKyKhamOfflineParam();

    public String selectedDate;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Pattern with a two-digit day and month, a four-digit year, and a 24-hour clock hour and
     * minute.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    @Override
    public final void onViewReady() {
        // Kiểm tra Activity cha và lấy presenter
        if (activity != null) {
            // The cast requires the host to be a RegistrationActivity, since any other activity
            // throws ClassCastException. The presenter is shared with the host, not created here.
            registrationActivity = (RegistrationActivity) activity;
            presenter = registrationActivity.presenter;
        }

        // Bắt đầu hiển thị loader
        showLoader2(submitButton, "\u0111ang t\u1ea3i d\u1eef li\u1ec7u...");

        // Gọi các phương thức lấy từ server về
        presenter.loadExamTypes();
        // The lists and adapters are only created below these requests, so their callbacks must
        // arrive after onViewReady returns.
        presenter.loadCatalogs();
        presenter.loadProfiles();
        presenter.loadProvinces();

        // Khởi tạo dữ liệu cho các array và các adapter và đăng ký adapter với từng spinner
        provinces = new ArrayList<>();
        provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, provinces);
        provinceSpinner.setAdapter(provinceAdapter);

        hospitals = new ArrayList<>();
        hospitalAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, hospitals);
        hospitalSpinner.setAdapter(hospitalAdapter);

        doctors = new ArrayList<>();
        doctorAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, doctors);
        doctorSpinner.setAdapter(doctorAdapter);

        examTypes = new ArrayList<>();
        examTypeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, examTypes);
        examTypeSpinner.setAdapter(examTypeAdapter);

        // Starts empty and receives rows through setData in showProfiles. This fragment gets the
        // patient selections.
        profileAdapter = new PatientListAdapter(context, new ArrayList<>(), this);

        // Each listener is given this fragment so it can act on it when the user picks an item.
        provinceSpinner.setOnItemSelectedListener(new CatalogSpinnerListener(this));
        hospitalSpinner.setOnItemSelectedListener(new HospitalSpinnerListener(this));
        doctorSpinner.setOnItemSelectedListener(new ExamTypeSpinnerListener(this));

        // Nếu có flag thì điền luôn tên người khám mặc định
        if (prefillName) {
            // The account is dereferenced with no check, so prefillName needs a signed-in account.
            Account account = AccountManager.getInstance().getAccount();
            nameField.setText(account.getHoTen());
        }

        // Set mặc định ngày khám là hôm trước
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year, so on the first day of a month this gives the
        // last day of the previous month.
        calendar.add(Calendar.DATE, -1);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // selectedDate keeps the same dd/MM/yyyy text that dateField shows.
        selectedDate = sdf.format(calendar.getTime());
        dateField.setText(selectedDate);

        // Gắn DateInputWatcher cho trường ngày khám
        new DateInputWatcher(dateField);
    }

    /**
     * Tạo dialog xác nhận khi người dùng nhấn nút back
     */
    public final void showConfirmDialog() {
        // The dialog cannot be cancelled, so the user must press a button. The cancel button gets
        // no action, and only the confirm button calls the activity's onBackPressed.
        DialogUtils.showConfirmDialogNonCancelable(
                context,
                getString(R.string.thong_bao),
                getString(R.string.thong_bao_xac_nhan_luu),
                getString(R.string.huy),
                null,
                getString(R.string.dongy),
                () -> this.activity.onBackPressed());
    }

    @Override
    public final void onBackPressed() {
        // Back presses routed to this fragment do not navigate directly; they open the confirm
        // dialog.
        showConfirmDialog();
    }

    /**
     * Chuyển sang tab kế tiếp
     */
    @Override
    public final void openNextStep() {
        // Trả về trạng thái bình thường trên nút submit
        // và chọn tab kế tiếp
        setLoaderState2(1, submitButton);
        RegistrationActivity host = registrationActivity;
        // The next tab is the host's defaultTab, not currentTab + 1. With three fragments,
        // defaultTab 1 shows fragments.get(1), while defaultTab 3 only sets currentTab.
        int nextPosition = host.defaultTab;
        host.currentTab = nextPosition;
        // currentTab is updated even when nextPosition is out of range; the fragment is only
        // swapped when the index is valid for host.fragments.
        if (nextPosition >= 0 && nextPosition < host.fragments.size()) {
            FragmentManager fragmentManager = host.fragmentManager;
            // The stored entry is cast to Fragment, so every entry in host.fragments must be a
            // Fragment subclass.
            FragmentTransactionHelper.replace(fragmentManager.beginTransaction(),
                    R.id.container,
                    (Fragment) host.fragments.get(host.currentTab), null, null);
        }
    }

    /**
     * Hiển thị danh sách hồ sơ cá nhân
     *
     * @param patients ds hồ sơ
     */
    @Override
    public final void showEmptyState() {
        // Nothing came back: the loader ends and the rows already shown stay.
        setLoaderState2(1, null);
    }

    @Override
    public final void showProfiles(ArrayList<HoSoCaNhan> patients) {
        // A null or empty result keeps the adapter's current rows; only a non-empty list replaces
        // them.
        if (patients != null && patients.size() > 0) {
            profileAdapter.setData(patients);
        }
        setLoaderState2(1, null);
    }

    /**
     * Hiển thị ds bác sĩ sau khi lấy thành công từ server
     */
    @Override
    public final void showCatalogs(ArrayList<Catalog> items) {
        if (items != null && items.size() > 0) {
            // doctors is doctorAdapter's backing list, so both clear calls empty the same list,
            // and addAll refills it in place.
            doctors.clear();
            doctorAdapter.clear();
            doctors.addAll(items);

            doctorAdapter.notifyDataSetChanged();
            // The spinner is given the incoming list itself rather than doctors.
            doctorSpinner.setItem(items);
            doctorItems = items;
        } else {
            // An empty result empties the spinner but leaves doctors and doctorAdapter as they
            // were.
            doctorSpinner.setItem(new ArrayList<>());
            selectedDoctor = null;
        }

        // The loader returns to state 1 in both branches, so an empty result still ends loading.
        setLoaderState2(1, submitButton);
    }

    /**
     * Hiển thị ds loại khám sau khi lấy thành công từ server
     */
    @Override
    public final void showExamTypes(ArrayList<LoaiKhamBenh> items) {
        if (items != null && items.size() > 0) {
            ArrayList<Catalog> exams = new ArrayList<>();
            for (LoaiKhamBenh item : items) {
                // Maps each exam type to a Catalog holding its id, its name and an empty third
                // field, so all spinners share one item type.
                exams.add(new Catalog(item.getID_LOAIKHAM(),
                        item.getTEN_LOAIKHAM(), ""));
            }
            examTypes.clear();
            examTypes.addAll(exams);

            examTypeAdapter.notifyDataSetChanged();
            examTypeSpinner.setItem(examTypes);

            // Index 0 exists because this branch runs only for a non-empty list, so the first exam
            // type becomes the default.
            selectedExamType = examTypes.get(DEFAULT_MODE);
            examTypeSpinner.setSelection(DEFAULT_MODE);
            examTypeSpinner.setErrorText("");

            Calendar calendar = Calendar.getInstance();
            // The suggested appointment is one hour from now. Adding to HOUR_OF_DAY carries past
            // midnight, so 23:30 becomes 00:30 on the next day.
            calendar.add(Calendar.HOUR_OF_DAY, 1);

            // The appointment time is reset only when exam types arrive.
            appointmentTimeField.setText(dateTimeFormat.format(calendar.getTime()));
        } else {
            examTypeSpinner.setItem(new ArrayList<>());
            selectedExamType = null;
        }

        setLoaderState2(1, submitButton);
    }

    /**
     * Callback thực hiện khi có lỗi khi gọi api
     */
    @Override
    public final void showError(Constants.NetworkError error) {
        // The error path uses loader state 2, while every success callback here uses state 1.
        setLoaderState2(2, submitButton);
        handleNetworkError2(error, false);
    }

    /**
     * Hiển thị ds tỉnh thành sau khi lấy thành công từ server
     */
    @Override
    public final void showProvinces(ArrayList<Province> items) {
        if (items != null && items.size() > 0) {
            ArrayList<Catalog> inputList = new ArrayList<>();
            for (Province item : items) {
                // Provinces are mapped to the same Catalog shape as exam types.
                inputList.add(new Catalog(item.getTinhThanhId(), item.getTenTinh(), ""));
            }
            provinces.clear();
            provinces.addAll(inputList);

            provinceAdapter.notifyDataSetChanged();
            provinceSpinner.setItem(provinces);

            selectedProvince = provinces.get(DEFAULT_MODE);
            provinceSpinner.setSelection(DEFAULT_MODE);
            provinceSpinner.setErrorText("");

            // Chains the next load: the first province's id goes to presenter.loadDistricts, so
            // that request starts only after provinces arrive.
            presenter.loadDistricts(selectedProvince.getId());
        } else {
            provinceSpinner.setItem(new ArrayList<>());
            // Neither branch touches the loader, unlike the exam-type and doctor callbacks.
            selectedProvince = null;
        }
    }

    /**
     * Hiển thị ds bệnh viện sau khi lấy thành công từ server
     */
    @Override
    public final void showHospitals(ArrayList<BenhVien> items) {
        if (items != null && items.size() > 0) {
            ArrayList<Catalog> inputList = new ArrayList<>();
            for (BenhVien item : items) {
                inputList.add(new Catalog(item.getID_BENHVIEN(), item.getTEN_BENHVIEN(), ""));
            }
            hospitals.clear();
            hospitals.addAll(inputList);

            hospitalAdapter.notifyDataSetChanged();
            hospitalSpinner.setItem(hospitals);

            // The first hospital becomes the default selection.
            selectedHospital = hospitals.get(DEFAULT_MODE);
            hospitalSpinner.setSelection(DEFAULT_MODE);
            hospitalSpinner.setErrorText("");
        } else {
            // An empty result clears the spinner and the selection but leaves hospitals and
            // hospitalAdapter unchanged.
            hospitalSpinner.setItem(new ArrayList<>());
            selectedHospital = null;
        }

    }

    @Override
    public final void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

}
