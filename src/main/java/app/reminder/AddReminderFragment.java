/*
 * Runs the form for adding or editing a medicine reminder. onCreate copies the bundle arguments
 * into inherited fields: reminder, isEditMode, prescriptionDetails and three strings. onCreateView
 * supplies the layout, and initViews finds views through findViewInRoot and attaches listeners.
 * The save button checks the note, both dates, the time list and the medicine rows, copies the
 * form into reminder, and asks presenter to add a new LichNhacThuoc or update the existing one.
 * The time picker is handed medicineLabel, and each change to that label's text is split on ':'
 * and appended to scheduleTimeAdapter as a ThoiGianNhacThuoc.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThuocParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

import app.booking.EditTextUtils;
import app.callbacks3.UiCallbackHandler;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.TimeSetListener;
import app.ralvaza.core.AccountStore;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Screen for creating or editing a medicine reminder. Arguments are read in onCreate, listeners
 * are wired in initViews, and saving goes through presenter, which adds a new reminder or
 * updates an existing one depending on isEditMode.
 */
@SuppressLint("NonConstantResourceId")
public final class AddReminderFragment extends MedicineReminderFragment implements ViewFinder, ViewBinder {
    public static final int ZERO = 0;

    public View rootView;
    /**
     * A store owned by this fragment. It is made AccountStore.currentInstance only while
     * super.onCreate runs, and onViewCreated notifies its listeners with this fragment.
     */
    public final AccountStore binder = new AccountStore(7);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global instance is kept and put back after super.onCreate, so binder is
        // current only during the superclass's creation step.
        final AccountStore oldBinder = AccountStore.currentInstance;
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        Bundle bundle = getArguments();
        // Arguments are optional, and each key is read only when present. A missing key leaves the
        // inherited field at whatever value it already had.
        if (bundle != null) {
            if (bundle.containsKey("themLichNhacThuocParam")) {
                reminder = (LichNhacThuoc) bundle.getSerializable("themLichNhacThuocParam");
            }
            if (bundle.containsKey("isEdit")) {
                isEditMode = bundle.getBoolean("isEdit");
            }
            if (bundle.containsKey("chiTietDonThuocParam")) {
                // Raw unchecked cast: the list element type is not checked here.
                prescriptionDetails = (ArrayList) bundle.getSerializable("chiTietDonThuocParam");
            }
            if (bundle.containsKey("maDonThuoc")) {
                noteText = bundle.getString("maDonThuoc");
            }
            // The maDonThuoc, maCSYT and maBenhNhan values end up in noteText, startDateText and
            // endDateText. They are passed to the new LichNhacThuoc only when the reminder comes
            // from a prescription.
            if (bundle.containsKey("maCSYT")) {
                startDateText = bundle.getString("maCSYT");
            }
            if (bundle.containsKey("maBenhNhan")) {
                endDateText = bundle.getString("maBenhNhan");
            }
        }
        // All argument fields are set before this call, so superclass setup run here already sees
        // them.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldBinder;
    }

    public AddReminderFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins. Only when it returns null is
        // fragment_them_lich_nhac inflated, without attaching to container, because the fragment
        // framework attaches the returned view itself.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_them_lich_nhac, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference set in initViews, so nothing keeps the destroyed view
        // hierarchy alive until the next onCreateView.
        rootView = null;
        noteEditText = null;
        startDateEditText = null;
        endDateEditText = null;
        noteLabel = null;
        scheduleRecyclerView = null;
        medicineListView = null;
        medicineLabel = null;
    }

    @Override
    public <T extends View> T findViewInRoot(int id) {
        // Returns null before onCreateView or after onDestroyView. Because the cast is unchecked,
        // a wrong T only fails as a ClassCastException where the caller assigns the result.
        View view = (rootView == null) ? null : rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public void initViews(ViewFinder v) {

        noteEditText = (MaterialEditText) v.findViewInRoot(R.id.edtNoiDung);
        startDateEditText = (MaterialEditText) v.findViewInRoot(R.id.edtTuNgay);
        endDateEditText = (MaterialEditText) v.findViewInRoot(R.id.edtDenNgay);
        // noteLabel is bound to the btnLuu id, so its click listener below is the save action.
        // medicineLabel, bound to tvGio, is the time display.
        noteLabel = (TextView) v.findViewInRoot(R.id.btnLuu);
        scheduleRecyclerView = (RecyclerView) v.findViewInRoot(R.id.rcThoiGianBao);
        medicineListView = (ListView) v.findViewInRoot(R.id.rcThuoc);
        medicineLabel = (TextView) v.findViewInRoot(R.id.tvGio);
        View startDateIcon = (View) v.findViewInRoot(R.id.imgTuNgay);
        View endDateIcon = (View) v.findViewInRoot(R.id.imgDenNgay);
        View cancelButton = (View) v.findViewInRoot(R.id.txtHuy);
        View addTimeIcon = (View) v.findViewInRoot(R.id.imgThem);
        View addMedicineIcon = (View) v.findViewInRoot(R.id.imgThemThuoc);
        View backButton = (View) v.findViewInRoot(R.id.btnBack);

        if (noteLabel != null) { //  LUU LICH NHAC
            noteLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Today is taken once and later cut to midnight, so the date checks compare
                    // calendar days, not times.
                    Calendar calendar = Calendar.getInstance();
                    // Every check runs even after one fails, so all invalid fields show their
                    // errors at once. check only decides whether saving happens.
                    boolean check = true;
                    // This call's result is not used; validateDates is called again in the final
                    // condition before saving.
                    validateDates();
                    if (noteEditText.getEditableText().toString().equals("")) {
                        noteEditText.setError("Chưa nhập nội dung");
                        check = false;
                    }
                    String startData = EditTextUtils.getText(startDateEditText);
                    String endDate = EditTextUtils.getText(endDateEditText);

                    if (FormatUtils.isNullOrEmpty(startData)) {
                        startDateEditText.setError("Bạn chưa chọn ngày bắt đầu");
                        check = false;
                    }

                    // Example: now is 14:30 and becomes 00:00 today. A start date of today
                    // compares equal (0) and passes, while yesterday compares below 0 and gets the
                    // error.
                    Calendar calStart = parseDateToCalendar(startData);
                    resetTimeToMidnight(calStart);
                    resetTimeToMidnight(calendar);

                    if (calStart.getTime().compareTo(calendar.getTime()) < 0) {
                        startDateEditText.setError("Ngày bắt đầu phải lớn hơn ngày hiện tại");
                        check = false;
                    }

                    Calendar calEnd = parseDateToCalendar(endDate);
                    resetTimeToMidnight(calEnd);
                    resetTimeToMidnight(calendar);
                    if (calEnd.getTime().compareTo(calendar.getTime()) < 0) {
                        endDateEditText.setError("Ngày kết thúc phải lớn hơn ngày hiện tại");
                        check = false;
                    }

                    if (FormatUtils.isNullOrEmpty(endDate)) {
                        endDateEditText.setError("Bạn chưa chọn ngày kết thúc");
                        check = false;
                    }

                    if (startData.contains("Y")) {
                        startDateEditText.setError("Ngày bắt đầu chưa đúng định dạng");
                        check = false;
                    }

                    if (endDate.contains("Y")) {
                        endDateEditText.setError("Ngày kết thúc chưa đúng định dạng");
                        check = false;
                    }

                    // getTimes creates an empty list when none exists, so this size check never
                    // sees null.
                    if (scheduleTimeAdapter.getTimes().size() == ZERO) {
                        Toast.makeText(context, "Thời gian không được để trống", Toast.LENGTH_LONG).show();
                        check = false;
                    }

                    if (medicineAdapter.getThuocs().size() == ZERO) {
                        Toast.makeText(context, "Thông tin thuốc không được để trống", Toast.LENGTH_LONG).show();
                        check = false;
                    }

                    // Kiem tra thuoc
                    if (medicineAdapter.getThuocs().size() != 0) {
                        // Stops at the first medicine with an empty name or usage text, so the
                        // toast appears once however many rows are incomplete.
                        for (ThuocParam thuoc : medicineAdapter.getThuocs()) {
                            if (FormatUtils.isNullOrEmpty(thuoc.getTenThuoc()) || FormatUtils.isNullOrEmpty(thuoc.getCachDung())) {
                                Toast.makeText(context, "Vui lòng kiểm tra lại thông tin đơn thuốc", Toast.LENGTH_LONG).show();
                                check = false;
                                break;
                            }
                        }
                    }

                    // Nothing is written to reminder unless every check above passed and
                    // validateDates also returns true.
                    if (check && validateDates()) {
                        hideKeyboard(activity);

                        // The form is copied into reminder first. Add mode then copies those
                        // values into a new object, while edit mode sends reminder itself together
                        // with its id.
                        reminder.setNoiDung(noteEditText.getEditableText().toString());
                        reminder.setTuNgay(startDateEditText.getEditableText().toString());
                        reminder.setDenNgay(endDateEditText.getEditableText().toString());
                        reminder.setDanhSachThoiGian(scheduleTimeAdapter.getTimes());
                        reminder.setDanhSachThuoc(medicineAdapter.getThuocs());

                        if (!isEditMode) {
                            // This initial object is always replaced by one of the two branches
                            // below.
                            LichNhacThuoc lichNhacThuoc = new LichNhacThuoc();
                            // Lich nhac duoc them tu don thuoc
                            if (prescriptionDetails != null) {
                                // Coming from a prescription, the three argument strings are
                                // carried over; otherwise the same three positions get empty
                                // strings.
                                lichNhacThuoc = new LichNhacThuoc(reminder.getNoiDung(), reminder.getTuNgay(), reminder.getDenNgay(), noteText, startDateText, endDateText,
                                        reminder.getDanhSachThoiGian(), reminder.getDanhSachThuoc());
                            } else {
                                // Lich nhac duoc them trong tao moi
                                lichNhacThuoc = new LichNhacThuoc(reminder.getNoiDung(), reminder.getTuNgay(), reminder.getDenNgay(), "", "", "",
                                        reminder.getDanhSachThoiGian(), reminder.getDanhSachThuoc());
                            }
                            // The loader is shown just before the presenter call in both modes.
                            showLoader2(null, getString(R.string.dang_tai_du_lieu));
                            presenter.themLichNhacThuoc(lichNhacThuoc);

                        } else {
                            showLoader2(null, getString(R.string.dang_tai_du_lieu));
                            presenter.suaLichNhacThuoc(reminder, reminder.getId());
                        }
                    }
                }
            });
        }

        // IMG TU NGAY
        if (startDateIcon != null) {
            // The calendar icon and the text field itself open the same picker, for both the start
            // date and the end date.
            startDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStartDatePicker();
                }
            });
        }

        if (startDateEditText != null) {
            startDateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStartDatePicker();
                }
            });
        }

        if (endDateIcon != null) {
            endDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEndDatePicker();
                }
            });
        }

        if (endDateEditText != null) {
            endDateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEndDatePicker();
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel and back both use a UiCallbackHandler with code 25, so confirming
                    // either dialog leads to the same handling.
                    DialogUtils.showConfirmDialogNonCancelable(getContext(), getString(R.string.thong_bao), "Quay về màn hình chính?",
                            getString(R.string.huy), null, getString(R.string.dongy),
                            new UiCallbackHandler(AddReminderFragment.this, 25));
                }
            });
        }

        if (addTimeIcon != null) {
            addTimeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker starts at the current hour and minute in 24-hour mode. It gets
                    // medicineLabel, whose text change the watcher below turns into a new time
                    // row.
                    Calendar calendar = Calendar.getInstance();
                    String title = context.getResources().getString(R.string.khambenh_chonngay);
                    TimeSetListener timeSetListener = new TimeSetListener(calendar, medicineLabel);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    TimePickerDialog dialog = new TimePickerDialog(context, timeSetListener, hour, minute, true);
                    dialog.setTitle(title);
                    dialog.show();
                }
            });
        }

        // THEM THUOC
        if (addMedicineIcon != null)
        addMedicineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a blank row with empty name and usage. Save rejects it until both are
                // filled in.
                ThuocParam thuoc = new ThuocParam("", "");
                // The adapter list may still be null on the first add, so it is created here and
                // written straight into the adapter.
                if (medicineAdapter.thuocs == null) {
                    medicineAdapter.thuocs = new ArrayList<>();
                }
                medicineAdapter.thuocs.add(thuoc);
                medicineAdapter.notifyDataSetChanged();
                // Resizes the ListView to the height of all its rows after the new one is added.
                setListViewHeightToContent(medicineListView);
            }
        });

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialogNonCancelable(getContext(), "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát"
                            , new UiCallbackHandler(AddReminderFragment.this, 25));
                }
            });
        }

        // TEXTVIEW GIO
        TextView textView = (TextView) v.findViewInRoot(R.id.tvGio);
        // This is the same tvGio view as medicineLabel. Every text change, including one set by
        // the time picker, appends a time.
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // LAY VE GIO
                    StringTokenizer tkn = new StringTokenizer(medicineLabel.getText().toString(), ":");
                    // The text must hold two ':'-separated parts; for example "08:30" gives gio
                    // "08" and phut "30". With fewer parts, nextToken throws
                    // NoSuchElementException.
                    String gio = tkn.nextToken();
                    String phut = tkn.nextToken();

                    ThoiGianNhacThuoc thoiGianNhacThuoc = new ThoiGianNhacThuoc(gio, phut);
                    // Creates the adapter list on first use so the add below always has a target.
                    if (scheduleTimeAdapter.times == null) {
                        scheduleTimeAdapter.times = new ArrayList<>();
                    }
                    scheduleTimeAdapter.times.add(thoiGianNhacThuoc);
                    scheduleTimeAdapter.notifyDataSetChanged();
                    scheduleRecyclerView.setMinimumHeight(scheduleTimeAdapter.getTimes().size());
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // Called after every listener is attached.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass's onViewCreated, so binder's listeners are notified with a
        // fragment whose view already exists.
        binder.notifyListeners(this);
    }
}
