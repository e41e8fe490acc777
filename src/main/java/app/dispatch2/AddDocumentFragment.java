/*
 * Drives a form for adding an identity document. onViewReady fills and locks fields from one of
 * three sources: preset defaults when documentType is "OTHER", a scan result, or preset defaults
 * when hasDefaultInfo is set. It then fills the type spinner and hands any stored photo files to
 * the presenter. Photos taken later return through onActivityResult, are downscaled, saved to a
 * new file and passed to the presenter by slot number. Spinner selections push the chosen type id
 * into presenter.buildIdParam(). The presenter arrives through onResult, so every presenter call
 * assumes it has been set; a back press asks for confirmation before the activity finishes.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.zxing.integration.android.IntentIntegrator;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiGiayTo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;

public class AddDocumentFragment extends BaseFragment implements IdentityDocumentView, BaseActivity.BackPressedListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Compared with "OTHER", "CMND.CCCD" and "PASSPORT" in onViewReady; any other value leaves the
     * spinner list empty until setDocumentTypes is called.
     */
    public String documentType = "";

    public String sourceDocumentType = "";

    public String issuePlaceDefault = "";

    public String issueDateDefault = "";

    /**
     * When both it and getObject() are non-null, its non-empty fields are written and locked, and
     * hasDefaultInfo is then ignored.
     */
    public JsonInfoResponse scanResult;

    /**
     * Paths of stored photos, read once in onViewReady, which skips empty paths and missing files.
     * frontPath goes to setFrontImage, backPath to setUserImage and portraitPath to setRearImage.
     */
    public String frontPath = "";

    public String backPath = "";

    public String portraitPath = "";

    public String idNumberDefault = "";
    public String nameDefault = "";
    public String birthDateDefault = "";
    public String genderDefault = "";

    /**
     * Cleared only by the hasDefaultInfo branch of onViewReady.
     */
    public boolean isEditable = false;
    /**
     * Consulted only when documentType is not "OTHER" and there is no usable scanResult.
     */
    public boolean hasDefaultInfo = false;

    public ScrollView scrollView;

    public MaterialEditText edrHoTen;

    public SmartMaterialSpinner<Catalog> spnTypeChoise;

    public MaterialEditText edrID;
    public MaterialEditText edrIssuedAt;
    public MaterialEditText edrIssuedDate;

    public LinearLayout llFrontPhoto;

    public ImageView imgFrontView;
    public TextView tvFrontError;

    public LinearLayout llBackPhoto;
    public ImageView imgBackView;
    public TextView tvBackError;

    public LinearLayout llTProtraitPhoto;
    public ImageView imgPortraitView;
    public TextView tvHCDProtraitError;

    public RadioButton rbMale;
    public RadioButton rbFemale;
    public RadioButton rbOther;
    public MaterialEditText edrBirthDay;
    public ImageButton imgChoiseBirthDay;
    public ImageButton imgchonIssuedDate;

    public CheckBox confirmCheckbox;

    public Button btnnextStep;
    public Button btnpasteInfo;
    public RelativeLayout rlMain;
    public RelativeLayout rlIssue;
    public RelativeLayout rlPortrait;

    public ImageView imgStatus;

    /**
     * Yesterday's date as dd/MM/yyyy, used as the starting text of both date fields.
     */
    public String defaultDate;
    public ArrayList<Catalog> catalogArray;
    /**
     * Must be set through onResult before onViewReady calls start(); the spinner listener and
     * photo callbacks call it directly.
     */
    public EkycCaptureView presenter;
    /**
     * Built over catalogArray, so setDocumentTypes refreshes it by changing that list and calling
     * notifyDataSetChanged.
     */
    public ArrayAdapter<Catalog> adapter;

    @Override
    public final void onViewReady() {
        // The new object is not stored here; in this file presenter is assigned only by onResult,
        // so start() on the next line needs that callback to have already run.
        if (presenter == null)
            new ThemGiayToPresenter(this);
        presenter.start();

        Calendar calendar = Calendar.getInstance();
        // Subtracting a day rolls across month and year ends, so on the first of a month the
        // result is the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        defaultDate = dateFormat.format(calendar.getTime());

        edrBirthDay.setText(defaultDate);
        new DateInputWatcher(edrBirthDay);
        edrIssuedDate.setText(defaultDate);
        new DateInputWatcher(edrIssuedDate);

        catalogArray = new ArrayList<>();
        // Starts empty; setDocumentTypes fills it.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, catalogArray);
        spnTypeChoise.setAdapter(adapter);

        // Name and birth date come from the preset defaults and are locked. The ID, issue fields,
        // gender and type stay editable, and the paste button is hidden.
        if (documentType.equals("OTHER")) {
            edrHoTen.setText(nameDefault);
            edrHoTen.setEnabled(false);
            edrBirthDay.setText(birthDateDefault);
            edrBirthDay.setEnabled(false);
            imgChoiseBirthDay.setEnabled(false);
            edrIssuedDate.setEnabled(true);
            edrIssuedAt.setEnabled(true);
            edrID.setEnabled(true);
            spnTypeChoise.setEnabled(true);
            rbMale.setEnabled(true);
            rbFemale.setEnabled(true);
            rbOther.setEnabled(true);
            imgchonIssuedDate.setEnabled(true);
            btnpasteInfo.setVisibility(View.GONE);
            // Only the exact strings "Nam" and "Nữ" pick a gender; anything else, an empty string
            // included, selects Other. The checked button is made bold and the other two normal.
            if (genderDefault.equals("Nam")) {
                rbMale.setChecked(true);
                rbMale.setTypeface(null, Typeface.BOLD);
                rbFemale.setTypeface(null, Typeface.NORMAL);
                rbOther.setTypeface(null, Typeface.NORMAL);
            } else if (genderDefault.equals("Nữ")) {
                rbFemale.setChecked(true);
                rbMale.setTypeface(null, Typeface.NORMAL);
                rbFemale.setTypeface(null, Typeface.BOLD);
                rbOther.setTypeface(null, Typeface.NORMAL);
            } else {
                rbOther.setChecked(true);
                rbMale.setTypeface(null, Typeface.NORMAL);
                rbFemale.setTypeface(null, Typeface.NORMAL);
                rbOther.setTypeface(null, Typeface.BOLD);
            }
            // This branch sets no type list and loads no stored photo, so retakePhoto is the only
            // presenter call made here after start().
            presenter.retakePhoto();
        } else {
            // Each non-empty scanned field is written and its input disabled. Empty or null fields
            // keep their starting values, such as yesterday's date, and stay editable.
            if (scanResult != null && scanResult.getObject() != null) {
                if (!FormatUtils.isNullOrEmpty(scanResult.getObject().getName())) {
                    edrHoTen.setText(scanResult.getObject().getName());
                    edrHoTen.setEnabled(false);
                }

                if (!FormatUtils.isNullOrEmpty(scanResult.getObject().getBirthDay())) {
                    edrBirthDay.setText(scanResult.getObject().getBirthDay());
                    edrBirthDay.setEnabled(false);
                    imgChoiseBirthDay.setEnabled(false);
                }

                // Any gender containing "nu" after lowercase and trim selects female, all else
                // male, a null gender included.
                if (scanResult.getObject().getGender() != null
                        && scanResult.getObject().getGender().toLowerCase().trim().contains("nu".toLowerCase())) {
                    rbFemale.setChecked(true);
                    rbMale.setTypeface(null, Typeface.NORMAL);
                    rbFemale.setTypeface(null, Typeface.BOLD);
                } else {
                    rbMale.setChecked(true);
                    rbMale.setTypeface(null, Typeface.BOLD);
                    rbFemale.setTypeface(null, Typeface.NORMAL);
                }
                // A scan never selects Other; that button is only set back to normal weight.
                rbOther.setTypeface(null, Typeface.NORMAL);

                if (!FormatUtils.isNullOrEmpty(scanResult.getObject().getId())) {
                    edrID.setText(scanResult.getObject().getId());
                    edrID.setEnabled(false);
                }

                if (!FormatUtils.isNullOrEmpty(scanResult.getObject().getIssuePlace())) {
                    // A "-" issue place empties the field but leaves it editable, while a real
                    // value is written and locked.
                    if (scanResult.getObject().getIssuePlace().equals("-")) {
                        edrIssuedAt.setText("");
                    } else {
                        edrIssuedAt.setText(scanResult.getObject().getIssuePlace());
                        edrIssuedAt.setEnabled(false);
                    }
                }

                if (!FormatUtils.isNullOrEmpty(scanResult.getObject().getIssueDate())) {
                    edrIssuedDate.setText(scanResult.getObject().getIssueDate());
                    edrIssuedDate.setEnabled(false);
                    imgchonIssuedDate.setEnabled(false);
                }
            } else if (hasDefaultInfo) {
                edrHoTen.setText(nameDefault);
                edrHoTen.setEnabled(false);
                edrBirthDay.setText(birthDateDefault);
                edrBirthDay.setEnabled(false);
                imgChoiseBirthDay.setEnabled(false);

                edrIssuedDate.setEnabled(true);
                edrIssuedAt.setEnabled(true);
                edrID.setEnabled(true);

                rbMale.setEnabled(true);
                rbFemale.setEnabled(true);
                rbOther.setEnabled(true);
                imgchonIssuedDate.setEnabled(true);
                btnpasteInfo.setVisibility(View.GONE);
                isEditable = false;
            }

            // Runs after either prefill path, or neither. It fixes the type to one constant entry
            // and disables the spinner. setDocumentTypes drops an entry whose CHOPHEP_CHON is not
            // "1", so the spinner is filled only if the constant allows selection.
            switch (documentType) {
                case "CMND.CCCD":
                    LoaiGiayTo loaiGiayTo = new LoaiGiayTo();
                    loaiGiayTo.setID(Constants.LoaiGiayTo.CMND.getId());
                    loaiGiayTo.setNAME(Constants.LoaiGiayTo.CMND.getName());
                    loaiGiayTo.setCHOPHEP_CHON(Constants.LoaiGiayTo.CMND.getChon());
                    ArrayList<LoaiGiayTo> loaiGiayTos = new ArrayList<>();
                    loaiGiayTos.add(loaiGiayTo);
                    setDocumentTypes(loaiGiayTos);
                    spnTypeChoise.setEnabled(false);
                    break;

                case "PASSPORT":
                    LoaiGiayTo gt = new LoaiGiayTo();
                    gt.setID(Constants.LoaiGiayTo.HOCHIEU.getId());
                    gt.setNAME(Constants.LoaiGiayTo.HOCHIEU.getName());
                    gt.setCHOPHEP_CHON(Constants.LoaiGiayTo.HOCHIEU.getChon());
                    ArrayList<LoaiGiayTo> loaiGiayTos2 = new ArrayList<>();
                    loaiGiayTos2.add(gt);
                    setDocumentTypes(loaiGiayTos2);
                    spnTypeChoise.setEnabled(false);
                    break;
            }

            // Glide's disk and memory caches are bypassed, so a file rewritten at the same path is
            // read again instead of being served from cache.
            if (!TextUtils.isEmpty(frontPath)) {
                File file = new File(frontPath);
                if (file.exists()) {
                    presenter.setFrontImage(file);
                    com.bumptech.glide.Glide.with(context).load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(imgFrontView);
                }
            }

            if (!TextUtils.isEmpty(backPath)) {
                File file = new File(backPath);
                if (file.exists()) {
                    presenter.setUserImage(file);
                    com.bumptech.glide.Glide.with(context).load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(imgBackView);
                }
            }

            if (!TextUtils.isEmpty(portraitPath)) {
                File file = new File(portraitPath);
                if (file.exists()) {
                    presenter.setRearImage(file);
                    com.bumptech.glide.Glide.with(context).load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(imgPortraitView);
                }
            }
        }

        // Registered for every documentType. Each selection tags the spinner with the id, clears
        // its error and writes the id into the presenter's id parameters. The issue row is shown
        // only for the CMND or CMT_QUANDOI ids and hidden for all others.
        spnTypeChoise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Catalog catalog = (Catalog) parent.getItemAtPosition(position);
                if (catalog != null) {
                    spnTypeChoise.setTag(catalog.getId());
                    spnTypeChoise.setErrorText(null);

                    presenter.buildIdParam().setIdLoaiGiayTo(catalog.getId());

                    if (catalog.getId().equals(Constants.LoaiGiayTo.CMND.getId()) ||
                            catalog.getId().equals(Constants.LoaiGiayTo.CMT_QUANDOI.getId())) {
                        rlIssue.setVisibility(View.VISIBLE);
                    } else {
                        rlIssue.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, except the scanner's, which reports the cancellation; a
        // null intent is ignored too.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
            return;
        }
        if (data != null) {
            // Only 10004 and 10005 carry a photo and only the scanner's is otherwise handled; other codes
            // do nothing.
            if (requestCode != 10004 && requestCode != 10005) {
                if (requestCode == IntentIntegrator.REQUEST_CODE) {
                    com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    // With a non-null result with no contents, a toast appears only when there is
                    // no original intent or it has MISSING_CAMERA_PERMISSION; any other intent
                    // returns silently.
                    if (result != null && result.getContents() == null) {
                        Intent originalIntent = result.getOriginalIntent();
                        Context toastContext;
                        String message;
                        if (originalIntent == null) {
                            toastContext = getContext();
                            message = "Cancelled";
                        } else {
                            if (!originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                                return;
                            }
                            toastContext = getContext();
                            message = "Cancelled due to missing camera permission";
                        }
                        Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // A photo was taken; "POSITON" tells which slot it belongs to
                String path = data.getStringExtra("ARG_PATH");
                // A missing "POSITON" extra gives 1, which matches no case below, so the photo is
                // saved to a file but attached to no slot.
                int position = data.getIntExtra("POSITON", 1);
                if (!TextUtils.isEmpty(path)) {
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap().load(path);
                    // override(600, 200) asks Glide for a bitmap sized to that target rather than
                    // the full-size photo.
                    request.apply(new com.bumptech.glide.request.RequestOptions().override(600, 200)).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(Bitmap resourceObject, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            Bitmap resource = (Bitmap) resourceObject;
                            // The decoded bitmap is written to a newly created file, and that
                            // copy, not the returned path, is what the presenter receives.
                            File file = ImageFileUtils.createDefaultImageFile(context);
                            ImageFileUtils.saveBitmap(resource, file);
                            // Slots 2, 3 and 4 map to front, back and portrait, the same pairing
                            // onViewReady uses for frontPath, backPath and portraitPath. Each slot
                            // also clears its error and hides its placeholder layout.
                            switch (position) {
                                case 2:
                                    imgFrontView.setImageBitmap(resource);
                                    presenter.setFrontImage(file);
                                    tvFrontError.setError(null);
                                    llFrontPhoto.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    imgBackView.setImageBitmap(resource);
                                    presenter.setUserImage(file);
                                    tvBackError.setError(null);
                                    llBackPhoto.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    imgPortraitView.setImageBitmap(resource);
                                    presenter.setRearImage(file);
                                    tvHCDProtraitError.setError(null);
                                    llTProtraitPhoto.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public final void onLoadCleared(Drawable placeholder) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Walks up from targetDescendantView, adding each view's left and top to offset until the
     * parent reached is topmostParentView, which gives the view's position in that ancestor's
     * content. For example, a view at top 40 inside a layout at top 300 inside the scroll view
     * yields y = 340. Every parent on the way must be a ViewGroup, and topmostParentView must be
     * an ancestor, or the cast or the walk fails.
     */
    public final void accumulateOffset(final ViewGroup topmostParentView, final ViewParent currentParent, final View targetDescendantView, final Point offset) {
        final ViewGroup currentParentViewGroup = (ViewGroup) currentParent;
        offset.x += targetDescendantView.getLeft();
        offset.y += targetDescendantView.getTop();

        if (!currentParentViewGroup.equals(topmostParentView)) {
            accumulateOffset(topmostParentView, currentParentViewGroup.getParent(), currentParentViewGroup, offset);
        }
    }

    public final void scrollToView(final ScrollView scrollView, final View view) {
        final Point offset = new Point();
        accumulateOffset(scrollView, view.getParent(), view, offset);
        // Only the vertical offset is used; the horizontal scroll stays at 0.
        scrollView.smoothScrollTo(0, offset.y);
    }

    /**
     * Keeps only entries whose CHOPHEP_CHON equals "1" and copies their id and name into Catalog
     * items, so entries flagged "1", "0", "1" give two items. A null or empty input leaves the
     * spinner unchanged. Otherwise the new list replaces both the adapter data and the spinner
     * items, and index 0 is selected.
     */
    public final void setDocumentTypes(ArrayList<LoaiGiayTo> documentTypes) {
        if (documentTypes != null && documentTypes.size() > 0) {
            ArrayList<Catalog> list = new ArrayList<>();
            for (LoaiGiayTo loaiGiayTo : documentTypes) {
                if (Objects.equals(loaiGiayTo.getCHOPHEP_CHON(), "1")) {
                    Catalog catalog = new Catalog();
                    catalog.setId(loaiGiayTo.getID());
                    catalog.setName(loaiGiayTo.getNAME());
                    list.add(catalog);
                }
            }

            catalogArray.clear();
            // The adapter was built over catalogArray, so both calls empty the same backing list
            // before it is refilled.
            adapter.clear();

            catalogArray.addAll(list);
            adapter.notifyDataSetChanged();

            spnTypeChoise.setItem(list);
            spnTypeChoise.setSelection(0);
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaving happens only through the callback passed here, which calls onExit.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo",
                "Thông tin chưa được lưu, bạn có muốn thoát?",
                () -> onExit());
    }

    /** Leaves the screen without saving. */
    public final void onExit() {
        activity.finish();
    }

    @Override
    public final void onResult(EkycCaptureView result) {
        this.presenter = result;
    }
}
