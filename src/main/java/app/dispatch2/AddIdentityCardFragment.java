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

import androidx.biometric.b0_2;
import androidx.fragment.app.m_2;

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
import notifier.ViewNotifier;
import viewbinding.ViewBinder;
import viewbinding.ViewFinder;

/**
 * Screen for entering an identity document: personal fields, document fields and three photos. It
 * starts from optional arguments and hands the result to the presenter on save.
 */
public final class AddIdentityCardFragment extends AddDocumentFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;
    public View fragmentView;
    public final ViewNotifier customerInfo = new ViewNotifier(7);

    public AddIdentityCardFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the fragment registers and the superclass is created
        ViewNotifier previousNotifier = ViewNotifier.current;
        ViewNotifier.current = this.customerInfo;
        ViewNotifier.register(this);
        // Every argument key is optional. A missing key leaves that field at its current value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("infoData")) {
                // The cast throws if "infoData" holds a different serializable type.
                scanResult = (JsonInfoResponse) bundle.getSerializable("infoData");
            }
            if (bundle.containsKey("selectedAIType")) {
                documentType = bundle.getString("selectedAIType");
            }
            if (bundle.containsKey("hashFront")) {
                sourceDocumentType = bundle.getString("hashFront");
            }
            if (bundle.containsKey("hashBack")) {
                // The keys are read as they stand and feed the fields named here. The three "hash"
                // values later decide whether the photo slots open the chooser.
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
                isEditable = bundle.getBoolean("is_check_auth_ekyc");
            }
            if (bundle.containsKey("isNhapThongTin")) {
                hasDefaultInfo = bundle.getBoolean("isNhapThongTin");
            }
        }
        // The superclass is created only after the arguments are copied into the fields, so it
        // already sees them. This fragment's notifier is still current at this point.
        super.onCreate(savedInstanceState);
        // Restore the notifier that was current before, so it does not stay pointed at this
        // fragment once creation ends.
        ViewNotifier.current = previousNotifier;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it provides one. The layout is inflated only as a
        // fallback, with attachToRoot false because the fragment manager attaches it.
        this.fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.fragmentView == null) {
            this.fragmentView = inflater.inflate(R.layout.fragment_them_giay_to, container, false);
        }
        return this.fragmentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view and every bound widget are dropped after super.onDestroyView, so the fragment
        // holds no views while it has none. bindViews fills them again for the next view.
        this.fragmentView = null;
        this.nameInput = null;
        this.birthDateInput = null;
        this.maleRadio = null;
        this.femaleRadio = null;
        this.otherRadio = null;
        this.documentTypeSpinner = null;
        this.idInput = null;
        this.issuePlaceInput = null;
        this.issueDateInput = null;
        this.frontPhotoLayout = null;
        this.issueFieldsLayout = null;
        this.cardLayout = null;
        this.frontImage = null;
        this.backImage = null;
        this.portraitImage = null;
        this.frontError = null;
        this.backError = null;
        this.portraitError = null;
        this.birthDatePicker = null;
        this.issueDatePicker = null;
        this.agreeCheck = null;
        this.statusIcon = null;
        this.continueButton = null;
        this.pasteInfoButton = null;
        this.scrollView = null;
        this.frontPhotoContainer = null;
        this.backPhotoContainer = null;
        this.portraitContainer = null;
    }

    @Override
    public final void onViewCreated(View retView, Bundle savedInstanceState) {
        super.onViewCreated(retView, savedInstanceState);
        // This runs only after the view exists, so lookups made through findViewById can succeed.
        this.customerInfo.notifyListeners(this);
    }

    @Override
    public final <T extends View> T findViewById(int toFind) {
        // Returns null before onCreateView and after onDestroyView, which is why bindViews checks
        // each view before adding a listener.
        if (this.fragmentView == null) {
            return null;
        }
        return this.fragmentView.findViewById(toFind);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.nameInput = (MaterialEditText) finder.findViewById(R.id.edtHoTen);
        this.birthDateInput = (MaterialEditText) finder.findViewById(R.id.edtNgaySinh);
        this.maleRadio = (RadioButton) finder.findViewById(R.id.radiNam);
        this.femaleRadio = (RadioButton) finder.findViewById(R.id.radiNu);
        this.otherRadio = (RadioButton) finder.findViewById(R.id.radiKhac);
        this.documentTypeSpinner = (SmartMaterialSpinner) finder.findViewById(R.id.spnLoaiGiayTo);
        this.idInput = (MaterialEditText) finder.findViewById(R.id.edtCmnd);
        this.issuePlaceInput = (MaterialEditText) finder.findViewById(R.id.edtNoiCap);
        this.issueDateInput = (MaterialEditText) finder.findViewById(R.id.edtNgayCap);
        this.frontPhotoLayout = (RelativeLayout) finder.findViewById(R.id.rlAnhTruoc);
        this.issueFieldsLayout = (RelativeLayout) finder.findViewById(R.id.rlAnhSau);
        this.cardLayout = (RelativeLayout) finder.findViewById(R.id.rlChanDung);
        this.frontImage = (ImageView) finder.findViewById(R.id.ivAnhTruoc);
        this.backImage = (ImageView) finder.findViewById(R.id.ivAnhSau);
        this.portraitImage = (ImageView) finder.findViewById(R.id.ivAnhChanDung);
        this.frontError = (TextView) finder.findViewById(R.id.tvGiayToMatTruoc);
        this.backError = (TextView) finder.findViewById(R.id.tvMatSau);
        this.portraitError = (TextView) finder.findViewById(R.id.tvkhuonmat);
        this.birthDatePicker = (ImageButton) finder.findViewById(R.id.imgLich);
        this.issueDatePicker = (ImageButton) finder.findViewById(R.id.imgNgayCap);
        this.agreeCheck = (CheckBox) finder.findViewById(R.id.cbDatMacDinh);
        // statusIcon, continueButton and pasteInfoButton are kept as plain views. Only their click
        // listeners are used here.
        this.statusIcon = finder.findViewById(R.id.btnBack);
        this.continueButton = finder.findViewById(R.id.btnLuu);
        this.pasteInfoButton = finder.findViewById(R.id.btnThongTin);
        this.scrollView = (ScrollView) finder.findViewById(R.id.scThongTin);
        this.frontPhotoContainer = (LinearLayout) finder.findViewById(R.id.llGiayToTruoc);
        this.backPhotoContainer = (LinearLayout) finder.findViewById(R.id.llGiayToSau);
        this.portraitContainer = (LinearLayout) finder.findViewById(R.id.llKhuonMat);
        // Each listener is attached only if the layout contains that view.
        if (this.statusIcon != null) {
            this.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Leaving asks for confirmation first, because unsaved input would be lost.
                    DialogUtils.showSimpleConfirmDialog(AddIdentityCardFragment.this.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new LocationPermissionCallback(AddIdentityCardFragment.this, 27));
                }
            });
        }
        if (this.continueButton != null) {
            this.continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // isValid is true only until the first failure. Later failures scroll only
                    // while it is still true, so the view lands on the first invalid field below
                    // the spinner.
                    boolean isValid = true;
                    // The keyboard is hidden only when there is a focused view to hide it from.
                    InputMethodManager inputMethodManager = (InputMethodManager) AddIdentityCardFragment.this.activity.getSystemService("input_method");
                    if (!(inputMethodManager == null || AddIdentityCardFragment.this.activity.getCurrentFocus() == null)) {
                        b0_2.h(AddIdentityCardFragment.this.activity, inputMethodManager, 0);
                    }
                    // Name is checked first, so it scrolls without checking isValid.
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.nameInput)) {
                        AddIdentityCardFragment.this.nameInput.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_ho_ten));
                        isValid = false;
                        AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.nameInput);
                    } else {
                        AddIdentityCardFragment.this.nameInput.setError(null);
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.birthDateInput)) {
                        AddIdentityCardFragment.this.birthDateInput.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_ngay_sinh));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.birthDateInput);
                        }
                        isValid = false;
                    } else if (AddIdentityCardFragment.this.birthDateInput.getError() == null) {
                        AddIdentityCardFragment.this.birthDateInput.setError(null);
                    } else if (isValid) {
                        AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.birthDateInput);
                        isValid = false;
                    } else {
                        isValid = false;
                    }
                    // The chosen document type is kept in the spinner's tag
                    if (AddIdentityCardFragment.this.documentTypeSpinner.getTag() == null || String.valueOf(AddIdentityCardFragment.this.documentTypeSpinner.getTag()).isEmpty()) {
                        AddIdentityCardFragment.this.documentTypeSpinner.setErrorText("Bạn chưa chọn Loại giấy tờ");
                        AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.documentTypeSpinner);
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.documentTypeSpinner.setErrorText(null);
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.idInput)) {
                        AddIdentityCardFragment.this.idInput.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_so_giay_to));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.idInput);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.idInput.setError(null);
                        // Each valid field is written to the presenter's document as soon as it
                        // passes, even if a later check fails and nothing is saved.
                        AddIdentityCardFragment.this.presenter.getDocument().setSoGiayTo(AddIdentityCardFragment.this.idInput.getEditableText().toString());
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.issuePlaceInput)) {
                        AddIdentityCardFragment.this.issuePlaceInput.setError(AddIdentityCardFragment.this.getString(R.string.chua_nhap_noi_cap_giay_to));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.issuePlaceInput);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.issuePlaceInput.setError(null);
                        AddIdentityCardFragment.this.presenter.getDocument().setNoiCap(AddIdentityCardFragment.this.issuePlaceInput.getEditableText().toString());
                    }
                    if (DrmHelper.isTextEmpty(AddIdentityCardFragment.this.issueDateInput)) {
                        AddIdentityCardFragment.this.issueDateInput.setError(AddIdentityCardFragment.this.getString(R.string.chuanhap_thongtin));
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.issueDateInput);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.issueDateInput.setError(null);
                        // The date is stored in the pattern given as the second argument, not as
                        // displayed.
                        AddIdentityCardFragment.this.presenter.getDocument().setNgayCap(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", AddIdentityCardFragment.this.issueDateInput.getEditableText().toString()));
                    }
                    if (AddIdentityCardFragment.this.presenter.getFrontImage() == null) {
                        AddIdentityCardFragment.this.frontError.setError(AddIdentityCardFragment.this.getString(R.string.giayto_mattruoc));
                        // 0 shows the photo prompt container and 8 hides it, so it is visible only
                        // while its image is missing.
                        AddIdentityCardFragment.this.frontPhotoContainer.setVisibility(0);
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.frontError);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.frontError.setError(null);
                        AddIdentityCardFragment.this.frontPhotoContainer.setVisibility(8);
                    }
                    // The back side is only required for these document types
                    if (AddIdentityCardFragment.this.presenter.getBackImage() == null && (AddIdentityCardFragment.this.presenter.getDocument().getIdLoaiGiayTo().equals(Constants.LoaiGiayTo.CMND.getId()) || AddIdentityCardFragment.this.presenter.getDocument().getIdLoaiGiayTo().equals(Constants.LoaiGiayTo.CMT_QUANDOI.getId()))) {
                        AddIdentityCardFragment.this.backError.setError(AddIdentityCardFragment.this.getString(R.string.giayto_matsau));
                        AddIdentityCardFragment.this.backPhotoContainer.setVisibility(0);
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.backError);
                        }
                        isValid = false;
                    } else {
                        AddIdentityCardFragment.this.backError.setError(null);
                        AddIdentityCardFragment.this.backPhotoContainer.setVisibility(8);
                    }
                    if (AddIdentityCardFragment.this.presenter.getPortraitImage() == null) {
                        AddIdentityCardFragment.this.portraitError.setError(AddIdentityCardFragment.this.getString(R.string.khuon_mat));
                        AddIdentityCardFragment.this.portraitContainer.setVisibility(0);
                        if (isValid) {
                            AddIdentityCardFragment.this.scrollToView(AddIdentityCardFragment.this.scrollView, AddIdentityCardFragment.this.portraitError);
                            isValid = false;
                        } else {
                            isValid = false;
                        }
                    } else {
                        AddIdentityCardFragment.this.portraitError.setError(null);
                        AddIdentityCardFragment.this.portraitContainer.setVisibility(8);
                    }
                    if (isValid) {
                        // The patient id comes from the "mID" argument, not from the number typed
                        // on this screen.
                        AddIdentityCardFragment.this.presenter.getDocument().setIdBenhNhan(AddIdentityCardFragment.this.idNumberDefault);
                        AddIdentityCardFragment.this.presenter.getDocument().setAppChecked(AddIdentityCardFragment.this.isEditable);
                        // The default flag is only ever set here, never cleared, so an unchecked
                        // box keeps whatever the document already holds.
                        if (AddIdentityCardFragment.this.agreeCheck.isChecked()) {
                            AddIdentityCardFragment.this.presenter.getDocument().setMacDinh(true);
                        }
                        // Nothing is saved unless every check above passed.
                        AddIdentityCardFragment.this.presenter.saveDocument();
                    }
                }
            });
        }
        if (this.maleRadio != null) {
            this.maleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Style 1 is bold and 0 is normal, so only the chosen option is shown in bold.
                    AddIdentityCardFragment.this.maleRadio.setTypeface(null, 1);
                    AddIdentityCardFragment.this.femaleRadio.setTypeface(null, 0);
                    AddIdentityCardFragment.this.otherRadio.setTypeface(null, 0);
                }
            });
        }
        if (this.femaleRadio != null) {
            this.femaleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AddIdentityCardFragment.this.maleRadio.setTypeface(null, 0);
                    AddIdentityCardFragment.this.femaleRadio.setTypeface(null, 1);
                    AddIdentityCardFragment.this.otherRadio.setTypeface(null, 0);
                }
            });
        }
        if (this.otherRadio != null) {
            this.otherRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AddIdentityCardFragment.this.maleRadio.setTypeface(null, 0);
                    AddIdentityCardFragment.this.femaleRadio.setTypeface(null, 0);
                    AddIdentityCardFragment.this.otherRadio.setTypeface(null, 1);
                }
            });
        }
        if (this.birthDatePicker != null) {
            this.birthDatePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The picker writes into the birth date field, which triggers the watcher
                    // below.
                    DialogUtils.showDatePickerWithCallback(AddIdentityCardFragment.this.getContext(), AddIdentityCardFragment.this.birthDateInput, Calendar.getInstance(), "Chọn ngày sinh", null);
                }
            });
        }
        if (this.issueDatePicker != null) {
            this.issueDatePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DialogUtils.showDatePickerWithCallback(AddIdentityCardFragment.this.getContext(), AddIdentityCardFragment.this.issueDateInput, Calendar.getInstance(), "Chọn ngày cấp", null);
                }
            });
        }
        if (this.frontPhotoLayout != null) {
            this.frontPhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The chooser opens only when no value for this slot came in the arguments.
                    // With a value, tapping does nothing.
                    if (TextUtils.isEmpty(AddIdentityCardFragment.this.sourceDocumentType)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postion", 2);
                        // Each slot passes its own "postion" value in the bundle under the same
                        // dialog tag.
                        m_2.e(bundle).show(AddIdentityCardFragment.this.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (this.issueFieldsLayout != null) {
            this.issueFieldsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (TextUtils.isEmpty(AddIdentityCardFragment.this.issuePlaceDefault)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postion", 3);
                        m_2.e(bundle).show(AddIdentityCardFragment.this.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (this.cardLayout != null) {
            this.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (TextUtils.isEmpty(AddIdentityCardFragment.this.issueDateDefault)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postion", 4);
                        m_2.e(bundle).show(AddIdentityCardFragment.this.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                    }
                }
            });
        }
        if (this.pasteInfoButton != null) {
            this.pasteInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Unlocks every entry field and both date pickers. The button then hides
                    // itself, so this can happen only once per view.
                    AddIdentityCardFragment.this.nameInput.setEnabled(true);
                    AddIdentityCardFragment.this.birthDateInput.setEnabled(true);
                    AddIdentityCardFragment.this.issueDateInput.setEnabled(true);
                    AddIdentityCardFragment.this.issuePlaceInput.setEnabled(true);
                    AddIdentityCardFragment.this.idInput.setEnabled(true);
                    AddIdentityCardFragment.this.maleRadio.setEnabled(true);
                    AddIdentityCardFragment.this.femaleRadio.setEnabled(true);
                    AddIdentityCardFragment.this.otherRadio.setEnabled(true);
                    AddIdentityCardFragment.this.birthDatePicker.setEnabled(true);
                    AddIdentityCardFragment.this.issueDatePicker.setEnabled(true);
                    AddIdentityCardFragment.this.pasteInfoButton.setVisibility(8);
                    // After manual editing this is false, and the save step stores it through
                    // setAppChecked, so edited data is not saved as app-checked.
                    AddIdentityCardFragment.this.isEditable = false;
                }
            });
        }
        // This is the same view as birthDateInput, looked up again to attach the watcher.
        TextView tv_Date = (TextView) finder.findViewById(R.id.edtNgaySinh);
        if (tv_Date != null) {
            tv_Date.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    // A "Y" means the date mask is not completely filled in
                    if (AddIdentityCardFragment.this.birthDateInput.getEditableText().toString().contains("Y")) {
                        AddIdentityCardFragment.this.birthDateInput.setError("Ngày sinh nhập chưa đúng định dạng ");
                    } else if (!FormatUtils.isDatePassed(AddIdentityCardFragment.this.birthDateInput.getEditableText().toString())) {
                        Toast.makeText(AddIdentityCardFragment.this.getContext(), "Ngày sinh phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                        AddIdentityCardFragment.this.birthDateInput.setText(AddIdentityCardFragment.this.defaultDate);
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
        TextView tv_Date_ngay_cap = (TextView) finder.findViewById(R.id.edtNgayCap);
        if (tv_Date_ngay_cap != null) {
            tv_Date_ngay_cap.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    // Same rules as the birth date. Here a valid date also clears any earlier
                    // error.
                    if (AddIdentityCardFragment.this.issueDateInput.getEditableText().toString().contains("Y")) {
                        AddIdentityCardFragment.this.issueDateInput.setError("Ngày cấp nhập chưa đúng định dạng ");
                    } else if (!FormatUtils.isDatePassed(AddIdentityCardFragment.this.issueDateInput.getEditableText().toString())) {
                        Toast.makeText(AddIdentityCardFragment.this.getContext(), "Ngày cấp phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                        AddIdentityCardFragment.this.issueDateInput.setText(AddIdentityCardFragment.this.defaultDate);
                    } else {
                        AddIdentityCardFragment.this.issueDateInput.setError(null);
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
        // Runs last, after every view is bound and every listener is attached.
        setupViews();
    }
}
