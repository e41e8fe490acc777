/*
 * Runs a booking form for an in-person exam and keeps it in step with a DangKyKhamOfflineParam
 * held by the presenter, which it takes from the host RegisterExamActivity once the view is ready.
 * Presenter callbacks (profiles, booking response, booking-time settings, hospital list, SMS
 * settings, uploaded attachments) fill the fields, pick the patient-type radio and copy values
 * into that shared param. onResume rebuilds the form from the param and the presenter's catalog
 * and type after another step returns. proceedWithPatientType validates the form, writes the
 * chosen patient type and opens screen type 7 or 9. submitRegistration checks the date against
 * today and a minimum lead time, converts it to ISO text and starts ThanhToanActivity_ with the
 * param.
 */
package app.booking3;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.karumi.dexter.Dexter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinBenhNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking.EditTextUtils;
import app.chat.ChatTouchListener;
import app.clinic.DialogActionListener;
import app.clinic.ImageAdapter;
import app.clinic.ResultDispatcher;
import app.dialog2.DialogDismissClickListener2;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;
import app.dialog2.PrefsManager;
import app.dialog2.RememberDateCheckListener;
import app.dispatch2.CallbackDispatcher2;
import app.drm.DrmHelper;
import app.prescription.CallbackDispatcher;
import app.sharehistory.DateFieldTouchListener;
import app.sharehistory.DatePickerTouchListener;
import app.ui2.ImagePickerSheet;
import healthcheck.district.TouchHandler;
import app.ui5.ActionSheetDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@EFragment(R.layout.fragment_appointment_form_patientform2)
@SuppressLint("NonConstantResourceId")
public class AppointmentFormFragment2 extends BaseFragment implements BookingView, HospitalCallback, PatientProfileAdapter.PatientSelectListener, BaseActivity.BackPressedListener {
    public static final int DEFAULT_CODE = 0;
    @ViewById(R.id.minusIcon ) public ImageView leftIcon;
    @ViewById(R.id.plusIcon ) public ImageView rightIcon;
    @ViewById(R.id.actionIcon ) public ImageView actionIcon;
    /**
     * Holds the "province - hospital" text. An empty value blocks the clinic, service and doctor
     * steps and fails validateForm.
     */
    @ViewById(R.id.ncovi_field_hospital)
    public MaterialEditText hospitalInput;

    /**
     * Takes the appointment time as "dd/MM/yyyy" or "dd/MM/yyyy HH:mm" text. submitRegistration
     * parses it, and onResume fills it back from ThoiGianDeNghi.
     */
    @ViewById(R.id.ncovi_field_khamBacSi)
    public MaterialEditText dateInput;

    /**
     * These three fields are filled from the offline param or the booking response. Each has a
     * clear icon that shows ic_close_gray while it holds a value and ic_arrow_down once it is
     * cleared.
     */
    @ViewById(R.id.ncovi_field_yeuCau) public MaterialEditText yeuCauInput;
    @ViewById(R.id.ncovi_field_service) public MaterialEditText phongKhamInput;
    @ViewById(R.id.ncovi_field_bacSy) public MaterialEditText bacSyInput;
    /**
     * Its text is stored as GhiChu on submit, and onViewReady restores it from the param.
     */
    @ViewById(R.id.ncovi_field_payment)
    public MaterialEditText noteInput;
    @ViewById(R.id.yeuCauClearIcon)
    public ImageView yeuCauClearIcon;
    @ViewById(R.id.phongKhamClearIcon)
    public ImageView phongKhamClearIcon;
    @ViewById(R.id.bacSyClearIcon)
    public ImageView bacSyClearIcon;
    /**
     * Shows the patient name. It is disabled and made unclickable once a profile is chosen or
     * loaded.
     */
    @ViewById(R.id.tv_fill_profile)
    public MaterialEditText nameInput;


    @ViewById(R.id.tv_name)
    public TextView summaryText;

    /**
     * Handed to setLoaderState2 by most presenter callbacks, together with a state code.
     */
    @ViewById(R.id.button_registration)
    public Button submitButton;
    /**
     * Checked radios map to DoiTuongBenhNhan codes in proceedWithPatientType: service is 1, other
     * is 2 and insurance is 3.
     */
    @ViewById(R.id.cb_service_patient)
    public RadioButton serviceRadio;
    @ViewById(R.id.cb_other)
    public RadioButton otherRadio;
    @ViewById(R.id.cb_insurance)
    public RadioButton insuranceRadio;


    /**
     * Shown only when the first SMS setting has ChonBacSiKham equal to "1".
     */
    @ViewById(R.id.rlDoctorSelect) public RelativeLayout doctorSelectLayout;
    @ViewById(R.id.tvDoctorSelect) public TextView doctorSelectLabel;

    /**
     * Copied from the host activity in onViewReady. Many methods below use it with no null check,
     * so they rely on onViewReady having run first.
     */
    public RegisterExamPresenter presenter;
    /**
     * Despite its type name, this adapter holds patient profiles. onProfilesLoaded fills it, and a
     * pick comes back through onProfileSelected.
     */
    public PatientProfileAdapter hospitalAdapter;
    public ImageAdapter imageAdapter;
    /**
     * Shows the attachment images. onAttachmentsLoaded maps up to three uploaded links onto the
     * front, back and portrait slots.
     */
    @ViewById(R.id.imageGrid) public ExpandableHeightGridView imageGrid;

    /**
     * Allowed patient-type codes (1, 2, 3) from the SMS settings. They decide which radios are
     * visible and how updatePatientTypeRadios chooses. They are also passed as listDoiTuong when a
     * profile screen opens after a scan.
     */
    public ArrayList<Integer> patientTypes;
    /**
     * Each time a code is set, the list is cleared first and then given one trimmed MA_CSYT code,
     * so it holds at most one entry. onBookingParam sends it to the presenter's hospital lookup.
     */
    public ListCsytParam csytList = new ListCsytParam();

    // Animation
    public HandlerThread animHandlerThread;
    /**
     * A background handler for the repeating task that onResume starts. onDestroy clears it and
     * quits its thread.
     */
    public Handler animHandler;
    /**
     * Posts work from the background task back to the UI thread.
     */
    public Handler mainHandler;
    /**
     * Date-only display format. DateFormat.parse(String) reads only the leading text it needs, so
     * "dd/MM/yyyy HH:mm" input parses here to midnight of that day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Display format with time. It needs the HH:mm part, so date-only text fails to parse with a
     * ParseException.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    /**
     * These ISO formats write ThoiGianDeNghi. For example, "dd/MM/yyyy HH:mm" input becomes
     * "yyyy-MM-dd HH:mm" text.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Minimum lead time in minutes, kept as text and set in onBookingParam. submitRegistration
     * runs Integer.parseInt on it, and that call throws NumberFormatException for non-numeric
     * text, which the ParseException catch does not handle.
     */
    public String minGapMinutes = "0";
    /**
     * onBookingParam sets it to "1" or "0". "1" skips the lead-time check in submitRegistration
     * and sends proceedWithPatientType to screen type 7 instead of 9.
     */
    public String enableBlockCsyt = "0";
    /**
     * Set in onBookingResponse when a response with a hospital applies. It is reset whenever the
     * hospital selection is cleared or replaced.
     */
    public boolean hasHospitalSelected = false;
    /**
     * onDestroy cancels it if it is running, removes its listeners and drops the reference.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Receives the typed name on submit and is attached to the offline param as ThongTinBenhNhan.
     */
    public ThongTinBenhNhan patientInfo = new ThongTinBenhNhan();
    /**
     * Together with isInsuredPatient this flag encodes three states: service (true/false), insured
     * (false/true) and other (both false). updatePatientTypeRadios turns these states into radio
     * checks.
     */
    public boolean isServicePatient;
    public HoSoCaNhan profile; // HosoCaNhan cũ đã có khi tiến hành dk khám
    /**
     * If this is set before onViewReady, it is submitted at once. onResume replaces it when the
     * chosen hospital changes, and it goes to the profile screen after a scan.
     */
    public DangKyKhamOfflineParam registrationParam;
    public AlertDialog loadingDialog;
    public boolean isInsuredPatient;
    /**
     * Files restored into the image grid in onResume when the presenter holds no attachments.
     */
    public ArrayList<File> pendingImageFiles;
    /**
     * onViewReady passes the name to setAddress and the id to setPhone, but only when both are
     * non-empty.
     */
    public String provinceName;
    public String provinceId;
    public boolean hasPendingImage;
    /**
     * Scrolled so that the first invalid field comes into view.
     */
    @ViewById(R.id.svAppointmentForm) public ScrollView formScroll;
    @ViewById(R.id.swipeRefreshLayout) public ScrollChildSwipeRefreshLayout refreshLayout;


    /**
     * Picks how a scanned QR text is checked and passed on. 0 uses isValidIdRecord and
     * setInfoBHYT, 1 uses isValidInsuranceRecord and setInfoCCCD, and any other value ignores the
     * scan.
     */
    public int scanMode;
    /**
     * The last booking response. onBookingResponse replaces it only with a different non-null
     * instance, and onProfileSelected clears it so an old response is not applied to a new
     * profile.
     */
    public DatLichKhamResponse bookingResponse;

    public static final int UNSET2 = 0;


    /**
     * The order matters here: presenter is fetched first because the adapter listener, the restore
     * steps and the later callbacks all dereference it. The cast assumes the host is a
     * RegisterExamActivity.
     */
    @Override
    public final void onViewReady() {
        if (activity != null) { presenter = ((RegisterExamActivity) activity).presenter; }
        hospitalAdapter = new PatientProfileAdapter(context, new ArrayList<>(), this);
        imageAdapter = new ImageAdapter(getContext(), new ArrayList<>(0));
        imageAdapter.limitMode = 3;
        imageAdapter.setAddButtonVisible(true);
        // Only the add and delete actions do anything. Long click and plain click are ignored.
        imageAdapter.setListener(new ImageAdapter.ImageActionListener() {
            @Override
            public void onImageLongClick() {
            }

            @Override
            public void onAddClick() {
                ImagePickerSheet.builder().build().show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                presenter.showLoadingDialog();
            }

            @Override
            public void onImageDelete(File image, int position) {
                presenter.addAttachment(image);
                imageAdapter.removeImage(image);
                presenter.showLoadingDialog();
            }

            @Override
            public void onImageClick(File[] items, int position) {
            }
        });
        imageGrid.setAdapter(imageAdapter);
        // A param handed in before the view was ready is sent now that the presenter is available.
        if (registrationParam != null) {
            presenter.submitOfflineRegistration(registrationParam);
        }
        // Brings back a non-empty note saved in the shared param, for example when the form is
        // rebuilt.
        if(presenter.getOfflineParam() != null && !FormatUtils.isNullOrEmpty(presenter.getOfflineParam().getGhiChu())){
            noteInput.setText(presenter.getOfflineParam().getGhiChu());
            presenter.showLoadingDialog();
        }
        if(provinceName != null && provinceId != null  && !provinceName.isEmpty() && !provinceId.isEmpty()){
            presenter.setAddress(provinceName);
            presenter.setPhone(provinceId);
        }

        // Each input gets a touch listener bound to this fragment with an integer selector. The
        // tap handling lives in those listener classes, not in this fragment.
        dateInput.setOnTouchListener(new TouchHandler(this, 1));
        hospitalInput.setOnTouchListener(new ChatTouchListener(this, 2));
        yeuCauInput.setOnTouchListener(new DatePickerTouchListener(this, 1));
        phongKhamInput.setOnTouchListener(new DateFieldTouchListener(this, 1));
        bacSyInput.setOnTouchListener(new TouchActionListener(this, 0));
    }

    /**
     * Opens screen type 6 on the host only once a hospital is chosen. Otherwise it scrolls to the
     * empty hospital field and sets its error.
     */
    public final void proceedToClinicStep() {
        if (DrmHelper.isTextEmpty(hospitalInput)) {
            formScroll.smoothScrollTo(0, hospitalInput.getTop());
            hospitalInput.setError("Vui lòng chọn nơi khám");
        } else {
            ((RegisterExamActivity) activity).openScreenByType(6);
        }
    }

    /**
     * Same guard as proceedToClinicStep, but it opens screen type 5.
     */
    public final void proceedToServiceStep() {
        if (DrmHelper.isTextEmpty(hospitalInput)) {
            formScroll.smoothScrollTo(0, hospitalInput.getTop());
            hospitalInput.setError("Vui lòng chọn nơi khám");
        } else {
            ((RegisterExamActivity) activity).openScreenByType(5);
        }
    }

    /**
     * Same guard again, and it opens screen type 4.
     */
    public final void proceedToDoctorStep() {
        if (DrmHelper.isTextEmpty(hospitalInput)) {
            formScroll.smoothScrollTo(0, hospitalInput.getTop());
            hospitalInput.setError("Vui lòng chọn nơi khám");
        } else {
            ((RegisterExamActivity) activity).openScreenByType(4);
        }
    }

    @Override
    public final void onAttachmentsLoaded(ArrayList<AnhDinhKem> p0) {
        setLoaderState2(1, submitButton);
        if (p0.size() == presenter.getAttachments().size()) {
            switch (p0.size()) {
                case 3:
                    presenter.getOfflineParam().setAnhMatTruoc(p0.get(0).getLinkHinh());
                    presenter.getOfflineParam().setAnhMatSau(p0.get(1).getLinkHinh());
                    presenter.getOfflineParam().setAnhChanDung(p0.get(2).getLinkHinh());
                    break;
                case 2:
                    presenter.getOfflineParam().setAnhMatTruoc(p0.get(0).getLinkHinh());
                    presenter.getOfflineParam().setAnhMatSau(p0.get(1).getLinkHinh());
                    break;
                case 1:
                    presenter.getOfflineParam().setAnhMatTruoc(p0.get(0).getLinkHinh());
                    break;
            }
            submitRegistration();
        }
    }

    /**
     * Checks the hospital, request and clinic fields in turn, and clears the error of each one
     * that is filled. The isValid guard scrolls only to the first empty field, so with hospital
     * and clinic both empty the view stops at the hospital. Doctor and date are not checked here.
     */
    public final boolean validateForm() {
        boolean isValid = true;

        // Validate hospital
        if (DrmHelper.isTextEmpty(hospitalInput)) {
            formScroll.smoothScrollTo(0, hospitalInput.getTop());
            hospitalInput.setError("Vui lòng chọn nơi khám");
            isValid = false;
        } else {
            hospitalInput.setError(null);
        }

        // Validate yeu cau
        if (DrmHelper.isTextEmpty(yeuCauInput)) {
            if (isValid) {
                formScroll.smoothScrollTo(0, yeuCauInput.getTop());
            }
            yeuCauInput.setError("Vui lòng chọn dịch vụ khám");
            isValid = false;
        } else {
            yeuCauInput.setError(null);
        }

        // Validate phong kham
        if (DrmHelper.isTextEmpty(phongKhamInput)) {
            if (isValid) {
                formScroll.smoothScrollTo(0, phongKhamInput.getTop());
            }
            phongKhamInput.setError("Vui lòng chọn phòng khám");
            isValid = false;
        } else {
            phongKhamInput.setError(null);
        }
        return isValid;
    }

    public final void submitRegistration() {
        // The name is copied before any date check, so it is saved even when validation fails.
        patientInfo.setHoTen(nameInput.getEditableText().toString());
        Date convertedDate;
        Date minDate;
        try {
            // Empty or unparseable text returns here with only a logged stack trace and no field
            // error. minDate is today at midnight, made by formatting and re-parsing, so the
            // comparison below is by day.
            convertedDate = dateFormat.parse(EditTextUtils.getText(dateInput));
            Date currentDate = new Date();
            String todayStr = dateFormat.format(currentDate);
            minDate = dateFormat.parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        // Rejects a day earlier than today and scrolls to the date field.
        if (convertedDate != null && convertedDate.before(minDate)) {
            dateInput.setError(getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
            formScroll.smoothScrollTo(0, dateInput.getTop());
            return;
        }

        String department = EditTextUtils.getText(dateInput);
        boolean validateDate = true;

        if (!FormatUtils.isNullOrEmpty(department)) {
            // Text that still holds an upper-case "Y" counts as malformed.
            if (department.contains("Y")) {
                dateInput.setError("Ngày đăng ký chưa đúng định dạng");
                formScroll.smoothScrollTo(0, dateInput.getTop());
                validateDate = false;
            } else {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The earliest allowed time is now plus minGapMinutes, cut to whole minutes by
                    // the format-and-parse round trip. Example: gap "30" at 09:10 gives 09:40, so
                    // a pick of 09:30 is refused with a toast while enableBlockCsyt is "0".
                    calendar.add(Calendar.MINUTE, Integer.parseInt(minGapMinutes));
                    Date bookingDate = dateFormat.parse(department);
                    // Date-only text throws ParseException here, and the catch turns that into
                    // validateDate = false.
                    Date selectedDate = dateTimeFormat.parse(dateInput.getEditableText().toString());
                    Date todayDate = dateFormat.parse(dateFormat.format(new Date()));
                    Date minBookingTime = dateTimeFormat.parse(dateTimeFormat.format(calendar.getTime()));

                    if (todayDate != null && todayDate.after(bookingDate)) {
                        dateInput.setError(getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
                        formScroll.smoothScrollTo(0, dateInput.getTop());
                        validateDate = false;
                    } else if (minBookingTime != null && enableBlockCsyt.equals("0") && minBookingTime.after(selectedDate)) {
                        Toast.makeText(context, getResources().getString(R.string.thoigian_dangky_lonhon_30phut, minGapMinutes), Toast.LENGTH_LONG).show();
                        validateDate = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    validateDate = false;
                }
            }
        } else {
            formScroll.smoothScrollTo(0, dateInput.getTop());
            validateDate = false;
        }

        // Builds the payment request only after both date checks pass.
        if (validateDate) {
            DangKyKhamOfflineParam param = presenter.getOfflineParam();
            String input = EditTextUtils.getText(dateInput);
            try {
                // "dd/MM/yyyy" is 10 characters, so longer text is treated as having a time and
                // kept in "yyyy-MM-dd HH:mm" form. Otherwise only "yyyy-MM-dd" is stored. A parse
                // failure stores an empty string.
                if (input.length() > 10) {
                    Date parsed = dateTimeFormat.parse(input);
                    param.setThoiGianDeNghi(parsed == null ? "" : isoDateTimeFormat.format(parsed));
                } else {
                    Date parsed = dateFormat.parse(input);
                    param.setThoiGianDeNghi(parsed == null ? "" : isoDateFormat.format(parsed));
                }
            } catch (ParseException e) {
                e.printStackTrace();
                param.setThoiGianDeNghi("");
            }
            presenter.getOfflineParam().setThongTinBenhNhan(patientInfo);
            // The profile's patient id is copied when it is non-empty. A HIS patient id from the
            // account param takes its place and clears IdBenhNhan, so the param never keeps both.
            if (presenter.getProfile().getIdBenhNhan() != null && !presenter.getProfile().getIdBenhNhan().isEmpty()) {
                presenter.getOfflineParam().setIdBenhNhan(presenter.getProfile().getIdBenhNhan());
            }
            if (presenter.getAccountParam() != null && presenter.getAccountParam().getPatientId() != null) {
                presenter.getOfflineParam().setMaBenhNhanHis(presenter.getAccountParam().getPatientId());
                presenter.getOfflineParam().setIdBenhNhan(null);
            }
            presenter.getOfflineParam().setGhiChu(noteInput.getEditableText().toString());
            // Hands the whole shared param to the payment screen with the offline flag, the
            // payment flag and the facility code.
            Intent intent = ThanhToanActivity_.intent(context)
                    .extra("dangKyKhamOfflineParam", presenter.getOfflineParam())
                    .extra("khamOnline", false)
                    .extra("thanhToan", true)
                    .extra("maCSYT", presenter.getOfflineParam().getMA_CSYT())
                    .get();
            // A request code of -1 means no result comes back, so from an Activity this works as a
            // plain start. Any other context uses ContextCompat.startActivity.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
            } else {
                ContextCompat.startActivity(context, intent, null);
            }
        }
    }

    /**
     * The count is cast to int for the message. Nothing is shown when context is null. The dialog
     * uses a custom layout, stays open on outside taps and gets a transparent window background
     * (ColorDrawable(0) is fully transparent).
     */
    public final void showDuplicateBookingDialog(double count, Date date) {
        String message = "Bạn đã đặt " + (int) count + " lịch hẹn khám hôm nay, lịch hẹn của bạn đang được xử lý. Tiếp tục đặt lịch?";
        Context context = this.context;
        String title = getString(R.string.thong_bao);
        String cancelText = getString(R.string.huy);
        ExitActionHandler cancelAction = new ExitActionHandler(this, 1);
        String confirmText = getString(R.string.dongy);
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_xacnhan_lichhen, null);
            Button cancelButton = (Button) view.findViewById(R.id.btnHuy);
            Button confirmButton = (Button) view.findViewById(R.id.btnXacNhan);
            TextView contentText = (TextView) view.findViewById(R.id.tvNoiDung);
            TextView titleText = (TextView) view.findViewById(R.id.tvTitle);
            CheckBox agreeCheckBox = (CheckBox) view.findViewById(R.id.cbDongY);
            builder.setView(view);
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // Throws at once if the shown dialog has no window, before any text is set.
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            contentText.setText(message);
            titleText.setText(title);
            cancelButton.setText(cancelText);
            confirmButton.setText(confirmText);
            // The checkbox listener gets today's Date and the dialog. showHospitalList compares
            // today with the day stored under "ncovi_doctor_remember_date".
            agreeCheckBox.setOnCheckedChangeListener(new RememberDateCheckListener(date, dialog));
            // Confirm and cancel are routed through helper listeners with selector codes. Cancel
            // also receives an ExitActionHandler with selector 1.
            confirmButton.setOnClickListener(new DialogActionListener(dialog, 4));
            cancelButton.setOnClickListener(new DialogDismissClickListener2(dialog, cancelAction, 1));
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_CANCELED){
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Both image request codes are handled alike. The path in "ARG_PATH" is loaded as a
            // bitmap at a requested 600x200, written to a new image file, added to the grid and
            // passed to presenter.removeAttachment.
            case 10004:
            case 10005:
                final String imagePath = data.getStringExtra("ARG_PATH");
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }

                Glide.with(this)
                        .asBitmap()
                        .load(imagePath)
                        .apply(new RequestOptions().override(600, 200))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                final Bitmap bitmap = resource;
                                // If no file can be created, the loaded image is dropped without a
                                // message.
                                File file = ImageFileUtils.createDefaultImageFile(context);
                                if (file != null) {
                                    ImageFileUtils.saveBitmap(bitmap, file);
                                    imageAdapter.addImage(file);
                                    presenter.removeAttachment(file);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                break;
            // A ZXing scan result. A null content means the scan was cancelled, and a separate
            // toast is shown when the scan intent flags a missing camera permission.
            case IntentIntegrator.REQUEST_CODE:
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult == null) {
                    return;
                }
                String result = scanResult.getContents();
                if(result == null){
                    Intent intent = scanResult.getOriginalIntent();
                    if(intent == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if(intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                    }
                }else {
                    String[] record;
                    if(scanMode == 0){
                        // The pipe is escaped because String.split takes a regex. For example,
                        // "a|b|c" gives three fields.
                        record = result.split("\\|");
                        if (FormatUtils.isValidIdRecord(record)) {
                            // A valid record opens the profile screen in edit mode with the
                            // current profile, the shared param, the presenter's time and name
                            // values, the allowed patient types and the attachments.
                            ThemHoSoActivity_.intent(this)
                                    .setInfoHSCN(presenter.getProfile())
                                    .setIsChonBenhNhanContinue(true)
                                    .setIsEdit(true)
                                    .setFlow("XEM_CTIET")
                                    .setKhamCovid(false)
                                    .setIsKhamOnline(false)
                                    .extra("dangKyKhamOfflineParam", registrationParam)
                                    .extra("idTinh", presenter.getRegistrationTime())
                                    .extra("tenTinh", presenter.getFullName())
                                    .extra("listDoiTuong", patientTypes)
                                    .setAnhDinhKem(presenter.getAttachments())
                                    .setInfoBHYT(record)
                                    .start();
                        } else {
                            // An invalid code shows its raw text in a dialog that cannot be
                            // cancelled, and nothing else happens.
                            DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", result, "Đóng", null);
                            return;
                        }
                    }else if(scanMode == 1){
                        record = result.split("\\|");
                        if (FormatUtils.isValidInsuranceRecord(record)) {
                            ThemHoSoActivity_.intent(this)
                                    .setInfoHSCN(presenter.getProfile())
                                    .setIsChonBenhNhanContinue(true)
                                    .setIsEdit(true)
                                    .setFlow("XEM_CTIET")
                                    .setKhamCovid(false)
                                    .setIsKhamOnline(false)
                                    .extra("dangKyKhamOfflineParam", registrationParam)
                                    .extra("idTinh", presenter.getRegistrationTime())
                                    .extra("tenTinh", presenter.getFullName())
                                    .extra("listDoiTuong", patientTypes)
                                    .setAnhDinhKem(presenter.getAttachments())
                                    .setInfoCCCD(record)
                                    .start();
                                } else {
                            DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", result, "Đóng", null);
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Static helper that builds an action sheet with three options from string resources, in the
     * order added. ResultDispatcher with selector 7 receives the pick, so the order of the adds
     * decides which index stands for which action.
     */
    public static void showInputOptionsDialog(AppointmentFormFragment2 appointmentFormFragment2) {
        ArrayList<String> options = new ArrayList<>();
        options.add(appointmentFormFragment2.getResources().getString(R.string.  nhap_thong_tin_ho_so));
        options.add(appointmentFormFragment2.getResources().getString(R.string.quet_the_bhyt));
        options.add(appointmentFormFragment2.getResources().getString(R.string.quet_cccd));
        new ActionSheetDialog(appointmentFormFragment2.getActivity(), options)
                .setItemTextColor(appointmentFormFragment2.getResources().getColor(R.color.blue_light))
                .setTitle(appointmentFormFragment2.getResources().getString(R.string.chon_thao_tac))
                .setTitleColor(appointmentFormFragment2.getResources().getColor(R.color.gray_light))
                .setCancelText(appointmentFormFragment2.getResources().getString(R.string.button_dong))
                .setCancelTextColor(appointmentFormFragment2.getResources().getColor(R.color.blue_light))
                .show(new ResultDispatcher(appointmentFormFragment2, 7));
    }

    @Override
    public final void showHospitalList(ArrayList<BenhVien> arrayList) {
        setLoaderState2(1, submitButton);
        boolean isValid = false;
        if (arrayList != null && arrayList.size() > 0 && !DrmHelper.isTextEmpty(hospitalInput)  && presenter.getOfflineParam().getIdBenhVien() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (Integer.parseInt(arrayList.get(i).getID_BENHVIEN()) == presenter.getOfflineParam().getIdBenhVien()) {
                    presenter.getOfflineParam().setMA_CSYT(arrayList.get(i).getMA_CSYT());
                    isValid = true;
                    break;
                }
            }
        }

        if (isValid) {
            // From here bookingResponse must be non-null. Hospital, request, clinic, doctor and
            // facility code are all copied from it into the shared param.
            presenter.setAddress(bookingResponse.getTenTinh());
            presenter.getOfflineParam().setIdBenhVien(bookingResponse.getIdBenhvien());
            presenter.getOfflineParam().setTenBenhVien(bookingResponse.getTenBenhvien());
            presenter.getOfflineParam().setMaYeuCauKham(bookingResponse.getMaYeuCaukham());
            presenter.getOfflineParam().setYeuCauKham(bookingResponse.getYeuCaukham());
            presenter.getOfflineParam().setIdPhongKham(bookingResponse.getMaPhongkham());
            presenter.getOfflineParam().setTenPhongKham(bookingResponse.getPhongKham());
            presenter.getOfflineParam().setIdBacSy(bookingResponse.getMaBacsy());
            presenter.getOfflineParam().setTenBacSy(bookingResponse.getBacSy());
            presenter.getOfflineParam().setMA_CSYT(bookingResponse.getMaCSYT());
            // The facility list is replaced only when the trimmed code is non-empty.
            if (!FormatUtils.isNullOrEmpty(bookingResponse.getMaCSYT().trim())) {
                csytList.getListCsyt().clear();
                csytList.getListCsyt().add(bookingResponse.getMaCSYT().trim());
            }
            if (bookingResponse.getTenTinh() != null
                    && !bookingResponse.getTenTinh().isEmpty()
                    && bookingResponse.getTenBenhvien() != null
                    && !bookingResponse.getTenBenhvien().isEmpty()) {

                // The combined "province - hospital" text goes to setCityCode, and the field then
                // shows presenter.getProvinceId(). With a non-empty hospital id a loader appears
                // and showNameError is called with that id.
                presenter.setCityCode(bookingResponse.getTenTinh() + " - " + bookingResponse.getTenBenhvien());
                hospitalInput.setText(presenter.getProvinceId());
                if (!FormatUtils.isNullOrEmpty(bookingResponse.getIdBenhvien().toString())) {
                    showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                    presenter.showNameError(bookingResponse.getIdBenhvien().toString());
                }
            } else {
                hospitalInput.setText("");
            }
            if (bookingResponse.getYeuCaukham() != null && !bookingResponse.getYeuCaukham().isEmpty()) {
                yeuCauInput.setText(bookingResponse.getYeuCaukham());
                yeuCauClearIcon.setImageResource(R.drawable.ic_close_gray);
            }
            if (bookingResponse.getPhongKham() != null && !bookingResponse.getPhongKham().isEmpty()) {
                phongKhamInput.setText(bookingResponse.getPhongKham());
                phongKhamClearIcon.setImageResource(R.drawable.ic_close_gray);
            }
            if (bookingResponse.getBacSy() != null && !bookingResponse.getBacSy().isEmpty()) {
                bacSyInput.setText(bookingResponse.getBacSy());
                bacSyClearIcon.setImageResource(R.drawable.ic_close_gray);
            }
            // The preference holds "day,flag". Only an exact two-part split is read. Anything else
            // leaves both parts empty, so the day never matches and the warning can still show.
            String[] split = ((String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_date")).split(",");
            String stopReminder = "";
            String rememberedDay = stopReminder;
            if (split.length == 2) {
                rememberedDay = split[0];
                stopReminder = split[1];
            }
            // Today in yyyy-MM-dd form, to compare with the remembered day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = new Date();
            String format = simpleDateFormat.format(date);
            // Warn from the third booking of the day unless the user chose to stop reminders today
            if (((int) bookingResponse.getDatLichTrongNgay()) >= 3 && ((format.equals(rememberedDay) && !stopReminder.equals("yes")) || !format.equals(rememberedDay))) {
                // The raw double count and today's Date go to the dialog. So, for example, a
                // stored "<today>,yes" suppresses the warning, while "<today>,no" or another day
                // lets it show.
                showDuplicateBookingDialog(bookingResponse.getDatLichTrongNgay(), date);
            }
        } else {
            onBookingDone();
        }
    }

    @Override
    public final void showLoading(boolean z) {
        setLoaderState2(1, submitButton);
        if (!z) {
            showBHYTMissingDialog();
            return;
        }
        this.isServicePatient = true;
        this.isInsuredPatient = false;
        presenter.getOfflineParam().setDoiTuongBenhNhan(1);
        presenter.showLoadingDialog();
        presenter.setSmsEnabled(true);
    }

    /**
     * Cancel goes through CallbackDispatcher with selector 2, and the add-now button through
     * CallbackDispatcher2 with selector 9.
     */
    private void showBHYTMissingDialog() {
        String string = getString(R.string.thong_bao);
        String string2 = getString(R.string.thong_bao_chua_co_BHYT);
        String string3 = getString(R.string.huy);
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 2);
        String string4 = getString(R.string.bo_sung_ngay);
        CallbackDispatcher2 dispatcher2 = new CallbackDispatcher2(this, 9);
        DialogUtils.showConfirmDialog(context, string, string2, string3, dispatcher, string4, dispatcher2);
    }

    public final void hideKeyboard(Activity activity) {
        // Does nothing when there is no input service or no focused view, because the window token
        // comes from the focused view.
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public final void onBookingDone() {
        setLoaderState2(1, submitButton);
        if (presenter.getProfile() != null && !presenter.isProfileComplete()) {
            setLoaderState2(1, submitButton);
            hospitalInput.setText("");
            presenter.setPhone("");
            presenter.setAddress("");
            presenter.getOfflineParam().setTenBenhVien("");
            presenter.getOfflineParam().setYeuCauKham("");
            presenter.getOfflineParam().setTenPhongKham("");
            presenter.getOfflineParam().setTenBacSy("");
            hasHospitalSelected = false;
            clearDoctorFields();
        }
    }

    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, submitButton);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onSmsParamsLoaded(ArrayList<EnableSmsParam> params) {
        setLoaderState2(1, submitButton);
        if (params != null && params.size() > 0) {
            if (params.get(0).getChonBacSiKham().equals("1")) {
                doctorSelectLabel.setVisibility(View.VISIBLE);
                doctorSelectLayout.setVisibility(View.VISIBLE);
            } else {
                doctorSelectLabel.setVisibility(View.GONE);
                doctorSelectLayout.setVisibility(View.GONE);
            }
            patientTypes = params.get(0).getDoiTuongBenhNhan();
            if (patientTypes.size() > 0) {
                serviceRadio.setVisibility(View.GONE);
                otherRadio.setVisibility(View.GONE);
                insuranceRadio.setVisibility(View.GONE);
                for (int i = 0; i < patientTypes.size(); i++) {
                    switch (patientTypes.get(i)) {
                        case 1:
                            serviceRadio.setVisibility(View.VISIBLE);
                            isServicePatient = true;
                            isInsuredPatient = false;
                            break;
                        case 2:
                            otherRadio.setVisibility(View.VISIBLE);
                            isServicePatient = false;
                            isInsuredPatient = false;
                            break;
                        case 3:
                            insuranceRadio.setVisibility(View.VISIBLE);
                            isInsuredPatient = true;
                            isServicePatient = false;
                            break;
                        default:
                            break;
                    }
                }
            }
            updatePatientTypeRadios();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBookingResponse(DatLichKhamResponse datLichKhamResponse) {
        setLoaderState2(1, submitButton);
        if (datLichKhamResponse != null && bookingResponse != datLichKhamResponse) {
            bookingResponse = datLichKhamResponse;
        }
        if (bookingResponse != null && !presenter.isProfileComplete()) {
            hasHospitalSelected = true;
            // The province id is stored with setPhone as text. The param gets the hospital id and
            // is submitted again, and with a non-empty registration time a loader appears and
            // setProvinceName is called with that time.
            presenter.setPhone(String.valueOf(bookingResponse.getIdTinhThanh()));
            if (bookingResponse.getTenTinh() != null && !bookingResponse.getTenTinh().isEmpty() && bookingResponse.getTenBenhvien() != null && !bookingResponse.getTenBenhvien().isEmpty()) {
                hospitalInput.setText(bookingResponse.getTenTinh() + " - " + bookingResponse.getTenBenhvien());
            } else {
                hospitalInput.setText("");
            }
            DangKyKhamOfflineParam params = presenter.getOfflineParam();
            params.setIdBenhVien(bookingResponse.getIdBenhvien());
            presenter.submitOfflineRegistration(params);
            if (!FormatUtils.isNullOrEmpty(presenter.getRegistrationTime()) && hasHospitalSelected) {
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                presenter.setProvinceName(presenter.getRegistrationTime());
            }
        } else if (presenter.getProfile() != null && !presenter.isProfileComplete()) {

            // No usable response for an incomplete profile: the same reset as onBookingDone.
            hospitalInput.setText("");
            presenter.setPhone("");
            presenter.setAddress("");
            presenter.getOfflineParam().setTenBenhVien("");
            presenter.getOfflineParam().setYeuCauKham("");
            presenter.getOfflineParam().setTenPhongKham("");
            presenter.getOfflineParam().setTenBacSy("");
            hasHospitalSelected = false;
            clearDoctorFields();
        }
    }

    @Override
    public final void onProfilesLoaded(ArrayList<HoSoCaNhan> arrayList) {
        setLoaderState2(1, null);
        if (arrayList != null && arrayList.size() > 0) {
            // An absent profile (null, or equal to a fresh HoSoCaNhan) adopts the first loaded
            // profile, provided it has a name. Otherwise a profile passed in is marked with
            // CoThongTin and DIAPHUONG_STATUS 1 and used, and the name field is locked.
            if ((profile == null || profile.equals(new HoSoCaNhan())) && arrayList.get(0).getHoTen() != null && !arrayList.get(0).getHoTen().isEmpty()) {
                presenter.setProfile(arrayList.get(0));
                nameInput.setText(arrayList.get(0).getHoTen());
                nameInput.setClickable(false);
                nameInput.setEnabled(false);
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                // Integer.parseInt("1") is simply type 1, passed with the patient id, after the
                // loader is shown.
                presenter.setSelectionByType(Integer.parseInt("1"), arrayList.get(0).getIdBenhNhan());

            } else if (profile != null) {
                profile.setCoThongTin(1);
                profile.setDIAPHUONG_STATUS(1);
                presenter.setProfile(profile);
                nameInput.setText(profile.getHoTen());
                nameInput.setClickable(false);
                nameInput.setEnabled(false);
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                presenter.setSelectionByType(Integer.parseInt("1"), profile.getIdBenhNhan());

            }
            hospitalAdapter.updateProfiles(arrayList);
        }
    }

    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    @Override
    public final void onProfileSelected(HoSoCaNhan hoSoCaNhan) {
        nameInput.setText(hoSoCaNhan.getHoTen());
        nameInput.setEnabled(false);
        nameInput.setClickable(false);
        presenter.setProfile(hoSoCaNhan);
        if (!presenter.isProfileComplete()) {
            // Clearing bookingResponse stops onBookingResponse from reusing the previous profile's
            // booking when the next answer is null.
            bookingResponse = null;
            showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));

            presenter.setSelectionByType(Integer.parseInt("1"), hoSoCaNhan.getIdBenhNhan());
            if (patientTypes != null && patientTypes.size() > 0) {
                patientTypes.contains(3);
                isInsuredPatient = true;
                isServicePatient = false;
            }
            updatePatientTypeRadios();
        }
        // While attachments are uploading, BHYT is checked for the patient id of the profile just
        // set.
        if (presenter.isAttachmentUploading()) {
            showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));

            presenter.checkBHYT(presenter.getProfile().getIdBenhNhan());
        }
        loadingDialog.dismiss();
    }

    /**
     * Asks for CAMERA through Dexter. CameraPermissionListener handles grant and denial.
     */
    public final void requestCameraPermission() {
        Dexter.withActivity(getActivity()).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(this)).check();
    }

    /**
     * Clears the date along with request, clinic and doctor, and sets all three icons back to the
     * arrow.
     */
    public final void clearDoctorFields() {
        yeuCauInput.setText("");
        phongKhamInput.setText("");
        bacSyInput.setText("");
        dateInput.setText("");
        yeuCauClearIcon.setImageResource(R.drawable.ic_arrow_down);
        phongKhamClearIcon.setImageResource(R.drawable.ic_arrow_down);
        bacSyClearIcon.setImageResource(R.drawable.ic_arrow_down);
    }

    /**
     * A dialog that cannot be cancelled. Cancel has no callback, and confirm runs
     * ExitActionHandler with selector 0.
     */
    public final void confirmExit() {
        DialogUtils.showConfirmDialogNonCancelable(context, getString(R.string.thong_bao), getString(R.string.thong_bao_xac_nhan_luu), getString(R.string.huy), null, getString(R.string.dongy), new  ExitActionHandler(this, 0));
    }

    /**
     * With a known type list it starts from insured = contains(3) and service = false. While
     * attachments upload, service wins only if code 1 is allowed and history mode is on. Otherwise
     * the SMS flag is turned off. Example: types [1,2] and no upload leaves both false, so "other"
     * is checked. Exactly one of the three radios ends up checked.
     */
    public final void updatePatientTypeRadios() {
        if (patientTypes != null && patientTypes.size() > 0) {
            boolean hasServiceType = patientTypes.contains(1);
            boolean hasInsuredType = isInsuredPatient = patientTypes.contains(3);
            isServicePatient = false;
            if (presenter.isAttachmentUploading()) {
                if (hasServiceType && presenter.isHistoryMode()) {
                    isServicePatient = true;
                    isInsuredPatient = false;
                } else {
                    isServicePatient = false;
                    isInsuredPatient = hasInsuredType;
                    presenter.setSmsEnabled(false);
                }
            }
        }
        if (isServicePatient) {
            insuranceRadio.setChecked(false);
            serviceRadio.setChecked(true);
            otherRadio.setChecked(false);
        } else {
            if (isInsuredPatient) {
                insuranceRadio.setChecked(true);
                otherRadio.setChecked(false);
            } else {
                insuranceRadio.setChecked(false);
                otherRadio.setChecked(true);
            }
            serviceRadio.setChecked(false);
        }
    }

    public final void proceedWithPatientType() {
        // Hides the keyboard first so that a scroll to an invalid field is not hidden behind it.
        hideKeyboard(activity);
        if (validateForm()) {
            // If no radio is checked, the param keeps its previous patient-type code.
            if (serviceRadio.isChecked()) {
                presenter.getOfflineParam().setDoiTuongBenhNhan(1);
            } else if (insuranceRadio.isChecked()) {
                presenter.getOfflineParam().setDoiTuongBenhNhan(3);
            } else if (otherRadio.isChecked()) {
                presenter.getOfflineParam().setDoiTuongBenhNhan(2);
            }
            if (enableBlockCsyt.equals("1")) {
                ((RegisterExamActivity) activity).openScreenByType(7);
            } else {
                ((RegisterExamActivity) activity).openScreenByType(9);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the form from presenter state each time the fragment comes back, in this order:
        // SMS flag, radios, hospital text, date, request, clinic and doctor fields, hospital
        // change, catalog type, then images.
        hideKeyboard(activity);
        if (presenter != null) {
            // When the SMS flag is set, the service patient type is forced and the profile is
            // marked as checked.
            if (presenter.getSmsEnabled()) {
                isServicePatient = true;
                isInsuredPatient = false;
                presenter.getOfflineParam().setDoiTuongBenhNhan(1);
                presenter.showLoadingDialog();
                presenter.setSmsEnabled(true);
                presenter.setProfileChecked(true);
            }
            updatePatientTypeRadios();
            if (presenter.getOfflineParam() != null) {
                if (presenter.getFullName() != null && !presenter.getFullName().isEmpty()) {
                    if (presenter.getRegistrationTime() != null) {
                        // A missing hospital name shows presenter.getProvinceId() and clears the
                        // doctor fields. Otherwise the "name - hospital" text is rebuilt, the
                        // facility code is reset, and when insurance is allowed the stored type
                        // code picks the flags (1 service, 3 insured, other codes "other"; null
                        // keeps them).
                        if (presenter.getOfflineParam().getTenBenhVien() == null || presenter.getOfflineParam().getTenBenhVien() == null || presenter.getOfflineParam().getTenBenhVien().isEmpty()) {

                                hospitalInput.setText(presenter.getProvinceId());
                                clearDoctorFields();
                        } else {
                            presenter.setCityCode(presenter.getFullName() + " - " + presenter.getOfflineParam().getTenBenhVien());
                            hospitalInput.setText(presenter.getProvinceId());
                            csytList.getListCsyt().clear();
                            csytList.getListCsyt().add(presenter.getOfflineParam().getMA_CSYT().trim());
                            if (patientTypes != null && patientTypes.size() > 0) {
                                if (patientTypes.contains(3)) {
                                    insuranceRadio.setVisibility(View.VISIBLE);
                                    Integer type = presenter.getOfflineParam().getDoiTuongBenhNhan();
                                    if (type != null) {
                                        if (type == 1) {
                                            isServicePatient = true;
                                            isInsuredPatient = false;
                                        } else if (type == 3) {
                                            isInsuredPatient = true;
                                            isServicePatient = false;
                                        } else {
                                            isInsuredPatient = false;
                                            isServicePatient = false;
                                        }
                                    }
                                    updatePatientTypeRadios();
                                }
                            }
                        }
                        presenter.showLoadingDialog();
                    }
                }

                if (!FormatUtils.isNullOrEmpty(presenter.getOfflineParam().getThoiGianDeNghi())) {
                    // ThoiGianDeNghi is stored as "yyyy-MM-dd HH:mm" text and shown again in the
                    // display format, with any old error cleared.
                    dateInput.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm", presenter.getOfflineParam().getThoiGianDeNghi()));
                    dateInput.setError(null);
                }
                if (presenter.getOfflineParam().getTenBenhVien() != null && !presenter.getOfflineParam().getTenBenhVien().isEmpty()) {
                    presenter.getOfflineParam().getTenBenhVien();
                }
                if (presenter.getOfflineParam().getYeuCauKham() != null && !presenter.getOfflineParam().getYeuCauKham().isEmpty() && presenter.getOfflineParam().getMaYeuCauKham() != null) {
                    yeuCauInput.setText(presenter.getOfflineParam().getYeuCauKham());
                    yeuCauClearIcon.setImageResource(R.drawable.ic_close_gray);
                    presenter.showLoadingDialog();
                } else {
                    yeuCauClearIcon.setImageResource(R.drawable.ic_arrow_down);
                }
                // TenYeuCauKham, when present with a request code, overrides the text set from
                // YeuCauKham just above, because it is applied second.
                if (presenter.getOfflineParam().getTenYeuCauKham() != null && !presenter.getOfflineParam().getTenYeuCauKham().isEmpty() && presenter.getOfflineParam().getMaYeuCauKham() != null) {
                    yeuCauInput.setText(presenter.getOfflineParam().getTenYeuCauKham());
                    yeuCauClearIcon.setImageResource(R.drawable.ic_close_gray);
                    presenter.showLoadingDialog();
                } else {
                    yeuCauClearIcon.setImageResource(R.drawable.ic_arrow_down);
                }
                if (presenter.getOfflineParam().getTenPhongKham() != null && !presenter.getOfflineParam().getTenPhongKham().isEmpty() && presenter.getOfflineParam().getIdPhongKham() != null) {
                    phongKhamInput.setText(presenter.getOfflineParam().getTenPhongKham());
                    phongKhamClearIcon.setImageResource(R.drawable.ic_close_gray);
                    presenter.showLoadingDialog();
                } else {
                    phongKhamClearIcon.setImageResource(R.drawable.ic_arrow_down);
                }
                if (presenter.getOfflineParam().getTenBacSy() != null && !presenter.getOfflineParam().getTenBacSy().isEmpty() && presenter.getOfflineParam().getIdBacSy() != null) {
                    bacSyInput.setText(presenter.getOfflineParam().getTenBacSy());
                    bacSyClearIcon.setImageResource(R.drawable.ic_close_gray);
                    presenter.showLoadingDialog();
                } else {
                    bacSyClearIcon.setImageResource(R.drawable.ic_arrow_down);
                }
                // A selected hospital whose id differs from the param's id, or a param without an
                // id, counts as a new hospital. The facility code is reset, the field text is
                // rebuilt and the name check is requested. A fresh registrationParam with id, name
                // and code is then submitted, and the doctor fields are cleared.
                if (presenter.getSelectedHospital() != null) {
                    if (presenter.getOfflineParam().getIdBenhVien() == null || Integer.parseInt(presenter.getSelectedHospital().getID_BENHVIEN()) != presenter.getOfflineParam().getIdBenhVien()) {
                        hasHospitalSelected = false;
                        csytList.getListCsyt().clear();
                        csytList.getListCsyt().add(presenter.getSelectedHospital().getMA_CSYT().trim());
                        if (presenter.getFullName() != null && !presenter.getFullName().isEmpty()) {
                            if (presenter.getRegistrationTime() != null) {
                                presenter.setCityCode(presenter.getFullName() + " - " + presenter.getSelectedHospital().getTEN_BENHVIEN());
                                hospitalInput.setText(presenter.getProvinceId());
                                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                                presenter.showNameError(presenter.getSelectedHospital().getID_BENHVIEN());
                            }
                        }
                        registrationParam = new DangKyKhamOfflineParam();
                        registrationParam.setIdBenhVien(Integer.parseInt(presenter.getSelectedHospital().getID_BENHVIEN()));
                        registrationParam.setTenBenhVien(presenter.getSelectedHospital().getTEN_BENHVIEN());
                        registrationParam.setMA_CSYT(presenter.getSelectedHospital().getMA_CSYT());
                        presenter.showLoadingDialog();
                        presenter.submitOfflineRegistration(registrationParam);
                        clearDoctorFields();
                    }
                }
                // Type 0: a catalog whose id differs from the registration time replaces the
                // province values and resets the hospital to an empty name with id 0. Otherwise
                // the current values are applied again.
                if (presenter != null && presenter.getType() == 0) {

                    if (presenter.getCatalog() != null && !Objects.equals(presenter.getRegistrationTime(), presenter.getCatalog().getId())) {
                        presenter.setPhone(presenter.getCatalog().getId());
                        presenter.setAddress(presenter.getCatalog().getName());
                        presenter.getOfflineParam().setTenBenhVien("");
                        presenter.getOfflineParam().setIdBenhVien(0);
                        clearDoctorFields();
                    } else {
                        presenter.setPhone(presenter.getRegistrationTime());
                        presenter.setAddress(presenter.getFullName());
                    }
                }
                // Types 5 and 6 clear the chosen date once. Clearing the catalog and setting the
                // type to -1 keeps this from running again on the next resume.
                if (presenter != null && presenter.getCatalog() != null && (presenter.getType() == 5 || presenter.getType() == 6)) {
                    dateInput.setText("");
                    presenter.setCatalog(null);
                    presenter.setType(-1);
                    presenter.getOfflineParam().setThoiGianDeNghi(null);
                    presenter.showLoadingDialog();
                }
            }
        }
        // Rebuilds the grid from pendingImageFiles only when the presenter holds no attachments,
        // passing each file to removeAttachment as well.
        if (presenter != null && presenter.getAttachments().size() == 0 && pendingImageFiles != null && pendingImageFiles.size() > 0) {
            imageAdapter.clear();
            for (File file : pendingImageFiles) {
                imageAdapter.addImage(file);
                presenter.removeAttachment(file);
            }
        }
        // Each resume starts a new background thread. Its runnable posts to the main thread and
        // then schedules itself again every 2000 ms, until onDestroy removes it.
        animHandlerThread = new HandlerThread("AnimationHandlerThread");
        animHandlerThread.start();
        animHandler = new Handler(animHandlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.post( ()  -> {
                });
                animHandler.postDelayed(this, 2000);
            }
        }, 0);
    }



    @Override
    public final void onBookingParam(ThoiGianDatLichParam thoiGianDatLichParam) {
        setLoaderState2(1, submitButton);
        if (thoiGianDatLichParam.getNgayKetThucCSYT() != null && !thoiGianDatLichParam.getNgayKetThucCSYT().isEmpty()) {
            try {
                Date bookingEndDate = dateFormat.parse(thoiGianDatLichParam.getNgayKetThucCSYT());
                if (bookingEndDate != null && new Date().getTime() > bookingEndDate.getTime()) {               }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        minGapMinutes = thoiGianDatLichParam.getKhoangCachDatLichCSYT();
        if (thoiGianDatLichParam.getEnableBlockCsyt().equals("1")) {
            enableBlockCsyt = "1";
        } else {
            enableBlockCsyt = "0";
        }
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.showHospitalList(csytList);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }
        if (animHandlerThread != null) {
            animHandlerThread.quitSafely();
            animHandlerThread = null;
        }
    }

}
