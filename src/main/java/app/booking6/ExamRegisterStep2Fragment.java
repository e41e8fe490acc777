/*
 * Drives the second step of an exam booking form. It binds the form's inputs, wires their click
 * and text listeners and checks the entries in a fixed order, and once they pass it copies them
 * into presenter.examParam and opens ThanhToanActivity_. Binding runs through
 * onViewChangedNotifier: onCreate registers the fragment while that notifier is
 * AccountStore.currentInstance, and onCreateView keeps the root in contentView. onViewCreated then
 * passes the fragment to notifyListeners, and onViewChanged looks every view up through
 * internalFindViewById. The three dropdown icons either clear a chosen value or switch the host
 * RegistrationActivity to step 3, 4 or 5, and onDestroyView drops every view reference.
 */
package app.booking6;

import app.ralvaza.core.AccountStore;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import views.ViewFinder;
import views.ViewBinder;

import java.util.Calendar;
import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.lottie.EnumHelper;

@SuppressLint("NonConstantResourceId")
public final class ExamRegisterStep2Fragment extends RegistrationStep2Fragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_VALUE;

    public View contentView;

    /**
     * Created together with the fragment, so it already exists when onCreate installs it as the
     * current notifier.
     */
    public final AccountStore onViewChangedNotifier = new AccountStore(7);

    static {
        DEFAULT_VALUE = 0;
    }

    public ExamRegisterStep2Fragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while the base class is created
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = onViewChangedNotifier;
        // Registration happens while currentInstance is this fragment's notifier, which is why the
        // swap comes first and the old value is restored only after super.onCreate.
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("addPatientParam")) {
                AddPatientParam addPatientParam = (AddPatientParam) arguments.getSerializable("addPatientParam");
            }
            if (arguments.containsKey("hoSoCaNhanParam")) {
                // The key is checked first, so a bundle without it leaves profile unchanged.
                profile = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhanParam");
            }
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousNotifier;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // contentView is null before onCreateView and after onDestroyView, so lookups then return
        // null, which is why every binding in onViewChanged is guarded by a null check.
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // Every lookup goes through hasViews; onViewCreated passes this fragment, whose
        // internalFindViewById searches contentView.
        symptomField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtHoTen);
        dateField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtNgaySinh);
        patientField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtSDT);
        appointmentTimeField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtNgayDangKy);
        reasonField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtNoiDungKham);
        addressField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtTinhThuongTru);
        serviceField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtYeuCauKham);
        clinicField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtPhongKham);
        doctorField = (MaterialEditText) hasViews.internalFindViewById(R.id.edtBacSi);
        doctorClearIcon = (ImageView) hasViews.internalFindViewById(R.id.ivBacSi);
        serviceClearIcon = (ImageView) hasViews.internalFindViewById(R.id.ivYeuCauKham);
        clinicClearIcon = (ImageView) hasViews.internalFindViewById(R.id.ivPhongKham);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvSoLuongCharNoiDung);
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scThongTin);
        continueButton = (Button) hasViews.internalFindViewById(R.id.btnTiepTuc);
        View appointmentDateIcon = hasViews.internalFindViewById(R.id.ivNgayDangKy);
        View backIcon = hasViews.internalFindViewById(R.id.ivBack);
        View birthDateIcon = hasViews.internalFindViewById(R.id.ivNgaySinh);

        View addressView = addressField;
        if (addressView != null) {
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddressDetail();
                }
            });
        }

        View serviceIconView = serviceClearIcon;
        if (serviceIconView != null) {
            serviceIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a service chosen, a tap clears the field, the service code and name in
                    // examParam, and resets the icon to the down arrow. With none chosen, it
                    // clears the error and has the host show step 3; the host must be a
                    // RegistrationActivity or the cast throws.
                    if (!DrmHelper.isTextEmpty(serviceField)) {
                        serviceField.setText(null);
                        presenter.examParam.setMaDichVuKham(null);
                        presenter.examParam.setTenDichVuKham(null);
                        serviceClearIcon.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        serviceField.setError(null);
                        ((RegistrationActivity) activity).showStep(3);
                    }
                }
            });
        }

        View clinicIconView = clinicClearIcon;
        if (clinicIconView != null) {
            clinicIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle for the clinic: clears the clinic code and name when set,
                    // otherwise opens step 4.
                    if (!DrmHelper.isTextEmpty(clinicField)) {
                        clinicField.setText(null);
                        presenter.examParam.setMaPhongKham(null);
                        presenter.examParam.setTenPhongKham(null);
                        clinicClearIcon.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        clinicField.setError(null);
                        ((RegistrationActivity) activity).showStep(4);
                    }
                }
            });
        }

        View doctorIconView = doctorClearIcon;
        if (doctorIconView != null) {
            doctorIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle for the doctor, except only the doctor code is cleared in
                    // examParam and no error is reset; step 5 opens when the field is empty.
                    if (!DrmHelper.isTextEmpty(doctorField)) {
                        doctorField.setText(null);
                        presenter.examParam.setMaBacSi(null);
                        doctorClearIcon.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        ((RegistrationActivity) activity).showStep(5);
                    }
                }
            });
        }

        if (appointmentDateIcon != null) {
            appointmentDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndContinue();
                }
            });
        }

        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitConfirmDialog();
                }
            });
        }

        View continueView = continueButton;
        if (continueView != null) {
            continueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validation runs in two phases. The first three fields are all checked so
                    // each shows its own error, while valid stays true until the first failure, so
                    // only that field is scrolled to.
                    boolean valid;
                    if (EnumHelper.isValidText(symptomField)) {
                        scrollToView(scrollView, symptomField);
                        symptomField.setError("Vui lòng nhập họ tên");
                        valid = false;
                    } else {
                        symptomField.setError(null);
                        valid = true;
                    }
                    // Unlike the name field, the date field scrolls only when it is the first
                    // failure.
                    if (EnumHelper.isValidText(dateField)) {
                        dateField.setError(getResources().getString(R.string.chua_nhap_ngay_sinh));
                        if (valid) {
                            scrollToView(scrollView, dateField);
                        }
                        dateField.setError("Vui lòng nhập ngày sinh");
                        valid = false;
                    } else {
                        dateField.setError(null);
                    }
                    if (DrmHelper.isTextEmpty(patientField)) {
                        patientField.setError("Vui lòng nhập số điện thoại");
                        if (valid) {
                            scrollToView(scrollView, patientField);
                        }
                        valid = false;
                    } else if (FormatUtils.isValidPhone(patientField.getEditableText().toString().trim())) {
                        patientField.setError(null);
                    } else {
                        patientField.setError("Số điện thoại không đúng định dạng");
                        if (valid) {
                            scrollToView(scrollView, patientField);
                        }
                        valid = false;
                    }
                    // Stops if any of the first three failed, so the later fields are not examined
                    // until these pass.
                    if (!valid) {
                        return;
                    }

                    // From here each empty field returns at once, so only the first gap among
                    // address, service, clinic and appointment time is scrolled to and marked.
                    if (DrmHelper.isTextEmpty(addressField)) {
                        scrollToView(scrollView, addressField);
                        addressField.setError("Vui lòng chọn địa chỉ thường trú");
                        return;
                    } else {
                        addressField.setError(null);
                    }
                    if (DrmHelper.isTextEmpty(serviceField)) {
                        scrollToView(scrollView, serviceField);
                        serviceField.setError("Vui lòng chọn dịch vụ khám");
                        return;
                    } else if (DrmHelper.isTextEmpty(clinicField)) {
                        scrollToView(scrollView, clinicField);
                        serviceField.setError(null);
                        clinicField.setError("Vui lòng chọn phòng khám");
                        return;
                    } else if (DrmHelper.isTextEmpty(appointmentTimeField)) {
                        scrollToView(scrollView, appointmentTimeField);
                        clinicField.setError(null);
                        appointmentTimeField.setError("Vui lòng chọn thời gian hẹn khám");
                        return;
                    } else {
                        serviceField.setError(null);
                        clinicField.setError(null);
                        appointmentTimeField.setError(null);
                    }
                    if (EnumHelper.isValidText(addressField)) {
                        addressField.setError(getString(R.string.chua_nhap_dia_chi_thuong_tru));
                        scrollToView(scrollView, addressField);
                        valid = false;
                    } else {
                        addressField.setError(null);
                    }

                    // Reads the appointment text trimmed; an empty result marks the field and
                    // scrolls to it only if no earlier check in this phase failed.
                    String appointment = String.valueOf(appointmentTimeField.getText()).trim();
                    if (FormatUtils.isNullOrEmpty(appointment)) {
                        if (valid) {
                            scrollToView(scrollView, appointmentTimeField);
                        }
                        appointmentTimeField.setError("Vui lòng chọn thời gian hẹn khám");
                        valid = false;
                    } else {
                        appointmentTimeField.setError(null);
                    }
                    if (!valid) {
                        return;
                    }

                    // examParam is written only after every check above passes; the birth date
                    // goes through convertDateFormat with the patterns dd/MM/yyyy and yyyy-MM-dd,
                    // and the phone is trimmed before normalizePhone.
                    presenter.examParam.setTenBenhNhan(symptomField.getEditableText().toString());
                    presenter.examParam.setNgaySinh(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", dateField.getEditableText().toString()));
                    presenter.examParam.setSoDienThoai(FormatUtils.normalizePhone(patientField.getEditableText().toString().trim()));
                    presenter.examParam.setGhiChu(reasonField.getEditableText().toString());
                    // The next screen receives the filled examParam, khamOnline set to false, and
                    // maCSYT taken from examParam.getMaCoSoYTe().
                    ThanhToanActivity_.intent(context)
                            .extra("dangKyKhamNgayParam", presenter.examParam)
                            .extra("khamOnline", false)
                            .extra("maCSYT", presenter.examParam.getMaCoSoYTe())
                            .start();
                }
            });
        }

        if (birthDateIcon != null) {
            birthDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker starts from today's Calendar and is given dateField as its
                    // target.
                    DialogUtils.showDatePickerWithCallback(getContext(), dateField, Calendar.getInstance(), "Chọn ngày sinh", null);
                }
            });
        }

        TextView reasonView = (TextView) hasViews.internalFindViewById(R.id.edtNoiDungKham);
        if (reasonView != null) {
            reasonView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // The counter shows the current length followed by "/" and the max-length
                    // resource text, so 12 typed characters show "12/" and then that string.
                    // reasonField and the view this watcher is attached to are both
                    // edtNoiDungKham, so the length counts the same text.
                    int count = String.valueOf(reasonField.getText()).length();
                    titleView.setText(count + "/" + context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }

        TextView birthDateView = (TextView) hasViews.internalFindViewById(R.id.edtNgaySinh);
        if (birthDateView != null) {
            birthDateView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // Checks run only when EnumHelper.isValidText is false. Text containing "Y"
                    // gets a format error; otherwise a date for which FormatUtils.isDatePassed is
                    // false shows a toast and is replaced by formattedDate.
                    if (!EnumHelper.isValidText(dateField)) {
                        String dateStr = dateField.getEditableText().toString();
                        String str = "Y";
                        if (dateStr.contains(str)) {
                            dateField.setError("Ngày sinh nhập chưa đúng định dạng ");
                        } else if (!FormatUtils.isDatePassed(dateField.getEditableText().toString())) {
                            Toast.makeText(getContext(), "Ngày sinh phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                            // Setting the text fires this watcher again, now with formattedDate.
                            dateField.setText(formattedDate);
                        }
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }

        // Runs last, so setupViews sees every field bound above.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A view from the base class wins; the step-2 layout is inflated only when super returns
        // null, and the root is kept in contentView for internalFindViewById.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_dang_ky_kham_ngay_step2, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView and the bound views lets the old view hierarchy be released while
        // the fragment instance lives on. Until the next onCreateView, internalFindViewById
        // returns null.
        contentView = null;
        symptomField = null;
        dateField = null;
        patientField = null;
        appointmentTimeField = null;
        reasonField = null;
        addressField = null;
        serviceField = null;
        clinicField = null;
        doctorField = null;
        doctorClearIcon = null;
        serviceClearIcon = null;
        clinicClearIcon = null;
        titleView = null;
        scrollView = null;
        continueButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super so contentView is already set when listeners registered in onCreate are
        // notified.
        onViewChangedNotifier.notifyListeners(this);
    }
}
