/*
 * Builds the first step of an offline exam booking form. It binds spinners, text fields and
 * buttons from its layout and wires date pickers, a patient-list dialog and buttons that confirm
 * before leaving. When the save button is tapped it validates every field. Valid input is written
 * into the presenter and into the shared registrationParam, then sent through
 * presenter.dangKyKhamOffline while a loader covers the button. The presenter's id, phone and
 * address slots hold the hospital name, appointment time and exam type for the confirmation
 * screen. Views live in rootView between onCreateView and onDestroyView.
 */
package app.booking;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinBenhNhan;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.dialog2.DateTimePickerListener;
import app.dialog2.DayHiddenDatePicker4;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;
import dorrinex.NumberParser;
import views.ViewBinder;
import views.ViewFinder;

public final class OfflineRegistrationFragment extends OfflineBookingFragment implements ViewFinder, ViewBinder {
    /**
     * Field for the BHYT number. The save handler validates it and sends it as the patient's
     * SoBHYT.
     */
    public MaterialEditText bhyt;
    /**
     * Set from the isDefaultPatient argument in onCreate; stays false when that argument is
     * absent.
     */
    public boolean isDefaultPatient;
    public static final int DEFAULT_VALUE;
    public final AccountStore injector;
    public View rootView;

    static {
        DEFAULT_VALUE = 0;
    }

    public OfflineRegistrationFragment() {
        new HashMap<>();
        this.injector = new AccountStore(7);
    }

    @Override
    public final <T extends View> T findViewById(final int n) {
        // Null before onCreateView and after onDestroyView, which is why bindViews checks each
        // optional button before wiring it.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(n);
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        // The lookups go through the given finder; with this fragment as the finder, rootView must
        // already be set. Base-class fields such as hospitalSpinner are filled here and read later
        // by the save handler.
        this.hospitalSpinner = (SmartMaterialSpinner)viewFinder.findViewById(R.id.spnBenhVien);
        this.provinceSpinner = (SmartMaterialSpinner)viewFinder.findViewById(R.id.spnTinhThanh);
        this.examTypeSpinner = (SmartMaterialSpinner)viewFinder.findViewById(R.id.spnLoaiKhamBenh);
        this.doctorSpinner = (SmartMaterialSpinner)viewFinder.findViewById(R.id.spnMoiQuanHe);
        this.scrollView = (ScrollView)viewFinder.findViewById(R.id.scThongTin);
        this.appointmentTimeField = (MaterialEditText)viewFinder.findViewById(R.id.edtNgayDangKy);
        this.errorLabel = (TextView)viewFinder.findViewById(R.id.tvSoLuongCharNoiDung);
        this.addressField = (MaterialEditText)viewFinder.findViewById(R.id.edtNoiDungKham);
        this.nameField = (MaterialEditText)viewFinder.findViewById(R.id.edtHoTen);
        this.dateField = (MaterialEditText)viewFinder.findViewById(R.id.edtNgaySinh);
        this.bhyt = (MaterialEditText)viewFinder.findViewById(R.id.edtSoBHYT);
        // The three sex buttons stay local. The save handler reads them through its closure to
        // pick code 1, 2 or 3.
        final RadioButton radioButton = (RadioButton)viewFinder.findViewById(R.id.radiNam);
        final RadioButton femaleButton = (RadioButton)viewFinder.findViewById(R.id.radiNu);
        final RadioButton otherButton = (RadioButton)viewFinder.findViewById(R.id.radiKhac);
        this.submitButton = (Button)viewFinder.findViewById(R.id.btnLuu);
        final View patientListButton = viewFinder.findViewById(R.id.imgLayDanhSach);
        final View appointmentButton = viewFinder.findViewById(R.id.imgDangKy);
        final View issueDateButton = viewFinder.findViewById(R.id.imgNgayCap);
        final View backButton = viewFinder.findViewById(R.id.ivBack);
        final View cancelButton = viewFinder.findViewById(R.id.tvHuy);
        if (patientListButton != null) {
            patientListButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // The picker dialog is built anew on every tap, but it is always backed by the
                    // fragment's shared profileAdapter, so the same rows are reused between
                    // openings.
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(OfflineRegistrationFragment.this.context);
                    final View inflate = LayoutInflater.from(OfflineRegistrationFragment.this.context).inflate(R.layout.fragment_dialog_ds_benh_nhan, null);
                    final ImageView imageView = (ImageView)inflate.findViewById(R.id.imgClose);
                    final MaterialEditText edit_search = (MaterialEditText)inflate.findViewById(R.id.edtSearch);
                    final RecyclerView rvDanhSachBenhNhan = (RecyclerView)inflate.findViewById(R.id.rvDanhSachBenhNhan);
                    rvDanhSachBenhNhan.setAdapter(OfflineRegistrationFragment.this.profileAdapter);
                    rvDanhSachBenhNhan.setLayoutManager(new LinearLayoutManager(OfflineRegistrationFragment.this.context));
                    alertDialog.setView(inflate);
                    // show() creates the dialog and its window. The dialog is kept in the
                    // fragment's dialog field so handlers outside this closure can reach it, and
                    // requireNonNull throws if there is no window.
                    final Window window = (OfflineRegistrationFragment.this.dialog = alertDialog.show()).getWindow();
                    Objects.requireNonNull(window);
                    // Color 0 is fully transparent, so only the inflated layout's own background
                    // shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));

                    imageView.setOnClickListener(new DialogClickListener(OfflineRegistrationFragment.this, 0));
                    edit_search.addTextChangedListener(new PatientSearchWatcher(OfflineRegistrationFragment.this));
                }
            });
        }
        if (appointmentButton != null) {
            appointmentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    final Context context = OfflineRegistrationFragment.this.context;
                    final MaterialEditText field = OfflineRegistrationFragment.this.appointmentTimeField;
                    // instance becomes the earliest selectable moment, while today gives the
                    // picker's initial year, month and day. The month is zero-based, as Calendar
                    // returns it.
                    final Calendar instance = Calendar.getInstance();
                    final String title = OfflineRegistrationFragment.this.getResources().getString(R.string.khambenh_chonngay);
                    final Calendar today = Calendar.getInstance();
                    final int year = today.get(Calendar.YEAR);
                    final int month = today.get(Calendar.MONTH);
                    final int day = today.get(Calendar.DAY_OF_MONTH);
                    // The earliest allowed appointment is one hour from now
                    instance.add(Calendar.HOUR_OF_DAY, 1);
                    final long timeInMillis = instance.getTimeInMillis();
                    // Hour and minute are read after the shift. At 09:40 the listener receives 10
                    // and 40; at 23:30 the shift rolls the calendar to the next day with hour 0.
                    final int hour = instance.get(Calendar.HOUR_OF_DAY);
                    final int minute = instance.get(Calendar.MINUTE);
                    final DayHiddenDatePicker4 picker = new DayHiddenDatePicker4(context, new DateTimePickerListener(instance, timeInMillis, hour, minute, field, context, title), year, month, day);
                    // The lower bound is now minus 10 000 ms, which is ten seconds. The upper
                    // bound adds 7 × 86 400 000 ms = 604 800 000 ms, exactly seven days ahead.
                    picker.getDatePicker().setMinDate(new Date().getTime() - 10000L);
                    picker.getDatePicker().setMaxDate(7 * 86400000L + new Date().getTime());
                    picker.setTitle(title);
                    picker.show();
                }
            });
        }
        if (issueDateButton != null) {
            issueDateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // This picker writes into dateField, the same field that holds the birth date,
                    // starting from today with no extra callback.
                    DialogUtils.showDatePickerWithCallback(OfflineRegistrationFragment.this.getContext(), OfflineRegistrationFragment.this.dateField, Calendar.getInstance(), "Chọn ngày cấp", null);
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // Back and cancel both ask for confirmation through showConfirmDialog instead
                    // of leaving at once.
                    OfflineRegistrationFragment.this.showConfirmDialog();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    OfflineRegistrationFragment.this.showConfirmDialog();
                }
            });
        }
        final View submit = this.submitButton;
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // Each check below marks its own field and clears b, but it scrolls only while
                    // b is still true. So the view moves to the first invalid field in form order,
                    // and later errors are only flagged. Example: with a relationship chosen but
                    // name and birth date empty, the view scrolls to nameField, both fields show
                    // errors, and b ends false.
                    Catalog selected_doctor = selectedDoctor;
                    boolean canSubmit = false;
                    boolean b;
                    if (selected_doctor == null) {
                        // The first check scrolls whenever it fails, because no earlier field can
                        // have failed.
                        scrollView.smoothScrollTo(0, doctorSpinner.getTop());
                        doctorSpinner.setErrorText("Chưa chọn mối quan hệ");
                        b = false;
                    } else {
                        b = true;
                    }
                    // Trimming makes a name made only of spaces count as missing.
                    if (FormatUtils.isNullOrEmpty(String.valueOf(OfflineRegistrationFragment.this.nameField.getText()).trim())) {
                        if (b) {
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.nameField.getTop());
                        }
                        OfflineRegistrationFragment.this.nameField.setError("Chưa nhập họ tên");
                        b = false;
                    }
                    if (FormatUtils.isNullOrEmpty(String.valueOf(OfflineRegistrationFragment.this.dateField.getText()).trim())) {
                        if (b) {
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.dateField.getTop());
                        }
                        OfflineRegistrationFragment.this.dateField.setError("Chưa chọn ngày sinh");
                        b = false;
                    }
                    if (OfflineRegistrationFragment.this.selectedExamType == null) {
                        if (b) {
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.examTypeSpinner.getTop());
                        }
                        OfflineRegistrationFragment.this.examTypeSpinner.setErrorText("Chưa chọn loại khám bệnh");
                        b = false;
                    }
                    if (OfflineRegistrationFragment.this.selectedProvince == null) {
                        if (b) {
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.provinceSpinner.getTop());
                        }
                        OfflineRegistrationFragment.this.provinceSpinner.setErrorText("Chưa chọn tỉnh thành");
                        b = false;
                    }
                    if (OfflineRegistrationFragment.this.selectedHospital == null) {
                        if (b) {
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.hospitalSpinner.getTop());
                        }
                        OfflineRegistrationFragment.this.hospitalSpinner.setErrorText("Chưa chọn bệnh viện");
                        b = false;
                    }
                    // When isValidText reports true (the field is empty), the whole BHYT check is
                    // skipped.
                    if (!EnumHelper.isValidText(OfflineRegistrationFragment.this.bhyt)) {
                        // A BHYT number has 15 characters: two Latin letters, then a priority digit from 1 to 5
                        final String number = OfflineRegistrationFragment.this.bhyt.getEditableText().toString();
                        final char[] letters = { 'A' , 'B' , 'C' , 'D' , 'E' , 'F' , 'G' , 'H' , 'I' , 'J' , 'K' , 'L' , 'M' , 'N' , 'O' , 'P' , 'Q' , 'R' , 'S' , 'T' , 'U' , 'V' , 'W' , 'X' , 'Y' , 'Z' };
                        String bhytError = null;
                        if (number.length() == 0) {
                            bhytError = "Chưa nhập số BHYT";
                        } else if (number.length() == 15) {
                            final String substring3 = number.substring(0, 2);
                            for (int j = 0; j < substring3.length(); ++j) {
                                // Each character is looked up in a string built from the letter
                                // table, and the first miss stops the loop with the letter error.
                                if (!new String(letters).contains(String.valueOf(substring3.charAt(j)))) {
                                    bhytError = "2 ký tự đầu - Loại bảo hiểm - phải là chữ latinh";
                                    break;
                                }
                            }
                            // The priority is checked only when the letters passed, so at most one
                            // BHYT error is set.
                            if (bhytError == null) {
                                int int2 = 0;
                                try {
                                    int2 = NumberParser.parseInt(number.substring(2, 3));
                                } catch (Exception ex) {
                                    // not a number: the priority stays 0 and is rejected below
                                }
                                if (int2 < 1 || int2 > 5) {
                                    bhytError = " ký tự thứ 3 - Độ ưu tiên - phải là số từ 1 đến 5";
                                }
                            }
                        } else {
                            bhytError = "Số BHYT không đúng định dạng ";
                        }
                        if (bhytError != null) {
                            OfflineRegistrationFragment.this.bhyt.setError(bhytError);
                            if (b) {
                                OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.bhyt.getTop());
                            }
                            b = false;
                        }
                    }
                    // The appointment check runs even when earlier fields failed, so its error can
                    // appear alongside theirs.
                    final String appointment = EditTextUtils.getText(OfflineRegistrationFragment.this.appointmentTimeField);
                    if (FormatUtils.isNullOrEmpty(appointment)) {
                        if (b) {
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.appointmentTimeField.getTop());
                        }
                        OfflineRegistrationFragment.this.appointmentTimeField.setError("Chưa chọn ngày đăng ký");
                        b = false;
                    }
                    final Date parse;
                    final Date parse2;
                    try {
                        // Formatting now with dateFormat and parsing it back keeps only what that
                        // format holds, so both sides of the first comparison have the same
                        // precision.
                        parse = OfflineRegistrationFragment.this.dateFormat.parse(appointment);
                        final String format = OfflineRegistrationFragment.this.dateFormat.format(new Date());
                        parse2 = OfflineRegistrationFragment.this.dateFormat.parse(format);
                    } catch (ParseException ex3) {
                        ex3.printStackTrace();
                        // An appointment that does not parse, including an empty one, ends the
                        // handler here. Errors already set stay visible and nothing is sent.
                        return;
                    }
                    if (parse != null) {
                        // A day before today is rejected and scrolled to regardless of b, and
                        // canSubmit stays false.
                        if (parse.before(parse2)) {
                            OfflineRegistrationFragment.this.appointmentTimeField.setError(OfflineRegistrationFragment.this.getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
                            OfflineRegistrationFragment.this.scrollView.smoothScrollTo(0, OfflineRegistrationFragment.this.appointmentTimeField.getTop());
                        } else {
                            try {
                                // The second check compares against now plus one hour, at
                                // dateTimeFormat precision. Example: at 14:30, an appointment
                                // today at 15:00 passes the day check but is before 15:30, so it
                                // is rejected. An appointment at 15:45 clears the error and leaves
                                // the result to b.
                                final Calendar instance = Calendar.getInstance();
                                instance.add(Calendar.HOUR, 1);
                                final Date time = instance.getTime();
                                final String format = OfflineRegistrationFragment.this.dateTimeFormat.format(time);
                                final Date parse3 = OfflineRegistrationFragment.this.dateTimeFormat.parse(format);
                                final Date parse4 = OfflineRegistrationFragment.this.dateTimeFormat.parse(appointment);
                                if (parse4 != null && parse4.before(parse3)) {
                                    OfflineRegistrationFragment.this.appointmentTimeField.setError("Thời gian đăng ký phải lớn hơn thời điểm hiện tại 1 giờ");
                                } else {
                                    OfflineRegistrationFragment.this.appointmentTimeField.setError(null);
                                    canSubmit = b;
                                }
                            } catch (ParseException ex2) {
                                // If the time comparison cannot parse, the one-hour rule is
                                // skipped and only the earlier checks decide.
                                ex2.printStackTrace();
                                canSubmit = b;
                            }
                        }
                    } else {
                        // A null parse result also skips both time rules.
                        canSubmit = b;
                    }
                    if (canSubmit) {
                        OfflineRegistrationFragment.this.presenter.setPatientName(OfflineRegistrationFragment.this.nameField.getEditableText().toString());
                        OfflineRegistrationFragment.this.presenter.setPatientId(OfflineRegistrationFragment.this.hospitalSpinner.getSelectedItem().toString());
                        OfflineRegistrationFragment.this.presenter.setPatientPhone(OfflineRegistrationFragment.this.appointmentTimeField.getEditableText().toString());
                        OfflineRegistrationFragment.this.presenter.setPatientAddress(OfflineRegistrationFragment.this.examTypeSpinner.getSelectedItem().toString());
                        // What is sent carries the same values: the patient (name, birth date as yyyy/MM/dd, sex 1 Nam / 2 Nữ / 3 Khác, BHYT number), the hospital, the time (as yyyy-MM-dd HH:mm) and the exam type.
                        final DangKyKhamOfflineParam param = OfflineRegistrationFragment.this.registrationParam;
                        // A fresh patient object replaces any from an earlier tap, while the other
                        // fields of the shared registrationParam are overwritten one by one.
                        param.setThongTinBenhNhan(new ThongTinBenhNhan());
                        param.getThongTinBenhNhan().setHoTen(OfflineRegistrationFragment.this.presenter.getPatientName());
                        param.getThongTinBenhNhan().setNgaySinh(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy/MM/dd", OfflineRegistrationFragment.this.dateField.getEditableText().toString()));
                        // The first checked button wins, tested in the order 1, 2, 3. With none
                        // checked, the sex is sent as null.
                        param.getThongTinBenhNhan().setGioiTinh(radioButton.isChecked() ? Integer.valueOf(1) : femaleButton.isChecked() ? Integer.valueOf(2) : otherButton.isChecked() ? Integer.valueOf(3) : null);
                        param.getThongTinBenhNhan().setSoBHYT(OfflineRegistrationFragment.this.bhyt.getEditableText().toString());
                        param.setIdBenhVien(Integer.valueOf(OfflineRegistrationFragment.this.selectedHospital.getId()));
                        param.setTenBenhVien(OfflineRegistrationFragment.this.presenter.getPatientId());
                        param.setThoiGianDeNghi(FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm", appointment));
                        param.setMaYeuCauKham(((Catalog) OfflineRegistrationFragment.this.examTypeSpinner.getSelectedItem()).getId());
                        param.setTenYeuCauKham(OfflineRegistrationFragment.this.presenter.getPatientAddress());
                        OfflineRegistrationFragment.this.presenter.dangKyKhamOffline(OfflineRegistrationFragment.this.registrationParam);
                        final String string = OfflineRegistrationFragment.this.getString(R.string.dang_tai_du_lieu);
                        OfflineRegistrationFragment.this.showLoader2(OfflineRegistrationFragment.this.submitButton, string);
                    }
                }
            });
        }
        final TextView contentField = (TextView)viewFinder.findViewById(R.id.edtNoiDungKham);
        if (contentField != null) {
            contentField.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable editable) {
                    // Shows a count such as "12/" followed by the maximum from resources. It reads
                    // addressField, which is bound to the same edtNoiDungKham view this watcher is
                    // on.
                    OfflineRegistrationFragment.this.errorLabel.setText(String.valueOf(String.valueOf(OfflineRegistrationFragment.this.addressField.getText()).length()) + "/" + OfflineRegistrationFragment.this.context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
                }

                @Override
                public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }

                @Override
                public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }
            });
        }
        final TextView birthDateField = (TextView)viewFinder.findViewById(R.id.edtNgaySinh);
        if (birthDateField != null) {
            birthDateField.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable editable) {
                    // Text that still contains "Y" gets a format error. A complete date that
                    // FormatUtils.isDatePassed rejects triggers a toast, and the field is reset to
                    // selectedDate.
                    if (OfflineRegistrationFragment.this.dateField.getEditableText().toString().contains("Y")) {
                        OfflineRegistrationFragment.this.dateField.setError("Ngày sinh nhập chưa đúng định dạng ");
                    } else if (!FormatUtils.isDatePassed(OfflineRegistrationFragment.this.dateField.getEditableText().toString())) {
                        Toast.makeText(OfflineRegistrationFragment.this.getContext(), "Ngày sinh phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                        // setText fires this watcher again with the text of selectedDate.
                        OfflineRegistrationFragment.this.dateField.setText(OfflineRegistrationFragment.this.selectedDate);
                    }
                }

                @Override
                public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }

                @Override
                public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }
            });
        }

        // Runs after all bindings, so the setup can rely on every field bound above.
        this.setupViews();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_dang_ky_kham_offline_step1, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one while the base class is created
        AccountStore tmp = injector;
        AccountStore tmp2 = AccountStore.currentInstance;

        AccountStore.currentInstance = tmp;
        AccountStore.addListener(this);

        // Arguments are read before super.onCreate, so isDefaultPatient is already set while the
        // base class is created with this store current.
        android.os.Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("isDefaultPatient")) {
                isDefaultPatient = bundle.getBoolean("isDefaultPatient");
            }
            if (bundle.containsKey("mGioiTinh")) {
                bundle.getString("mGioiTinh");
            }
        }
        super.onCreate(savedInstanceState);

        // Restoring the saved store ends the swap, so code that runs afterwards sees the previous
        // current instance again.
        AccountStore.currentInstance = tmp2;
    }

    @Override
    public final void onDestroyView() {
        // The view fields are cleared after the base teardown so no views are held past their
        // lifetime; findViewById then returns null.
        super.onDestroyView();
        rootView = null;
        hospitalSpinner = null;
        provinceSpinner = null;
        examTypeSpinner = null;
        doctorSpinner = null;
        scrollView= null;
        appointmentTimeField= null;
        errorLabel= null;
        addressField= null;
        nameField= null;
        dateField = null;
        bhyt= null;
        submitButton= null;
    }


    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Listeners are notified only after super.onViewCreated, when rootView from onCreateView
        // is already set.
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

}
