/*
 * Edits a lab test entry: type, name and result fields plus a grid of attached images backed by
 * ImageAdapter. onViewReady styles the hints, locks the fields when readOnly, takes the presenter
 * from the hosting RecordActivity and installs the adapter's action listener. Adding opens an
 * image picker sheet; the picked path comes back through onActivityResult, where the image is
 * resized, saved to a new file, shown and passed to the presenter. The presenter's tab index is
 * raised on each add and lowered on each delete, and the add action checks it against a limit of
 * 5.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseFragment;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.bumptech.glide.request.target.CustomTarget;
import app.ui2.ImagePickerSheet;
import app.dialog2.DialogUtils;
import app.dialog2.ImageFileUtils;

@SuppressLint("NonConstantResourceId")
public class LabTestImagesFragment extends BaseFragment {

    public static final int DEFAULT_REQUEST = 0;
    public ImageAdapter imageAdapter;
    public RecordPresenter presenter;

    public boolean readOnly = false;

    public MaterialEditText typeInput;
    public MaterialEditText nameInput;
    public MaterialEditText resultInput;
    public ExpandableHeightGridView imageGrid;
    public TextView noteView;
    public TextView headerView;
    public TextView totalView;
    public ScrollView scrollView;
    public TextView dateView;
    public TextView countView;

    @Override
    public final void onViewReady() {
        // Wrapping each hint in i tags makes it render in italics.
        typeInput.setHint(Html.fromHtml("<i>" + getString(R.string.loai_xetnghiem) + "</i>"));
        nameInput.setHint(Html.fromHtml("<i>" + getString(R.string.ten_xetnghiem) + "</i>"));
        resultInput.setHint(Html.fromHtml("<i>" + getString(R.string.ketqua) + "</i>"));

        // Disable chỉnh sửa khi view ở mode readOnly
        if (readOnly) {
            typeInput.setEnabled(false);
            nameInput.setEnabled(false);
            resultInput.setEnabled(false);
        }
        // The cast requires the host to be a RecordActivity; with no activity presenter stays
        // unset, and the listener methods below rely on it being set.
        if (activity != null) {
            presenter = ((RecordActivity) activity).presenter;
        }

        // The adapter starts empty with its add cell shown, so at first the grid holds just that
        // cell.
        imageAdapter = new ImageAdapter(getContext(), new ArrayList<>(0));
        imageAdapter.setAddButtonVisible(true);
        imageAdapter.listener = new ImageAdapter.ImageActionListener() {
            @Override
            public void onImageClick(File[] files, int position) {
                int request = DEFAULT_REQUEST;
                new ImagePreviewDialog(context, files, position).showPreview();
            }

            @Override
            public void onImageLongClick() {

            }

            @Override
            public void onImageDelete(File file, int position) {
                if (!readOnly) {
                    // Paths containing SAVED_IMG_ are matched against the patient's attached test
                    // images and only the first match is removed; any other file goes to
                    // presenter.uploadScan. In both cases the file is then deleted and dropped
                    // from the grid, and the tab index goes down by one.
                    if (file.getPath().contains("SAVED_IMG_")) {
                        for (AnhDinhKem anhDinhKem : presenter.getPatientInfo().getAnhXetNghiem()) {
                            if (anhDinhKem.getLinkHinh().equals(file.getPath())) {
                                presenter.getPatientInfo().getAnhXetNghiem().remove(anhDinhKem);
                                break;
                            }
                        }
                    } else {
                        presenter.uploadScan(file);
                    }
                    imageAdapter.removeImage(file);
                    presenter.selectTab(presenter.getTabIndex() - 1);
                }
            }

            @Override
            public void onAddClick() {
                if (!readOnly) {
                    // With the tab index at 5 the next add would make 6, so the notice is shown
                    // instead of the picker; at 4 or below the picker opens.
                    if (presenter.getTabIndex() + 1 > 5) {
                        DialogUtils.showNoticeDialog(context, getResources().getString(R.string.thong_bao), "Bạn chỉ được đính kèm tối đa 5 ảnh cho mỗi lượt khám", getResources().getString(R.string.dongy), null);
                    } else {
                        ImagePickerSheet.newInstance(new Bundle()).show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            }
        };
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, except the scanner's, and results with no Intent are ignored.
        if ((resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) || data == null) {
            return;
        }
        switch (requestCode) {
            // Result carrying the path of a picked image
            case 10004:
            case 10005:
                String photoPath = data.getStringExtra("ARG_PATH");
                if (!TextUtils.isEmpty(photoPath)) {
                    // The image is decoded at a size overridden to 1024 by 720 before it is saved.
                    Glide.with(this).asBitmap()
                            .load(photoPath)
                            .apply(new RequestOptions().override(1024,720))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap bitmap = (Bitmap) resource;
                                    int request = DEFAULT_REQUEST;
                                    // Each picked image is written to a new file from
                                    // ImageFileUtils, and saveBitmap is called before the tab
                                    // index, the adapter and the presenter are given that file.
                                    File file = ImageFileUtils.createDefaultImageFile(context);
                                    ImageFileUtils.saveBitmap(bitmap, file);
                                    presenter.selectTab(presenter.getTabIndex() + 1);
                                    imageAdapter.addImage(file);
                                    presenter.uploadPdf(file);
                                }

                                @Override
                                public final void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
                break;
            // Scan result
            case IntentIntegrator.REQUEST_CODE:
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // Only a scan with no contents is handled. A toast reports plain cancellation when
                // there is no original intent, or a missing camera permission when that extra is
                // present. A scan with contents is left as is.
                if (result != null && result.getContents() == null) {
                    if (result.getOriginalIntent() == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
