/*
 * Drives the form for booking an in-person clinic visit, keeping its state in the presenter that
 * the hosting RegisterExamActivity owns. onViewReady takes that presenter, so it must run before
 * any other callback here. It fills the patient and hospital fields from the account data and
 * wires the image grid and field touch handlers. Presenter callbacks then feed back in:
 * onBookingParam sets the block flag that continueBooking reads, and onAttachmentsLoaded writes
 * image links into the offline parameters and calls openPaymentScreen. That method builds the
 * patient details and starts the payment activity. onResume copies earlier choices from the
 * offline parameters back into the fields.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinBenhNhan;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.clinic.ImageAdapter;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;
import app.drm.DrmHelper;
import app.booking.EditTextUtils;
import app.ui2.ImagePickerSheet;
import app.dispatch.ActivityLauncher;
import app.alnomex.OnTouchDispatcher;
import app.sharehistory.FormTouchListener;
import app.prescription2.ActionTouchListener;
import app.chat.TouchDispatcher;

/**
 * Screen that collects the service, room, doctor, time, note and images for a booking and hands
 * the filled offline parameters to the payment screen.
 */
@SuppressLint("NonConstantResourceId")
public class AppointmentFormFragment extends BaseFragment implements BookingView, BaseActivity.BackPressedListener {

    public TextView patientName;
    public TextView hospitalName;
    public MaterialEditText noteInput;
    public ExpandableHeightGridView imageGrid;
    public MaterialEditText timeInput;
    public MaterialEditText serviceInput;
    public MaterialEditText roomInput;
    public MaterialEditText doctorInput;
    public TextView doctorLabel;
    public RelativeLayout doctorLayout;
    public ImageView clearServiceIcon;
    public ImageView clearRoomIcon;
    public ImageView clearDoctorIcon;
    public ScrollView scrollView;
    public Button submitButton;
    public TextView titleLabel;

    /**
     * Built in onViewReady; the grid shows its images, and files are added from onActivityResult
     * and removed on delete.
     */
    public ImageAdapter imageAdapter;
    /**
     * Shared presenter taken from the hosting RegisterExamActivity; almost every method here reads
     * it, so it must be set before they run.
     */
    public RegisterExamPresenter viewModel;
    /**
     * Filled in openPaymentScreen and attached to the offline parameters before the payment screen
     * opens.
     */
    public ThongTinBenhNhan patientInfo = new ThongTinBenhNhan();
    /**
     * Holds the hospital code list passed to showHospitalList; it is cleared first, so it carries
     * at most the one current code.
     */
    public ListCsytParam csytParam = new ListCsytParam();

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onViewReady() {
        // The cast means the host activity must be a RegisterExamActivity.
        if (activity != null) {
            viewModel = ((RegisterExamActivity) activity).presenter;
        }
        if (viewModel.getAccountParam() != null && viewModel.getAccountParam().getPatientId() != null) {
            patientName.setText(viewModel.getAccountParam().getPatientName());
            hospitalName.setText(viewModel.getAccountParam().getHospitalName());
            // A missing hospital id is stored as 0 rather than null, so later
            // getIdBenhVien().toString() does not dereference null.
            viewModel.getOfflineParam().setIdBenhVien(viewModel.getAccountParam().getHospitalId() == null ? 0 : viewModel.getAccountParam().getHospitalId());
            viewModel.showNameError(viewModel.getOfflineParam().getIdBenhVien().toString());
            if (!FormatUtils.isNullOrEmpty(viewModel.getAccountParam().getHospitalCode())) {
                csytParam.getListCsyt().clear();
                csytParam.getListCsyt().add(viewModel.getAccountParam().getHospitalCode());
                viewModel.showHospitalList(csytParam);
            }
        }
        imageAdapter = new ImageAdapter(getContext(), new ArrayList<>(0));
        imageAdapter.limitMode = 3;
        imageAdapter.setAddButtonVisible(Boolean.TRUE);
        imageAdapter.setListener(new ImageAdapter.ImageActionListener() {
            @Override
            public void onImageClick(File[] images, int position) {

            }

            @Override
            public void onImageDelete(File image, int position) {
                // The removed file is passed to the presenter's addAttachment, then dropped from
                // the grid.
                viewModel.addAttachment(image);
                imageAdapter.removeImage(image);
            }

            @Override
            public void onAddClick() {
                Bundle data = new Bundle();
                // Opens the image picker as a child sheet with empty arguments.
                ImagePickerSheet.getInstance(data).show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
            }

            @Override
            public void onImageLongClick() {
            }
        });
        imageGrid.setAdapter(imageAdapter);
        // Each of the four pickable fields gets its own touch handler, built with this fragment
        // and the value 2.
        timeInput.setOnTouchListener(new OnTouchDispatcher(this, 2));
        serviceInput.setOnTouchListener(new FormTouchListener(this, 2));
        roomInput.setOnTouchListener(new ActionTouchListener(this, 2));
        doctorInput.setOnTouchListener(new TouchDispatcher(this, 2));
    }

    /**
     * Checks the service field, then the room field; it scrolls only to the first empty one but
     * marks every empty one. Example: both empty scrolls to service, sets both errors and returns
     * false; both filled clears both errors and returns true.
     */
    public boolean validateSelections() {
        boolean passed = true;
        if (DrmHelper.isTextEmpty(serviceInput)) {
            scrollView.smoothScrollTo(0, serviceInput.getTop());
            serviceInput.setError("Vui lòng chọn dịch vụ khám");
            passed = false;
        } else {
            serviceInput.setError(null);
        }
        if (DrmHelper.isTextEmpty(roomInput)) {
            // Skips the scroll if service already failed, so the view stays on the higher field.
            if (passed) {
                scrollView.smoothScrollTo(0, roomInput.getTop());
            }
            roomInput.setError("Vui lòng chọn phòng khám");
            passed = false;
        } else {
            roomInput.setError(null);
        }

        return passed;
    }

    /**
     * Day-first date pattern shared by onBookingParam and getFullTime.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Runs only when the uploaded count equals the presenter's attachment count. Up to three links
     * go, in order, into setAnhMatTruoc, setAnhMatSau and setAnhChanDung; example: two images fill
     * the first two. With any other count no link is set, but the payment screen still opens.
     */
    @Override
    public void onAttachmentsLoaded(ArrayList<AnhDinhKem> images) {
        setLoaderState2(1, submitButton);
        if (images.size() == viewModel.getAttachments().size()) {
            switch (images.size()) {
                case 1:
                    viewModel.getOfflineParam().setAnhMatTruoc(images.get(0).getLinkHinh());
                    break;
                case 2:
                    viewModel.getOfflineParam().setAnhMatTruoc(images.get(0).getLinkHinh());
                    viewModel.getOfflineParam().setAnhMatSau(images.get(1).getLinkHinh());
                    break;
                case 3:
                    viewModel.getOfflineParam().setAnhMatTruoc(images.get(0).getLinkHinh());
                    viewModel.getOfflineParam().setAnhMatSau(images.get(1).getLinkHinh());
                    viewModel.getOfflineParam().setAnhChanDung(images.get(2).getLinkHinh());
                    break;
            }
            openPaymentScreen();
        }
    }

    /**
     * Copies the account data, note and chosen time into the presenter's offline parameters and
     * sends them, with the hospital code and name, to the payment activity.
     */
    public void openPaymentScreen() {
        patientInfo.setHoTen(patientName.getText().toString());
        patientInfo.setSoDienThoai(viewModel.getAccountParam().getPhoneNumber());
        String birthDate = "";
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            // Turns a dd/MM/yyyy birth date into yyyy/MM/dd; on a parse failure the birth date
            // stays the empty string.
            Date date = inputFormat.parse(viewModel.getAccountParam().getBirthDate());
            Objects.requireNonNull(date);
            birthDate = outputFormat.format(date);
        } catch (ParseException e) {
        }
        patientInfo.setNgaySinh(birthDate);
        // The account gender must be a numeric string, or Integer.parseInt throws
        // NumberFormatException.
        patientInfo.setGioiTinh(Integer.parseInt(viewModel.getAccountParam().getGender()));
        viewModel.getOfflineParam().setThongTinBenhNhan(patientInfo);
        // The profile's patient id is set first; if the account also has a patient id, the lines
        // below store it as the HIS code and null out the profile id, so the account id wins.
        if (viewModel.getProfile().getIdBenhNhan() != null && !viewModel.getProfile().getIdBenhNhan().isEmpty()) {
            viewModel.getOfflineParam().setIdBenhNhan(viewModel.getProfile().getIdBenhNhan());
        }
        if (viewModel.getAccountParam() != null && viewModel.getAccountParam().getPatientId() != null) {
            viewModel.getOfflineParam().setMaBenhNhanHis(viewModel.getAccountParam().getPatientId());
            viewModel.getOfflineParam().setIdBenhNhan(null);
        }
        viewModel.getOfflineParam().setIdBenhVien(viewModel.getAccountParam().getHospitalId() == null ? 0 : viewModel.getAccountParam().getHospitalId());
        viewModel.getOfflineParam().setTenBenhVien(viewModel.getAccountParam().getHospitalName() == null ? "" : viewModel.getAccountParam().getHospitalName());
        viewModel.getOfflineParam().setGhiChu(noteInput.getEditableText().toString());
        viewModel.getOfflineParam().setDoiTuongBenhNhan(2);
        viewModel.getOfflineParam().setMA_CSYT(viewModel.getAccountParam().getHospitalCode() == null ? "" : viewModel.getAccountParam().getHospitalCode());
        // The displayed time is turned into the server format by getFullTime, which yields an
        // empty string if it cannot be parsed.
        viewModel.getOfflineParam().setThoiGianDeNghi(getFullTime(EditTextUtils.getText(timeInput)));
        Intent intent = new Intent(context, ThanhToanActivity_.class);
        intent.putExtra("dangKyKhamOfflineParam", viewModel.getOfflineParam());
        intent.putExtra("khamOnline", false);
        intent.putExtra("thanhToan", true);
        // String.valueOf turns a null hospital code into the text "null" here, unlike the empty
        // string used above.
        intent.putExtra("maCSYT", String.valueOf(viewModel.getAccountParam().getHospitalCode()));
        intent.putExtra("tenBenhVien", hospitalName.getText().toString());
        if (context instanceof Activity) {
            ActivityLauncher.ActivityStarter.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            // Without an activity context the payment screen is started directly and no result is
            // requested.
            context.startActivity(intent, null);
        }
    }

    /**
     * After the form passes validation, refreshes the hospital id and name, then picks the next
     * screen from blockCsytFlag. Until onBookingParam has run the flag is "0", so screen 9 opens.
     */
    public void continueBooking() {
        if (validateSelections()) {
            viewModel.getOfflineParam().setIdBenhVien(viewModel.getAccountParam().getHospitalId() == null ? 0 : viewModel.getAccountParam().getHospitalId());
            viewModel.getOfflineParam().setTenBenhVien(viewModel.getAccountParam().getHospitalName() == null ? "" : viewModel.getAccountParam().getHospitalName());
            // The next step depends on the facility's block setting
            if (blockCsytFlag.equals("1")) {
                ((RegisterExamActivity) activity).openScreenByType(7);
            } else {
                ((RegisterExamActivity) activity).openScreenByType(9);
            }
        }
    }

    @Override
    public void onNetworkError(Constants.NetworkError error) {
        // Sets loader state 2 on the submit button, then passes the error on without the flag set.
        setLoaderState2(2, submitButton);
        handleNetworkError2(error, false);
    }

    @Override
    public void onProfilesLoaded(ArrayList<HoSoCaNhan> profiles) {
        // Only resets the loader state; the profile list is not used.
        setLoaderState2(1, submitButton);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A cancelled result returns early, so super.onActivityResult is not called for it.
        if (resultCode == Activity.RESULT_CANCELED) return;
        // Only requests 10004 and 10005 carrying a non-empty ARG_PATH add an image.
        if (data != null && (requestCode == 10004 || requestCode == 10005)) {
            final String path = data.getStringExtra("ARG_PATH");
            if (!TextUtils.isEmpty(path)) {
                // Glide decodes the picked file as a bitmap, downscaled with an override of 600 by
                // 200, before it is saved.
                Glide.with(this).asBitmap().load(path).apply(new RequestOptions().override(600, 200))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // If no file can be created the loaded image is dropped and
                                // nothing is added.
                                File file = ImageFileUtils.createDefaultImageFile(context);
                                if (file != null) {
                                    ImageFileUtils.saveBitmap(resource, file);
                                    imageAdapter.addImage(file);
                                    // The new file is added to the grid and also passed to the
                                    // presenter's removeAttachment.
                                    viewModel.removeAttachment(file);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole host activity rather than returning to an earlier step.
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores each field from the offline parameters only when it holds a value, so empty
        // stored values never wipe what is on screen.
        if (!FormatUtils.isNullOrEmpty(viewModel.getOfflineParam().getThoiGianDeNghi())) {
            // Stored time is yyyy-MM-dd HH:mm and is shown as dd/MM/yyyy HH:mm.
            timeInput.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm",
                    viewModel.getOfflineParam().getThoiGianDeNghi()));
            timeInput.setError(null);
        }
        if (!FormatUtils.isNullOrEmpty(viewModel.getOfflineParam().getYeuCauKham())) {
            serviceInput.setText(viewModel.getOfflineParam().getYeuCauKham());
            // A filled field shows the close icon in its clear button.
            clearServiceIcon.setImageResource(R.drawable.ic_close_gray);
        }
        if (!FormatUtils.isNullOrEmpty(viewModel.getOfflineParam().getTenPhongKham())) {
            roomInput.setText(viewModel.getOfflineParam().getTenPhongKham());
            clearRoomIcon.setImageResource(R.drawable.ic_close_gray);
        }
        if (!FormatUtils.isNullOrEmpty(viewModel.getOfflineParam().getTenBacSy())) {
            doctorInput.setText(viewModel.getOfflineParam().getTenBacSy());
            clearDoctorIcon.setImageResource(R.drawable.ic_close_gray);
        }
        // Reset the selected time
        if (viewModel.getCatalog() != null) {
            // Runs after the time was restored above, so for catalog types 5 and 6 the time is
            // cleared again and the catalog, type and stored time are reset.
            if (viewModel.getType() == 5 ||
                    viewModel.getType() == 6) {
                timeInput.setText("");
                viewModel.setCatalog(null);
                viewModel.setType(-1);
                viewModel.getOfflineParam().setThoiGianDeNghi(null);
            }
        }
    }

    /**
     * Pattern that getFullTime uses for inputs with a time part.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    @Override
    public void onBookingParam(ThoiGianDatLichParam param) {
        // Stores the facility's booking settings: the booking distance and the block flag later
        // read by continueBooking.
        setLoaderState2(1, submitButton);
        if (null != param.getNgayKetThucCSYT() && !param.getNgayKetThucCSYT().isEmpty()) {
            try {
                Date d1 = dateFormat.parse(param.getNgayKetThucCSYT());
                long diffDays = (new Date().getTime() - d1.getTime()) / (24 * 60 * 60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        bookingDistance = param.getKhoangCachDatLichCSYT();
        // getEnableBlockCsyt must not be null; any value other than "1" becomes "0".
        if (param.getEnableBlockCsyt().equals("1")) {
            blockCsytFlag = "1";
        } else {
            blockCsytFlag = "0";
        }

    }

    private final SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Server output patterns used by getFullTime, with and without a time.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Default until onBookingParam stores the facility's value.
     */
    public String bookingDistance = "0";
    public String blockCsytFlag = "0";

    /**
     * Picks the pattern by length: an input longer than 10 characters is read as dd/MM/yyyy HH:mm
     * and written as yyyy-MM-dd HH:mm; otherwise it is read as dd/MM/yyyy and written as
     * yyyy-MM-dd. Empty or unparsable input returns the empty string.
     */
    private String getFullTime(String currentDate) {
        String dateRes = "";
        try {
            if (currentDate.length() > 10) {
                Date newDateTime = dateTimeFormat.parse(currentDate);
                dateRes = isoDateTimeFormat.format(newDateTime);

            } else {
                Date newDate = dateFormat.parse(currentDate);
                dateRes = isoDateFormat.format(newDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateRes;
    }

    @Override
    public void onSmsParamsLoaded(ArrayList<EnableSmsParam> params) {
        // Only the first entry decides; a null or empty list keeps the doctor row visible, and "0"
        // in getChonBacSiKham hides both the label and its layout.
        int viewVisibility = View.VISIBLE;
        if (params != null && params.size() > 0) {
            if (params.get(0).getChonBacSiKham().equals("0")) {
                viewVisibility = View.GONE;
            }
        }
        doctorLabel.setVisibility(viewVisibility);
        doctorLayout.setVisibility(viewVisibility);
    }

    @Override
    public void showLoading(boolean status) {
        // Ignores status and always applies loader state 1.
        setLoaderState2(1, submitButton);
    }

    @Override
    public void onBookingResponse(DatLichKhamResponse res) {

    }

    @Override
    public void onBookingDone() {

    }
}
