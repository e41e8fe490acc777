package app.appointment2;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.booking.BookingPresenter;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

import app.drm.ActionRunnable;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.callbacks3.TaskDispatcher3;

import exam.registration.CatalogView;
import exam.registration.ExamRegistrationView;

import app.clinic.DelayedRoomsTask;

/**
 * Appointment registration form. The select listeners write the selected* fields and spinner
 * states directly, keeping room and doctor from both being chosen.
 */
public class AppointmentRegisterFragment extends BaseFragment implements CatalogView, BaseActivity.BackPressedListener {
    public static final int DEFAULT_STATE = 0;

    // Hiển thị form đăng ký
    public ScrollView formScroll;
    public ImageView headerImage;
    public TextView provinceText, hospitalText, titleText, labelText;
    // DS Phòng khám
    public SmartMaterialSpinner<Catalog> roomSpinner;
    // DS Loại hình khám bệnh
    public SmartMaterialSpinner<Catalog> examTypeSpinner;
    // DS Bác sĩ
    public SmartMaterialSpinner<Catalog> doctorSpinner;
    // DS Giờ khám
    public SmartMaterialSpinner<Catalog> timeSlotSpinner;
    // Hiển thị ngày đăng ký
    public MaterialEditText dateInput;
    // Hiển thị nội dung đăng ký
    public MaterialEditText noteInput;
    public ImageButton actionButton;
    // Load cho Spinner
    public LinearLayout loadingContainer;
    // Đối tượng Lịch hẹn khám
    public LichHenKham appointment;
    public ExamRegistrationView presenter;
    public ArrayList<Catalog> roomList;
    public ArrayList<Catalog> examTypeList;
    public ArrayList<Catalog> doctorList;
    public ArrayList<Catalog> timeSlotList;
    // Định dạng ngày
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public Catalog selectedRoom = null; // phòng khám
    public Catalog selectedExamType = null; // Loại hình khám bệnh
    public Catalog selectedDoctor = null; // bác sĩ
    public Catalog selectedTimeSlot = null; // giờ khám
    // Ẩn khi chọn bác sĩ, hiện khi chọn phòng khám
    public LinearLayout extraInfoLayout;
    /**
     * Khởi tạo các spinner, hiển thị thông tin lịch hẹn và nạp dữ liệu danh mục
     */
    @Override
    public final void onViewReady() {
        // Gán giá trị mới
        roomList = new ArrayList<>();
        // The lists start empty and are handed to the spinners before any data arrives. Exam type
        // and time slot loads clear and refill these same instances.
        roomSpinner.setItem(roomList);
        doctorList = new ArrayList<>();
        doctorSpinner.setItem(doctorList);
        examTypeList = new ArrayList<>();
        examTypeSpinner.setItem(examTypeList);
        timeSlotList = new ArrayList<>();
        timeSlotSpinner.setItem(timeSlotList);
        // Hiển thị thông tin lịch hẹn
        if (appointment != null) {
            if (!TextUtils.isEmpty(appointment.getTEN_TINH()))
                provinceText.setText(appointment.getTEN_TINH());
            if (!TextUtils.isEmpty(appointment.getNOIDUNG_KHAM()))
                noteInput.setText(appointment.getNOIDUNG_KHAM());
            if (!TextUtils.isEmpty(appointment.getTEN_BENHVIEN()))
                hospitalText.setText(appointment.getTEN_BENHVIEN());
            if (!TextUtils.isEmpty(appointment.getTHOIGIAN_HEN()))
                dateInput.setText(appointment.getTHOIGIAN_HEN().replace(" 00:00:00",""));
        }
        // Nạp dữ liệu danh mục
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        presenter.loadExamTypes();
        if (appointment != null && appointment.getID_BENHVIEN() != null) {
            presenter.loadDoctors(appointment.getID_BENHVIEN());
            presenter.loadTimeSlots(appointment.getID_BENHVIEN());
        }
        // Handle spinner selection
        roomSpinner.setOnItemSelectedListener(new RoomSelectListener(this));
        doctorSpinner.setOnItemSelectedListener(new DoctorSelectListener(this));
        examTypeSpinner.setOnItemSelectedListener(new ExamTypeSelectListener(this));
        timeSlotSpinner.setOnItemSelectedListener(new TimeSlotSelectListener(this));
    }
    /**
     * Kiểm tra ngày đăng ký, báo lỗi khi ngày nhỏ hơn ngày hiện tại
     *
     * @return {@code false} khi ngày trống, sai định dạng hoặc không đọc được
     */
    public final boolean validateDate() {
        String date = BookingPresenter.getFieldText(dateInput);
        if (!FormatUtils.isNullOrEmpty(date)) {
            // A value containing "Y" is treated as unfilled and flagged with a format error.
            if (!date.contains("Y")) {
                Date dt, cd;
                try {
                    dt = dateFormat.parse(date);
                    // Today is formatted and parsed back to drop the time of day, so the
                    // comparison is date against date.
                    Date cdt = new Date();
                    String cs = dateFormat.format(cdt);
                    cd = dateFormat.parse(cs);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return false;
                }
                // A past date only shows an error and scrolls to the field. It still counts as
                // readable, so the method returns true.
                if (cd != null && cd.after(dt)) {
                    dateInput.setError(getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
                    formScroll.smoothScrollTo(0, dateInput.getTop());
                }
                return true;
            } else {
                dateInput.setError("Ngày đăng ký chưa đúng định dạng");
            }
        }
        // Reached for an empty value or one containing "Y".
        formScroll.smoothScrollTo(0, dateInput.getTop());
        return false;
    }
    /**
     * Nạp dữ liệu Loại hình khám bệnh vào Spinner
     */
    @Override
    public final void showExamTypes(ArrayList<LoaiKhamBenh> examTypes) {
        if (examTypes != null && examTypes.size() > 0) {
            ArrayList<Catalog> items = new ArrayList<>();
            for (LoaiKhamBenh e : examTypes) {
                items.add(new Catalog(e.getID_LOAIKHAM(), e.getTEN_LOAIKHAM(), ""));
            }
            examTypeList.clear();
            examTypeList.addAll(items);
            examTypeSpinner.setItem(examTypeList);
            // The first entry is selected before trying the appointment's stored exam type name,
            // so the first entry stays selected when that name does not match.
            examTypeSpinner.setSelection(0);
            examTypeSpinner.setErrorText("");
            if (!TextUtils.isEmpty(appointment.getLOAI_KHAM())) {
                selectSpinnerItemByName(examTypeSpinner, appointment.getLOAI_KHAM());
            }
        } else {
            // A null or empty result clears the spinner and the chosen exam type.
            examTypeSpinner.setItem(new ArrayList<Catalog>());
            selectedExamType = null;
        }
    }
    /**
     * Nạp dữ liệu bác sĩ
     * <i>{@link ArrayList} </i><b> bác sĩ</b>
     */
    @Override
    public final void showDoctors(final ArrayList<BacSi> doctors) {
        if (doctors != null && doctors.size() > 0) {
            // The spinner fills 500 ms later on the current thread's looper, while the loader
            // state below changes at once.
            new Handler().postDelayed(new ActionRunnable(3, this, doctors), 500);
        } else {
            doctorSpinner.setItem(new ArrayList<Catalog>());
            selectedDoctor = null;
        }
        setLoaderState2(1, loadingContainer);
    }
    /**
     * Nạp dữ liệu Phòng khám
     * <i>{@link ArrayList} </i><b> Phòng khám</b>
     */
    @Override
    public final void showClinics(ArrayList<PhongKham> rooms) {
        if (rooms != null && rooms.size() > 0) // Nạp dữ liệu
            new Handler().postDelayed(new DelayedRoomsTask(3, this, rooms), 500);
        else { // Gán rỗng giá trị mới
            roomSpinner.setItem(new ArrayList<Catalog>());
            selectedRoom = null;
        }
        setLoaderState2(1, loadingContainer);
    }
    /**
     * Nạp dữ liệu giờ khám theo ngày đăng ký; với ngày hiện tại chỉ lấy các giờ khám
     * sau thời điểm hiện tại 3 giờ
     *
     * @param timeSlots ArrayList
     */
    @Override
    public final void showTimeSlots(ArrayList<GioKham> timeSlots) {
        setLoaderState2(1, loadingContainer);
        if (timeSlots != null && timeSlots.size() > 0) {
            ArrayList<Catalog> ts = new ArrayList<>();
            Date currentDate = new Date();
            String currentDateString = dateFormat.format(currentDate);
            Date currentDateOnly = null;
            // Mốc thời gian hiện tại cộng 3 giờ
            Date timeSlot = null;
            try {
                currentDateOnly = dateFormat.parse(currentDateString);
                Date selectedDate = null;
                try {
                    selectedDate = dateFormat.parse(dateInput.getEditableText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Objects.requireNonNull(currentDateOnly);
                // Ngày đăng ký là ngày hiện tại
                if (selectedDate != null && currentDateOnly.compareTo(selectedDate) == 0) {
                    Calendar cld = Calendar.getInstance();
                    // After 21:00 the cutoff falls on the next day, so no slot today passes and
                    // the list ends up empty.
                    cld.add(Calendar.HOUR_OF_DAY, 3);
                    timeSlot = cld.getTime();
                    // Duyệt khung giờ đăng ký khám
                    for (GioKham gioKham : timeSlots) {
                        // Tính toán giờ khám
                        Date tmpSlot;
                        try {
                            tmpSlot = dateTimeFormat.parse(dateInput.getEditableText().toString() + " " + gioKham.getTHOIGIANKHAM());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if (timeSlot.compareTo(tmpSlot) < 0) {
                             // Gán giờ khám
                            ts.add(new Catalog(gioKham.getIDBLOCK(), gioKham.getTHOIGIANKHAM(), ""));
                        }
                    }
                } else { // Ngày khác ngày hiện tại: lấy tất cả giờ khám
                    for (GioKham gioKham : timeSlots) {
                        ts.add(new Catalog(gioKham.getIDBLOCK(), gioKham.getTHOIGIANKHAM(), ""));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (ts.size() > 0) {
                timeSlotList.clear();
                timeSlotList.addAll(ts);
                timeSlotSpinner.setItem(timeSlotList);
                timeSlotSpinner.setErrorText("");
                if (!FormatUtils.isNullOrEmpty(appointment.getBLOCK_KHAM())) {
                    // Chọn giờ khám theo mã block của lịch hẹn
                    SmartMaterialSpinner<Catalog> spinner = timeSlotSpinner;
                    String blockId = appointment.getMA_BLOCK();
                    int count = spinner.getCount();
                    // Returns on the first id match. With no match the selection is cleared.
                    for (int i = 0; i < count; i++) {
                        if (((Catalog) spinner.getItemAtPosition(i)).getId().equals(blockId)) {
                            spinner.setSelection(i);
                            return;
                        }
                    }
                    spinner.setSelection(-1);
                } else {
                    timeSlotSpinner.setSelection(0);
                }
            } else {
                timeSlotSpinner.setItem(new ArrayList<Catalog>());
                selectedTimeSlot = null;
                // If no slot is left and a room is chosen, the date is cleared and marked so the
                // user picks a later day.
                if (roomSpinner.getSelectedItem() != null) {
                    Toast.makeText(context, "Vui lòng đăng ký qua ngày tiếp theo", Toast.LENGTH_SHORT).show();
                    dateInput.setText("");
                    dateInput.setError("Chưa chọn ngày đăng ký");
                    formScroll.smoothScrollTo(0, dateInput.getBottom());
                }
            }
        } else {
            timeSlotSpinner.setItem(new ArrayList<Catalog>());
            selectedTimeSlot = null;
        }
    }
    /**
     * Chuyển đổi chuỗi văn bản sang yyyy-MM-dd, yyyy-MM-dd HH:mm
     *
     * @param input Chuỗi nhập vào
     * @return Chuỗi định dạng yyyy-MM-dd, yyyy-MM-dd HH:mm hoặc chuỗi rỗng khi lỗi
     */
    public final String convertDateString(String input) {
        // Returns "" if the input cannot be parsed, and throws on null input.
        String output = "";
        try {
            Date date;
            // This local variable shadows the field, so parsing below uses this.dateFormat.
            DateFormat dateFormat;
            // Input longer than 10 characters is read as date and time. "25/12/2021 08:30" gives
            // "2021-12-25 08:30" and "25/12/2021" gives "2021-12-25".
            if (input.length() > 10) {
                date = dateTimeFormat.parse(input);
                dateFormat = isoDateTimeFormat;
            } else {
                date = this.dateFormat.parse(input);
                dateFormat = isoDateFormat;
            }

            output = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }
    /**
     * Tải dữ liệu theo phòng khám và ngày đã chọn
     */
    public final void requestTimeSlots() {
        // Nếu phòng khám đã chọn
        if (roomSpinner.getSelectedItem() != null && !TextUtils.isEmpty(dateInput.getText())) {
            String txt = getString(R.string.dang_tai_du_lieu);
            showLoader2(loadingContainer, txt);
            Catalog room = (Catalog) roomSpinner.getSelectedItem();
            String date = dateInput.getEditableText().toString();
            // The date goes from dd/MM/yyyy to yyyy/MM/dd, so "05/03/2022" becomes "2022/03/05".
            presenter.submitRegistration(appointment.getID_BENHVIEN(), room.getId(), FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy/MM/dd", date));
        }
    }
    @Override
    public final void showList(ArrayList list) {
    }
    @Override
    public final void onResult(ExamRegistrationView presenter) {
        // The only place presenter is assigned. onViewReady calls it, so this must run first.
        this.presenter = (ExamRegistrationView) presenter;
    }
    /**
     * Thông báo lỗi mạng
     *
     * @param error Lỗi
     */
    @Override
    public final void showError(Constants.NetworkError error) {
        handleNetworkError2(error, false);
    }
    @Override
    public final boolean isFormValid() {
        // The form counts as valid only while the fragment is attached to its activity.
        return isAdded();
    }
    /**
     * Chọn phần tử của Spinner theo tên
     *
     * @param spinner SmartMaterialSpinner<Catalog>
     * @param name    Tên cần so sánh
     */
    public final void selectSpinnerItemByName(SmartMaterialSpinner spinner, String name) {
        // Matches on the display name, case-sensitive, and the first match wins. With no match the
        // selection is cleared.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Catalog) spinner.getItemAtPosition(i)).getName().equals(name)) {
                spinner.setSelection(i);
                return;
            }
        }
        spinner.setSelection(-1);
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
    /**
     * Hỏi xác nhận trước khi thoát khi thông tin chưa được lưu
     */
    @Override
    public final void onBackPressed() {
        // Back always asks first. Only the confirm button has an action, and the skip button gets
        // no listener.
        DialogUtils.showConfirmDialogNonCancelable(context, "Thông báo",
                "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Xác nhận", new TaskDispatcher3(this, 25));
    }
}
