/*
 * Collects one booking into a DangKyKhamBenhParam: patient, place (province and hospital),
 * service, room, doctor, date, consultation type, note and attached photos. The presenter taken
 * from the host BookingActivity holds the shared state: personal profile, attached images, place
 * text, hospital name and id, the form-changed flag and the SMS option. The BookingInfoView
 * callbacks prefill the form from a latest registration, an advisory history entry or a suggested
 * hospital or doctor. Picker fields hand off to BookingActivity.navigateBookingStep, and onResume
 * applies the choices left in the public fields. Submitting checks the fields, then the date, then
 * moves on to step 8.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.karumi.dexter.Dexter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.PatientProfileAdapter;
import app.booking4.BookingActivity;
import app.booking.EditTextUtils;
import app.drm.DrmHelper;
import app.lottie.EnumHelper;
import app.clinic.ImageAdapter;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;
import app.iot.DispatchCallback;
import app.logging.AppLogger;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.ui5.ActionSheetDialog;
import app.alnomex.OnTouchDispatcher;
import app.chat.FormTouchListener;
import app.chat.TouchDispatcher;
import app.prescription2.ActionTouchListener;
import pritevel.MultiCallback;

/**
 * Acts as the booking view, as the receiver of patient picks from PatientProfileAdapter and as
 * BaseActivity's back-press handler. State is public so helper listeners and the host activity can
 * read and set it. registrationParam is the working request; lastBookingParam is the fallback that
 * resetForm switches it to.
 */
@SuppressLint("NonConstantResourceId")
public class BookingFormFragment extends BaseFragment implements BookingInfoView, PatientProfileAdapter.PatientSelectListener, BaseActivity.BackPressedListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Latest registration response. showBookingResult replaces it only with a different non-null
     * response, and showHospitals copies its fields once the hospital matches. onProfileSelected
     * sets it to null before reloading, so a reload for a new patient that returns nothing cannot
     * reuse the previous patient's response.
     */
    public DatLichKhamResponse bookingResponse;
    /**
     * Preset profile. When it is set and not equal to a blank HoSoCaNhan, showProfiles flags it
     * with setCoThongTin(1) and setDIAPHUONG_STATUS(1) and makes it the presenter's personal
     * profile in place of the first listed one.
     */
    public HoSoCaNhan profile;
    /**
     * Doctor returned by a picker. Each onResume that finds it shows its name, clears the proposed
     * time and empties the date field, so a date has to be chosen again.
     */
    public BacSis selectedDoctor;
    /**
     * Catalog entry returned by a picker. In onResume, pendingCatalogType decides whether it fills
     * the service (4), the room (5) or the consultation type (13); any other value leaves it
     * unused.
     */
    public Catalog selectedCatalog;
    /**
     * Hospital returned by a picker. onResume compares its ID_BENHVIEN with the registration's
     * hospital id and rebuilds lastBookingParam around it and resets the form only when the two
     * differ.
     */
    public BenhVien selectedHospital;
    /**
     * Both suggestion lists are passed unchanged to every navigateBookingStep and navigateToStep
     * call, so the following steps receive the same lists.
     */
    public ArrayList<BenhVienTuVan> suggestedHospitals;
    public ArrayList<BacSyTuVan> suggestedDoctors;
    /**
     * Single suggestions used by showProfiles when no advisory history is set. The hospital
     * suggestion fills province and hospital; the doctor suggestion is applied after it,
     * overwrites those and adds room, service and doctor, so the doctor wins when both are
     * present.
     */
    public BenhVienTuVan suggestedHospital;
    public BacSyTuVan suggestedDoctor;

    public int pendingCatalogType;
    /**
     * Local record that the photos changed. onResume copies it into presenter.setFormChanged
     * before the later steps there can raise the flag again.
     */
    public boolean dataChanged;
    // Read when the discard dialog is confirmed: true opens MainActivity_ instead of returning a result.
    public boolean returnToMain;

    /**
     * Working request that picker results, upload links and the final date are written into.
     * resetForm points it at lastBookingParam, and showProfiles replaces it with a new object when
     * advisory history is present.
     */
    public DangKyKhamBenhParam registrationParam;
    /**
     * Both values are carried through every navigation call without being read or changed here.
     */
    public String selectedSpecialty;
    public String selectedService;
    /**
     * Thumbnail adapter for the attachments. It is kept in step with the presenter's attached
     * image list, which is the list that navigation and showAttachments use.
     */
    public ImageAdapter photoAdapter;
    /**
     * Lists the patient profiles; picks come back to this fragment through onProfileSelected.
     */
    public PatientProfileAdapter listAdapter;
    /**
     * When set, showProfiles takes the patient and the place from it rather than from the chosen
     * profile.
     */
    public HistoryAdvisory historyAdvisory;

    /**
     * onProfileSelected dismisses it, so it must be assigned before any profile can be picked.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    /**
     * When non-empty, onResume copies it over enableBlockTvtx, replacing the value showBookingTime
     * set.
     */
    public String savedBlockTvtx;
    /**
     * Date text in dd/MM/yyyy. onViewReady shows it only when the registration has no proposed
     * time.
     */
    public String defaultDate = "";
    /**
     * Hospital name the place text is built from. showHospitals needs it non-empty before it
     * searches the list for the registration's hospital, and it clears it when nothing matches.
     */
    public String hospitalName = "";
    /**
     * Allows showBookingResult to copy the last registration's hospital into the form. It is set
     * to true again on every profile pick and when onResume falls back to the presenter's
     * hospital.
     */
    public boolean useLastBooking = true;

    public boolean profileChecked;

    /**
     * DateFormat.parse reads only the leading text that matches the pattern. A dd/MM/yyyy HH:mm
     * value therefore parses with dateFormat as that day at midnight, while a date-only value
     * fails with dateTimeFormat.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Fallback request. It holds the province, and after a hospital change in onResume also the
     * hospital and its code. resetForm makes registrationParam this same object, so a later change
     * through either reference is seen through both.
     */
    public DangKyKhamBenhParam lastBookingParam = new DangKyKhamBenhParam();
    /**
     * showBookingTime keeps this at "0" or "1". With "1", onSubmit goes to step 7 and
     * validateDateAndSubmit skips the minimum-gap check. With "0", onSubmit goes to step 12 and
     * the gap is enforced.
     */
    public String enableBlockTvtx = "0";
    /**
     * Minutes the appointment must lie ahead of now, held as text. validateDateAndSubmit passes it
     * to Integer.parseInt, so it must hold a whole number such as "30".
     */
    public String minGapMinutes = "0";
    /**
     * Files handed in from outside. onResume shows them and adds them to the presenter only while
     * the presenter holds no images.
     */
    public ArrayList<File> imageFiles;

    /**
     * Reused request object. Before each loadHospitalConfig its list is cleared and one code is
     * added, so every request carries exactly one code.
     */
    public ListCsytParam csytParam = new ListCsytParam();
    public BookingPresenter presenter;
    /**
     * Chooses how scanned QR text is checked and passed on. Mode 0 uses isValidIdRecord and
     * setInfoBHYT; mode 1 uses isValidInsuranceRecord and setInfoCCCD; any other value ignores the
     * scan.
     */
    public int qrMode;

    public MaterialEditText etPatient;

    public MaterialEditText etRoom;

    public ImageView arrowRoom;

    public MaterialEditText etService;

    public ImageView arrowService;

    public MaterialEditText etDoctor;

    public ImageView ivUnusedThree;

    public ImageView arrowDoctor;

    public MaterialEditText etDate;

    public ImageView ivUnusedTwo;

    public ImageView ivUnusedOne;

    public MaterialEditText etPlace;

    public MaterialEditText etNote;

    public MaterialEditText etConsultationType;

    public ScrollView scrollView;

    public ExpandableHeightGridView imageGrid;

    public LinearLayout loadingLayout;

    public RelativeLayout doctorSection;

    public TextView labelDoctorSection;

    public TextView infoText;

    /**
     * Prefills and wires up the form once the views exist. Calls on presenter also start before
     * its null check below, so the host must supply one.
     */
    @Override
    public void onViewReady() {

        // The host is cast to BookingActivity, so this fragment must be shown inside one.
        if (activity != null) {
            presenter = ((BookingActivity) activity).presenter;
        }

        listAdapter = new PatientProfileAdapter(context, new ArrayList<>(), this);

        // set mac dinh

        if (presenter.getAccountList() != null && presenter.getAccountList().getPatientId() != null) {
            // An account-list entry with a patient id fills the patient field, locks it and shows
            // the loading layout. Later view callbacks change the loader through setLoaderState2.
            etPatient.setText(presenter.getAccountList().getPatientName());
            etPatient.setEnabled(false);
            etPatient.setClickable(false);
            String confirming = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(loadingLayout, confirming);
        }
        if (presenter != null) {
            // This runs after the account check, so a personal profile with an id replaces the
            // name taken from the account list.
            if (presenter.getPersonalProfile() != null && presenter.getPersonalProfile().getIdBenhNhan() != null) {
                etPatient.setText(presenter.getPersonalProfile().getHoTen());
                etPatient.setEnabled(false);
                etPatient.setClickable(false);
            }
        }

        // The consultation type gets "Video call" only when EnumHelper.isValidText accepts the
        // field.
        if (EnumHelper.isValidText(etConsultationType)) {
            etConsultationType.setText("Video call");
        }

        final DangKyKhamBenhParam registartion = this.registrationParam;
        if (registartion != null) {
            if (registartion.getNoiDungKham() != null && !TextUtils.isEmpty(registartion.getNoiDungKham())) {
                etNote.setText(registrationParam.getNoiDungKham());
            }
        }

        // The form counts as changed from the start; onResume later resets the flag from
        // dataChanged.
        presenter.setFormChanged(true);

        // Each picker field passes its touches to a listener built with this fragment and a code;
        // that listener decides what the touch opens.
        etDate.setOnTouchListener(new HostTouchListener(this, 0));

        etPlace.setOnTouchListener(new OnTouchDispatcher(this, 3));

        // Action 1 is MotionEvent.ACTION_UP, so the service picker opens when the finger lifts.
        // Returning false leaves the rest of the touch handling to the view.
        etService.setOnTouchListener((view, event) -> {
            if (event.getAction() == 1) {
                onChooseService();
            }
            return false;
        });

        etRoom.setOnTouchListener(new ActionTouchListener(this, 3));

        etDoctor.setOnTouchListener(new TouchDispatcher(this, 3));

        etConsultationType.setOnTouchListener(new FormTouchListener(this, 1));

        // Khoi tao adapter anh

        photoAdapter = new ImageAdapter(getContext(), new ArrayList<>(0));
        photoAdapter.limitMode = 3;
        // Shows the add tile in the grid; tapping it reaches onAddClick below.
        photoAdapter.setAddButtonVisible(Boolean.TRUE);
        photoAdapter.listener = new ImageAdapter.ImageActionListener() {
            @Override
            public void onImageLongClick() {

            }

            @Override
            public void onImageClick(File[] files, int i) {

            }

            // Removes the file from both the presenter's list and the adapter so the two stay
            // equal. showAttachments depends on this, because it compares the upload result count
            // with the presenter's count.
            @Override
            public void onImageDelete(File file, int i) {
                presenter.removeAttachedImage(file);
                photoAdapter.removeImage(file);
                presenter.setFormChanged(true);
                dataChanged = true;
            }

            @Override
            public void onAddClick() {
                // Only opens the picker sheet, yet the form is marked changed on the click itself,
                // before any photo is chosen.
                app.ui2.ImagePickerSheet.newInstance(new Bundle()).show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                presenter.setFormChanged(true);
                dataChanged = true;
            }
        };
        imageGrid.setAdapter(photoAdapter);

        // set ngay mac dinh
        if (registrationParam != null && !FormatUtils.isNullOrEmpty(registrationParam.getThoiGianDeNghi())) {
            // A proposed time on the registration takes priority over defaultDate; it is converted
            // from yyyy-MM-dd to the field's dd/MM/yyyy form.
            etDate.setText(FormatUtils.convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", registrationParam.getThoiGianDeNghi()));
        } else if (!FormatUtils.isNullOrEmpty(defaultDate)) {
            etDate.setText(defaultDate);
            presenter.setFormChanged(true);
        }

        // This second copy of the note, unlike the first one above, also marks the form changed.
        if (registrationParam != null) {
            if (!FormatUtils.isNullOrEmpty(registrationParam.getNoiDungKham())) {
                etNote.setText(registrationParam.getNoiDungKham());
                presenter.setFormChanged(true);
            }
        }

        // The doctor field cannot be typed in or clicked. It stays enabled, so the touch listener
        // set above still receives its events.
        etDoctor.setClickable(false);
        etDoctor.setFocusable(false);
        etDoctor.setLongClickable(false);

        if (presenter.getPatientProfiles() != null && presenter.getPatientProfiles().size() > 0) {
            listAdapter.updateProfiles(presenter.getPatientProfiles());
        }

    }

    /**
     * Opens the date step (6). A place must be chosen first: when DrmHelper.isTextEmpty reports
     * the place field empty, the view scrolls to it and shows an error instead of navigating. The
     * whole form state travels with the call.
     */
    public void onChooseDate() {
        if (DrmHelper.isTextEmpty(etPlace)) {
            scrollView.smoothScrollTo(0, etPlace.getTop());
            etPlace.setError("Vui lòng chọn nơi khám");
            return;
        }
        if (getActivity() != null) {
            ((BookingActivity) getActivity()).navigateBookingStep(
                    6,
                    registrationParam,
                    enableBlockTvtx,
                    minGapMinutes,
                    presenter.getAttachedImages(),
                    selectedSpecialty,
                    selectedService,
                    suggestedDoctors,
                    suggestedHospitals
            );
        }
    }

    /**
     * Opens the service step (4) with the same place requirement as onChooseDate. onResume applies
     * a service pick when pendingCatalogType is 4.
     */
    public void onChooseService() {
        if (DrmHelper.isTextEmpty(etPlace)) {
            scrollView.smoothScrollTo(0, etPlace.getTop());
            etPlace.setError("Vui lòng chọn nơi khám");
            return;
        }
        if (getActivity() != null) {
            ((BookingActivity) getActivity()).navigateBookingStep(
                    4,
                    registrationParam,
                    enableBlockTvtx,
                    minGapMinutes,
                    presenter.getAttachedImages(),
                    selectedSpecialty,
                    selectedService,
                    suggestedDoctors,
                    suggestedHospitals
            );
        }
    }

    /**
     * Opens the room step (5) with the same place requirement. In onResume, a catalog entry with
     * pendingCatalogType 5 fills the room and clears the date.
     */
    public void onChooseRoom() {
        if (DrmHelper.isTextEmpty(etPlace)) {
            scrollView.smoothScrollTo(0, etPlace.getTop());
            etPlace.setError("Vui lòng chọn nơi khám");
            return;
        }
        if (getActivity() != null) {
            ((BookingActivity) getActivity()).navigateBookingStep(
                    5,
                    registrationParam,
                    enableBlockTvtx,
                    minGapMinutes,
                    presenter.getAttachedImages(),
                    selectedSpecialty,
                    selectedService,
                    suggestedDoctors,
                    suggestedHospitals
            );
        }
    }

    /**
     * Receives the uploaded attachment records. Their links are used only when the result count
     * equals the presenter's image count. They are assigned by position: first to setAnhMatTruoc,
     * second to setAnhMatSau, third to setAnhChanDung. Two results fill the first two and leave
     * the third alone; four results fill none but still go on to submit. A count mismatch only
     * hides the loader.
     */
    @Override
    public void showAttachments(ArrayList<AnhDinhKem> list) {

        setLoaderState2(1, loadingLayout);

        if (list.size() == presenter.getAttachedImages().size()) {
            switch (list.size()) {
                case 1:
                    registrationParam.setAnhMatTruoc((list.get(0)).getLinkHinh());
                    presenter.setFormChanged(true);
                    break;
                case 2:
                    registrationParam.setAnhMatTruoc((list.get(0)).getLinkHinh());
                    registrationParam.setAnhMatSau((list.get(1)).getLinkHinh());
                    presenter.setFormChanged(true);
                    break;
                case 3:
                    registrationParam.setAnhMatTruoc((list.get(0)).getLinkHinh());
                    registrationParam.setAnhMatSau((list.get(1)).getLinkHinh());
                    registrationParam.setAnhChanDung((list.get(2)).getLinkHinh());
                    presenter.setFormChanged(true);
                    break;
                default:
                    break;
            }
            // Submission continues only after the links are stored, so the request that leaves
            // carries them.
            validateDateAndSubmit();
        }
    }

    /**
     * First submit stage. It hides the keyboard, checks the required fields, and passes the form
     * to step 7 when enableBlockTvtx is "1", otherwise to step 12. The date is not checked here;
     * validateDateAndSubmit checks it.
     */
    public void onSubmit() {
        BookingFormFragment.this.hideKeyboard(BookingFormFragment.this.activity);
        if (validateFields()) {
            if (getActivity() != null) {
                if (enableBlockTvtx.equals("1")) {
                    ((BookingActivity) getActivity()).navigateBookingStep(7, registrationParam,
                            enableBlockTvtx, minGapMinutes, presenter.getAttachedImages(), selectedSpecialty, selectedService, suggestedDoctors, suggestedHospitals);
                } else {
                    ((BookingActivity) getActivity()).navigateBookingStep(12, registrationParam,
                            enableBlockTvtx, minGapMinutes, presenter.getAttachedImages(), selectedSpecialty, selectedService, suggestedDoctors, suggestedHospitals);
                }
            }
        }
    }

    /**
     * Checks place, service, room and patient in that order. Every empty field gets an error and
     * every filled one has its error cleared. Only the first empty field is scrolled to, because
     * each later scroll needs isValid to still be true. With service and patient empty, the view
     * scrolls to service, both fields show errors and the result is false.
     */
    public boolean validateFields() {
        boolean isValid = true;

        if (DrmHelper.isTextEmpty(etPlace)) {
            scrollView.smoothScrollTo(0, etPlace.getTop());
            etPlace.setError("Vui lòng chọn nơi khám");
            isValid = false;
        } else {
            etPlace.setError(null);
        }

        if (DrmHelper.isTextEmpty(etService)) {
            if (isValid) {
                scrollView.smoothScrollTo(0, etService.getTop());
            }
            etService.setError("Vui lòng chọn dịch vụ khám");
            isValid = false;
        } else {
            etService.setError(null);
        }

        if (DrmHelper.isTextEmpty(etRoom)) {
            if (isValid) {
                scrollView.smoothScrollTo(0, etRoom.getTop());
            }
            etRoom.setError("Vui lòng chọn phòng khám");
            isValid = false;
        } else {
            etRoom.setError(null);
        }

        if (DrmHelper.isTextEmpty(etPatient)) {
            if (isValid) {
                scrollView.smoothScrollTo(0, etPatient.getTop());
            }
            etPatient.setError("Vui lòng chọn hồ sơ");
            isValid = false;
        } else {
            etPatient.setError(null);
        }

        return isValid;
    }

    /**
     * Opens the patient step (2); unlike the other pickers it does not require a place.
     */
    public void onChoosePatient() {
        if (getActivity() != null) {
            ((BookingActivity) getActivity()).navigateBookingStep(2, registrationParam,
                    enableBlockTvtx, minGapMinutes, presenter.getAttachedImages(), selectedSpecialty, selectedService, suggestedDoctors, suggestedHospitals);
        }
    }

    /**
     * Stores the first SMS option in the presenter. The doctor label and section are hidden only
     * when its getChonBacSiKham is "0"; a null or empty list leaves both visible. onResume applies
     * the same rule to the stored option.
     */
    @Override
    public void showSmsOptions(ArrayList<EnableSmsParam> smsList) {
        setLoaderState2(1, loadingLayout);
        int visibility = View.VISIBLE;
        if (smsList != null && smsList.size() > 0) {
            presenter.setSmsParam(smsList.get(0));
            if (smsList.get(0).getChonBacSiKham().equals("0")) {
                visibility = View.GONE;
            }
        }
        labelDoctorSection.setVisibility(visibility);
        doctorSection.setVisibility(visibility);
    }

    @Override
    public void showBookingTime(ThoiGianDatLichParam data) {
        setLoaderState2(1, loadingLayout);

        // A non-empty getNgayKetThucTVTX that parses as dd/MM/yyyy starts loadHospitals. A parse
        // failure only prints its stack trace and skips the load.
        if (data.getNgayKetThucTVTX() != null && !data.getNgayKetThucTVTX().isEmpty()) {
            try {
                String endDateStr = data.getNgayKetThucTVTX();
                Date parsedEndDate = dateFormat.parse(endDateStr);
                Date currentDate = new java.util.Date();
                if (parsedEndDate != null) {
                    long diffMs = currentDate.getTime() - parsedEndDate.getTime();
                    long daysDiff = diffMs / 86400000L;
                    presenter.loadHospitals();
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }

        // Stored as text; validateDateAndSubmit parses it later.
        minGapMinutes = data.getKhoangCachDatLichTVTX();

        // Any value other than "1" becomes "0", so enableBlockTvtx only ever holds those two.
        // getEnableBlockTvtx must not return null.
        if (!data.getEnableBlockTvtx().equals("1")) {
            enableBlockTvtx = "0";
        } else {
            enableBlockTvtx = "1";
        }
    }

    /**
     * Applies the latest registration. With a response, an unchanged form and useLastBooking set,
     * the response's hospital and province go into the registration and the hospitals for that
     * province are reloaded. Otherwise, with a profile and an unchanged form, the province comes
     * from the profile and the rest of the form is reset. The QuanHuyen fields are copied from the
     * profile on every call, so a personal profile must be set.
     */
    @Override
    public void showBookingResult(DatLichKhamResponse response) {
        setLoaderState2(1, loadingLayout);
        // A null response keeps the one already stored, so a repeated call still works on it.
        if (response != null && bookingResponse != response) {
            bookingResponse = response;
        }
        // With useLastBooking false the response stays stored but the form is left untouched.
        if (bookingResponse != null && !presenter.isFormChanged()) {
            if (useLastBooking) {

                String hospitalId = bookingResponse.getIdBenhvien().toString();
                registrationParam.setIdBenhVien(hospitalId != null ? hospitalId : "");
                String hospitalCode = bookingResponse.getIdTinhThanh().toString();
                registrationParam.setIdTinhThanh(hospitalCode != null ? hospitalCode : "");
                String hospitalNameStr = bookingResponse.getTenBenhvien();
                registrationParam.setTenBenhVien(hospitalNameStr != null ? hospitalNameStr : "");
                if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                    hospitalName = registrationParam.getTenBenhVien();
                }

                // Only ids and names are copied here. The full copy of service, room and doctor
                // happens in showHospitals, once the hospital is found in a list.
                presenter.reloadHospitalsByProvince(registrationParam.getIdTinhThanh());
            }
        } else {
            if (presenter.getPersonalProfile() != null && !presenter.isFormChanged()) {
                if (!FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getTinhThuongTru())) {
                    if (!FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getIdTinhThuongTru())) {
                        try {
                            // The id is parsed as a double and rounded, so "79" and "79.0" both
                            // give 79. A non-numeric value is logged and leaves the province
                            // unchanged.
                            int provinceCode = (int) Math.round(Double.parseDouble(presenter.getPersonalProfile().getIdTinhThuongTru()));
                            registrationParam.setIdTinhThanh(String.valueOf(provinceCode));
                            registrationParam.setTenTinhThanh(presenter.getPersonalProfile().getTinhThuongTru());
                            // When parsing succeeds, lastBookingParam holds only the province.
                            // resetForm below then makes it the working registration, which drops
                            // earlier hospital and service choices.
                            lastBookingParam = new DangKyKhamBenhParam();
                            lastBookingParam.setIdTinhThanh(String.valueOf(provinceCode));
                            lastBookingParam.setTenTinhThanh(presenter.getPersonalProfile().getTinhThuongTru());
                        } catch (NumberFormatException parseEx) {
                            AppLogger.logger.d("showChiTietDangKyGanNhat parse tinhThuongTru throw exception", new Object[0]);
                        }
                    }
                }
                etPlace.setText("");
                presenter.setPlaceText("");
                resetForm();
            }
        }

        // This runs whichever branch was taken, so the QuanHuyen fields always follow the
        // presenter's current profile.
        registrationParam.setIdQuanHuyen(presenter.getPersonalProfile().getMaQuanThuongTru());
        registrationParam.setTenQuanHuyen(presenter.getPersonalProfile().getQuanThuongTru());
    }

    /**
     * Fills the form from bookingResponse when its hospital is in the list. A match needs a
     * non-empty list, a non-empty hospitalName, a hospital id on the registration, and a list
     * entry whose ID_BENHVIEN equals that id. bookingResponse must be set whenever a match is
     * found, because every copied field is read from it.
     */
    @Override
    public void showHospitals(ArrayList<BenhVien> hospitalList) {
        boolean matched = false;
        if (hospitalList != null && hospitalList.size() > 0) {
            if (!hospitalName.isEmpty()) {
                if (!FormatUtils.isNullOrEmpty(registrationParam.getIdBenhVien())) {
                    for (int i = 0; i < hospitalList.size(); i++) {
                        if (hospitalList.get(i).getID_BENHVIEN().equals(registrationParam.getIdBenhVien())) {
                            matched = true;
                            break;
                        }
                    }
                }
            }
        }

        if (matched) {

            // Each response field is copied, with "" in place of a null. The
            // setIdLoaiKhamBenh("0") below replaces the value copied from getMaLoaikham.
            registrationParam.setIdTinhThanh(bookingResponse.getIdTinhThanh().toString() != null ? bookingResponse.getIdTinhThanh().toString() : "");
            registrationParam.setTenTinhThanh(bookingResponse.getTenTinh() != null ? bookingResponse.getTenTinh() : "");

            registrationParam.setIdBenhVien(bookingResponse.getIdBenhvien().toString() != null ? bookingResponse.getIdBenhvien().toString() : "");
            registrationParam.setTenBenhVien(bookingResponse.getTenBenhvien() != null ? bookingResponse.getTenBenhvien() : "");
            registrationParam.setLoaiKham(bookingResponse.getLoaiKham() != null ? bookingResponse.getLoaiKham() : "");
            registrationParam.setIdLoaiKhamBenh(bookingResponse.getMaLoaikham() != null ? bookingResponse.getMaLoaikham() : "");
            registrationParam.setIdPhongKham(bookingResponse.getMaPhongkham() != null ? bookingResponse.getMaPhongkham() : "");
            registrationParam.setTenPhongKham(bookingResponse.getPhongKham() != null ? bookingResponse.getPhongKham() : "");
            registrationParam.setMaYeuCauKham(bookingResponse.getMaYeuCaukham() != null ? bookingResponse.getMaYeuCaukham() : "");
            registrationParam.setYeuCauKham(bookingResponse.getYeuCaukham() != null ? bookingResponse.getYeuCaukham() : "");
            registrationParam.setIdBacSy(bookingResponse.getMaBacsy() != null ? bookingResponse.getMaBacsy() : "");
            registrationParam.setTenBacSy(bookingResponse.getBacSy() != null ? bookingResponse.getBacSy() : "");
            registrationParam.setMA_CSYT(bookingResponse.getMaCSYT() != null ? bookingResponse.getMaCSYT() : "");
            registrationParam.setHinhThucTuVan(bookingResponse.getHinhThucTuVan() != null ? bookingResponse.getHinhThucTuVan() : "");
            registrationParam.setIdLoaiKhamBenh("0");

            // The place text joins province and hospital with " - ", so "A" and "B" give "A - B".
            // If either name is empty, the presenter keeps its earlier place text, which the field
            // shows anyway.
            if (!FormatUtils.isNullOrEmpty(registrationParam.getTenTinhThanh()) && !FormatUtils.isNullOrEmpty(registrationParam.getTenBenhVien())) {
                presenter.setPlaceText(registrationParam.getTenTinhThanh() + " - " + registrationParam.getTenBenhVien());
                presenter.setHospitalName(registrationParam.getTenBenhVien());
                presenter.setHospitalId(registrationParam.getIdBenhVien());
            }

            etPlace.setText(presenter.getPlaceText());
            if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                hospitalName = registrationParam.getTenBenhVien();
                // A named hospital loads its booking time limit, and also its configuration when a
                // code is present.
                presenter.loadBookingTimeLimit(registrationParam.getIdBenhVien().trim());

                if (registrationParam.getMA_CSYT() != null && registrationParam.getMA_CSYT().trim().length() > 0) {
                    csytParam.getListCsyt().clear();
                    csytParam.getListCsyt().add(registrationParam.getMA_CSYT());
                    presenter.loadHospitalConfig(csytParam);
                }
            }

            // Each filled value gets the close icon and each empty one the down arrow. An empty
            // doctor also clears the doctor field, while service and room keep their text.
            if (registrationParam.getYeuCauKham() != null && !registrationParam.getYeuCauKham().isEmpty()) {
                etService.setText(registrationParam.getYeuCauKham());
                arrowService.setImageResource(R.drawable.ic_close_gray);
            } else {
                arrowService.setImageResource(R.drawable.ic_arrow_down);
            }

            if (registrationParam.getTenPhongKham() != null && !registrationParam.getTenPhongKham().isEmpty()) {
                etRoom.setText(registrationParam.getTenPhongKham());
                arrowRoom.setImageResource(R.drawable.ic_close_gray);
            } else {
                arrowRoom.setImageResource(R.drawable.ic_arrow_down);
            }

            if (registrationParam.getTenBacSy() != null && !registrationParam.getTenBacSy().isEmpty()) {
                etDoctor.setText(registrationParam.getTenBacSy());
                arrowDoctor.setImageResource(R.drawable.ic_close_gray);
            } else {
                etDoctor.setText("");
                arrowDoctor.setImageResource(R.drawable.ic_arrow_down);
            }

            // A missing consultation type falls back to "Video call", the same default onViewReady
            // uses.
            if (!FormatUtils.isNullOrEmpty(registrationParam.getHinhThucTuVan())) {
                etConsultationType.setText(registrationParam.getHinhThucTuVan());
            } else {
                etConsultationType.setText("Video call");
            }

        } else {
            // With no match, the hospital name is dropped and showEmptyState falls back to the
            // profile's province.
            hospitalName = "";
            showEmptyState();
        }

        // This also runs after showEmptyState has set state 2, so the loader ends in state 1 on
        // both paths.
        setLoaderState2(1, loadingLayout);

    }

    /**
     * Receives the patient profiles; a null or empty list changes nothing. The personal profile is
     * chosen first. The form is then filled from advisory history if present; otherwise from
     * suggestions when the profile has a name and an id; otherwise a latest-registration load is
     * started. The adapter always gets the list at the end.
     */
    @Override
    public void showProfiles(ArrayList<HoSoCaNhan> list) {
        if (list != null && list.size() > 0) {

            if (profile != null && !profile.equals(new HoSoCaNhan())) {
                profile.setCoThongTin(1);
                profile.setDIAPHUONG_STATUS(1);
                presenter.setPersonalProfile(profile);
            } else {
                // With no usable preset, the first listed profile becomes the personal profile.
                presenter.setPersonalProfile(list.get(0));
            }

            // Show from advisory history
            if (historyAdvisory != null) {
                etPatient.setText(historyAdvisory.getHO_TEN());
                // A temporary profile built from the history entry replaces the personal profile
                // set just above, so the history's patient is the one being booked.
                HoSoCaNhan tempProfile = new HoSoCaNhan();
                tempProfile.setHoTen(historyAdvisory.getHO_TEN());
                tempProfile.setGioiTinh(historyAdvisory.getGIOI_TINH());
                tempProfile.setIdBenhNhan(String.valueOf(historyAdvisory.getROW_ID_BENHNHAN()));

                tempProfile.setQuanHe(historyAdvisory.getQUAN_HE());
                tempProfile.setCoThongTin(1);
                presenter.setPersonalProfile(tempProfile);

                // A fresh registration drops everything set before. It takes province, hospital,
                // code and setIdLoaiKhamBenh from the history, with each null becoming "".
                registrationParam = new DangKyKhamBenhParam();

                registrationParam.setIdTinhThanh(historyAdvisory.getID_TINH_THANH() != null ? historyAdvisory.getID_TINH_THANH().toString() : "");
                registrationParam.setTenTinhThanh(historyAdvisory.getTEN_TINH() != null ? historyAdvisory.getTEN_TINH() : "");
                registrationParam.setIdBenhVien(historyAdvisory.getID_BENHVIEN() != null ? historyAdvisory.getID_BENHVIEN().toString() : "");
                registrationParam.setTenBenhVien(historyAdvisory.getTEN_BENHVIEN() != null ? historyAdvisory.getTEN_BENHVIEN() : "");
                registrationParam.setMA_CSYT(historyAdvisory.getMA_CSYT() != null ? historyAdvisory.getMA_CSYT() : "");
                registrationParam.setIdLoaiKhamBenh(historyAdvisory.getID_LOAIKHAM() != null ? historyAdvisory.getID_LOAIKHAM().toString() : "");

                // Same place-text rule and follow-up loads as in showHospitals.
                if (!FormatUtils.isNullOrEmpty(registrationParam.getTenTinhThanh()) && !FormatUtils.isNullOrEmpty(registrationParam.getTenBenhVien())) {
                    presenter.setPlaceText(registrationParam.getTenTinhThanh() + " - " + registrationParam.getTenBenhVien());
                    presenter.setHospitalName(registrationParam.getTenBenhVien());
                    presenter.setHospitalId(registrationParam.getIdBenhVien());
                }

                etPlace.setText(presenter.getPlaceText());
                if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                    hospitalName = registrationParam.getTenBenhVien();
                    presenter.loadBookingTimeLimit(registrationParam.getIdBenhVien().trim());

                    if (registrationParam.getMA_CSYT() != null && registrationParam.getMA_CSYT().trim().length() > 0) {
                        csytParam.getListCsyt().clear();
                        csytParam.getListCsyt().add(registrationParam.getMA_CSYT());
                        presenter.loadHospitalConfig(csytParam);
                    }
                }

            } else if (presenter.getPersonalProfile() != null && !FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getHoTen()) && !FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getIdBenhNhan())) {
                etPatient.setText(presenter.getPersonalProfile().getHoTen());

                // Mac dinh quan huyen
                if (presenter.getPersonalProfile() != null && !FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getMaQuanThuongTru())) {
                    if (!FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getQuanThuongTru())) {
                        // The QuanHuyen fields are copied only when both the code and the name are
                        // present.
                        registrationParam.setIdQuanHuyen(presenter.getPersonalProfile().getMaQuanThuongTru());
                        registrationParam.setTenQuanHuyen(presenter.getPersonalProfile().getQuanThuongTru());
                    }
                }
                // Suggestions take priority over loading the latest registration. The hospital
                // suggestion is applied first and the doctor suggestion after it.
                if (suggestedHospital != null || suggestedDoctor != null) {

                    if (suggestedHospital != null) {
                        registrationParam.setIdBenhVien(suggestedHospital.getIdBenhVien() != null ? suggestedHospital.getIdBenhVien() : "");
                        registrationParam.setIdTinhThanh(suggestedHospital.getIdTinhThanh() != null ? suggestedHospital.getIdTinhThanh() : "");
                        registrationParam.setTenBenhVien(suggestedHospital.getTenBenhVien() != null ? suggestedHospital.getTenBenhVien() : "");
                        if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                            hospitalName = registrationParam.getTenBenhVien();
                        }
                        registrationParam.setTenTinhThanh(suggestedHospital.getTenTinhThanh() != null ? suggestedHospital.getTenTinhThanh() : "");
                        registrationParam.setMA_CSYT(suggestedHospital.getMaCSYT() != null ? suggestedHospital.getMaCSYT() : "");
                        // setIdLoaiKhamBenh is fixed to "0" for a suggested hospital, as it is for
                        // a suggested doctor below.
                        registrationParam.setIdLoaiKhamBenh("0");

                        if (!FormatUtils.isNullOrEmpty(registrationParam.getTenTinhThanh()) && !FormatUtils.isNullOrEmpty(registrationParam.getTenBenhVien())) {
                            presenter.setPlaceText(registrationParam.getTenTinhThanh() + " - " + registrationParam.getTenBenhVien());
                            presenter.setHospitalName(registrationParam.getTenBenhVien());
                            presenter.setHospitalId(registrationParam.getIdBenhVien());
                        }

                        etPlace.setText(presenter.getPlaceText());
                        if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                            hospitalName = registrationParam.getTenBenhVien();
                            presenter.loadBookingTimeLimit(registrationParam.getIdBenhVien().trim());

                            if (registrationParam.getMA_CSYT() != null && registrationParam.getMA_CSYT().trim().length() > 0) {
                                csytParam.getListCsyt().clear();
                                csytParam.getListCsyt().add(registrationParam.getMA_CSYT());
                                presenter.loadHospitalConfig(csytParam);
                            }
                        }

                        registrationParam.setMA_CSYT(suggestedHospital.getMaCSYT());

                    }

                    if (suggestedDoctor != null) {
                        // Overwrites province and hospital from the hospital suggestion when both
                        // suggestions exist, then adds room, service and doctor, with icons set
                        // the same way as in showHospitals.
                        registrationParam.setIdTinhThanh(suggestedDoctor.getIdTinhThanh() != null ? suggestedDoctor.getIdTinhThanh() : "");
                        registrationParam.setTenTinhThanh(suggestedDoctor.getTenTinhThanh() != null ? suggestedDoctor.getTenTinhThanh() : "");
                        registrationParam.setIdBenhVien(suggestedDoctor.getIdBenhVien() != null ? suggestedDoctor.getIdBenhVien() : "");
                        registrationParam.setTenBenhVien(suggestedDoctor.getTenBenhVien() != null ? suggestedDoctor.getTenBenhVien() : "");
                        registrationParam.setIdPhongKham(suggestedDoctor.getIdPhongKham() != null ? suggestedDoctor.getIdPhongKham() : "");
                        registrationParam.setTenPhongKham(suggestedDoctor.getTenPhongKham() != null ? suggestedDoctor.getTenPhongKham() : "");
                        registrationParam.setMaYeuCauKham(suggestedDoctor.getIdYeuCauKham() != null ? suggestedDoctor.getIdYeuCauKham() : "");
                        registrationParam.setYeuCauKham(suggestedDoctor.getYeuCauKham() != null ? suggestedDoctor.getYeuCauKham() : "");
                        registrationParam.setIdBacSy(suggestedDoctor.getIdBacSy() != null ? suggestedDoctor.getIdBacSy() : "");
                        registrationParam.setTenBacSy(suggestedDoctor.getTenBacSy() != null ? suggestedDoctor.getTenBacSy() : "");
                        registrationParam.setMA_CSYT(suggestedDoctor.getMaCSYT() != null ? suggestedDoctor.getMaCSYT() : "");
                        registrationParam.setIdLoaiKhamBenh("0");

                        if (!FormatUtils.isNullOrEmpty(registrationParam.getTenTinhThanh()) && !FormatUtils.isNullOrEmpty(registrationParam.getTenBenhVien())) {
                            presenter.setPlaceText(registrationParam.getTenTinhThanh() + " - " + registrationParam.getTenBenhVien());
                            presenter.setHospitalName(registrationParam.getTenBenhVien());
                            presenter.setHospitalId(registrationParam.getIdBenhVien());
                        }

                        etPlace.setText(presenter.getPlaceText());
                        if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                            hospitalName = registrationParam.getTenBenhVien();
                            presenter.loadBookingTimeLimit(registrationParam.getIdBenhVien().trim());

                            if (registrationParam.getMA_CSYT() != null && registrationParam.getMA_CSYT().trim().length() > 0) {
                                csytParam.getListCsyt().clear();
                                csytParam.getListCsyt().add(registrationParam.getMA_CSYT());
                                presenter.loadHospitalConfig(csytParam);
                            }
                        }

                        if (registrationParam.getYeuCauKham() != null && !registrationParam.getYeuCauKham().isEmpty()) {
                            etService.setText(registrationParam.getYeuCauKham());
                            arrowService.setImageResource(R.drawable.ic_close_gray);
                        } else {
                            arrowService.setImageResource(R.drawable.ic_arrow_down);
                        }

                        if (registrationParam.getTenPhongKham() != null && !registrationParam.getTenPhongKham().isEmpty()) {
                            etRoom.setText(registrationParam.getTenPhongKham());
                            arrowRoom.setImageResource(R.drawable.ic_close_gray);
                        } else {
                            arrowRoom.setImageResource(R.drawable.ic_arrow_down);
                        }

                        if (registrationParam.getTenBacSy() != null && !registrationParam.getTenBacSy().isEmpty()) {
                            etDoctor.setText(registrationParam.getTenBacSy());
                            arrowDoctor.setImageResource(R.drawable.ic_close_gray);
                        } else {
                            etDoctor.setText("");
                            arrowDoctor.setImageResource(R.drawable.ic_arrow_down);
                        }
                    }

                } else {
                    // With no suggestion, the loader shows while the latest registration for this
                    // patient is requested; the view callbacks set the loader state again.
                    String confirming = getResources().getString(R.string.dang_tai_du_lieu);
                    showLoader2(loadingLayout, confirming);
                    // The id is read from the presenter's profile, which this branch has already
                    // checked for a name and an id.
                    presenter.loadLatestRegistration(Integer.parseInt("0"), presenter.getPersonalProfile().getIdBenhNhan());
                }
            }
            // Runs for every non-empty list, whichever prefill path ran.
            listAdapter.updateProfiles(list);
        }
    }

    /**
     * Fallback when there is no usable registration. It sets loader state 2. Then, with a profile
     * and an unchanged form, the province from the profile fills both the registration and
     * lastBookingParam, and place, service, room, doctor and date are cleared.
     */
    @Override
    public void showEmptyState() {
        setLoaderState2(2, loadingLayout);

        if (presenter.getPersonalProfile() != null && !presenter.isFormChanged()) {

            if (!FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getTinhThuongTru())) {
                if (!FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getIdTinhThuongTru())) {
                    try {
                        // Same double-then-round parsing as in showBookingResult: "79.0" gives 79.
                        // A bad value is logged and leaves the province untouched.
                        int provinceCode = (int) Math.round(Double.parseDouble(presenter.getPersonalProfile().getIdTinhThuongTru()));
                        registrationParam.setIdTinhThanh(String.valueOf(provinceCode));
                        registrationParam.setTenTinhThanh(presenter.getPersonalProfile().getTinhThuongTru());
                        lastBookingParam = new DangKyKhamBenhParam();
                        lastBookingParam.setIdTinhThanh(String.valueOf(provinceCode));
                        lastBookingParam.setTenTinhThanh(presenter.getPersonalProfile().getTinhThuongTru());
                    } catch (NumberFormatException ex) {
                        AppLogger.logger.d("showChiTietDangKyGanNhat parse tinhThuongTru throw exception", new Object[0]);
                    }
                }
            }
            etPlace.setText("");
            presenter.setPlaceText("");
            resetForm();
        }
    }

    /**
     * Sets loader state 2 and leaves the error to handleNetworkError2 with false.
     */
    @Override
    public void showError(Constants.NetworkError error) {
        setLoaderState2(2, loadingLayout);
        handleNetworkError2(error, false);
    }

    /**
     * Offers three profile actions in a fixed order on an ActionSheetDialog with its own colours,
     * title and cancel text. The chosen item goes to a MultiCallback built with the fragment and
     * code 9.
     */
    public static void showChoiceReEntry(BookingFormFragment fragment) {
        ArrayList<String> options = new ArrayList<>();
        options.add(fragment.getResources().getString(R.string.nhap_thong_tin_ho_so));
        options.add(fragment.getResources().getString(R.string.quet_the_bhyt));
        options.add(fragment.getResources().getString(R.string.quet_cccd));
        new ActionSheetDialog(fragment.activity, options)
                .setItemColor(fragment.getResources().getColor(R.color.blue_light))
                .setTitle(fragment.getResources().getString(R.string.chon_thao_tac))
                .setCancelColor(fragment.getResources().getColor(R.color.gray_light))
                .setCancelText(fragment.getResources().getString(R.string.button_dong))
                .setTitleColor(fragment.getResources().getColor(R.color.blue_light))
                .setOptionListener(new MultiCallback(fragment, 9)).show();
    }

    /**
     * Applies a picked profile. It fills and locks the patient field, makes the profile the
     * personal one, and copies its QuanHuyen fields when both the code and the name are present.
     * When the profile has an id, bookingResponse is cleared before the reload so
     * showBookingResult uses only the new patient's response.
     */
    @Override
    public void onProfileSelected(HoSoCaNhan nguoibenhInfo) {
        etPatient.setText(nguoibenhInfo.getHoTen());
        etPatient.setEnabled(false);
        etPatient.setClickable(false);
        presenter.setPersonalProfile(nguoibenhInfo);

        if (presenter.getPersonalProfile() != null && !FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getMaQuanThuongTru())) {
            if (!FormatUtils.isNullOrEmpty(presenter.getPersonalProfile().getQuanThuongTru())) {
                registrationParam.setIdQuanHuyen(presenter.getPersonalProfile().getMaQuanThuongTru());
                registrationParam.setTenQuanHuyen(presenter.getPersonalProfile().getQuanThuongTru());

            }
        }

        useLastBooking = true;
        if (!FormatUtils.isNullOrEmpty(nguoibenhInfo.getIdBenhNhan())) {
            bookingResponse = null;
            presenter.loadLatestRegistration(Integer.parseInt("0"), nguoibenhInfo.getIdBenhNhan());
        }
        // The dialog is closed last, so it must be non-null when a profile is picked.
        dialog.dismiss();
    }

    /**
     * Needs a focused view to get a window token; with nothing focused the keyboard is left as it
     * is.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Applies what the picker steps left in fields, in this order: registration values, the
     * changed flag reset from dataChanged, doctor section visibility, doctor, hospital, catalog
     * entry, place text, then images. The later steps raise the changed flag again, so the reset
     * has to come before them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (registrationParam != null) {
            if (registrationParam.getThoiGianDeNghi() != null && !registrationParam.getThoiGianDeNghi().isEmpty()) {
                // The proposed time is stored as yyyy-MM-dd HH:mm and shown as dd/MM/yyyy HH:mm.
                etDate.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm", registrationParam.getThoiGianDeNghi()));
            }
            if (registrationParam.getTenBenhVien() != null && !registrationParam.getTenBenhVien().isEmpty()) {
                hospitalName = registrationParam.getTenBenhVien();
            }
            if (registrationParam.getYeuCauKham() != null && !registrationParam.getYeuCauKham().isEmpty()) {
                etService.setText(registrationParam.getYeuCauKham());
                arrowService.setImageResource(R.drawable.ic_close_gray);
            } else {
                arrowService.setImageResource(R.drawable.ic_arrow_down);
            }

            if (registrationParam.getTenPhongKham() != null && !registrationParam.getTenPhongKham().isEmpty()) {
                etRoom.setText(registrationParam.getTenPhongKham());
                arrowRoom.setImageResource(R.drawable.ic_close_gray);
            } else {
                arrowRoom.setImageResource(R.drawable.ic_arrow_down);
            }

            if (registrationParam.getTenBacSy() != null && !registrationParam.getTenBacSy().isEmpty()) {
                etDoctor.setText(registrationParam.getTenBacSy());
                arrowDoctor.setImageResource(R.drawable.ic_close_gray);
            } else {
                // Unlike in showHospitals, an empty doctor name leaves the field's text as it is
                // here.
                arrowDoctor.setImageResource(R.drawable.ic_arrow_down);
            }

            presenter.setFormChanged(dataChanged);

        }

        // A stored option whose getChonBacSiKham is "0" hides the doctor section; with no stored
        // option the section is shown.
        if (presenter.getSmsParam() != null && presenter.getSmsParam().getChonBacSiKham().equals("0")) {
            labelDoctorSection.setVisibility(View.GONE);
            doctorSection.setVisibility(View.GONE);
        } else {
            labelDoctorSection.setVisibility(View.VISIBLE);
            doctorSection.setVisibility(View.VISIBLE);
        }

        if (selectedDoctor != null) {
            etDoctor.setText(selectedDoctor.getTenBacSi());
            registrationParam.setThoiGianDeNghi(null);
            etDate.setText(null);
            presenter.setFormChanged(true);
        }

        // Needs both a picked hospital and a registration.
        if (selectedHospital != null && registrationParam != null) {
            hospitalName = selectedHospital.getTEN_BENHVIEN();

            // Objects.equals treats two nulls as equal, so only a real change of hospital id
            // resets the form.
            boolean changed = !Objects.equals(selectedHospital.getID_BENHVIEN(), registrationParam.getIdBenhVien());
            if (changed) {
                presenter.setFormChanged(true);

                // lastBookingParam takes the new hospital together with the registration's
                // province. resetForm then makes it the registration, dropping service, room,
                // doctor and date. The trim call needs a non-null hospital id.
                lastBookingParam.setTenBenhVien(selectedHospital.getTEN_BENHVIEN() != null ? selectedHospital.getTEN_BENHVIEN() : "");
                lastBookingParam.setIdBenhVien(selectedHospital.getID_BENHVIEN() != null ? selectedHospital.getID_BENHVIEN() : "");
                lastBookingParam.setMA_CSYT(selectedHospital.getMA_CSYT() != null ? selectedHospital.getMA_CSYT() : "");
                lastBookingParam.setIdTinhThanh(registrationParam.getIdTinhThanh());
                lastBookingParam.setTenTinhThanh(registrationParam.getTenTinhThanh());
                presenter.loadBookingTimeLimit(selectedHospital.getID_BENHVIEN().trim());

                csytParam.getListCsyt().clear();
                csytParam.getListCsyt().add(selectedHospital.getMA_CSYT());
                presenter.loadHospitalConfig(csytParam);
                resetForm();
            }
        }

        if (selectedCatalog != null) {
            if (registrationParam != null) {
                // 4 fills the service, 5 fills the room and clears the date, and 13 sets the
                // consultation type; each marks the form changed.
                switch (pendingCatalogType) {
                    case 4:
                        registrationParam.setMaYeuCauKham(selectedCatalog.getId());
                        registrationParam.setYeuCauKham(selectedCatalog.getName());
                        etService.setText(selectedCatalog.getName());
                        arrowService.setImageResource(R.drawable.ic_close_gray);
                        presenter.setFormChanged(true);
                        break;
                    case 5:
                        registrationParam.setIdPhongKham(selectedCatalog.getId());
                        registrationParam.setTenPhongKham(selectedCatalog.getName());
                        etRoom.setText(selectedCatalog.getName());
                        arrowRoom.setImageResource(R.drawable.ic_close_gray);
                        registrationParam.setThoiGianDeNghi(null);
                        etDate.setText(null);
                        presenter.setFormChanged(true);
                        break;
                    case 13:
                        etConsultationType.setText(selectedCatalog.getName());
                        presenter.setFormChanged(true);
                        registrationParam.setHinhThucTuVan(selectedCatalog.getName());
                        break;
                    default:
                        break;
                }
            }
        }

        // The place text is rebuilt only when a province name exists. A non-empty hospitalName
        // gives "province - hospitalName". If hospitalName and the registration's hospital name
        // are both empty, the presenter's hospital id goes into the registration, plus its name
        // when both are set. The form then counts as unchanged, useLastBooking is set, and the
        // place text stays as it was. Otherwise the province and the registration's hospital name
        // are joined.
        if (registrationParam != null && !FormatUtils.isNullOrEmpty(registrationParam.getTenTinhThanh())) {
            if (!FormatUtils.isNullOrEmpty(hospitalName)) {
                presenter.setPlaceText(registrationParam.getTenTinhThanh() + " - " + hospitalName);
            } else if (FormatUtils.isNullOrEmpty(registrationParam.getTenBenhVien())) {
                if (!FormatUtils.isNullOrEmpty(presenter.getHospitalName()) && !FormatUtils.isNullOrEmpty(presenter.getHospitalId())) {
                    registrationParam.setTenBenhVien(presenter.getHospitalName());
                }
                registrationParam.setIdBenhVien(presenter.getHospitalId());
                presenter.setFormChanged(false);
                useLastBooking = true;
            } else {
                presenter.setPlaceText(registrationParam.getTenTinhThanh() + " - " + registrationParam.getTenBenhVien());
            }

            etPlace.setText(presenter.getPlaceText());

        }
        // A non-empty saved value replaces the one showBookingTime set.
        if (savedBlockTvtx != null && !savedBlockTvtx.isEmpty()) {
            enableBlockTvtx = savedBlockTvtx;
        }

        // The presenter's images replace the adapter's contents, so the grid matches the list that
        // navigation carries.
        if (presenter.getAttachedImages() != null && presenter.getAttachedImages().size() > 0) {
            photoAdapter.clear();
            for (File imageFile : presenter.getAttachedImages()) {
                photoAdapter.addImage(imageFile);
            }
        }

        // The handed-in files are used only when the presenter has no images; each one is added to
        // both the adapter and the presenter. getAttachedImages must not return null here.
        if (presenter.getAttachedImages().size() == 0) {
            if (imageFiles != null && imageFiles.size() > 0) {
                photoAdapter.clear();
                for (File k : imageFiles) {
                    photoAdapter.addImage(k);
                    presenter.addAttachedImage(k);
                }
            }
        }

    }


    /**
     * Back never leaves directly; it always opens the discard dialog.
     */
    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    /**
     * Final date check before the request moves to step 8. The field must start with a dd/MM/yyyy
     * date no earlier than today, and a second pass also needs a time far enough ahead. Any
     * failure stops with a field error, a toast or a printed trace, and no navigation happens. On
     * success, the date, the ISO proposed time, the patient, the note and the consultation type
     * are written to the registration.
     */
    public void validateDateAndSubmit() {

        // The patient name is stored from the field first, so it is kept even when the date check
        // stops the submit.
        registrationParam.setTenBenhNhan(etPatient.getEditableText().toString());

        String selectedDateText = EditTextUtils.getText(etDate);
        Date selectedDate;
        Date today;

        try {
            // Text that does not begin with a dd/MM/yyyy date ends the check here with only a
            // printed stack trace and no field error.
            selectedDate = dateFormat.parse(selectedDateText);
            Date currentDateTime = new Date();
            // Formatting now and parsing it back drops the time, giving today at midnight, so any
            // hour of today passes the before check.
            String currentDateStr = dateFormat.format(currentDateTime);
            today = dateFormat.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        // A selected day before today gets the error and the view scrolls to the date field.
        if (selectedDate != null && selectedDate.before(today)) {
            etDate.setError(getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
            scrollView.smoothScrollTo(0, etDate.getTop());
            return;
        }

        String appointmentDateText = EditTextUtils.getText(etDate);

        boolean valid = false;
        // the too-early toast is shown without scrolling to the date field
        boolean warned = false;

        if (!FormatUtils.isNullOrEmpty(appointmentDateText)) {
            boolean parsed = false;
            // Text containing an uppercase Y skips the parse, leaves parsed false and gets the
            // format error.
            if (!appointmentDateText.contains("Y")) {
                Date minAllowedDateTime;
                Calendar calendar = Calendar.getInstance();
                // The earliest allowed time is now plus minGapMinutes. Formatting it through
                // dateTimeFormat and parsing it back drops the seconds. With a gap of 30 and now
                // at 09:10, the minimum is 09:40.
                calendar.add(Calendar.MINUTE, Integer.parseInt(minGapMinutes));

                minAllowedDateTime = calendar.getTime();

                try {
                    selectedDate = dateFormat.parse(appointmentDateText);
                    // This parse needs a time part, so a date-only field fails here and ends with
                    // the format error.
                    Date appointmentDateTime = dateTimeFormat.parse(etDate.getEditableText().toString());
                    Date currentDateTime = new Date();
                    String currentDateStr = dateFormat.format(currentDateTime);
                    today = dateFormat.parse(currentDateStr);

                    String minAllowedDateTimeStr = dateTimeFormat.format(minAllowedDateTime);
                    Date minAllowedDateTimeParsed = dateTimeFormat.parse(minAllowedDateTimeStr);
                    parsed = true;

                    // The today check repeats the first one. A 09:30 appointment against a 09:40
                    // minimum gives the toast when enableBlockTvtx is "0"; with "1" the same time
                    // is valid.
                    if (today != null && today.after(selectedDate)) {
                        etDate.setError(getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
                    } else if (minAllowedDateTimeParsed != null &&
                            enableBlockTvtx.equals("0") &&
                            minAllowedDateTimeParsed.after(appointmentDateTime)) {
                        Toast.makeText(context,
                                getResources().getString(R.string.thoigian_dangky_lonhon_30phut, minGapMinutes),
                                Toast.LENGTH_LONG).show();
                        warned = true;
                    } else {
                        valid = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A skipped parse, or a parse failure anywhere in the block above, lands here with the
            // format error.
            if (!parsed) {
                etDate.setError("Ngày đăng ký chưa đúng định dạng");
            }
        }

        // A toast failure leaves the scroll position as it is; every other failure scrolls to the
        // date field.
        if (!valid) {
            if (!warned) {
                scrollView.smoothScrollTo(0, etDate.getTop());
            }
            return;
        }

        // Writes to the registration only when the host is a BookingActivity.
        if (getActivity() instanceof BookingActivity) {

            registrationParam.setNgayDangKy(selectedDateText);

            String isoDateTimeStr;

            try {
                Date parsedDate;
                DateFormat targetFormat;

                String dateStr = EditTextUtils.getText(etDate);

                // "dd/MM/yyyy" is ten characters, so a longer value carries a time and becomes
                // yyyy-MM-dd HH:mm, and a shorter one becomes yyyy-MM-dd. A parse failure stores
                // "".
                if (dateStr.length() > 10) {
                    parsedDate = dateTimeFormat.parse(dateStr);
                    targetFormat = isoDateTimeFormat;
                } else {
                    parsedDate = dateFormat.parse(dateStr);
                    targetFormat = isoDateFormat;
                }
                isoDateTimeStr = targetFormat.format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
                isoDateTimeStr = "";
            }

            registrationParam.setThoiGianDeNghi(isoDateTimeStr);

            // The patient id and name come from the presenter's profile, replacing the field text
            // stored at the start.
            registrationParam.setIdBenhNhan(presenter.getPersonalProfile().getIdBenhNhan());
            registrationParam.setNoiDungKham(String.valueOf(etNote.getText()));
            registrationParam.setTenBenhNhan(presenter.getPersonalProfile().getHoTen());
            // The consultation type is read back from its field, so whatever the field shows is
            // what gets sent.
            registrationParam.setHinhThucTuVan(etConsultationType.getEditableText().toString());

            ((BookingActivity) getActivity()).navigateToStep(8, true, false, registrationParam, selectedSpecialty, selectedService, suggestedDoctors, suggestedHospitals);
        }
    }

    /**
     * Handles results from the photo pickers, the profile screen and the QR scanner. A cancelled
     * result returns before anything else, and a null intent skips every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (data != null) {

            if (requestCode == 10004 || requestCode == 10005) {
                String resultPath = data.getStringExtra("ARG_PATH");
                if (!TextUtils.isEmpty(resultPath)) {
                    // Glide loads the picked path as a bitmap sized to 600 by 200. When loading
                    // finishes, the bitmap is written to a new image file and added to the adapter
                    // and the presenter. If no file can be created, the picture is dropped.
                    Glide.with(this)
                            .asBitmap()
                            .load(resultPath)
                            .apply(new RequestOptions().override(600, 200))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    File imageFile = ImageFileUtils.createDefaultImageFile(context);
                                    if (imageFile != null) {
                                        ImageFileUtils.saveBitmap(resource, imageFile);
                                        photoAdapter.addImage(imageFile);
                                        presenter.addAttachedImage(imageFile);
                                        presenter.setFormChanged(true);
                                        dataChanged = true;
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            } else if (requestCode == 10020) {
                // A true DDK_CAP_NHAT_BAN_THAN extra leads to a camera permission request.
                boolean isProfile = data.getBooleanExtra("DDK_CAP_NHAT_BAN_THAN", false);
                if (isProfile) {
                    requestCameraPermission();
                }
            } else if (requestCode == 49374) {
                // QrScanIntegrator.parseResult turns the result into scan contents, which are
                // split on "|". The pipe is escaped because split takes a regular expression.
                IntentResult scanResult = QrScanIntegrator.parseResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    String qrContent = scanResult.getContents();
                    if (qrContent != null) {
                        if (qrMode == 0) {
                            String[] contentParts = qrContent.split("\\|");

                            // Valid parts open ThemHoSoActivity_ in edit mode with the personal
                            // profile, the presenter's registration, the changed flag and the
                            // images. Invalid parts show the raw text in a notice dialog.
                            if (FormatUtils.isValidIdRecord(contentParts)) {
                                ThemHoSoActivity_.ThemHoSoActivityIntentBuilder intentBuilder = new ThemHoSoActivity_.ThemHoSoActivityIntentBuilder(this);
                                intentBuilder.setInfoHSCN(presenter.getPersonalProfile());
                                intentBuilder.setInfoBHYT(contentParts);
                                intentBuilder.setIsChonBenhNhanContinue(Boolean.TRUE);
                                intentBuilder.setIsKhamOnline(Boolean.TRUE);
                                intentBuilder.intent.putExtra("dangKyKhamBenhParam", presenter.getRegistrationParam());
                                intentBuilder.intent.putExtra("isChangeData", presenter.isFormChanged());
                                intentBuilder.setAnhDinhKem(presenter.getAttachedImages());
                                intentBuilder.setFlow("XEM_CTIET");
                                intentBuilder.setIsEdit(true);
                                intentBuilder.setKhamCovid(Boolean.FALSE);
                                intentBuilder.start();
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", qrContent, "Đóng", null);
                            }
                        } else if (qrMode == 1) {
                            String[] contentParts = qrContent.split("\\|");
                            if (FormatUtils.isValidInsuranceRecord(contentParts)) {
                                ThemHoSoActivity_.ThemHoSoActivityIntentBuilder intentBuilder = new ThemHoSoActivity_.ThemHoSoActivityIntentBuilder(this);
                                intentBuilder.setInfoHSCN(presenter.getPersonalProfile());
                                intentBuilder.setIsChonBenhNhanContinue(Boolean.TRUE);
                                intentBuilder.intent.putExtra("dangKyKhamBenhParam", presenter.getRegistrationParam());
                                intentBuilder.intent.putExtra("isChangeData", presenter.isFormChanged());
                                intentBuilder.setKhamCovid(Boolean.FALSE);
                                intentBuilder.setIsKhamOnline(Boolean.TRUE);
                                intentBuilder.setInfoCCCD(contentParts);
                                intentBuilder.setFlow("XEM_CTIET");
                                intentBuilder.setAnhDinhKem(presenter.getAttachedImages());
                                intentBuilder.setIsEdit(true);
                                intentBuilder.start();
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", qrContent, "Đóng", null);
                            }
                        }
                    } else if (scanResult.getOriginalIntent() == null) {
                        // Null contents mean the scan ended: with no original intent a cancel
                        // toast appears, and a MISSING_CAMERA_PERMISSION extra shows the
                        // permission toast.
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if (scanResult.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests the camera permission through Dexter; the OverlayPermissionListener built with this
     * fragment handles the outcome.
     */
    public void requestCameraPermission() {
        Dexter.withActivity(activity)
                .withPermission(android.Manifest.permission.CAMERA)
                .withListener(new OverlayPermissionListener(this))
                .check();
    }

    /**
     * Clears service, room, doctor and date and resets their arrows. It then makes
     * registrationParam the same object as lastBookingParam and copies the current note into it.
     * The place field is left untouched.
     */
    public void resetForm() {
        etService.setText("");
        etRoom.setText("");
        etDoctor.setText("");
        etDate.setText("");

        arrowService.setImageResource(R.drawable.ic_arrow_down);
        arrowRoom.setImageResource(R.drawable.ic_arrow_down);
        arrowDoctor.setImageResource(R.drawable.ic_arrow_down);

        registrationParam = lastBookingParam;
        registrationParam.setNoiDungKham(String.valueOf(etNote.getText()));
    }

    /**
     * Non-cancelable confirm dialog. The cancel button is given no callback, and the confirm
     * button runs a DispatchCallback built with this fragment and code 6.
     */
    public void showDiscardDialog() {
        String cancelLabel = getString(R.string.huy);
        String confirmLabel = getString(R.string.dongy);
        DialogUtils.showConfirmDialogNonCancelable(context,
                getString(R.string.thong_bao),
                getString(R.string.thong_bao_xac_nhan_luu),
                cancelLabel,
                null,
                confirmLabel,
                new DispatchCallback(this, 6));
    }

}
