/*
 * Hosts a form for adding or editing a patient profile inside AddHoSoActivity. onCreate copies the
 * launch arguments into fields shared with PatientProfileFragment and registers the fragment
 * through AccountStore while binder is the current store. onViewCreated then notifies binder's
 * listeners, and bindViews looks up the views and attaches listeners. Picker fields pass the live
 * patientParam and profile to the activity, and text watchers mirror typed values into those same
 * objects. The save button validates the form into updatedParam and editedProfile, then either
 * confirms an edit or opens ProfileFragment2; onDestroyView drops every view reference.
 */
package app.alnomex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.callback2.CallbackDispatcher;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.TaskDispatcher2;
import app.data.calls.AccountManager;
import app.dialog.ProfileFragment2;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;
import compat.PermissionChecker;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Implements ViewFinder so the fragment can be passed to bindViews as its own view source, and
 * ViewBinder so the view lookup and listener setup live in a single bindViews call.
 */
@SuppressLint("NonConstantResourceId")
public final class AddPatientFragment extends PatientProfileFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Insurance values read from the "infoBHYT" argument; onCreate also stores the same array
     * reference in insuranceQrFields. Every picker click forwards it to openAddHoSo.
     */
    public String[] infoBHYT;
    /**
     * Stays false unless the "khamCovid" argument is present; forwarded unchanged to every
     * openAddHoSo call.
     */
    public Boolean khamCovid = false;
    /**
     * Read from the "flow" argument and forwarded both to openAddHoSo and to the ProfileFragment2
     * bundle.
     */
    public String flow;
    /**
     * Chooses the save path: true runs the account comparison and may show the confirm dialog,
     * false builds the bundle for ProfileFragment2.
     */
    public Boolean isEdit = false;
    /**
     * Notifies the registered listeners once the fragment's views exist.
     */
    public final AccountStore binder = new AccountStore(7);
    /**
     * Root view returned from onCreateView, used for view lookups.
     */
    public View rootView;

    public AddPatientFragment() {
        new HashMap<>();
    }

    /**
     * Each key is read only when present, so an absent key leaves the field at its declared or
     * inherited value. For example, khamCovid and isEdit stay false. The (Boolean) and model casts
     * on getSerializable throw ClassCastException if a stored value has another type.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers and while super.onCreate runs
        final AccountStore previous = AccountStore.currentInstance;
        // binder has to be current both while addListener registers this fragment and while
        // super.onCreate runs. The saved store is put back afterwards so other fragments see the
        // store that was current before.
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("infoBHYT")) {
                // Chained assignment gives the inherited insuranceQrFields and the local infoBHYT
                // the same array reference.
                insuranceQrFields = infoBHYT = arguments.getStringArray("infoBHYT");
            }
            if (arguments.containsKey("infoCCCD")) {
                idQrFields = arguments.getStringArray("infoCCCD");
            }
            if (arguments.containsKey("infoHSCN")) {
                originalProfile = (HoSoCaNhan) arguments.getSerializable("infoHSCN");
            }
            if (arguments.containsKey("isChonBenhNhanContinue")) {
                selectPatientContinue = (Boolean) arguments.getSerializable("isChonBenhNhanContinue");
            }
            if (arguments.containsKey("isKhamOnline")) {
                isKhamOnline = (Boolean) arguments.getSerializable("isKhamOnline");
            }
            if (arguments.containsKey("khamCovid")) {
                khamCovid = (Boolean) arguments.getSerializable("khamCovid");
            }
            if (arguments.containsKey("flow")) {
                flow = arguments.getString("flow");
            }
            if (arguments.containsKey("addPatientParam")) {
                patientParam = (AddPatientParam) arguments.getSerializable("addPatientParam");
            }
            if (arguments.containsKey("hoSoCaNhanParam")) {
                profile = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhanParam");
            }
            if (arguments.containsKey("isEdit")) {
                isEdit = (Boolean) arguments.getSerializable("isEdit");
            }
            if (arguments.containsKey("type")) {
                arguments.getInt("type");
            }
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                examRegistration = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }
            if (arguments.containsKey("anhDinhKem")) {
                attachments = (ArrayList) arguments.getSerializable("anhDinhKem");
            }
            if (arguments.containsKey("dangKyKhamOfflineParam")) {
                offlineRegistration = (DangKyKhamOfflineParam) arguments.getSerializable("dangKyKhamOfflineParam");
            }
            if (arguments.containsKey("tenTinh")) {
                provinceName = arguments.getString("tenTinh");
            }
            if (arguments.containsKey("idTinh")) {
                provinceId = arguments.getString("idTinh");
            }
            if (arguments.containsKey("isChangeData")) {
                dataChanged = arguments.getBoolean("isChangeData");
            }
            if (arguments.containsKey("listDoiTuong")) {
                subjectTypes = arguments.getIntegerArrayList("listDoiTuong");
            }
            if (arguments.containsKey("diUngParam")) {
                allergyRecord = (DiUng) arguments.getSerializable("diUngParam");
            }
            if (arguments.containsKey("checkLuongThem")) {
                extraCheck = arguments.getBoolean("checkLuongThem");
            }
            if (arguments.containsKey("isBackMain")) {
                backToMain = arguments.getBoolean("isBackMain");
            }
            if (arguments.containsKey("isTheoDoiChiSo")) {
                followVitalSigns = (Boolean) arguments.getSerializable("isTheoDoiChiSo");
            }
            if (arguments.containsKey("dangKyTiemVaccineParam")) {
                vaccineRegistration = (DangKyTiemVaccineParam) arguments.getSerializable("dangKyTiemVaccineParam");
            }
        }
        // super.onCreate runs only after every argument field is filled, so it sees the launch
        // values rather than defaults.
        super.onCreate(savedInstanceState);
        // Restoring the previous store after super.onCreate limits binder's turn as current store
        // to this registration and creation step.
        AccountStore.currentInstance = previous;
    }

    @Override
    public <T extends View> T findViewById(final int id) {
        // Returns null both before onCreateView sets rootView and after onDestroyView clears it,
        // so lookups outside the view lifetime give null instead of throwing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The view hierarchy exists once super.onViewCreated returns, so listeners notified here
        // can find views through this fragment's findViewById.
        super.onViewCreated(view, savedInstanceState);
        binder.notifyListeners(this);
    }

    /**
     * Looks up the views of the inflated layout and attaches their listeners.
     *
     * @param finder source of the views
     */
    @Override
    public void bindViews(final ViewFinder finder) {
        // Every cast assumes the layout's view types; a missing id yields null, and the listener
        // setup below checks each view for null before use.
        insuranceLayout = (LinearLayout) finder.findViewById(R.id.llThongTinBHYT);
        titleText = ((TextView) finder.findViewById(R.id.txtTenChucNang));
        insuranceFacilityText = ((TextView) finder.findViewById(R.id.tvNoiDKKCB));
        insuranceAddressText = ((TextView) finder.findViewById(R.id.tvDiaChiBHYT));
        insuranceDateText = ((TextView) finder.findViewById(R.id.tvNgayBHYT));
        insuranceExtraLayout = ((LinearLayout) finder.findViewById(R.id.llDenNgayBHYT));
        expiryDateText = ((TextView) finder.findViewById(R.id.tvDenNgayBHYT));
        insuranceNumberField = ((MaterialEditText) finder.findViewById(R.id.edtSoBHYT));
        fullNameField = ((MaterialEditText) finder.findViewById(R.id.edtHoTen));
        otherPhoneField = ((MaterialEditText) finder.findViewById(R.id.edtSdtKhac));
        idCardField = ((MaterialEditText) finder.findViewById(R.id.edtCmnd));
        birthDateField = ((MaterialEditText) finder.findViewById(R.id.edtNgaySinh));
        scrollView = ((ScrollView) finder.findViewById(R.id.scThongTin));
        relationshipField = ((MaterialEditText) finder.findViewById(R.id.edtQuanHe));
        ethnicityField = ((MaterialEditText) finder.findViewById(R.id.edtDanToc));
        nationalityField = ((MaterialEditText) finder.findViewById(R.id.edtQuocTich));
        occupationField = ((MaterialEditText) finder.findViewById(R.id.edtNgheNghiep));
        residenceAddressField = ((MaterialEditText) finder.findViewById(R.id.edtDiaChiThuongTruCuThe));
        addressField = ((MaterialEditText) finder.findViewById(R.id.edtDiaChiHienTaiCuThe));
        maleRadio = ((RadioButton) finder.findViewById(R.id.radiNam));
        femaleRadio = ((RadioButton) finder.findViewById(R.id.radiNu));
        idPhotoFront = ((ImageView) finder.findViewById(R.id.imgQRcode));
        idPhotoBack = ((ImageView) finder.findViewById(R.id.imgQRcodeCCCD));
        portraitPhoto = ((ImageView) finder.findViewById(R.id.imgLich));
        submitButton = ((Button) finder.findViewById(R.id.btnLuu));
        // ivBack and rlBHYT are only needed here for their click listeners, so they stay locals
        // instead of fields cleared in onDestroyView.
        final View ivBack = finder.findViewById(R.id.ivBack);
        final View rlBHYT = finder.findViewById(R.id.rlBHYT);
        // openAddHoSo's first argument selects the picker by field: 0 relationship, 1 ethnicity, 2
        // nationality, 3 occupation. Each call passes the same full state so the activity can
        // carry it across screens.
        if (relationshipField != null) {
            relationshipField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // Clicking does nothing when profile is null or when its relationship is
                        // already "Bản thân". A profile marked that way cannot change its
                        // relationship from this field.
                        if ((profile != null) && (!"Bản thân".equals(profile.getQuanHe()))) {
                            relationshipField.setError(null);
                            ((AddHoSoActivity) getActivity()).openAddHoSo(0, infoBHYT, selectPatientContinue, isKhamOnline, khamCovid, flow, patientParam, profile, isEdit);

                        }

                    }
                }
            });
        }
        if (ethnicityField != null) {
            ethnicityField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        ethnicityField.setError(null);
                        ((AddHoSoActivity) getActivity()).openAddHoSo(1, infoBHYT, selectPatientContinue, isKhamOnline, khamCovid, flow, patientParam, profile, isEdit);
                    }
                }
            });
        }
        if (nationalityField != null) {
            nationalityField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        nationalityField.setError(null);
                        ((AddHoSoActivity) getActivity()).openAddHoSo(2, infoBHYT, selectPatientContinue, isKhamOnline, khamCovid, flow, patientParam, profile, isEdit);
                    }
                }
            });
        }
        if (occupationField != null) {
            occupationField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        occupationField.setError(null);
                        ((AddHoSoActivity) getActivity()).openAddHoSo(3, infoBHYT, selectPatientContinue, isKhamOnline, khamCovid, flow, patientParam, profile, isEdit);
                    }
                }
            });
        }

        // The address handlers read patientParam and profile without null checks, so both must be
        // set before the user taps. Code 10 opens the permanent-residence detail and 11, below,
        // the current-address detail.
        if (residenceAddressField != null) {
            residenceAddressField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        residenceAddressField.setError(null);
                        // The AddressParam combines ids taken from patientParam with display names
                        // and house number taken from profile. It is stored on the presenter
                        // before the detail screen opens so that screen starts from the existing
                        // values.
                        AddressParam addressParam = new AddressParam();
                        addressParam.setIdTinhThanh(patientParam.getIdTinhThuongTru());
                        addressParam.setTenTinhThanh(profile.getTinhThuongTru());
                        addressParam.setIdPhuongXa(patientParam.getIdPhuongThuongTru());
                        addressParam.setTenPhuongXa(profile.getTenPhuongThuongTru());
                        addressParam.setSoNha(profile.getDiaChiThuongTru());
                        presenter.setAddress(addressParam);
                        ((AddHoSoActivity) getActivity()).openAddressDetail(10);
                    }
                }
            });
        }

        if (addressField != null) {
            addressField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        addressField.setError(null);
                        AddressParam addressParam = new AddressParam();
                        addressParam.setIdTinhThanh(patientParam.getProvinceId());
                        addressParam.setTenTinhThanh(profile.getTenTinhThanh());
                        addressParam.setIdPhuongXa(patientParam.getPhuongId());
                        addressParam.setTenPhuongXa(profile.getTenPhuongXa());
                        addressParam.setSoNha(profile.getSoNha());
                        presenter.setAddress(addressParam);
                        ((AddHoSoActivity) getActivity()).openAddressDetail(11);
                    }
                }
            });
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog cannot be dismissed by tapping outside it. "Bỏ qua" has a null
                    // callback and only closes it; "Thoát" hands code 21 to CallbackDispatcher
                    // with this fragment.
                    DialogUtils.showConfirmDialogNonCancelable(getContext(), "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát", new CallbackDispatcher(AddPatientFragment.this, 21));
                }
            });
        }
        if (maleRadio != null) {
            maleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMaleGender();
                }
            });
        }
        if (femaleRadio != null) {
            femaleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFemaleGender();
                }
            });
        }
        if (idPhotoFront != null) {
            idPhotoFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // qrScanType is set before startQrScan: 0 for the front image and 1 for the
                    // back image. The value is therefore in place whenever the scan begins.
                    qrScanType = 0;
                    startQrScan();
                }
            });
        }
        if (idPhotoBack != null) {
            idPhotoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrScanType = 1;
                    startQrScan();
                }
            });
        }
        if (portraitPhoto != null) {
            portraitPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker writes into birthDateField, which triggers the birth-date watcher
                    // and its checks.
                    DialogUtils.showDatePickerWithCallback(getContext(), birthDateField, Calendar.getInstance(), "Chọn ngày sinh", null);
                }
            });
        }
        if (rlBHYT != null) {
            rlBHYT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The key is spelled "postion" as written. Value 1 goes to the bottom sheet,
                    // which the child fragment manager shows with the tag given.
                    bundle.putInt("postion", 1);
                    app.ui2.ImagePickerSheet.newInstance(bundle).show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                }
            });
        }
        // Checks run in screen order. Required fields are flagged when EnumHelper.isValidText
        // returns true. A failing check scrolls to its field only while isValid is still true, so
        // the first failure is the one shown. The other-phone and ID checks scroll
        // unconditionally.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before validation so scrollToView can move an error
                    // field into the visible area. Uses the inherited activity reference, which
                    // must be non-null here.
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        if (activity.getCurrentFocus() != null)
                            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }

                    boolean isValid = true;
                    // A new editedProfile is built on every tap, while updatedParam is reused.
                    // Values set by an earlier save stay in updatedParam unless overwritten below.
                    editedProfile = new HoSoCaNhan();
                    // Kiểm tra quan hệ
                    if (EnumHelper.isValidText(relationshipField)) {
                        relationshipField.setError("Bạn chưa chọn Quan hệ");
                        relationshipField.setUnderlineColor(PermissionChecker.ColorResolver.getColor(context, R.color.oranges));
                        scrollToView(scrollView, relationshipField);
                        isValid = false;
                    } else {
                        relationshipField.setError(null);
                        // On success, the relationship value comes from patientParam and profile,
                        // which the picker filled, not from the field's text.
                        updatedParam.setMoiQuanHe(patientParam.getMoiQuanHe());
                        editedProfile.setQuanHe(profile.getQuanHe());
                    }
                    // Group thông tin bảo hiểm
                    String soBHYT = insuranceNumberField.getEditableText().toString();
                    // Blank input is allowed; otherwise the untrimmed text must match in full. Two
                    // forms pass: ten digits that are not all zeros, such as "1234567890", or two
                    // capitals, a digit 1-5, two digits other than "00" and ten digits, such as
                    // "AB3011234567890". "0000000000" and "AB3001234567890" fail, as does "
                    // 1234567890" with a leading space.
                    if (!FormatUtils.isNullOrEmpty(soBHYT.trim()) && !soBHYT.matches("^(?!0000000000)[0-9]{10}$|[A-Z]{2}[1-5]((?!00)[0-9][0-9])\\d{10}$")) {
                        insuranceNumberField.setError("Số BHYT không đúng định dạng");
                        if (isValid) {
                            scrollToView(scrollView, insuranceNumberField);
                        }
                        isValid = false;
                    }
                    // The insurance values are copied into both objects whether or not the number
                    // passed, so a failed save still records the typed text.
                    updatedParam.setSoBHYT(insuranceNumberField.getEditableText().toString());
                    editedProfile.setSoBHYT(updatedParam.getSoBHYT());
                    updatedParam.setNoiDKKCBBHYT(insuranceFacilityText.getText().toString());
                    editedProfile.setNoiDKKCB(updatedParam.getNoiDKKCBBHYT());
                    updatedParam.setDiaChiBHYT(insuranceAddressText.getText().toString());
                    editedProfile.setDiaChiBHYT(updatedParam.getDiaChiBHYT());
                    // Like the birth date below, the insurance date is converted from its display
                    // text with the two patterns before it is stored.
                    updatedParam.setNgayBHYT(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", insuranceDateText.getText().toString()));
                    editedProfile.setNgayBHYT(updatedParam.getNgayBHYT());
                    // group kiểm tra họ tên, ngày sinh, giới tính,
                    if (EnumHelper.isValidText(fullNameField)) {
                        fullNameField.setError(getString(R.string.chua_nhap_ho_ten));
                        if (isValid) {
                            scrollToView(scrollView, fullNameField);
                            isValid = false;
                        }
                        isValid = false;
                    } else {
                        fullNameField.setError(null);
                        updatedParam.setFullName(fullNameField.getEditableText().toString());
                        editedProfile.setHoTen(updatedParam.getFullName());
                    }
                    if (EnumHelper.isValidText(birthDateField)) {
                        birthDateField.setError(getResources().getString(R.string.chua_nhap_ngay_sinh));
                        if (isValid) {
                            scrollToView(scrollView, birthDateField);
                            isValid = false;
                        }
                        isValid = false;
                    } else {
                        birthDateField.setError(null);
                        updatedParam.setDateOfBirth(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", birthDateField.getEditableText().toString()));
                        editedProfile.setNgaySinh(updatedParam.getDateOfBirth());
                    }
                    // Any state other than male checked, including neither radio checked, records
                    // gender 2 and "Nữ".
                    if (maleRadio.isChecked()) {
                        updatedParam.setGender(1);
                        editedProfile.setGioiTinh("Nam");
                    } else {
                        updatedParam.setGender(2);
                        editedProfile.setGioiTinh("Nữ");
                    }
                    // Kiểm tra dân tộc
                    if (EnumHelper.isValidText(ethnicityField)) {
                        ethnicityField.setError("Bạn chưa chọn Dân tộc");
                        ethnicityField.setUnderlineColor(PermissionChecker.ColorResolver.getColor(context, R.color.oranges));
                        if (isValid) {
                            scrollToView(scrollView, ethnicityField);
                            isValid = false;
                        }
                        isValid = false;
                    } else {
                        ethnicityField.setError(null);
                        updatedParam.setDanToc(patientParam.getDanToc());
                        editedProfile.setDantoc(profile.getDantoc());
                    }
                    // Quoc tich
                    if (EnumHelper.isValidText(nationalityField)) {
                        nationalityField.setError("Bạn chưa chọn Quốc tịnh");
                        nationalityField.setUnderlineColor(PermissionChecker.ColorResolver.getColor(context, R.color.oranges));
                        if (isValid) {
                            scrollToView(scrollView, nationalityField);
                            isValid = false;
                        }
                        isValid = false;
                    } else {
                        nationalityField.setError(null);
                        updatedParam.setQuocTich(patientParam.getQuocTich());
                        editedProfile.setQuoctich(profile.getQuoctich());
                    }
                    // NghenNghiep
                    if (EnumHelper.isValidText(occupationField)) {
                        occupationField.setError("Bạn chưa chọn Nghề nghiệp");
                        occupationField.setUnderlineColor(PermissionChecker.ColorResolver.getColor(context, R.color.oranges));
                        if (isValid) {
                            scrollToView(scrollView, occupationField);
                            isValid = false;
                        }
                        isValid = false;
                    } else {
                        occupationField.setError(null);
                        updatedParam.setNgheNghiep(patientParam.getNgheNghiep());
                        editedProfile.setNghenghiep(profile.getNghenghiep());
                    }
                    // An empty other-phone field is skipped. Non-empty text must pass
                    // FormatUtils.isValidPhone after trimming, and the normalized number, not the
                    // raw text, is stored in both objects.
                    if (EnumHelper.isValidText(otherPhoneField)) {
                    } else {
                        if (FormatUtils.isValidPhone(otherPhoneField.getEditableText().toString().trim())) {
                            String phone = FormatUtils.normalizePhone(otherPhoneField.getEditableText().toString().trim());
                            updatedParam.setSdtBenhNhan(phone);
                            editedProfile.setSO_DT_KHAC(phone);
                        } else {
                            otherPhoneField.setError("Số điện thoại không đúng định dạng");
                            scrollToView(scrollView, otherPhoneField);
                            isValid = false;
                        }
                    }
                    // The ID field is also optional. After trimming it must be exactly 9 or 12
                    // digits: "123456789" passes, while "1234567890" (10 digits) or "12345678a"
                    // fails.
                    if (EnumHelper.isValidText(idCardField)) {
                    } else {
                        String cccd = idCardField.getEditableText().toString().trim();
                        boolean isCCCD = false;
                        if (!FormatUtils.isNullOrEmpty(cccd)) {
                            isCCCD = cccd.matches("^([0-9]{9}|[0-9]{12})$");
                        }
                        if (isCCCD) {
                            // The stored ID number is the same trimmed value that was checked.
                            updatedParam.setSoCMND(cccd);
                            editedProfile.setSoCMND(cccd);
                        } else {
                            idCardField.setError("Số CCCD hoặc CMND không đúng định dạng");
                            scrollToView(scrollView, idCardField);
                            isValid = false;
                        }
                    }
                    if (EnumHelper.isValidText(residenceAddressField)) {
                        residenceAddressField.setError("Bạn chưa chọn địa chỉ thường trú");
                        residenceAddressField.setUnderlineColor(PermissionChecker.ColorResolver.getColor(context, R.color.oranges));
                        if (isValid) {
                            scrollToView(scrollView, residenceAddressField);
                            isValid = false;
                        }
                        isValid = false;
                    } else {
                        residenceAddressField.setError(null);
                        // Residence values come from profile and patientParam as the address
                        // detail screen left them. The field's own text is only used for the
                        // emptiness check.
                        updatedParam.setDiaChiThuongTru(profile.getDiaChiThuongTru());
                        updatedParam.setIdPhuongThuongTru(patientParam.getIdPhuongThuongTru());
                        updatedParam.setIdTinhThuongTru(patientParam.getIdTinhThuongTru());
                    }
                    // Destination to next step
                    if (isValid) {
                        // When editing, checkXoaLienKet stays true, and the save proceeds
                        // directly, unless all of these hold: the account exists, the relationship
                        // text is "Bản thân", the account has a non-empty MaDinhDanhHssk, and a
                        // later condition is met. Short-circuiting stops profile.getQuanHe from
                        // being evaluated on a null profile.
                        if (isEdit) {
                            final Account data = AccountManager.getInstance().getAccount();
                            final String quanhe = relationshipField.getEditableText().toString();
                            boolean checkXoaLienKet = true;
                            if (data != null && quanhe.equals("Bản thân") && !FormatUtils.isNullOrEmpty(data.getMaDinhDanhHssk())) {
                                // The comparison applies when profile is null, when its stored
                                // relationship differs, or when getCoThongTin is 1. Any mismatch
                                // then clears checkXoaLienKet; for example, an account name "A"
                                // against a typed "B" shows the dialog.
                                if (profile == null || !profile.getQuanHe().equals("Bản thân") || profile.getCoThongTin() == 1) {
                                    String gender = "";
                                    // A null profile or gender id leaves gender as "", so any
                                    // account gender that is not "" counts as a mismatch.
                                    if (profile != null && profile.getIdGioiTinh() != null) {
                                        gender = profile.getIdGioiTinh().toString();
                                    }
                                    if (!data.getHoTen().equals(fullNameField.getEditableText().toString()) ||
                                            !data.getNgaySinh().equals(birthDateField.getEditableText().toString()) ||
                                            !data.getGioiTinh().equals(gender) ||
                                            !idCardNumber.equals(idCardField.getEditableText().toString()) ||
                                            !insuranceNumber.equals(insuranceNumberField.getEditableText().toString())
                                    ) {
                                        checkXoaLienKet = false;
                                    }
                                }
                            }
                            if (checkXoaLienKet) {
                                proceedToNextStep();
                            } else {
                                // "Bỏ qua" hands code 19 to a TaskDispatcher2 that holds no
                                // fragment reference. "Xác nhận" hands code 22 to
                                // CallbackDispatcher2 with this fragment.
                                DialogUtils.showConfirmDialogNonCancelable(context, "Thông báo", "Thay đổi thông tin hành chính có thể hủy liên kết với Hồ sơ sức khỏe. Nếu tiếp tục thay đổi, bạn sẽ cần liên kết lại nếu muốn tiếp tục sử dụng Hồ sơ sức khỏe. Bạn có muốn tiếp tục không?", "Bỏ qua", new TaskDispatcher2(19), "Xác nhận", new CallbackDispatcher2(AddPatientFragment.this, 22));
                            }
                        } else {
                            // For a new patient, the residence and address data are overwritten
                            // with the presenter's copies, which the address detail screens
                            // updated. This replaces the values set during validation.
                            updatedParam.setDiaChiThuongTru(presenter.getHoSoCaNhan().getDiaChiThuongTru());
                            updatedParam.setIdPhuongThuongTru(presenter.getAddPatientParam().getIdPhuongThuongTru());
                            updatedParam.setIdTinhThuongTru(presenter.getHoSoCaNhan().getIdTinhThuongTru());
                            updatedParam.setAddress(presenter.getAddressParam().getSoNha());
                            updatedParam.setPhuongId(patientParam.getPhuongId());
                            updatedParam.setProvinceId(patientParam.getProvinceId());
                            updatedParam.setPosition_dantoc(patientParam.getPosition_dantoc());
                            updatedParam.setTenGioiTinh(editedProfile.getGioiTinh());
                            updatedParam.setTenTinhThanh(presenter.getAddressParam().getTenTinhThanh());
                            updatedParam.setTenPhuong(presenter.getAddressParam().getTenPhuongXa());
                            updatedParam.setTendantoc(presenter.getHoSoCaNhan().getDantoc());
                            updatedParam.setTenquoctich(presenter.getHoSoCaNhan().getQuoctich());
                            updatedParam.setTennghenghiep(presenter.getHoSoCaNhan().getNghenghiep());

                            // isKhamOnline, flow, the offline registration, allergy, extra-check,
                            // follow-up and back-to-main values are forwarded unchanged. The
                            // residence names come from the presenter's profile.
                            Bundle bundle = new Bundle();
                            // The next screen always receives selectPatientContinue as true and
                            // isEdit as false, whatever this fragment was opened with.
                            bundle.putSerializable("isChonBenhNhanContinue", true);
                            bundle.putSerializable("isKhamOnline", isKhamOnline);
                            bundle.putString("flow", flow);
                            bundle.putSerializable("isEdit", false);
                            bundle.putSerializable("hoSoParam", updatedParam);
                            bundle.putString("tinhTT", presenter.getHoSoCaNhan().getTinhThuongTru());
                            bundle.putSerializable("dangKyKhamOfflineParam", offlineRegistration);
                            bundle.putString("huyenTT", presenter.getHoSoCaNhan().getQuanThuongTru());
                            bundle.putString("xaTT", presenter.getHoSoCaNhan().getTenPhuongThuongTru());
                            bundle.putString("dcTT", updatedParam.getDiaChiThuongTru());
                            bundle.putSerializable("diUngParam", allergyRecord);
                            bundle.putBoolean("checkLuongThem", extraCheck);
                            bundle.putSerializable("isTheoDoiChiSo", followVitalSigns);
                            bundle.putBoolean("isBackMain", backToMain);
                            Fragment fragment = new ProfileFragment2();
                            fragment.setArguments(bundle);
                            // If the fragment is already detached, the bundle is dropped and
                            // nothing is replaced.
                            if (getActivity() != null) {
                                ((AddHoSoActivity) getActivity()).replaceFragment(fragment);
                            }
                        }
                    }
                }
            });
        }
        final TextView hoTenView = (TextView) finder.findViewById(R.id.edtHoTen);
        if (hoTenView != null) {
            // This watcher and the other-phone and ID-card watchers below copy raw text into
            // patientParam and profile whenever both exist. Those are the objects each picker
            // click passes to openAddHoSo, so typed values travel with them. No validation or
            // trimming happens here; that waits for save.
            hoTenView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (patientParam != null && profile != null && fullNameField.getEditableText() != null) {
                        patientParam.setFullName(fullNameField.getEditableText().toString());
                        profile.setHoTen(patientParam.getFullName());
                    }

                }
            });
        }
        final TextView sdtKhacView = (TextView) finder.findViewById(R.id.edtSdtKhac);
        if (sdtKhacView != null) {
            sdtKhacView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (patientParam != null && profile != null && otherPhoneField.getEditableText() != null) {
                        patientParam.setSdtBenhNhan(otherPhoneField.getEditableText().toString());
                        profile.setSO_DT_KHAC(otherPhoneField.getEditableText().toString());
                    }
                }
            });
        }
        final TextView cmndView = (TextView) finder.findViewById(R.id.edtCmnd);
        if (cmndView != null) {
            cmndView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (patientParam != null && profile != null && idCardField.getEditableText() != null) {
                        patientParam.setSoCMND(idCardField.getEditableText().toString());
                        profile.setSoCMND(idCardField.getEditableText().toString());
                    }
                }
            });
        }
        final TextView soBhytView = (TextView) finder.findViewById(R.id.edtSoBHYT);
        if (soBhytView != null) {
            // Besides mirroring the text, this watcher re-checks the number on every edit with the
            // same pattern as save. A match or empty text clears the error. A mismatch shows the
            // error only when the trimmed text is non-empty; otherwise it clears the error.
            soBhytView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (patientParam != null && profile != null && insuranceNumberField.getEditableText() != null) {
                        patientParam.setSoBHYT(insuranceNumberField.getEditableText().toString());
                        profile.setSoBHYT(patientParam.getSoBHYT());
                    }
                    String cccd = insuranceNumberField.getEditableText().toString();
                    if (FormatUtils.isNullOrEmpty(cccd) || cccd.matches("^(?!0000000000)[0-9]{10}$|[A-Z]{2}[1-5]((?!00)[0-9][0-9])\\d{10}$")) {
                        insuranceNumberField.setError(null);
                    } else if (!FormatUtils.isNullOrEmpty(insuranceNumberField.getEditableText().toString().trim())) {
                        insuranceNumberField.setError("Số BHYT không đúng định dạng");
                    } else {
                        insuranceNumberField.setError(null);
                    }
                }
            });
        }
        final TextView ngaySinhView = (TextView) finder.findViewById(R.id.edtNgaySinh);
        if (ngaySinhView != null) {
            ngaySinhView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored. Text containing "Y" gets a format error. A date that
                    // FormatUtils.isDatePassed rejects shows a toast and is replaced with
                    // maxBirthDate. The setText call runs this watcher again with the new text.
                    // Only dates that pass are mirrored into patientParam and profile.
                    if (!FormatUtils.isNullOrEmpty(birthDateField.getEditableText().toString().trim())) {
                        if (birthDateField.getEditableText().toString().contains("Y")) {
                            birthDateField.setError("Ngày sinh nhập chưa đúng định dạng ");
                        } else if (!FormatUtils.isDatePassed(birthDateField.getEditableText().toString())) {
                            Toast.makeText(getContext(), "Ngày sinh phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                            birthDateField.setText(maxBirthDate);
                        } else {
                            if (patientParam != null && profile != null) {
                                patientParam.setDateOfBirth(birthDateField.getEditableText().toString());
                                profile.setNgaySinh(birthDateField.getEditableText().toString());
                            }
                        }
                    }
                }
            });
        }
        // setupViews runs after every view is bound and every listener attached, so it can rely on
        // the fields set above.
        setupViews();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The superclass view is used when it provides one. Otherwise fragment_them_ho_so is
        // inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_them_ho_so, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Every view field is cleared after super.onDestroyView, so the fragment holds no part of
        // the destroyed hierarchy while it waits on the back stack. findViewById returns null from
        // here until the next onCreateView.
        super.onDestroyView();
        rootView = null;
        insuranceLayout = null;
        titleText = null;
        insuranceFacilityText = null;
        insuranceAddressText = null;
        insuranceDateText = null;
        insuranceExtraLayout = null;
        expiryDateText = null;
        insuranceNumberField = null;
        fullNameField = null;
        otherPhoneField = null;
        idCardField = null;
        birthDateField = null;
        scrollView = null;
        relationshipField = null;
        ethnicityField = null;
        nationalityField = null;
        occupationField = null;
        residenceAddressField = null;
        addressField = null;
        maleRadio = null;
        femaleRadio = null;
        idPhotoFront = null;
        idPhotoBack = null;
        portraitPhoto = null;
        submitButton = null;
    }
}
