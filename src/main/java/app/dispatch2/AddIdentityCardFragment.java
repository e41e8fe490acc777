/*
 * Shows and checks a form for adding an identity document: name, birth date, gender, document
 * type, number, place and date of issue, and front, back and portrait photos. onCreate copies the
 * launch arguments into inherited fields and calls addListener(this) while customerInfo is the
 * current AccountStore instance. onViewCreated then notifies customerInfo's listeners, and
 * bindViews looks up each widget through a ViewFinder and attaches the click and text listeners.
 * The save button checks every field in order, writes the values that pass into
 * presenter.buildIdParam(), and calls presenter.submitCapture() only when all checks pass.
 * onDestroyView drops every widget reference, so findViewById returns null until a new view is
 * created.
 */
package app.dispatch2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;

import java.util.Calendar;
import java.util.HashMap;

import app.callbacks3.LocationPermissionCallback;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Acts as its own ViewFinder by searching fragmentView, and as a ViewBinder whose bindViews wires
 * up the form; the widget fields, presenter, context and activity used here are inherited from
 * AddDocumentFragment.
 */
public final class AddIdentityCardFragment extends AddDocumentFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;
    public View fragmentView;
    /**
     * This fragment's own notifier instance: onCreate makes it current while registering, and
     * onViewCreated notifies through it.
     */
    public final AccountStore customerInfo = new AccountStore(7);

    public AddIdentityCardFragment() {
        new HashMap<>();
    }

    /**
     * Arguments are read before super.onCreate, so they are already set when the superclass is
     * created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the fragment registers and the superclass is created
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.customerInfo;
        AccountStore.addListener(this);
        // getArguments is null when the fragment was created without arguments; each key is also
        // optional, and a missing key leaves its field at the value it already had.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("infoData")) {
                // A value under infoData that is not a JsonInfoResponse would throw
                // ClassCastException at this cast.
                scanResult = (JsonInfoResponse) bundle.getSerializable("infoData");
            }
            if (bundle.containsKey("selectedAIType")) {
                documentType = bundle.getString("selectedAIType");
            }
            if (bundle.containsKey("hashFront")) {
                // The hashFront, hashBack and hashUser values also gate the photo pickers: a
                // non-empty value makes the matching photo area ignore taps.
                sourceDocumentType = bundle.getString("hashFront");
            }
            if (bundle.containsKey("hashBack")) {
                issuePlaceDefault = bundle.getString("hashBack");
            }
            if (bundle.containsKey("hashUser")) {
                issueDateDefault = bundle.getString("hashUser");
            }
            if (bundle.containsKey("imageFont")) {
                frontPath = bundle.getString("imageFont");
            }
            if (bundle.containsKey("imageRear")) {
                backPath = bundle.getString("imageRear");
            }
            if (bundle.containsKey("imageUser")) {
                portraitPath = bundle.getString("imageUser");
            }
            if (bundle.containsKey("mID")) {
                idNumberDefault = bundle.getString("mID");
            }
            if (bundle.containsKey("mHoTen")) {
                nameDefault = bundle.getString("mHoTen");
            }
            if (bundle.containsKey("mNgaysinh")) {
                birthDateDefault = bundle.getString("mNgaysinh");
            }
            if (bundle.containsKey("mGioiTinh")) {
                genderDefault = bundle.getString("mGioiTinh");
            }
            if (bundle.containsKey("is_check_auth_ekyc")) {
                // isEditable is sent through setAppChecked on a successful save, unless the info
                // button has set it to false first.
                isEditable = bundle.getBoolean("is_check_auth_ekyc");
            }
            if (bundle.containsKey("isNhapThongTin")) {
                hasDefaultInfo = bundle.getBoolean("isNhapThongTin");
            }
        }
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so the swap covers only registration and
        // superclass creation.
        AccountStore.currentInstance = previousNotifier;
    }

    /**
     * Uses the view the superclass returns when there is one and inflates the form layout only as
     * a fallback; the result is stored for findViewById.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.fragmentView == null) {
            this.fragmentView = inflater.inflate(R.layout.fragment_them_giay_to, container, false);
        }
        return this.fragmentView;
    }

    @Override
    public final void onDestroyView() {
        // Clears fragmentView and every widget reference that bindViews assigned, so the fragment
        // holds none of the destroyed view's widgets.
        super.onDestroyView();
        this.fragmentView = null;
        this.edrHoTen = null;
        this.edrBirthDay = null;
        this.rbMale = null;
        this.rbFemale = null;
        this.rbOther = null;
        this.spnTypeChoise = null;
        this.edrID = null;
        this.edrIssuedAt = null;
        this.edrIssuedDate = null;
        this.rlMain = null;
        this.rlIssue = null;
        this.rlPortrait = null;
        this.imgFrontView = null;
        this.imgBackView = null;
        this.imgPortraitView = null;
        this.tvFrontError = null;
        this.tvBackError = null;
        this.tvHCDProtraitError = null;
        this.imgChoiseBirthDay = null;
        this.imgchonIssuedDate = null;
        this.confirmCheckbox = null;
        this.imgStatus = null;
        this.btnnextStep = null;
        this.btnpasteInfo = null;
        this.scrollView = null;
        this.llFrontPhoto = null;
        this.llBackPhoto = null;
        this.llTProtraitPhoto = null;
    }

    @Override
    public final void onViewCreated(View retView, Bundle savedInstanceState) {
        super.onViewCreated(retView, savedInstanceState);
        // Passes this fragment to customerInfo's listeners; onCreate called addListener(this)
        // while customerInfo was the current instance.
        this.customerInfo.notifyListeners(this);
    }

    /**
     * Returns null before onCreateView has stored a view and after onDestroyView has cleared it;
     * bindViews null-checks the views it attaches listeners to.
     */
    @Override
    public final <T extends View> T findViewById(int toFind) {
        if (this.fragmentView == null) {
            return null;
        }
        return this.fragmentView.findViewById(toFind);
    }

    /**
     * Each lookup is cast to its widget class; the casts assume the layout ids name those classes,
     * and a null lookup stays null after the cast.
     */
    @Override
    public final void bindViews(ViewFinder finder) {
        this.edrHoTen = (MaterialEditText) finder.findViewById(R.id.edtHoTen);
        this.edrBirthDay = (MaterialEditText) finder.findViewById(R.id.edtNgaySinh);
        this.rbMale = (RadioButton) finder.findViewById(R.id.radiNam);
        this.rbFemale = (RadioButton) finder.findViewById(R.id.radiNu);
        this.rbOther = (RadioButton) finder.findViewById(R.id.radiKhac);
        this.spnTypeChoise = (SmartMaterialSpinner) finder.findViewById(R.id.spnLoaiGiayTo);
        this.edrID = (MaterialEditText) finder.findViewById(R.id.edtCmnd);
        this.edrIssuedAt = (MaterialEditText) finder.findViewById(R.id.edtNoiCap);
        this.edrIssuedDate = (MaterialEditText) finder.findViewById(R.id.edtNgayCap);
        this.rlMain = (RelativeLayout) finder.findViewById(R.id.rlAnhTruoc);
        this.rlIssue = (RelativeLayout) finder.findViewById(R.id.rlAnhSau);
        this.rlPortrait = (RelativeLayout) finder.findViewById(R.id.rlChanDung);
        this.imgFrontView = (ImageView) finder.findViewById(R.id.ivAnhTruoc);
        this.imgBackView = (ImageView) finder.findViewById(R.id.ivAnhSau);
        this.imgPortraitView = (ImageView) finder.findViewById(R.id.ivAnhChanDung);
        this.tvFrontError = (TextView) finder.findViewById(R.id.tvGiayToMatTruoc);
        this.tvBackError = (TextView) finder.findViewById(R.id.tvMatSau);
        this.tvHCDProtraitError = (TextView) finder.findViewById(R.id.tvkhuonmat);
        this.imgChoiseBirthDay = (ImageButton) finder.findViewById(R.id.imgLich);
        this.imgchonIssuedDate = (ImageButton) finder.findViewById(R.id.imgNgayCap);
        this.confirmCheckbox = (CheckBox) finder.findViewById(R.id.cbDatMacDinh);
        // For imgStatus, btnnextStep and btnpasteInfo only their click
        // listeners are used here.
        this.imgStatus = finder.findViewById(R.id.btnBack);
        this.btnnextStep = finder.findViewById(R.id.btnLuu);
        this.btnpasteInfo = finder.findViewById(R.id.btnThongTin);
        this.scrollView = (ScrollView) finder.findViewById(R.id.scThongTin);
        this.llFrontPhoto = (LinearLayout) finder.findViewById(R.id.llGiayToTruoc);
        this.llBackPhoto = (LinearLayout) finder.findViewById(R.id.llGiayToSau);
        this.llTProtraitPhoto = (LinearLayout) finder.findViewById(R.id.llKhuonMat);
        if (this.imgStatus != null) {
            this.imgStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Tapping back asks for confirmation because the entered data is not saved;
                    // the LocationPermissionCallback built from this fragment and 27 receives the
                    // answer.
                    DialogUtils.showCloseConfirmDialog(AddIdentityCardFragment.this.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new LocationPermissionCallback(AddIdentityCardFragment.this, 27));
                }
            });
        }
        if (this.btnnextStep != null) {
            this.btnnextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // isValid also means no failing field has been scrolled to yet: most failing
                    // checks scroll only while it is still true, so the screen lands on the first
                    // invalid field. Every check still runs, so all errors show at once.
                    boolean isValid = true;
                    // Hides the soft keyboard from the focused view's window; skipped when the
                    // service or a focused view is absent.
                    InputMethodManager inputMethodManager = (InputMethodManager) AddIdentityCardFragment.this.activity.getSystemService("input_method");
                    if (!(inputMethodManager == null || AddIdentityCardFragment.this.activity.getCurrentFocus() == null)) {
                        inputMethodManager.hideSoftInputFromWindow(AddIdentityCardFragment.this.activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.edrHoTen)) {
                        // Each text check either sets or clears the widget error, so tapping again
                        // after a correction removes the earlier message.
                        AddIdentityCardFragment.this.edrHoTen.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_ho_ten));
                        isValid = false;
                        AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.edrHoTen);
                    } else {
                        AddIdentityCardFragment.this.edrHoTen.setError(null);
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.edrBirthDay)) {
                        AddIdentityCardFragment.this.edrBirthDay.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_ngay_sinh));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.edrBirthDay);
                        }
                        isValid = false;
                    } else if (AddIdentityCardFragment.this.edrBirthDay.getError() == null) {
                        AddIdentityCardFragment.this.edrBirthDay.setError(null);
                    } else if (isValid) {
                        AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.edrBirthDay);
                        isValid = false;
                    } else {
                        isValid = false;
                    }
                    // The chosen document type is kept in the spinner's tag
                    if (AddIdentityCardFragment.this.spnTypeChoise.getTag() == null || String.valueOf(AddIdentityCardFragment.this.spnTypeChoise.getTag()).isEmpty()) {
                        // This check scrolls even when an earlier field already failed, so with an
                        // empty name and no type chosen the last scroll goes to the spinner.
                        AddIdentityCardFragment.this.spnTypeChoise.setErrorText("Bạn chưa chọn Loại giấy tờ");
                        AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.spnTypeChoise);
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.spnTypeChoise.setErrorText(null);
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.edrID)) {
                        AddIdentityCardFragment.this.edrID.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_so_giay_to));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.edrID);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.edrID.setError(null);
                        // Values are written into the parameter object as each field passes, so a
                        // save that fails later still leaves these fields updated; name, birth
                        // date and gender are checked but not written in this listener.
                        AddIdentityCardFragment.this.presenter.buildIdParam().setSoGiayTo(AddIdentityCardFragment.this.edrID.getEditableText().toString());
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.edrIssuedAt)) {
                        AddIdentityCardFragment.this.edrIssuedAt.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_noi_cap_giay_to));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.edrIssuedAt);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.edrIssuedAt.setError(null);
                        AddIdentityCardFragment.this.presenter.buildIdParam().setNoiCap(AddIdentityCardFragment.this.edrIssuedAt.getEditableText().toString());
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.edrIssuedDate)) {
                        AddIdentityCardFragment.this.edrIssuedDate.setError(AddIdentityCardFragment.this.getString(R.string.chuanhap_thongtin));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.edrIssuedDate);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.edrIssuedDate.setError(null);
                        // The issued date is rewritten from the entered day-first pattern to a
                        // year-first pattern before it is stored.
                        AddIdentityCardFragment.this.presenter.buildIdParam().setNgayCap(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", AddIdentityCardFragment.this.edrIssuedDate.getEditableText().toString()));
                    }
                    if (AddIdentityCardFragment.this.presenter.getFrontImage() == null) {
                        // Photo checks read the images held by the presenter; a missing photo
                        // shows its error and reveals the matching hint layout, which is hidden
                        // again once a photo exists.
                        AddIdentityCardFragment.this.tvFrontError.setError(AddIdentityCardFragment.this.getString(R.string.giayto_mattruoc));
                        AddIdentityCardFragment.this.llFrontPhoto.setVisibility(View.VISIBLE);
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.tvFrontError);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.tvFrontError.setError(null);
                        AddIdentityCardFragment.this.llFrontPhoto.setVisibility(View.GONE);
                    }
                    // The back side is only required for these document types
                    if (AddIdentityCardFragment.this.presenter.getRearImage() == null && (AddIdentityCardFragment.this.presenter.buildIdParam().getIdLoaiGiayTo().equals(Constants.LoaiGiayTo.CMND.getId()) || AddIdentityCardFragment.this.presenter.buildIdParam().getIdLoaiGiayTo().equals(Constants.LoaiGiayTo.CMT_QUANDOI.getId()))) {
                        AddIdentityCardFragment.this.tvBackError.setError(AddIdentityCardFragment.this.getString(R.string.giayto_matsau));
                        AddIdentityCardFragment.this.llBackPhoto.setVisibility(View.VISIBLE);
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.tvBackError);
                        }
                        isValid = false;
                    } else {
                        // Reached when a back image exists or the chosen type needs no back side;
                        // either way the error is cleared and the hint hidden.
                        AddIdentityCardFragment.this.tvBackError.setError(null);
                        AddIdentityCardFragment.this.llBackPhoto.setVisibility(View.GONE);
                    }
                    if (AddIdentityCardFragment.this.presenter.getUserImage() == null) {
                        AddIdentityCardFragment.this.tvHCDProtraitError.setError(AddIdentityCardFragment.this.getString(R.string.khuon_mat));
                        AddIdentityCardFragment.this.llTProtraitPhoto.setVisibility(View.VISIBLE);
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.tvHCDProtraitError);
                            isValid = false;
                        } else {
                            isValid = false;
                        }
                    } else {
                        AddIdentityCardFragment.this.tvHCDProtraitError.setError(null);
                        AddIdentityCardFragment.this.llTProtraitPhoto.setVisibility(View.GONE);
                    }
                    // Only a fully valid form adds idNumberDefault (from the mID argument), the
                    // isEditable flag and, when the box is ticked, the default flag, then submits;
                    // an unticked box leaves setMacDinh uncalled.
                    if (isValid) {
                        AddIdentityCardFragment.this.presenter.buildIdParam().setIdBenhNhan(AddIdentityCardFragment.this.idNumberDefault);
                        AddIdentityCardFragment.this.presenter.buildIdParam().setAppChecked(AddIdentityCardFragment.this.isEditable);
                        if (AddIdentityCardFragment.this.confirmCheckbox.isChecked()) {
                            AddIdentityCardFragment.this.presenter.buildIdParam().setMacDinh(true);
                        }
                        AddIdentityCardFragment.this.presenter.submitCapture();
                    }
                }
            });
        }
        if (this.rbMale != null) {
            this.rbMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Style 1 is bold and 0 is normal: the clicked gender option turns bold and
                    // the other two normal, and the three handlers differ only in which one is
                    // bold.
                    AddIdentityCardFragment.this.rbMale.setTypeface(null, 1);
                    AddIdentityCardFragment.this.rbFemale.setTypeface(null, 0);
                    AddIdentityCardFragment.this.rbOther.setTypeface(null, 0);
                }
            });
        }
        if (this.rbFemale != null) {
            this.rbFemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AddIdentityCardFragment.this.rbMale.setTypeface(null, 0);
                    AddIdentityCardFragment.this.rbFemale.setTypeface(null, 1);
                    AddIdentityCardFragment.this.rbOther.setTypeface(null, 0);
                }
            });
        }
        if (this.rbOther != null) {
            this.rbOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AddIdentityCardFragment.this.rbMale.setTypeface(null, 0);
                    AddIdentityCardFragment.this.rbFemale.setTypeface(null, 0);
                    AddIdentityCardFragment.this.rbOther.setTypeface(null, 1);
                }
            });
        }
        if (this.imgChoiseBirthDay != null) {
            this.imgChoiseBirthDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Opens a date picker that starts at today's date and is handed the birth date
                    // field; the text watcher below checks whatever text ends up there.
                    DialogUtils.showDatePickerWithCallback(AddIdentityCardFragment.this.getContext(), AddIdentityCardFragment.this.edrBirthDay, Calendar.getInstance(), "Chọn ngày sinh", null);
                }
            });
        }
        if (this.imgchonIssuedDate != null) {
            this.imgchonIssuedDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DialogUtils.showDatePickerWithCallback(AddIdentityCardFragment.this.getContext(), AddIdentityCardFragment.this.edrIssuedDate, Calendar.getInstance(), "Chọn ngày cấp", null);
                }
            });
        }
        if (this.rlMain != null) {
            this.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Opens the image picker with postion 2 for the front photo, only when no
                    // hashFront value was passed in; otherwise the tap does nothing.
                    if (TextUtils.isEmpty(AddIdentityCardFragment.this.sourceDocumentType)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postion", 2);
                        app.ui2.ImagePickerSheet.newInstance(bundle).show(AddIdentityCardFragment.this.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (this.rlIssue != null) {
            this.rlIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Same as the front photo, with postion 3 and gated by the hashBack value.
                    if (TextUtils.isEmpty(AddIdentityCardFragment.this.issuePlaceDefault)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postion", 3);
                        app.ui2.ImagePickerSheet.newInstance(bundle).show(AddIdentityCardFragment.this.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (this.rlPortrait != null) {
            this.rlPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Same again for the portrait, with postion 4 and gated by the hashUser value.
                    if (TextUtils.isEmpty(AddIdentityCardFragment.this.issueDateDefault)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postion", 4);
                        app.ui2.ImagePickerSheet.newInstance(bundle).show(AddIdentityCardFragment.this.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (this.btnpasteInfo != null) {
            this.btnpasteInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Unlocks every text field, gender option and date button, hides this button
                    // and sets isEditable to false, which is the value setAppChecked then receives
                    // on save.
                    AddIdentityCardFragment.this.edrHoTen.setEnabled(true);
                    AddIdentityCardFragment.this.edrBirthDay.setEnabled(true);
                    AddIdentityCardFragment.this.edrIssuedDate.setEnabled(true);
                    AddIdentityCardFragment.this.edrIssuedAt.setEnabled(true);
                    AddIdentityCardFragment.this.edrID.setEnabled(true);
                    AddIdentityCardFragment.this.rbMale.setEnabled(true);
                    AddIdentityCardFragment.this.rbFemale.setEnabled(true);
                    AddIdentityCardFragment.this.rbOther.setEnabled(true);
                    AddIdentityCardFragment.this.imgChoiseBirthDay.setEnabled(true);
                    AddIdentityCardFragment.this.imgchonIssuedDate.setEnabled(true);
                    AddIdentityCardFragment.this.btnpasteInfo.setVisibility(View.GONE);
                    AddIdentityCardFragment.this.isEditable = false;
                }
            });
        }
        // This is the same view as edrBirthDay, looked up again to attach the watcher.
        TextView tv_Date = (TextView) finder.findViewById(R.id.edtNgaySinh);
        if (tv_Date != null) {
            // Runs after each edit: an unfinished mask sets a format error, a date that is not in
            // the past shows a toast and resets the text to defaultDate, and any other value
            // clears the error.
            tv_Date.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    // A "Y" means the date mask is not completely filled in
                    if (AddIdentityCardFragment.this.edrBirthDay.getEditableText().toString().contains("Y")) {
                        AddIdentityCardFragment.this.edrBirthDay.setError("Ngày sinh nhập chưa đúng định dạng ");
                    } else if (!FormatUtils.isDatePassed(AddIdentityCardFragment.this.edrBirthDay.getEditableText().toString())) {
                        Toast.makeText(AddIdentityCardFragment.this.getContext(), "Ngày sinh phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                        // setText fires this watcher again, this time on defaultDate.
                        AddIdentityCardFragment.this.edrBirthDay.setText(AddIdentityCardFragment.this.defaultDate);
                    } else {
                        AddIdentityCardFragment.this.edrBirthDay.setError(null);
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // The issued date field gets the same three-way check as the birth date, with its own
        // messages.
        TextView tv_Date_ngay_cap = (TextView) finder.findViewById(R.id.edtNgayCap);
        if (tv_Date_ngay_cap != null) {
            tv_Date_ngay_cap.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    if (AddIdentityCardFragment.this.edrIssuedDate.getEditableText().toString().contains("Y")) {
                        AddIdentityCardFragment.this.edrIssuedDate.setError("Ngày cấp nhập chưa đúng định dạng ");
                    } else if (!FormatUtils.isDatePassed(AddIdentityCardFragment.this.edrIssuedDate.getEditableText().toString())) {
                        Toast.makeText(AddIdentityCardFragment.this.getContext(), "Ngày cấp phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                        // As with the birth date, this reset runs the watcher once more on
                        // defaultDate.
                        AddIdentityCardFragment.this.edrIssuedDate.setText(AddIdentityCardFragment.this.defaultDate);
                    } else {
                        AddIdentityCardFragment.this.edrIssuedDate.setError(null);
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // Called last, after every widget is bound and every listener attached.
        setupViews();
    }
}
