/*
 * Builds the prescription tab of a patient record: a medicine list, an attached-image grid, issue
 * and follow-up date fields and a doctor's note, all locked when editDisabled is set. onViewReady
 * wires every widget and takes the presenter from the host RecordActivity, so that host must be
 * attached before it runs. The presenter's tab index doubles as the running count of attached
 * images: adding a picked photo raises it, deleting an image lowers it, and the add button refuses
 * a sixth image. Photos come back through onActivityResult, are resized by Glide, saved to a new
 * file and added to the grid.
 */
package app.clinic;

import app.ui2.ImagePickerSheet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseFragment;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.ImageFileUtils;
import app.lottie.StringBuilderFactory;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class PrescriptionFragment 
        extends BaseFragment implements PrescriptionDetailAdapter.PrescriptionAdapterListener {

    public RecordPresenter presenter;
    public PrescriptionDetailAdapter medicineAdapter;
    public ImageAdapter imageAdapter;
    public ExpandableListView expandableList;
    public ImageButton galleryButton, cameraButton;
    public MaterialEditText issueDateField, followUpDateField, doctorNoteField;
    public ImageView arrowIcon;
    public TextView noteView, totalView, dateView, titleView;
    public ScrollView scrollView;
    public ExpandableHeightGridView imageGrid;
    /**
     * When true, the date and note fields are disabled, the medicine adapter is built read-only,
     * and the image listener ignores deletes and add clicks.
     */
    public boolean editDisabled = false ;
    /**
     * Replaced in onViewReady by a list holding one blank entry, so the adapter always opens with
     * one editable medicine row.
     */
    public ArrayList<DonThuocChiTiet> medicines = new ArrayList<>();
    public TextView countView;
    public static final int DEFAULT_FLAG = 0;

    
    @Override
    public final void onViewReady() {
        // The hint is passed through Html.fromHtml, so the wrapping tags render it in italics
        // instead of showing as literal text.
        doctorNoteField
            .setHint(Html.fromHtml(StringBuilderFactory.create("<i>")
                .append(getString(R.string.loi_dan_bs))
                .append("</i>").toString()
            ));

        if(this.editDisabled) {
            issueDateField.setEnabled(false);
            followUpDateField.setEnabled(false);
            doctorNoteField.setEnabled(false);
        }
        
        if(this.activity != null)
            hideKeyboard(this.activity);
        
        // The cast requires the host activity to be a RecordActivity; with no activity attached,
        // presenter stays as it was and the image callbacks below would dereference it.
        if(this.activity != null)
            this.presenter = ((RecordActivity)this.activity).presenter;

        medicines = new ArrayList<DonThuocChiTiet>();
        medicines.add(new DonThuocChiTiet());
        medicineAdapter = new PrescriptionDetailAdapter(this.context, medicines, this, this.editDisabled);
        
        expandableList.setAdapter(medicineAdapter);

        // Each group is expanded up front so the child rows of every medicine show without a tap.
        for (int i = 0; i < medicineAdapter.getGroupCount(); i++)
                expandableList.expandGroup(i);

        // Lets input fields inside the list rows take focus ahead of the list itself.
        expandableList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Starts with no images; the add tile is forced visible so the first photo can be
        // attached.
        imageAdapter = new ImageAdapter(context, new ArrayList<File>(0));
        imageAdapter.setAddButtonVisible(Boolean.TRUE);
        
        imageAdapter.listener = new ImageAdapter.ImageActionListener() {
            
            @Override
            public void onImageClick(final File[] paths, final int index) {
                new ImagePreviewDialog(context, paths, index).showPreview();
            }

            @Override
            public void onImageLongClick() { }

            @Override
            public void onImageDelete(final File path, final int index) {
                if(!editDisabled) {
                    // Files whose path contains "SAVED_IMG_" are matched by link against the
                    // patient's prescription images, and only the first match is removed; the
                    // break also ends the loop before the modified list is iterated again.
                    if(path.getPath().contains("SAVED_IMG_")) {
                        for(AnhDinhKem _anhDinhKem: presenter.getPatientInfo().getAnhDonThuoc()) {
                            if(_anhDinhKem.getLinkHinh().equals(path.getPath())){
                                presenter.getPatientInfo().getAnhDonThuoc().remove(_anhDinhKem);
                                break;
                            }
                        }
                    } else {
                        presenter.uploadPhoto(path);
                    }
                    imageAdapter.removeImage(path);
                    // Lowers the shared count after the tile is gone, keeping it in step with the
                    // grid.
                    presenter.selectTab(
                        presenter.getTabIndex() - 1);
                }
            }

            @Override
            public void onAddClick() {
                if(!editDisabled) {
                    // With the count at 4, 4+1 is not above 5 and the picker opens; at 5, 5+1 is
                    // above 5 and the notice is shown instead, capping the grid at five images.
                    if(presenter.getTabIndex()+1 > 5)
                        DialogUtils.showNoticeDialog(context,
                                getResources().getString(R.string.thong_bao),
                                "Bạn chỉ được đính kèm tối đa 5 ảnh cho mỗi lượt khám",
                                getResources().getString(R.string.dongy),
                                null);
                    else {
                        ImagePickerSheet.newInstance(new Bundle())
                                .show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            }
        };

        imageGrid.setAdapter(imageAdapter);
        
        // Both date fields default to today, formatted as day/month/year in the device locale,
        // e.g. 07/03/2025.
        final String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                .format(Calendar.getInstance().getTime());

        issueDateField.setText(today);
        new DateInputWatcher(issueDateField);

        followUpDateField.setText(today);
        new DateInputWatcher(followUpDateField);
        
        arrowIcon.setRotation(90);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result stops here, except the scanner's, which reports cancellation below.
        // Results without data are ignored as well.
        if(resultCode == Activity.RESULT_CANCELED && requestCode != com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE)
            return;

        if(data != null) {
            // Both request codes carry the picked image path in the "ARG_PATH" extra and are
            // handled the same way; an empty path is ignored.
            if(requestCode == 10004 || requestCode == 10005) {
                final String path = data.getStringExtra("ARG_PATH");
                if(!TextUtils.isEmpty(path)) {
                    final com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap().load(path);
                    // The bitmap is scaled to fit within 1024 by 720 before being saved, limiting
                    // the size of stored files.
                    request
                        .apply(new com.bumptech.glide.request.RequestOptions().override(1024, 720))
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                final Bitmap bitmap = (Bitmap) resource;
                                final File file = ImageFileUtils.createDefaultImageFile(context);
                                ImageFileUtils.saveBitmap(bitmap, file);
                                // The count is raised before the tile is added, mirroring the
                                // decrement on delete.
                                presenter.selectTab(presenter.getTabIndex() + 1);
                                imageAdapter.addImage(file);
                                presenter.uploadAudio(file);
                            }
                            @Override
                            public final void onLoadCleared(Drawable drawable) {}
                        });
                }
                
            } else if (requestCode == com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE) {
                // A null scan result means the result did not come from the scanner, and nothing
                // happens.
                final com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                
                if(scanResult != null) {
                    // Null contents means no code was read; the extra on the original intent
                    // separates a missing camera permission from a plain cancel, and a cancel that
                    // has the intent but lacks the extra shows nothing.
                    if(scanResult.getContents() == null) {
                        
                        if(scanResult.getOriginalIntent() == null)
                            Toast.makeText(getContext(), "Cancelled", 1).show();
                        else {
                            if(scanResult.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION"))
                                Toast.makeText(getContext(), "Cancelled due to missing camera permission", 1).show();
                        }
                    }
                }
            }

            
        }
        
    }

    /**
     * Does nothing unless some view in the activity holds focus, because the window token comes
     * from that focused view.
     */
    public final void hideKeyboard(Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

}
