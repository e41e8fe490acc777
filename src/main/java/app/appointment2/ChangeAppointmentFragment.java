/*
 * Hosts the form for moving an existing appointment to another date, time slot, room or doctor,
 * and sends the checked result to the hosting registration activity. onCreate reads the
 * appointment from the arguments and briefly makes this fragment's AccountStore the current
 * instance while the superclass initialises. onCreateView stores the root view that findViewById
 * searches, and onDestroyView clears it. bindViews looks up each widget through any ViewFinder,
 * wires the date picker, back, continue and date-change listeners, then calls setupViews. The
 * selections, formats and widget fields it reads are inherited from AppointmentRegisterFragment.
 */
package app.appointment2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.booking.EditTextUtils;
import app.callbacks3.TaskDispatcher3;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import exam.registration.ExamRegistrationActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own ViewFinder by searching the stored root view, and as a ViewBinder that fills the
 * inherited widget fields, so a view lookup only finds anything between onCreateView and
 * onDestroyView.
 */
public final class ChangeAppointmentFragment extends AppointmentRegisterFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    /**
     * Per-fragment store that onCreate installs as the current instance and onViewCreated notifies
     * once the view exists.
     */
    public final AccountStore tracker = new AccountStore(7);
    public ChangeAppointmentFragment() {
        new HashMap<>();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the superclass initialises
        final AccountStore tracker = this.tracker;
        // The previous current instance is kept so it can be put back at the end of onCreate,
        // leaving the global as it was once the superclass has finished.
        AccountStore currentInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The appointment is needed later: without it the continue button only shows a toast
            // and goes no further.
            if (arguments.containsKey("infoData")) {
                this.appointment = (LichHenKham) arguments.getSerializable("infoData");
            }
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                final DangKyKhamBenhParam dangKyKhamBenhParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }
        }
        // The superclass is created while this fragment's tracker is current and the appointment
        // field is already set, so both are visible to its setup.
        super.onCreate(savedInstanceState);
        // Puts back whatever instance was current before this method ran, which may be null.
        AccountStore.currentInstance = currentInstance;
    }

    @Override
    public final <T extends View> T findViewById(final int n) {
        // Copied into a local so the null check and the lookup use the same reference.
        final View rootView = this.rootView;
        // Returns null before onCreateView has stored a root view or after onDestroyView has
        // cleared it, so callers must handle a missing view.
        return (T) ((rootView == null) ? null : rootView.findViewById(n));
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        // Each widget is looked up through the given finder rather than this fragment directly, so
        // any ViewFinder that holds this layout can supply the views.
        this.provinceText = (TextView) viewFinder.findViewById(R.id.tvtinhtp);
        this.hospitalText = (TextView) viewFinder.findViewById(R.id.tvbenhvien);
        this.labelText = (TextView) viewFinder.findViewById(R.id.tvError);
        this.titleText = (TextView) viewFinder.findViewById(R.id.tvError1);
        this.roomSpinner = (SmartMaterialSpinner) viewFinder.findViewById(R.id.spnKhoaKham);
        this.doctorSpinner = (SmartMaterialSpinner) viewFinder.findViewById(R.id.spnBacSi);
        this.examTypeSpinner = (SmartMaterialSpinner) viewFinder.findViewById(R.id.spnLoaiKhamBenh);
        this.timeSlotSpinner = (SmartMaterialSpinner) viewFinder.findViewById(R.id.spnThoiGianDangKy);
        this.actionButton = (ImageButton) viewFinder.findViewById(R.id.imgLich);
        this.dateInput = (MaterialEditText) viewFinder.findViewById(R.id.edtNgayDangKy);
        this.noteInput = (MaterialEditText) viewFinder.findViewById(R.id.edtNoiDungKham);
        this.headerImage = (ImageView) viewFinder.findViewById(R.id.btnQuayLui);
        this.loadingContainer = (LinearLayout) viewFinder.findViewById(R.id.btnTiepTucBuoc1);
        this.formScroll = (ScrollView) viewFinder.findViewById(R.id.scThongTin);
        this.extraInfoLayout = (LinearLayout) viewFinder.findViewById(R.id.llGioKham);
        final ImageButton actionButton = this.actionButton;
        // Listeners are attached only when the layout holds the view, so a layout without one of
        // these ids binds without error.
        if (actionButton != null) {
            actionButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public void onClick(final View view) {
                    // The picker helper depends on whether a room is already selected; both write
                    // the chosen date into dateInput and start from the current calendar.
                    if (ChangeAppointmentFragment.this.selectedRoom != null) {
                        DialogUtils.showDatePicker(ChangeAppointmentFragment.this.context, ChangeAppointmentFragment.this.dateInput, Calendar.getInstance(), ChangeAppointmentFragment.this.getResources().getString(R.string.khambenh_chonngay), 3, true);
                    } else {
                        DialogUtils.showDatePickerMinToday(ChangeAppointmentFragment.this.context, ChangeAppointmentFragment.this.dateInput, Calendar.getInstance(), ChangeAppointmentFragment.this.getResources().getString(R.string.khambenh_chonngay), 3);
                    }
                }
            });
        }
        final ImageView headerImage = this.headerImage;
        if (headerImage != null) {
            headerImage.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public void onClick(final View view) {
                    // The dialog cannot be dismissed by tapping outside it. Only the confirm
                    // button runs the dispatcher for this fragment; the skip button has no action.
                    DialogUtils.showConfirmDialogNonCancelable(ChangeAppointmentFragment.this.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Xác nhận", new TaskDispatcher3(ChangeAppointmentFragment.this, 25));
                }
            });
        }
        final LinearLayout loadingContainer = this.loadingContainer;
        if (loadingContainer != null) {
            loadingContainer.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public void onClick(final View view) {
                    // An appointment is needed, because its name, hospital and registration row
                    // are copied into the request below.
                    if (ChangeAppointmentFragment.this.appointment == null) {
                        Toast.makeText(ChangeAppointmentFragment.this.context, "Không tìm thấy lịch hẹn", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Tracks overall validity. Checks keep running after a failure so that every
                    // faulty field shows its error in one pass, and navigation happens only if
                    // this stays true.
                    boolean b = true;
                    if (ChangeAppointmentFragment.this.selectedExamType == null) {
                        ChangeAppointmentFragment.this.examTypeSpinner.setErrorText("Chưa chọn loại khám bệnh");
                        ChangeAppointmentFragment.this.formScroll.smoothScrollTo(0, ChangeAppointmentFragment.this.examTypeSpinner.getTop());
                        b = false;
                    } else {
                        final String id = ChangeAppointmentFragment.this.selectedExamType.getId();
                        // Exam type "2" accepts a room or a doctor, or both. Type "1" requires a
                        // doctor. Any other id, such as "0", needs neither here.
                        switch (id) {
                            case "2": {
                                if (ChangeAppointmentFragment.this.selectedRoom == null && ChangeAppointmentFragment.this.selectedDoctor == null) {
                                    ChangeAppointmentFragment.this.roomSpinner.setErrorText("Chưa chọn phòng khám");
                                    ChangeAppointmentFragment.this.doctorSpinner.setErrorText("Chưa chọn bác sĩ");
                                    ChangeAppointmentFragment.this.formScroll.smoothScrollTo(0, ChangeAppointmentFragment.this.roomSpinner.getTop());
                                    b = false;
                                }
                                break;
                            }
                            case "1": {
                                if (ChangeAppointmentFragment.this.selectedDoctor == null) {
                                    ChangeAppointmentFragment.this.doctorSpinner.setErrorText("Chưa chọn bác sĩ");
                                    ChangeAppointmentFragment.this.formScroll.smoothScrollTo(0, ChangeAppointmentFragment.this.doctorSpinner.getTop());
                                    b = false;
                                }
                                break;
                            }
                        }
                    }
                    // The date is read as trimmed text and is the same string later sent as the
                    // registration date.
                    final String trim = EditTextUtils.getText(ChangeAppointmentFragment.this.dateInput);
                    if (FormatUtils.isNullOrEmpty(trim)) {
                        ChangeAppointmentFragment.this.dateInput.setError("Chưa chọn ngày đăng ký");
                        ChangeAppointmentFragment.this.formScroll.smoothScrollTo(0, ChangeAppointmentFragment.this.dateInput.getTop());
                        b = false;
                    }
                    // Any text containing an uppercase Y is rejected as badly formatted, even if
                    // it would parse.
                    if (trim.contains("Y")) {
                        ChangeAppointmentFragment.this.dateInput.setError("Ngày đăng ký chưa đúng định dạng");
                        ChangeAppointmentFragment.this.formScroll.smoothScrollTo(0, ChangeAppointmentFragment.this.dateInput.getTop());
                        b = false;
                    }
                    Date date;
                    Date parse;
                    try {
                        // Today's date is formatted and parsed again to drop the time of day, so
                        // the before check below compares whole days only.
                        date = ChangeAppointmentFragment.this.dateFormat.parse(trim);
                        parse = ChangeAppointmentFragment.this.dateFormat.parse(ChangeAppointmentFragment.this.dateFormat.format(new Date()));
                    }
                    catch (ParseException ex2) {
                        ex2.printStackTrace();
                        // If the text cannot be parsed, the click ends here with only a stack
                        // trace: no message is shown and no navigation happens.
                        return;
                    }
                    if (date != null) {
                        // A past day shows labelText and fails the check. Today or any later day
                        // passes on to the three-hour check, which runs only when a doctor is
                        // selected and the date field is not empty.
                        if (date.before(parse)) {
                            ChangeAppointmentFragment.this.labelText.setVisibility(View.VISIBLE);
                            ChangeAppointmentFragment.this.formScroll.smoothScrollTo(0, ChangeAppointmentFragment.this.dateInput.getTop());
                            b = false;
                        } else if (ChangeAppointmentFragment.this.doctorSpinner.getSelectedItem() != null && !TextUtils.isEmpty(ChangeAppointmentFragment.this.dateInput.getText())) {
                            try {
                                // The appointment must be at least three hours from now
                                final Calendar instance = Calendar.getInstance();
                                instance.add(10, 3);
                                // Formatting and then parsing now plus three hours cuts that
                                // moment down to the precision of dateTimeFormat, so both values
                                // compare at the same granularity.
                                final Date parse3 = ChangeAppointmentFragment.this.dateTimeFormat.parse(ChangeAppointmentFragment.this.dateTimeFormat.format(instance.getTime()));
                                final Date parse4 = ChangeAppointmentFragment.this.dateTimeFormat.parse(trim);
                                // For example, at 09:00 the limit is 12:00, so an entry parsed as
                                // 11:30 the same day fails and shows titleText, while 12:00 or
                                // later clears both messages and the date error.
                                if (parse4 != null && parse4.before(parse3)) {
                                    ChangeAppointmentFragment.this.titleText.setVisibility(View.VISIBLE);
                                    b = false;
                                } else {
                                    ChangeAppointmentFragment.this.dateInput.setError(null);
                                    ChangeAppointmentFragment.this.labelText.setVisibility(View.GONE);
                                    ChangeAppointmentFragment.this.titleText.setVisibility(View.GONE);
                                }
                            }
                            catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Every error has been shown and scrolled to by now, so stopping here leaves
                    // them visible for the user to correct.
                    if (!b) {
                        return;
                    }
                    // The request is built from the appointment and the current selections. Each
                    // missing selection becomes an empty string rather than null.
                    final DangKyKhamBenhParam value = new DangKyKhamBenhParam();
                    value.setTenBenhNhan(ChangeAppointmentFragment.this.appointment.getHO_TEN());
                    value.setTenBenhVien(ChangeAppointmentFragment.this.appointment.getTEN_BENHVIEN());
                    final String id_BENHVIEN = ChangeAppointmentFragment.this.appointment.getID_BENHVIEN();
                    final String s = "";
                    String id_BENHVIEN2;
                    if (id_BENHVIEN == null) {
                        id_BENHVIEN2 = "";
                    }
                    else {
                        id_BENHVIEN2 = ChangeAppointmentFragment.this.appointment.getID_BENHVIEN();
                    }
                    value.setIdBenhVien(id_BENHVIEN2);
                    // The registration row ties this request to the appointment being changed
                    // rather than creating a new one.
                    value.setRowIdDangKy(ChangeAppointmentFragment.this.appointment.getROW_ID_DANGKY());
                    String loaiKham;
                    if (ChangeAppointmentFragment.this.selectedExamType == null) {
                        loaiKham = "";
                    }
                    else {
                        loaiKham = ChangeAppointmentFragment.this.selectedExamType.getId();
                    }
                    // The exam type id is stored twice, as the exam kind and as the exam type id.
                    value.setLoaiKham(loaiKham);
                    String id2;
                    if (ChangeAppointmentFragment.this.selectedExamType == null) {
                        id2 = "";
                    }
                    else {
                        id2 = ChangeAppointmentFragment.this.selectedExamType.getId();
                    }
                    value.setIdLoaiKhamBenh(id2);
                    String name;
                    if (ChangeAppointmentFragment.this.selectedExamType == null) {
                        name = "";
                    }
                    else {
                        name = ChangeAppointmentFragment.this.selectedExamType.getName();
                    }
                    value.setTenLoaiKhamBenh(name);
                    String id3;
                    if (ChangeAppointmentFragment.this.selectedRoom == null) {
                        id3 = "";
                    }
                    else {
                        id3 = ChangeAppointmentFragment.this.selectedRoom.getId();
                    }
                    // The room id and name are each stored twice, in the room fields and in the
                    // clinic-room fields.
                    value.setIdPhong(id3);
                    String name2;
                    if (ChangeAppointmentFragment.this.selectedRoom == null) {
                        name2 = "";
                    }
                    else {
                        name2 = ChangeAppointmentFragment.this.selectedRoom.getName();
                    }
                    value.setTenPhong(name2);
                    String id4;
                    if (ChangeAppointmentFragment.this.selectedRoom == null) {
                        id4 = "";
                    }
                    else {
                        id4 = ChangeAppointmentFragment.this.selectedRoom.getId();
                    }
                    value.setIdPhongKham(id4);
                    String name3;
                    if (ChangeAppointmentFragment.this.selectedRoom == null) {
                        name3 = "";
                    }
                    else {
                        name3 = ChangeAppointmentFragment.this.selectedRoom.getName();
                    }
                    value.setTenPhongKham(name3);
                    String id5;
                    if (ChangeAppointmentFragment.this.selectedDoctor == null) {
                        id5 = "";
                    }
                    else {
                        id5 = ChangeAppointmentFragment.this.selectedDoctor.getId();
                    }
                    value.setIdBacSy(id5);
                    String name4;
                    if (ChangeAppointmentFragment.this.selectedDoctor == null) {
                        name4 = "";
                    }
                    else {
                        name4 = ChangeAppointmentFragment.this.selectedDoctor.getName();
                    }
                    value.setTenBacSy(name4);
                    String id6;
                    if (ChangeAppointmentFragment.this.selectedTimeSlot == null) {
                        id6 = "";
                    }
                    else {
                        id6 = ChangeAppointmentFragment.this.selectedTimeSlot.getId();
                    }
                    value.setIdBlock(id6);
                    String name5 = s;
                    if (ChangeAppointmentFragment.this.selectedTimeSlot != null) {
                        name5 = ChangeAppointmentFragment.this.selectedTimeSlot.getName();
                    }
                    value.setTenBlock(name5);
                    // The raw trimmed date text is stored as the registration date, while the
                    // proposed time below uses convertDateString on it.
                    value.setNgayDangKy(trim);
                    value.setNoiDungKham(String.valueOf(ChangeAppointmentFragment.this.noteInput.getText()));
                    StringBuilder sb;
                    // selectedExamType cannot be null here, since a null exam type sets b to false
                    // and returns above. For type "0" with no room chosen, the proposed time is
                    // the entered date plus the clock time three hours from now, moved to the
                    // following day when today is entered and those three hours pass midnight.
                    if (ChangeAppointmentFragment.this.selectedExamType.getId().equals("0") && ChangeAppointmentFragment.this.roomSpinner.getSelectedItem() == null) {
                        // Worked example at 22:30 with today entered: adding three hours gives
                        // 01:30 on the next day, so the day of year changes. The entered date is
                        // not after today, so day becomes tomorrow's date and the proposed time is
                        // that converted date, a space, and 01:30 in timeFormat.
                        final Calendar calendar = Calendar.getInstance();
                        final int today = calendar.get(Calendar.DAY_OF_YEAR);
                        calendar.add(10, 3);
                        String day = String.valueOf(ChangeAppointmentFragment.this.dateInput.getText()).trim();
                        // A day before today has already failed validation, so this branch only
                        // applies when today's date was entered. A later date keeps the entered
                        // day but still takes the clock time from three hours ahead.
                        if (calendar.get(Calendar.DAY_OF_YEAR) != today && date != null && !date.after(parse)) {
                            day = ChangeAppointmentFragment.this.dateFormat.format(calendar.getTime());
                        }
                        sb = new StringBuilder();
                        sb.append(ChangeAppointmentFragment.this.convertDateString(day));
                        sb.append(" ");
                        value.setThoiGianDeNghi(sb.append(ChangeAppointmentFragment.this.timeFormat.format(calendar.getTime())).toString());
                    }
                    else if (ChangeAppointmentFragment.this.selectedTimeSlot == null) {
                        // Without a time slot, the proposed time is the converted date alone, with
                        // no time part.
                        value.setThoiGianDeNghi(ChangeAppointmentFragment.this.convertDateString(trim));
                    }
                    else {
                        sb = new StringBuilder();
                        sb.append(ChangeAppointmentFragment.this.convertDateString(trim));
                        sb.append(" ");
                        sb.append(ChangeAppointmentFragment.this.selectedTimeSlot.getName());
                        // The slot name is followed by ":00", so a slot named 08:30 would give the
                        // converted date, a space and 08:30:00.
                        value.setThoiGianDeNghi(sb.append(":00").toString());
                    }
                    // Navigation happens only when the host is ExamRegistrationActivity. Under any
                    // other host, a valid form is built and then dropped.
                    if (ChangeAppointmentFragment.this.getActivity() instanceof ExamRegistrationActivity) {
                        ((ExamRegistrationActivity) ChangeAppointmentFragment.this.getActivity()).navigateToStep(8, true, false, value);
                    }
                }
            });
        }
        // The same date field as dateInput, looked up again as a TextView so a watcher can be
        // attached to it.
        final TextView textView = (TextView) viewFinder.findViewById(R.id.edtNgayDangKy);
        if (textView != null) {
            textView.addTextChangedListener((TextWatcher) new TextWatcher() {
                public void afterTextChanged(final Editable editable) {
                    // After each edit, time slots are fetched again only when validateDate accepts
                    // the text and a room is selected, so typing without a room never starts a
                    // request.
                    if (ChangeAppointmentFragment.this.validateDate() && ChangeAppointmentFragment.this.roomSpinner.getSelectedItem() != null) {
                        ChangeAppointmentFragment.this.requestTimeSlots();
                    }
                }

                public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }

                public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }
            });
        }
        // Runs after every listener is attached, so any value setupViews writes into the date
        // field already reaches the watcher.
        this.setupViews();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // A view from the superclass is preferred. This fragment's own layout is inflated only
        // when the superclass returns null, and it is not attached to the container.
        final View rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = rootView;
        if (rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_thay_doi_lich_kham, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // All view references are cleared so the fragment, which can outlive its view, holds no
        // detached widgets. findViewById returns null from now until a new view is created.
        this.rootView = null;
        this.provinceText = null;
        this.hospitalText = null;
        this.labelText = null;
        this.titleText = null;
        this.roomSpinner = null;
        this.doctorSpinner = null;
        this.examTypeSpinner = null;
        this.timeSlotSpinner = null;
        this.actionButton = null;
        this.dateInput = null;
        this.noteInput = null;
        this.headerImage = null;
        this.loadingContainer = null;
        this.formScroll = null;
        this.extraInfoLayout = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after the superclass has handled the new view, so they see a
        // fully created view.
        this.tracker.notifyListeners(this);
    }
}
