/*
 * Runs a patient profile form that fills and resolves its fields from the presenter's catalogs,
 * from scanned insurance and ID card QR codes and from an insurer lookup, then hands the result to
 * the next screen. Presenter callbacks turn display names such as ethnicity, nationality,
 * occupation, relationship, province and ward into catalog ids on a shared AddPatientParam, while
 * the HoSoCaNhan profile keeps the names. onActivityResult only stores split QR fields and arms a
 * flag; the fields reach the views and the profile on the next onResume, which also rebuilds the
 * address texts. navigateNext and proceedToNextStep choose between starting ThongTinHoSoActivity_,
 * returning a result to the caller, asking the presenter to update, or replacing this fragment
 * with ProfileFragment2 inside the hosting AddHoSoActivity.
 */
package app.alnomex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.CustomScannerActivity;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.CheckTheBHYTResponse;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.ThongTinHoSoActivity_;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.CallbackDispatcher;
import app.dialog.ProfileFragment2;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.lottie.StringBuilderFactory;
import app.lottie.TextHelper;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;
import logging.AppLogger;

/**
 * Form fragment that is also the presenter's CatalogView, so every catalog, insurance and
 * navigation callback of AddHoSoPresenter lands here, and the host activity's back key is routed
 * to onBackPressed.
 */
@SuppressLint({"NonConstantResourceId"})
public class PatientProfileFragment extends BaseFragment implements CatalogView, BaseActivity.BackPressedListener {
    // Taken from the hosting AddHoSoActivity in onViewReady when it was not set before, so the
    // fragment and the activity share one presenter and one copy of the profile and param.
    public AddHoSoPresenter presenter;
    public LinearLayout insuranceLayout;
    public LinearLayout insuranceExtraLayout;
    public MaterialEditText insuranceNumberField;
    public MaterialEditText fullNameField;
    public MaterialEditText relationshipField;
    public MaterialEditText occupationField;
    public MaterialEditText birthDateField;
    public MaterialEditText idCardField;
    public MaterialEditText residenceAddressField;
    public MaterialEditText ethnicityField;
    public MaterialEditText nationalityField;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public MaterialEditText addressField;
    public MaterialEditText otherPhoneField;
    public ImageView idPhotoFront;
    public ImageView idPhotoBack;
    public ImageView portraitPhoto;
    public Button submitButton;
    public TextView expiryDateText;
    public String idCardNumber;
    // Profile being edited; onViewReady replaces it with the presenter's copy, so later writes
    // through this field and through presenter.getHoSoCaNhan() reach the same object only if the
    // presenter returns what it was given.
    public HoSoCaNhan profile;
    // Profile the form was opened with; when present the form is in edit mode and its names drive
    // the id lookups in the province, district and ward callbacks.
    public HoSoCaNhan originalProfile;
    public String insuranceNumber;
    // Text of the day before today in dd/MM/yyyy, set in onViewReady.
    public String maxBirthDate;
    // Ids resolved from catalogs (ethnicity, nationality, occupation, relationship, address units,
    // gender); pushed back with presenter.setAddPatientParam after each change.
    public AddPatientParam patientParam;
    public ArrayList<File> attachments;
    public String provinceId;
    public String provinceName;
    public ArrayList<Integer> subjectTypes;
    public boolean dataChanged;
    public DiUng allergyRecord;
    public boolean extraCheck;
    public boolean backToMain;
    public DangKyTiemVaccineParam vaccineRegistration;
    public ScrollView scrollView;
    public Boolean selectPatientContinue = false;
    public Boolean isKhamOnline = false;
    public Boolean openProfileDirectly = false;
    public String flowType = "";
    public DangKyKhamBenhParam examRegistration;
    public TextView titleText;
    public Boolean hasExistingProfile = false;
    public DangKyKhamOfflineParam offlineRegistration;
    public HoSoCaNhan editedProfile;
    public Boolean followVitalSigns = false;
    // Param that proceedToNextStep and onResume fill for the next screen; it is final, so repeated
    // resumes overwrite the same fields rather than start fresh.
    public final AddPatientParam updatedParam = new AddPatientParam();
    public TextView insuranceFacilityText;
    public TextView insuranceAddressText;
    public TextView insuranceDateText;
    // ID card QR text split on "|"; onResume reads index 0 as the number, 2 as the name, 3 as the
    // birth date, 4 as the gender word and 5 as the comma-separated address.
    public String[] idQrFields;
    // Card validity end from the insurer's reply; onResume shows the extra insurance row only
    // while this is non-null, so a card taken from a QR scan alone keeps that row hidden.
    public String insuranceExpiryDate = null;
    public static final int DEFAULT_INDEX = 0;
    // Insurance card QR text split on "|"; onResume reads 0 as card number, 1 as name, 2 as birth
    // date or year, 3 as gender code, 4 as address, 5 as facility and 6 as a date.
    public String[] insuranceQrFields;
    // Decides how onActivityResult parses the next scan result: 0 for an insurance card, 1 for an
    // ID card, any other value ignores it.
    public int qrScanType;
    // Paired with idQrFields: set after a valid ID scan and cleared once onResume has applied
    // those fields, so each scan is applied only once.
    public boolean insuranceQrPending = true;
    // Paired with insuranceQrFields: set after a valid insurance scan and cleared by onResume
    // after applying them.
    public boolean idQrPending = true;

    @Override
    public final void onWardsFetched(ArrayList<PhuongXa> list) {
        // Each catalog callback starts with setLoaderState2(1, null), the same call onLoading
        // makes before moving on.
        setLoaderState2(1, null);
        if (list != null && list.size() > 0) {
            // The loop has no break, so if two wards share the name the last one's id is kept.
            for (PhuongXa phuong : list) {
                if (originalProfile != null && !FormatUtils.isNullOrEmpty(originalProfile.getTenPhuongThuongTru()) && originalProfile.getTenPhuongThuongTru().equals(phuong.getTenPhuongXa())) {
                    patientParam.setIdPhuongThuongTru(phuong.getMaPhuongXa());
                    profile.setTenPhuongThuongTru(phuong.getTenPhuongXa());
                }
            }
        }
    }

    @Override
    public final void onCatalogsRefreshed(ArrayList<Catalog> list) {
        setLoaderState2(1, null);
        if (list != null) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                // Checked on each pass, but since the empty case returns on the first pass it can
                // only ever pick index 0.
                if (FormatUtils.isNullOrEmpty(profile.getDantoc())) {
                    profile.setDantoc(list.get(i2).getName());
                    patientParam.setDanToc(list.get(i2).getId());
                    presenter.setAddPatientParam(patientParam);
                    presenter.saveHoSoCaNhan(profile);
                    ethnicityField.setText(list.get(i2).getName());
                    return;
                } else if (list.get(i2).getName().equals(profile.getDantoc())) {
                    patientParam.setDanToc(list.get(i2).getId());
                    presenter.setAddPatientParam(patientParam);
                }
            }
        }
    }

    @Override
    public final void onDistrictsLoaded(ArrayList<District> list) {
        setLoaderState2(1, null);
        if (list != null && list.size() > 0) {
            for (District quan : list) {
                // The district id is passed on to presenter.fetchWards once the names match.
                if (originalProfile != null && !FormatUtils.isNullOrEmpty(originalProfile.getQuanThuongTru()) && originalProfile.getQuanThuongTru().equals(quan.getTenQuanHuyen())) {
                    patientParam.setIdQuanThuongTru(quan.getMaQuan());
                    profile.setQuanThuongTru(quan.getTenQuanHuyen());
                    presenter.fetchWards(quan.getMaQuan());
                }
            }
        }
    }

    @Override
    public final void onCatalogsLoaded(ArrayList<Catalog> arrayList) {
        setLoaderState2(1, null);
        if (arrayList != null) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (FormatUtils.isNullOrEmpty(profile.getNghenghiep())) {
                    // If no entry carries that name, the loop ends with the occupation still empty
                    // and no id set.
                    if (arrayList.get(i2).getName().equals("Trí thức")) {
                        profile.setNghenghiep(arrayList.get(i2).getName());
                        patientParam.setNgheNghiep(arrayList.get(i2).getId());
                        presenter.setAddPatientParam(patientParam);
                        presenter.saveHoSoCaNhan(profile);
                        occupationField.setText(arrayList.get(i2).getName());
                        return;
                    }
                } else if (arrayList.get(i2).getName().equals(profile.getNghenghiep())) {
                    patientParam.setNgheNghiep(arrayList.get(i2).getId());
                    presenter.setAddPatientParam(patientParam);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewReady() {
        if (presenter == null && getActivity() != null) {
            presenter = ((AddHoSoActivity) getActivity()).presenter;
        }
        // In edit mode the working profile is the original object itself, and missing ID card or
        // insurance numbers become empty strings.
        if (originalProfile != null) {
            this.hasExistingProfile = true;
            this.profile = originalProfile;
            if (FormatUtils.isNullOrEmpty(originalProfile.getSoCMND())) {
                this.idCardNumber = "";
            } else {
                this.idCardNumber = originalProfile.getSoCMND();
            }
            if (FormatUtils.isNullOrEmpty(originalProfile.getSoBHYT())) {
                this.insuranceNumber = "";
            } else {
                this.insuranceNumber = originalProfile.getSoBHYT();
            }
        }
        // The presenter receives the param and profile before any load is requested, since the
        // callbacks read and write them through the presenter.
        if (patientParam != null) {
            presenter.setAddPatientParam(patientParam);
        }
        if (profile != null) {
            presenter.saveHoSoCaNhan(profile);
        }
        // Only edit mode loads provinces and the second catalog, because only then is there an
        // original address whose names must be matched to ids.
        if (hasExistingProfile) {
            // The loader shown here is turned off by the catalog callbacks through
            // setLoaderState2(1, null).
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter.loadProvinces();
            presenter.loadNationalities();
            presenter.refreshCatalogs();
            presenter.loadJobs();
            presenter.fetchProvinces();
            presenter.loadAlternateCatalog();
        } else {
            presenter.loadNationalities();
            presenter.refreshCatalogs();
            presenter.loadJobs();
        }
        // From here on the fragment works on the presenter's profile and param, not the objects
        // passed in.
        this.profile = presenter.getHoSoCaNhan();
        this.patientParam = presenter.getAddPatientParam();
        // The relationship id is set to the text "Bản thân" only when the profile's relationship
        // is exactly that text; other values are resolved later by onJobsLoaded.
        if (!(profile == null || FormatUtils.isNullOrEmpty(profile.getQuanHe()) || !"Bản thân".equals(profile.getQuanHe()))) {
            patientParam.setMoiQuanHe("Bản thân");
            presenter.setAddPatientParam(patientParam);
        }
        if (hasExistingProfile) {
            titleText.setText(getString(R.string.sua_tt_ho_so));
        }
        // Male is the initial choice; onResume then reapplies the profile's own gender or calls
        // selectMaleGender.
        this.maleRadio.setChecked(true);
        this.maleRadio.setTypeface(null, Typeface.BOLD);
        this.femaleRadio.setTypeface(null, Typeface.NORMAL);
        new DateInputWatcher(birthDateField);
        Calendar cal = Calendar.getInstance();
        // set date mac dinh la ngay hom qua
        cal.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        maxBirthDate = sdf.format(cal.getTime());
        // The birth date field is not focusable, so input only comes through this touch
        // dispatcher, not the keyboard.
        birthDateField.setOnTouchListener(new OnTouchDispatcher(this, 0));
        birthDateField.setFocusable(false);
    }

    @Override
    public final void onRefresh() {
    }

    // Opens the scanner activity for QR codes only, with a fixed orientation, beep and barcode
    // image; the result returns to this fragment's onActivityResult under
    // QrScanIntegrator.REQUEST_CODE.
    public final void startQrScan() {
        QrScanIntegrator integrator = QrScanIntegrator.forFragment(this);
        integrator.captureActivity = CustomScannerActivity.class;
        integrator.lockOrientation();
        integrator.enableBeep();
        integrator.enableBarcodeImage();
        integrator.useDefaultCamera();
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt(getString(R.string.di_chuyen_camera_quet_qr));
        integrator.initiateScan();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results stop here, except the scan's, whose cancel toasts are shown below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != QrScanIntegrator.REQUEST_CODE) {
            return;
        }
        if (data != null) {
            switch (requestCode) {
                case QrScanIntegrator.REQUEST_CODE:
                    // parseResult gives null when the request code is not the scanner's, which
                    // ends handling here.
                    IntentResult result = QrScanIntegrator.parseResult(requestCode, resultCode, data);
                    if (result != null) {
                        String value = result.getContents();
                        Context ctx;
                        // Null contents means no code was read: a plain cancel or a missing camera
                        // permission shows a long toast, any other original intent returns
                        // quietly.
                        if (value == null) {
                            Intent intent = result.getOriginalIntent();
                            if (intent == null) {
                                ctx = this.getContext();
                                value = "Cancelled";
                            } else {
                                if (intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                                    ctx = this.getContext();
                                    value = "Cancelled due to missing camera permission";
                                } else {
                                    return;
                                }
                            }
                            Toast.makeText(ctx, value, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The split values are only stored here; onResume applies them on its next
                        // run, which follows the scanner returning.
                        if (this.qrScanType == 0) {
                            // "|" must be escaped because split takes a regular expression; a bare
                            // "|" would split between every character.
                            String[] fields = value.split("\\|");
                            // A record failing the check shows a dialog with the raw scanned text
                            // and leaves the earlier fields untouched.
                            if (!FormatUtils.isValidInsuranceRecord(fields)) {
                                DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", value, "Đóng", null);
                                return;
                            }
                            this.insuranceQrFields = fields;
                            this.idQrPending = true;
                            return;
                        } else if (this.qrScanType == 1) {
                            String[] fields2 = value.split("\\|");
                            if (!FormatUtils.isValidIdRecord(fields2)) {
                                DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", value, "Đóng", null);
                                return;
                            }
                            this.idQrFields = fields2;
                            this.insuranceQrPending = true;
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    // Leaves the form once saving is done, choosing by flags: open the profile view directly,
    // continue patient selection with all registration data, reopen the profile view for the
    // "XEM_HOSO" flow, or return the edited profile to the caller.
    public final void navigateNext() {
        setLoaderState2(1, null);
        if (openProfileDirectly) {
            int index = ThongTinHoSoActivity_.defaultIndex;
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, ThongTinHoSoActivity_.class);
            intent.putExtra("hoSoCaNhan", editedProfile);
            intent.putExtra("isChonBenhNhanContinue", selectPatientContinue);
            intent.putExtra("isKhamOnline", isKhamOnline);
            intent.putExtra("dangKyKhamOfflineParam", offlineRegistration);
            intent.putExtra("flow", flowType);
            startActivityForResult(intent, -1);
        } else if (getActivity() != null) {
            // This branch passes the full registration context (attachments, province, subject
            // list, change flag) on to ThongTinHoSoActivity_ and then finishes at the end of the
            // method.
            if (selectPatientContinue) {
                int index = ThongTinHoSoActivity_.defaultIndex;
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, ThongTinHoSoActivity_.class);
                intent.putExtra("hoSoCaNhan", editedProfile);
                intent.putExtra("isChonBenhNhanContinue", selectPatientContinue);
                intent.putExtra("isKhamOnline", isKhamOnline);
                intent.putExtra("dangKyKhamBenhParam", examRegistration);
                intent.putExtra("anhDinhKem", attachments);
                intent.putExtra("dangKyKhamOfflineParam", offlineRegistration);
                intent.putExtra("idTinh", provinceId);
                intent.putExtra("tenTinh", provinceName);
                intent.putExtra("listDoiTuong", subjectTypes);
                intent.putExtra("isChangeData", dataChanged);
                startActivityForResult(intent, -1);
            } else if (flowType.contains("XEM_HOSO")) {
                getActivity().finish();
                int index = ThongTinHoSoActivity_.defaultIndex;
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, ThongTinHoSoActivity_.class);
                intent.putExtra("hoSoCaNhan", editedProfile);
                intent.putExtra("isChonBenhNhanContinue", Boolean.FALSE);
                intent.putExtra("flow", "XEM_HOSO");
                startActivityForResult(intent, -1);
                return;
            } else {
                Intent intent2 = new Intent();
                intent2.putExtra("CAP_NHAT", editedProfile);
                // The caller receives the edited profile under
                // "CAP_NHAT" and this activity then finishes below.
                hostActivity.setResult(Activity.RESULT_OK, intent2);
            }
            getActivity().finish();
        }
    }

    @Override
    public final void onWardsLoaded(ArrayList<PhuongXa> ward) {
        setLoaderState2(1, null);
        if (ward != null && ward.size() > 0) {
            for (PhuongXa phuong : ward) {
                if (originalProfile != null && !FormatUtils.isNullOrEmpty(originalProfile.getTenPhuongXa()) && originalProfile.getTenPhuongXa().equals(phuong.getTenPhuongXa())) {
                    patientParam.setPhuongId(phuong.getMaPhuongXa());
                    profile.setTenPhuongXa(phuong.getTenPhuongXa());
                }
            }
        }
    }

    @Override
    public final void onCheckBhytResult(CheckTheBHYTResponse response) {
        String cardNumber = response.getMaThe();
        String insuranceFacility = response.getMaDKBD();
        String insuranceAddress = response.getDiaChi();
        String insuranceDate = response.getGtTheTu();
        this.insuranceExpiryDate = response.getGtTheDen();
        profile.setSoBHYT(cardNumber);
        profile.setNoiDKKCB(insuranceFacility);
        profile.setDiaChiBHYT(insuranceAddress);
        // The profile stores the start date in the converted form, while the view shows the text
        // as received.
        profile.setNgayBHYT(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", insuranceDate));
        insuranceLayout.setVisibility(View.VISIBLE);
        insuranceNumberField.setText(cardNumber);
        insuranceFacilityText.setText(insuranceFacility);
        insuranceAddressText.setText(insuranceAddress);
        insuranceDateText.setText(insuranceDate);
        expiryDateText.setText(insuranceExpiryDate);
        insuranceExtraLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onJobsLoaded(ArrayList<Catalog> list) {
        setLoaderState2(1, null);
        if (list != null) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                // Unlike the other catalog callbacks there is no default here; an empty or
                // unmatched relationship leaves the id as it was.
                if (list.get(i2).getName().equals(profile.getQuanHe())) {
                    patientParam.setMoiQuanHe(list.get(i2).getId());
                    presenter.setAddPatientParam(patientParam);
                }
            }
        }
    }

    @Override
    public final void onProvincesFetched(ArrayList<Province> list) {
        setLoaderState2(1, null);
        if (list != null && list.size() > 0) {
            for (Province province : list) {
                // The permanent-residence province id is passed on to presenter.fetchWards
                // once the names match.
                if (originalProfile != null && !FormatUtils.isNullOrEmpty(originalProfile.getTinhThuongTru()) && originalProfile.getTinhThuongTru().equals(province.getTenTinh())) {
                    patientParam.setIdTinhThuongTru(province.getTinhThanhId());
                    profile.setTinhThuongTru(province.getTenTinh());
                    presenter.fetchWards(province.getTinhThanhId());
                }
            }
        }
    }

    @Override
    public final void onNationalitiesLoaded(ArrayList<QuocTich> list) {
        setLoaderState2(1, null);
        if (list != null) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                if (FormatUtils.isNullOrEmpty(this.profile.getQuoctich())) {
                    profile.setQuoctich(list.get(0).getTenquoctich());
                    patientParam.setQuocTich(list.get(0).getQuoctich());
                    presenter.setAddPatientParam(patientParam);
                    presenter.saveHoSoCaNhan(this.profile);
                    nationalityField.setText(list.get(0).getTenquoctich());
                    return;
                } else if (list.get(i2).getTenquoctich().equals(this.profile.getQuoctich())) {
                    patientParam.setQuocTich(list.get(i2).getQuoctich());
                    presenter.setAddPatientParam(patientParam);
                }
            }
        }
    }

    @Override
    public final void onProvincesLoaded(ArrayList<Province> list) {
        setLoaderState2(1, null);
        if (list != null && list.size() > 0) {
            for (Province province : list) {
                // This matches the contact address province, not the permanent residence; the
                // matching id goes to presenter.loadWards.
                if (originalProfile != null && !FormatUtils.isNullOrEmpty(originalProfile.getTenTinhThanh()) && originalProfile.getTenTinhThanh().equals(province.getTenTinh())) {
                    patientParam.setProvinceId(province.getTinhThanhId());
                    profile.setTenTinhThanh(province.getTenTinh());
                    presenter.loadWards(province.getTinhThanhId());
                }
            }
        }
    }

    @Override
    public final void onNoData() {
        if (profile == null || !"Bản thân".equals(profile.getQuanHe())) {
            navigateNext();
        } else {
            presenter.fetchAccount(this);
        }
    }

    @Override
    public final void onNetworkError(Constants.NetworkError e) {
        setLoaderState2(2, null);
        handleNetworkError2(e, false);
    }

    @Override
    public final void onLoading() {
        setLoaderState2(1, null);
        navigateNext();
    }

    @Override
    public final void showMessage(String s) {
        profile.setDiaChiThuongTru(String.valueOf(s));
        residenceAddressField.setText(idQrFields[5]);
    }

    @Override
    public final void onBackPressed() {
        DialogUtils.showConfirmDialogNonCancelable(getContext(), "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát", new CallbackDispatcher(this, 21));
    }

    // Copies the resolved ids and names into updatedParam and opens the next step:
    // ProfileFragment2 for the listed flows or when following vital signs, a presenter update
    // otherwise, or ProfileFragment2 with the online or offline registration when one of those is
    // set.
    public final void proceedToNextStep() {
        // editedProfile must already be set here, since its id is written before the field is
        // replaced with the presenter's profile below.
        this.updatedParam.setIdBenhNhan(profile.getIdBenhNhan());
        this.editedProfile.setIdBenhNhan(this.updatedParam.getIdBenhNhan());
        // Permanent-residence values come from the presenter's copies while the contact ward,
        // province and ethnicity position come from patientParam; both are the same objects when
        // the presenter returns what it was given.
        this.updatedParam.setDiaChiThuongTru(presenter.getHoSoCaNhan().getDiaChiThuongTru());
        this.updatedParam.setIdPhuongThuongTru(presenter.getAddPatientParam().getIdPhuongThuongTru());
        this.updatedParam.setIdTinhThuongTru(presenter.getAddPatientParam().getIdTinhThuongTru());
        this.updatedParam.setAddress(presenter.getHoSoCaNhan().getSoNha());
        this.updatedParam.setPhuongId(patientParam.getPhuongId());
        this.updatedParam.setProvinceId(patientParam.getProvinceId());
        this.updatedParam.setPosition_dantoc(patientParam.getPosition_dantoc());
        this.updatedParam.setTenGioiTinh(this.editedProfile.getGioiTinh());
        this.updatedParam.setTenTinhThanh(presenter.getHoSoCaNhan().getTenTinhThanh());
        this.updatedParam.setTenPhuong(presenter.getHoSoCaNhan().getTenPhuongXa());
        this.updatedParam.setTendantoc(presenter.getHoSoCaNhan().getDantoc());
        this.updatedParam.setTenquoctich(presenter.getHoSoCaNhan().getQuoctich());
        this.updatedParam.setTennghenghiep(presenter.getHoSoCaNhan().getNghenghiep());
        this.editedProfile = presenter.getHoSoCaNhan();
        // Without any registration the flow name decides; with one, isKhamOnline picks which
        // registration and extra arguments the next fragment gets.
        if (this.examRegistration == null && this.offlineRegistration == null) {
            // These four flows also pass the allergy record, the extra check, the back-to-main
            // flag and the vaccine registration on to ProfileFragment2.
            if (flowType.equals("TIEM_VACCINE") || flowType.equals("HO_SO_DI_UNG") || flowType.equals("HO_SO_SUC_KHOE") || flowType.equals("HO_SO_TRANG_CHU")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("isChonBenhNhanContinue", true);
                bundle.putString("flow", flowType);
                bundle.putSerializable("isEdit", true);
                bundle.putSerializable("hoSoParam", this.updatedParam);
                bundle.putSerializable("hoSoCaNhan", this.editedProfile);
                bundle.putString("tinhTT", this.profile.getTinhThuongTru());
                bundle.putString("huyenTT", this.profile.getQuanThuongTru());
                bundle.putString("xaTT", this.profile.getTenPhuongThuongTru());
                bundle.putString("dcTT", this.updatedParam.getDiaChiThuongTru());
                bundle.putSerializable("diUngParam", allergyRecord);
                bundle.putBoolean("checkLuongThem", extraCheck);
                bundle.putBoolean("isBackMain", backToMain);
                bundle.putSerializable("dangKyTiemVaccineParam", vaccineRegistration);
                ProfileFragment2 fragment = new ProfileFragment2();
                fragment.setArguments(bundle);
                if (getActivity() != null) {
                    ((AddHoSoActivity) getActivity()).replaceFragment(fragment);
                    return;
                }
                return;
            } else if (!followVitalSigns) {
                // No next fragment is opened here; the presenter's reply arrives through the view
                // callbacks such as onLoading or onNoData.
                presenter.updateAddPatientParam(this.updatedParam);
                return;
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("isChonBenhNhanContinue", true);
                bundle2.putString("flow", flowType);
                bundle2.putSerializable("isEdit", true);
                bundle2.putSerializable("hoSoParam", this.updatedParam);
                bundle2.putSerializable("hoSoCaNhan", this.editedProfile);
                bundle2.putString("tinhTT", this.profile.getTinhThuongTru());
                bundle2.putString("huyenTT", this.profile.getQuanThuongTru());
                bundle2.putString("xaTT", this.profile.getTenPhuongThuongTru());
                bundle2.putString("dcTT", this.updatedParam.getDiaChiThuongTru());
                bundle2.putSerializable("isTheoDoiChiSo", followVitalSigns);
                ProfileFragment2 fragment2 = new ProfileFragment2();
                fragment2.setArguments(bundle2);
                if (getActivity() != null) {
                    ((AddHoSoActivity) getActivity()).replaceFragment(fragment2);
                    return;
                }
                return;
            }
        } else {
            ProfileFragment2.Builder newBundle;
            // The online case sends the exam registration, attachments and change flag; the
            // offline case sends the offline registration, province id and name, attachments and
            // subject list.
            if (this.isKhamOnline.booleanValue()) {
                newBundle = new ProfileFragment2.Builder();
                newBundle.args.putSerializable("isChonBenhNhanContinue", true);
                newBundle.args.putString("flow", this.flowType);
                newBundle.args.putSerializable("isEdit", true);
                newBundle.args.putSerializable("isKhamOnline", this.isKhamOnline);
                newBundle.args.putSerializable("dangKyKhamBenhParam", this.examRegistration);
                newBundle.args.putSerializable("hoSoParam", this.updatedParam);
                newBundle.args.putSerializable("hoSoCaNhan", this.editedProfile);
                newBundle.args.putString("tinhTT", this.profile.getTinhThuongTru());
                newBundle.args.putString("huyenTT", this.profile.getQuanThuongTru());
                newBundle.args.putString("xaTT", this.profile.getTenPhuongThuongTru());
                newBundle.args.putString("dcTT", this.updatedParam.getDiaChiThuongTru());
                newBundle.args.putSerializable("anhDinhKem", this.attachments);
                newBundle.args.putBoolean("isChangeData", this.dataChanged);
            } else {
                newBundle = new ProfileFragment2.Builder();
                newBundle.args.putSerializable("isChonBenhNhanContinue", true);
                newBundle.args.putString("flow", this.flowType);
                newBundle.args.putSerializable("isEdit", true);
                newBundle.args.putSerializable("hoSoCaNhan", this.editedProfile);
                newBundle.args.putSerializable("isKhamOnline", this.isKhamOnline);
                newBundle.args.putSerializable("dangKyKhamOfflineParam", this.offlineRegistration);
                newBundle.args.putSerializable("hoSoParam", this.updatedParam);
                newBundle.args.putString("tinhTT", this.profile.getTinhThuongTru());
                newBundle.args.putString("huyenTT", this.profile.getQuanThuongTru());
                newBundle.args.putString("xaTT", this.profile.getTenPhuongThuongTru());
                newBundle.args.putString("dcTT", this.updatedParam.getDiaChiThuongTru());
                newBundle.args.putString("idTinh", this.provinceId);
                newBundle.args.putString("tenTinh", this.provinceName);
                newBundle.args.putSerializable("anhDinhKem", this.attachments);
                newBundle.args.putIntegerArrayList("listDoiTuong", this.subjectTypes);
            }
            ProfileFragment2 fragment3 = newBundle.build();
            if (getActivity() != null) {
                ((AddHoSoActivity) getActivity()).replaceFragment(fragment3);
            }
        }
    }

    // Scrolls so the view's top is at the top of the scroll view: offsets are summed from the view
    // up to the scroll view. For example, a view at top 40 inside a layout at top 300 gives y =
    // 340.
    public final void scrollToView(ScrollView nestedScrollView, View view) {
        Point childOffset = new Point();
        computeOffsetInGroup(nestedScrollView, view.getParent(), view, childOffset);
        nestedScrollView.smoothScrollTo(0, childOffset.y);
    }

    // Adds the child's position to the offset, walking up until the given ancestor is reached
    public final void computeOffsetInGroup(ViewGroup group, ViewParent view, View view2, Point point) {
        View p = (ViewGroup) view;
        point.x += view2.getLeft();
        point.y += view2.getTop();
        // The scroll view's own left and top are not added, since recursion stops when the parent
        // equals it; the given group must be an ancestor of the view.
        if (!p.equals(group)) {
            computeOffsetInGroup(group, p.getParent(), p, point);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The permanent-residence text is built only when both the ward and the province names are
        // present; it joins the street (when not empty), the ward and the province with commas,
        // and copies their ids into updatedParam.
        if (presenter != null && FormatUtils.isNotBlank(profile.getTenPhuongThuongTru()) && FormatUtils.isNotBlank(profile.getTinhThuongTru())) {
            String residence = presenter.getHoSoCaNhan().getDiaChiThuongTru();
            String address = FormatUtils.isNullOrEmpty(residence) ? "" : TextHelper.addStrings(residence, ", ");
            this.updatedParam.setDiaChiThuongTru(presenter.getHoSoCaNhan().getDiaChiThuongTru());
            address += presenter.getHoSoCaNhan().getTenPhuongThuongTru();
            this.updatedParam.setIdPhuongThuongTru(patientParam.getIdPhuongThuongTru());
            FormatUtils.isNotBlank(profile.getQuanThuongTru());
            address = address + ", " + presenter.getHoSoCaNhan().getTinhThuongTru();
            this.updatedParam.setIdTinhThuongTru(patientParam.getIdTinhThuongTru());
            residenceAddressField.setText(address);
        }
        // Same for the contact address: house number (when not empty), ward and province, shown in
        // addressField, with ward and province ids copied into updatedParam.
        if (presenter != null && FormatUtils.isNotBlank(profile.getTenTinhThanh()) && FormatUtils.isNotBlank(profile.getTenPhuongXa())) {
            String address2 = "";
            String dcThuongTru = presenter.getHoSoCaNhan().getSoNha();
            if (!FormatUtils.isNullOrEmpty(dcThuongTru)) {
                address2 = TextHelper.addStrings(dcThuongTru, ", ");
            }
            this.updatedParam.setAddress(presenter.getHoSoCaNhan().getSoNha());
            address2 += presenter.getHoSoCaNhan().getTenPhuongXa();
            this.updatedParam.setPhuongId(patientParam.getPhuongId());
            FormatUtils.isNotBlank(profile.getTenQuanHuyen());
            address2 = address2 + ", " + presenter.getHoSoCaNhan().getTenTinhThanh();
            this.updatedParam.setProvinceId(patientParam.getProvinceId());
            addressField.setText(address2);
        }
        // A saved card is redisplayed with its start date turned from yyyy-MM-dd back into
        // dd/MM/yyyy.
        if (!FormatUtils.isNullOrEmpty(profile.getSoBHYT())) {
            insuranceLayout.setVisibility(View.VISIBLE);
            insuranceNumberField.setText(profile.getSoBHYT());
            insuranceFacilityText.setText(profile.getNoiDKKCB());
            insuranceAddressText.setText(profile.getDiaChiBHYT());
            if (!FormatUtils.isNullOrEmpty(profile.getNgayBHYT())) {
                insuranceDateText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", profile.getNgayBHYT()));
            }
            if (this.insuranceExpiryDate != null) {
                insuranceExtraLayout.setVisibility(View.VISIBLE);
                expiryDateText.setText(this.insuranceExpiryDate);
            } else {
                insuranceExtraLayout.setVisibility(View.GONE);
            }
        }

        // The full name is shown in upper case, so the profile's name must not be null when
        // resuming.
        fullNameField.setText(profile.getHoTen().toUpperCase());
        otherPhoneField.setText(profile.getSO_DT_KHAC());
        idCardField.setText(profile.getSoCMND());
        if (!FormatUtils.isNullOrEmpty(profile.getNgaySinh())) {
            birthDateField.setText(profile.getNgaySinh());
        }
        // An empty relationship takes the original profile's value in edit mode, or "Khác" for a
        // new profile; note that this stores the text itself in the param, not a catalog id.
        if (FormatUtils.isNullOrEmpty(profile.getQuanHe())) {
            if (originalProfile != null) {
                if (!FormatUtils.isNullOrEmpty(originalProfile.getQuanHe())) {
                    patientParam.setMoiQuanHe(originalProfile.getQuanHe());
                    presenter.setAddPatientParam(patientParam);
                    this.profile.setQuanHe(originalProfile.getQuanHe());
                    relationshipField.setText(originalProfile.getQuanHe());
                }
            } else {
                patientParam.setMoiQuanHe("Khác");
                presenter.setAddPatientParam(patientParam);
                this.profile.setQuanHe("Khác");
                relationshipField.setText(profile.getQuanHe());
            }
        } else {
            relationshipField.setText(profile.getQuanHe());
        }
        ethnicityField.setText(profile.getDantoc());
        nationalityField.setText(profile.getQuoctich());
        occupationField.setText(profile.getNghenghiep());
        // Gender id 1 selects male, any other id female; with no id selectMaleGender also writes
        // id 1 and "Nam" into the profile and param.
        if (profile.getIdGioiTinh() != null) {
            if (1 == profile.getIdGioiTinh()) {
                maleRadio.setChecked(true);
                maleRadio.setTypeface(null, Typeface.BOLD);
                femaleRadio.setTypeface(null, Typeface.NORMAL);
            } else {
                femaleRadio.setChecked(true);
                maleRadio.setTypeface(null, Typeface.NORMAL);
                femaleRadio.setTypeface(null, Typeface.BOLD);
            }
        } else {
            selectMaleGender();
        }
        // Applies an insurance scan: card data to profile and views, name without accents in upper
        // case, birth date, gender, and then a card check with the insurer.
        if (insuranceQrFields != null && idQrPending) {
            if (insuranceQrFields.length >= 7) {
                String soThe = insuranceQrFields[0];
                String noiDKKCB = insuranceQrFields[5];
                String diaChi = FormatUtils.removeAccents(insuranceQrFields[4]);
                String ngayHetHan = insuranceQrFields[6];
                // A four-character value is taken as a year and becomes 1 January of it, so "1990"
                // gives "01/01/1990"; any other value is used as it is.
                String ngaySinh = insuranceQrFields[2].length() != 4 ? insuranceQrFields[2] : StringBuilderFactory.create("01/01/").append(insuranceQrFields[2]).toString();
                profile.setSoBHYT(soThe);
                profile.setNoiDKKCB(noiDKKCB);
                profile.setDiaChiBHYT(diaChi);
                profile.setNgayBHYT(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", ngayHetHan));
                // The extra row stays hidden until the insurer's reply sets a validity end through
                // onCheckBhytResult.
                insuranceExtraLayout.setVisibility(View.GONE);
                insuranceLayout.setVisibility(View.VISIBLE);
                insuranceNumberField.setText(soThe);
                fullNameField.setText(FormatUtils.removeAccents(insuranceQrFields[1]).toUpperCase());
                birthDateField.setText(ngaySinh);
                insuranceFacilityText.setText(noiDKKCB);
                insuranceAddressText.setText(diaChi);
                insuranceDateText.setText(ngayHetHan);
                maleRadio.setChecked(true);
                maleRadio.setTypeface(null, Typeface.BOLD);
                femaleRadio.setTypeface(null, Typeface.NORMAL);
                // Male stays selected unless code 3 parses as 2; a non-numeric code is logged and
                // leaves the male choice, which here only changes the radios, not the profile.
                try {
                    String gioiTinhMaSo = insuranceQrFields[3];
                    if (gioiTinhMaSo != null && 2 == Integer.parseInt(gioiTinhMaSo)) {
                        femaleRadio.setChecked(true);
                        maleRadio.setTypeface(null, Typeface.NORMAL);
                        femaleRadio.setTypeface(null, Typeface.BOLD);
                        selectFemaleGender();
                    }
                } catch (NumberFormatException e) {
                    AppLogger.logger.e(e);
                }
                // The card is checked as the ID card's scan checks it; the answer (onCheckBhytResult)
                // fills the facility, address and validity from the insurer's record.
                presenter.checkTheBHYT(soThe, insuranceQrFields[1], FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", ngaySinh));
            }
            // Cleared even when the record had fewer than seven fields, so a short record is
            // dropped rather than retried.
            this.idQrPending = false;
        }

        // Applies an ID card scan: number, name, birth date, gender and permanent address, then
        // asks the presenter to check an insurance card with the ID data.
        if (idQrFields != null && insuranceQrPending) {
            if (idQrFields.length >= 7) {
                String strSoCMND = idQrFields[0];
                // An eight-character value is read as ddMMyyyy, so "15081990" becomes
                // "15/08/1990"; any other length is passed with "01/01/" to TextHelper.addStrings.
                String ngaySinh = idQrFields[3].length() != 8 ? TextHelper.addStrings("01/01/", idQrFields[3]) : idQrFields[3].substring(0, 2) + "/" + idQrFields[3].substring(2, 4) + "/" + idQrFields[3].substring(4, 8);
                this.profile.setSoCMND(strSoCMND);
                this.profile.setNgaySinh(ngaySinh);
                idCardField.setText(idQrFields[0]);
                fullNameField.setText(idQrFields[2].toUpperCase());
                if (idQrFields[3].length() != 8) {
                    birthDateField.setText(TextHelper.addStrings("01/01/", idQrFields[3]));
                } else {
                    birthDateField.setText(idQrFields[3].substring(0, 2) + "/" + idQrFields[3].substring(2, 4) + "/" + idQrFields[3].substring(4, 8));
                }
            }

            // Any gender word other than "nam", in any letter case, selects female.
            if (idQrFields[4].equalsIgnoreCase("nam")) {
                maleRadio.setChecked(true);
                femaleRadio.setTypeface(null, Typeface.NORMAL);
                maleRadio.setTypeface(null, Typeface.BOLD);
                selectMaleGender();
            } else {
                femaleRadio.setChecked(true);
                maleRadio.setTypeface(null, Typeface.NORMAL);
                femaleRadio.setTypeface(null, Typeface.BOLD);
                selectFemaleGender();
            }

            // Each comma part is trimmed before use so the names passed on carry no leading
            // spaces.
            String[] diaChiArray = idQrFields[5].split(",");
            for (int i = 0; i < diaChiArray.length; ++i) {
                diaChiArray[i] = diaChiArray[i].trim();
            }

            // The first parts form the street address; the last ones are the administrative units
            int lastIndex = diaChiArray.length - 1;
            StringBuilder diaChiThuongTru = new StringBuilder();
            // Everything before the last three parts is joined back as the street; for "A, B, C,
            // D" lastIndex is 3, only part 0 ("A") is kept, and updateBhytInfo receives "A", the
            // last part "D" and the part "B".
            for (int i = 0; i < lastIndex - 2; i++) {
                diaChiThuongTru.append(diaChiArray[i]);
                if (i < lastIndex - 3) diaChiThuongTru.append(", ");
            }
            presenter.updateBhytInfo(String.valueOf(diaChiThuongTru), diaChiArray[lastIndex], diaChiArray[lastIndex - 2]);
            // The birth date goes in yyyy-MM-dd form through convertDate, not the dd/MM/yyyy text
            // shown in the field.
            presenter.checkTheBHYT(this.idQrFields[0], this.idQrFields[2], convertDate(this.idQrFields[3]));
            this.insuranceQrPending = false;
        }
    }

    // Turns an 8-digit ddMMyyyy value into yyyy-MM-dd, so "15081990" gives "1990-08-15". Any other
    // length is suffixed with "-01-01", so "1990" gives "1990-01-01".
    private String convertDate(String originalDate) {
        StringBuilder stringBuilder;
        if (originalDate.length() != 8) {
            stringBuilder = new StringBuilder(originalDate).append("-01-01");
        } else {
            String strDay = originalDate.substring(0, 2);
            String strMonth = originalDate.substring(2, 4);
            String srtYear = originalDate.substring(4, 8);
            stringBuilder = new StringBuilder();
            stringBuilder.append(srtYear);
            stringBuilder.append("-");
            stringBuilder.append(strMonth);
            stringBuilder.append("-");
            stringBuilder.append(strDay);
        }
        return stringBuilder.toString();
    }

    // Nam in bold and gender id 1 written into the param and the profile; used when the profile
    // has no gender and when an ID scan says "nam".
    public final void selectMaleGender() {
        this.maleRadio.setTypeface(null, Typeface.BOLD);
        this.femaleRadio.setTypeface(null, Typeface.NORMAL);
        this.patientParam.setGender(1);
        this.profile.setGioiTinh("Nam");
        this.profile.setIdGioiTinh(1);
    }

    /** Nữ in bold, and gender id 2 written into the param and the profile (the Nữ radio's click). */
    public final void selectFemaleGender() {
        this.maleRadio.setTypeface(null, Typeface.NORMAL);
        this.femaleRadio.setTypeface(null, Typeface.BOLD);
        this.patientParam.setGender(2);
        this.profile.setGioiTinh("Nữ");
        this.profile.setIdGioiTinh(2);
    }
}
