/*
 * Fragment that shows and edits one medical visit record with attached photos. onViewReady sets
 * the hints, locks inputs when readOnly is set, takes the presenter from the host RecordActivity,
 * wires the photo grid, fills three date fields with today's date and asks the presenter to load
 * history at index 0 behind a loader. The presenter answers through showHistoryList or
 * showHistoryError, which close the loader with state 1 or 2. Picked photos come back through
 * onActivityResult, where they are resized, saved to a new file, shown and uploaded. The
 * presenter's tab index goes up and down with added and deleted photos and caps additions at five.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseFragment;
import app.chat.SelectionTouchListener;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;
import app.ui2.ImagePickerSheet;

@SuppressLint("NonConstantResourceId")
public class MedicalRecordFragment extends BaseFragment implements PatientHistoryAdapter.PatientSelectListener, HistoryCallback {
    /**
     * Used both as the index passed to loadHoSo and as the position of the history entry that
     * fills in the patient name.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Not created here: onViewReady copies it from the host RecordActivity, and every later call
     * in this fragment dereferences it.
     */
    public RecordPresenter presenter;
    public AlertDialog dialog;

    public MaterialEditText patientNameInput, hospitalInput, visitCodeInput,
            examDateInput, followUpDateInput, doctorCodeInput, doctorNameInput, symptomInput,
            orderInput, diagnosisInput, adviceInput, resultDateInput;
    public ScrollView scrollView;
    public TextView dateView, nameView, titleView;
    public ImageButton removeButton, cameraButton, galleryButton;
    public ExpandableHeightGridView photoGrid;

    public PatientHistoryAdapter historyAdapter;

    public ImageAdapter photoAdapter;

    /**
     * Read in onViewReady to lock the inputs and to skip the name touch listener, and checked
     * again on each add or delete, so it must be set before the view is ready. Locked fields are
     * disabled, but patientNameInput is only greyed.
     */
    public boolean readOnly = false;

    @Override
    public final void onViewReady() {
        // Each hint is wrapped in <i> and parsed with Html.fromHtml so it shows in italics;
        // several date fields reuse the same string resource.
        hospitalInput.setHint(Html.fromHtml("<i>" + getString(R.string.noikham_hint) + "</i>"));
        visitCodeInput.setHint(Html.fromHtml("<i>" + getString(R.string.ma_luot_kham) + "</i>"));
        examDateInput.setHint(Html.fromHtml("<i>" + getString(R.string.noikham_hint) + "</i>"));
        followUpDateInput.setHint(Html.fromHtml("<i>" + getString(R.string.noikham_hint) + "</i>"));
        doctorCodeInput.setHint(Html.fromHtml("<i>" + getString(R.string.nhapma_bacsi) + "</i>"));
        doctorNameInput.setHint(Html.fromHtml("<i>" + getString(R.string.nhapten_bacsi) + "</i>"));
        symptomInput.setHint(Html.fromHtml("<i>" + getString(R.string.nhap_benhsu) + "</i>"));
        orderInput.setHint(Html.fromHtml("<i>" + getString(R.string.nhap_chidinh_kham) + "</i>"));
        diagnosisInput.setHint(Html.fromHtml("<i>" + getString(R.string.nhap_noidung_chuandoan_ketluan) + "</i>"));
        adviceInput.setHint(Html.fromHtml("<i>" + getString(R.string.noidung_tuvan) + "</i>"));
        resultDateInput.setHint(Html.fromHtml("<i>" + getString(R.string.noikham_hint) + "</i>"));

        if (readOnly) {
            hospitalInput.setEnabled(false);
            visitCodeInput.setEnabled(false);
            examDateInput.setEnabled(false);
            followUpDateInput.setEnabled(false);
            doctorCodeInput.setEnabled(false);
            doctorNameInput.setEnabled(false);
            symptomInput.setEnabled(false);
            orderInput.setEnabled(false);
            diagnosisInput.setEnabled(false);
            adviceInput.setEnabled(false);
            resultDateInput.setEnabled(false);
            patientNameInput.setTextColor(getResources().getColor(R.color.grey));
        }

        // Starts empty; showHistoryList later fills it with the loaded entries.
        historyAdapter = new PatientHistoryAdapter(context, new ArrayList<>(), this);

        if (activity != null) {
            RecordActivity recordActivity = (RecordActivity) activity;
            presenter = recordActivity.presenter;
        }

        // Starts with no images and has its add button turned on; clicking that button runs
        // onAddClick below.
        photoAdapter = new ImageAdapter(getContext(), new ArrayList<>(0));
        photoAdapter.setAddButtonVisible(true);
        photoAdapter.setListener(new ImageAdapter.ImageActionListener() {
            @Override
            public void onImageClick(File[] listImage, int index) {
                new ImagePreviewDialog(context, listImage, index).showPreview();
            }

            @Override
            public void onImageLongClick() {

            }

            @Override
            public void onAddClick() {
                if (readOnly) return;

                // The tab index rises by one for each saved photo and falls by one for each
                // deletion, so it works as the photo count: with five photos, 5 + 1 > 5 shows the
                // limit notice instead of the picker.
                if (presenter.getTabIndex() + 1 > 5) {
                    DialogUtils.showNoticeDialog(context,
                            getResources().getString(R.string.thong_bao),
                            "Bạn chỉ được đính kèm tối đa 5 ảnh cho mỗi lượt khám",
                            getResources().getString(R.string.dongy), null
                    );
                } else {
                    // The sheet is shown through the child fragment manager, which ties it to this
                    // fragment rather than to the activity.
                    ImagePickerSheet bottomSheetDialog = ImagePickerSheet.newInstance(new Bundle());
                    bottomSheetDialog.show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                }
            }

            @Override
            public void onImageDelete(File path, int index) {
                if (readOnly) return;

                // Paths containing SAVED_IMG_ are matched by link against the patient's shared
                // attachments. The break after removal is required, because continuing a for-each
                // loop after removing from the list would throw ConcurrentModificationException.
                if (path.getPath().contains("SAVED_IMG_")) {
                    for (AnhDinhKem hinh : presenter.getPatientInfo().getAnhChung()) {
                        if (hinh.getLinkHinh().equals(path.getPath())) {
                            presenter.getPatientInfo().getAnhChung().remove(hinh);
                            break;
                        }
                    }
                } else {
                    presenter.uploadVideo(path);
                }
                // just remove from list
                photoAdapter.removeImage(path);
                // Both branches drop the file from the grid and lower the tab index, which keeps
                // the index in step with the photo count used by onAddClick.
                presenter.selectTab(presenter.getTabIndex() - 1);
            }
        });
        photoGrid.setAdapter(photoAdapter);

        // All three date fields start at today's date in day/month/four-digit-year form, and each
        // one then gets its own DateInputWatcher.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        examDateInput.setText(currentDate);
        new DateInputWatcher(examDateInput);
        followUpDateInput.setText(currentDate);
        new DateInputWatcher(followUpDateInput);
        resultDateInput.setText(currentDate);
        new DateInputWatcher(resultDateInput);

        if (!readOnly) {
            // Touches on the name field go to a SelectionTouchListener built with this fragment
            // and 1, and only when editing is allowed.
            patientNameInput.setOnTouchListener(new SelectionTouchListener(this, 1));
        }

        // The loader stays up until the presenter calls showHistoryList or showHistoryError.
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        presenter.loadHoSo(DEFAULT_INDEX);

    }

    /**
     * Takes the activity because the keyboard is hidden through the window token of the activity's
     * focused view.
     */
    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only hide when some view currently has focus
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void showHistoryList(ArrayList<HoSoChiaSeLichSuKham> listData) {
        // State 1 closes the loader whether or not entries came back. A null or empty list leaves
        // the form and the adapter unchanged.
        setLoaderState2(1, null);
        if (listData != null && listData.size() > 0) {
            HoSoChiaSeLichSuKham data = listData.get(DEFAULT_INDEX);
            // The name is filled in only while the field is still empty, so text that is already
            // there is kept. A name X with relation Y reads "X (Y)". The patient id is updated
            // only under the same condition.
            if (FormatUtils.isNullOrEmpty(Objects.requireNonNull(patientNameInput.getText()).toString())) {
                if (!FormatUtils.isNullOrEmpty(data.getHoTen())) {
                    if (!FormatUtils.isNullOrEmpty(data.getQuanHe())) {
                        patientNameInput.setText(data.getHoTen() + " (" + data.getQuanHe() + ")");
                    } else {
                        patientNameInput.setText(data.getHoTen());
                    }
                }
                if (data.getIdBenhNhan() != null) {
                    presenter.setPatientId((long) data.getIdBenhNhan().intValue());
                }
            }

            // The whole list goes to the adapter, not only the first entry used above.
            historyAdapter.setData(listData);
        }
    }

    @Override
    public final void showHistoryError(Constants.NetworkError error) {
        // State 2 closes the loader as failed, and the error is handled after that.
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results return here, even when they carry data, except the scanner's, which
        // reports cancellation below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) return;
        if (data != null) {
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                // A scan result with no contents means nothing was read; the toast shown depends
                // on whether the original intent survived and whether it carries the
                // missing-permission extra. Results that do have contents are not used here.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() == null) {
                    if (result.getOriginalIntent() == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if (result.getOriginalIntent().hasExtra(Intents.Scan.MISSING_CAMERA_PERMISSION)) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (requestCode == 10004 ||
                    requestCode == 10005) {
                // Both request codes deliver the chosen image as a path string in ARG_PATH; a
                // missing or empty path is ignored.
                String rawPath = data.getStringExtra("ARG_PATH");
                if (!TextUtils.isEmpty(rawPath)) {
                    // Glide decodes the file into a bitmap sized for 1024 by 720, so large photos
                    // are scaled down before they are saved.
                    Glide.with(this)
                            .asBitmap()
                            .load(rawPath).apply(new RequestOptions().override(1024, 720))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The bitmap is written to a new file first, so the grid and
                                    // the upload both receive a file that exists. The tab index
                                    // goes up before the image is added.
                                    File image = ImageFileUtils.createDefaultImageFile(context);
                                    ImageFileUtils.saveBitmap(resource, image);

                                    presenter.selectTab(presenter.getTabIndex() + 1);
                                    photoAdapter.addImage(image);
                                    presenter.uploadImage(image);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }
        }
    }
}
