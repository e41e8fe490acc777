/*
 * Collects a new patient's details on a form and, once every check passes, switches the hosting
 * EkycActivity to its info tab. onCreate copies launch arguments into fields inherited from
 * PatientInfoFragment before the super call, and onCreateView keeps or inflates rootView, which
 * findView searches. bindViews assigns the view fields through a ViewFinder and attaches the
 * listeners. The next-button handler validates fields in a fixed order and writes valid values
 * into the AddPatientParam held by patientDataHolder. onDestroyView clears rootView and the view
 * fields, so view lookups return null after that point.
 */
package app.patientinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import app.data.calls.AccountManager;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;

import java.util.Calendar;
import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Patient entry form. Its fields and validation state come from PatientInfoFragment. This class
 * resolves view ids against rootView and wires the listeners.
 */
@SuppressLint("NonConstantResourceId")
public final class AddPatientFragment extends PatientInfoFragment implements ViewFinder, ViewBinder {

    /**
     * Each fragment has its own helper. onCreate installs it as AccountStore.currentInstance only
     * while super.onCreate runs, and onViewCreated passes this fragment to its notifyListeners.
     */
    public final app.ralvaza.core.AccountStore lifecycleHelper = new app.ralvaza.core.AccountStore(7);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's helper as the current one while the super class is created.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        // Registers this fragment with AccountStore before the super class is created.
        AccountStore.addListener(this);
        {
            // getArguments returns null when the fragment was created without a bundle. In that
            // case every field below keeps the value it already has.
            Bundle args = getArguments();
            if (args != null) {
                // Each key is read only when containsKey finds it. Calling getBoolean or getString
                // on an absent key would return false or null and overwrite the existing field
                // value. For example, a bundle holding only "isContinue" changes canSubmit and
                // nothing else.
                if (args.containsKey("is_check_auth_ekyc")) isSaved = args.getBoolean("is_check_auth_ekyc");
                if (args.containsKey("selectedAIType")) documentTypeCode = args.getString("selectedAIType");
                if (args.containsKey("hashFront")) savedBirthDate = args.getString("hashFront");
                if (args.containsKey("hashBack")) savedIssueDate = args.getString("hashBack");
                if (args.containsKey("hashUser")) savedIdNumber = args.getString("hashUser");
                // The stored Serializable must be a JsonInfoResponse. Any other type makes this
                // cast throw a ClassCastException.
                if (args.containsKey("infoData")) ocrResponse = (JsonInfoResponse) args.getSerializable("infoData");
                if (args.containsKey("infoBHYT")) ocrFields = args.getStringArray("infoBHYT");
                if (args.containsKey("isContinue")) canSubmit = args.getBoolean("isContinue");
                if (args.containsKey("isCoGiayTo")) showsIdDocument = args.getBoolean("isCoGiayTo");
                if (args.containsKey("isDefaultPatient")) isSelfPatient = args.getBoolean("isDefaultPatient");
            }
        }
        // This runs after the argument fields are set, so any use of them inside
        // PatientInfoFragment.onCreate sees the launch values and not the defaults.
        super.onCreate(savedInstanceState);
        // Restores the helper that was current before, which limits the installation to the super
        // call.
        AccountStore.currentInstance = previous;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null, findView returns null
     * for every id.
     */
    public View rootView;


    public AddPatientFragment() {
        new HashMap<>();
    }

    /** Looks for a child View with the provided id in the root view. */
    @Override
    public final <T extends View> T findView(final int id) {
        // Before onCreateView and after onDestroyView this yields null. Fields bound through it
        // then stay null, which is why most listener wiring in bindViews is guarded by null
        // checks.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Binds provided views to corresponding fields.
     *
     * @param viewFinder  An instance of {@link views.ViewFinder} to lookup for views.
     */
    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        // Fills the view fields inherited from PatientInfoFragment using whatever ViewFinder is
        // passed in. This finder need not be this fragment, so lookups follow that finder's own
        // root.
        this.birthDateEdit = viewFinder.findView(R.id.edtNgaySinh);
        this.relationshipSpinner = viewFinder.findView(R.id.spnMoiQuanHe);
        this.nationalitySpinner = viewFinder.findView(R.id.spnQuocTich);
        this.ethnicSpinner = viewFinder.findView(R.id.spnDanToc);
        this.occupationSpinner = viewFinder.findView(R.id.spnNgheNghiep);
        this.documentTypeSpinner = viewFinder.findView(R.id.spnLoaiGiayTo);
        this.fullNameEdit = viewFinder.findView(R.id.edtHoTen);
        this.issueDateEdit = viewFinder.findView(R.id.edtNgayCap);
        {
            // The phone field is only looked up into a local. It is not stored in a field, and
            // none of the checks below read it.
            final MaterialEditText phoneEdit = viewFinder.findView(R.id.edtSoDienThoai);
            this.idNumberEdit = viewFinder.findView(R.id.edtCmnd);
            this.issuePlaceEdit = viewFinder.findView(R.id.edtNoiCap);
            this.nextButton = viewFinder.findView(R.id.btnLuu);
        }
        {
            this.submitButton = viewFinder.findView(R.id.btnThongTin);
            this.rbMale = viewFinder.findView(R.id.radiNam);
            this.rbFemale = viewFinder.findView(R.id.radiNu);
            this.rbOther = viewFinder.findView(R.id.radiKhac);
            this.frontPhotoError = viewFinder.findView(R.id.tvAnhBH);
            this.issuePlaceLayout = viewFinder.findView(R.id.llGiayToTuyThan);
            this.rootLayout = viewFinder.findView(R.id.rlAnhTruoc);
            this.documentNumberLayout = viewFinder.findView(R.id.rlAnhSau);
            this.unusedLayout = viewFinder.findView(R.id.rlChanDung);
            this.frontPhotoLayout = viewFinder.findView(R.id.llAnhTruoc);
            this.backPhotoLayout = viewFinder.findView(R.id.llAnhSau);
            this.portraitPhotoLayout = viewFinder.findView(R.id.llAnhChanDung);
            this.backPhotoError = viewFinder.findView(R.id.tvGiayToMatTruoc);
            this.portraitPhotoError = viewFinder.findView(R.id.tvkhuonmat);
            this.unusedTextView = viewFinder.findView(R.id.tvMatSau);
            this.documentDivider = viewFinder.findView(R.id.viewLine);
            this.unusedLabel = viewFinder.findView(R.id.txtGiayTo);
            this.documentNumberLabel = viewFinder.findView(R.id.txtSoGiayTo);
            this.scrollView = viewFinder.findView(R.id.scThongTin);
            this.frontPhotoImage = viewFinder.findView(R.id.ivAnhTruoc);
            this.backPhotoImage = viewFinder.findView(R.id.ivAnhSau);
            this.portraitPhotoImage = viewFinder.findView(R.id.ivAnhChanDung);
            this.provinceSpinner = viewFinder.findView(R.id.spnTinhThanh);
            {
                this.captureButton = viewFinder.findView(R.id.imgLich);
                this.galleryButton = viewFinder.findView(R.id.imgNgayCap);
                // The back icon and the two views looked up below are kept in locals. They receive
                // click listeners here but are not stored on the fragment.
                final View backView = viewFinder.findView(R.id.ivBack);

                View bhytView = viewFinder.findView(R.id.rlBHYT);
                View BHYT_KGT = viewFinder.findView(R.id.rlBHYT_KGT);
                if (backView != null) {
                    backView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            // Shows a confirmation dialog with inline title, message and button
                            // labels. The last argument is a CallbackDispatcher2 built from this
                            // fragment and the code 15.
                            app.dialog2.DialogUtils.showConfirmDialogNonCancelable(AddPatientFragment.this.getContext(), "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát",
                                    new app.callbacks3.CallbackDispatcher2(AddPatientFragment.this, 15));
                        }
                    });
                }
                // The handler hides the keyboard and then runs every check in order. Valid values
                // go into patientParam and invalid fields get error text. It moves on only when no
                // check failed and patientDataHolder.canSubmit() agrees.
                if (this.nextButton != null) {
                    this.nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            AddPatientFragment context = AddPatientFragment.this;
                            FragmentActivity parentView = context.activity;
                            // Assumes activity is set. The focus check avoids dereferencing a null
                            // view when nothing on screen holds focus.
                            InputMethodManager s = (InputMethodManager) parentView.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (s != null) {
                                if (parentView.getCurrentFocus() != null) {
                                    s.hideSoftInputFromWindow(parentView.getCurrentFocus().getWindowToken(), 0);
                                }
                            }

                            // The same object is fetched once and filled as each check passes.
                            // After a failed attempt, the fields that were valid are still written
                            // into it.
                            AddPatientParam patientParam = context.patientDataHolder.getPatientParam();
                            // Every check runs even after one fails, so all invalid fields show
                            // their errors at once. The flag then decides whether later checks may
                            // scroll.
                            boolean isSettingWrong = false;
                            // A spinner counts as unselected when its tag is null or its string
                            // form is empty. A valid selection only clears the error; the spinner
                            // value is not written to patientParam here.
                            if (context.relationshipSpinner.getTag() == null ||
                                    String.valueOf(context.relationshipSpinner.getTag()).isEmpty()) {
                                context.relationshipSpinner.setErrorText("Bạn chưa chọn Mối quan hệ");
                                // The first two spinner checks scroll without looking at the flag.
                                // If both fail, the document-type spinner is scrolled to last. If
                                // only the relationship is missing and the full name is also
                                // empty, the view stays at the relationship spinner, because the
                                // name check sees the flag already set.
                                context.scrollToView(context.scrollView, context.relationshipSpinner);
                                isSettingWrong = true;
                            }
                            else context.relationshipSpinner.setErrorText(null);

                            if (context.documentTypeSpinner.getTag() == null ||
                                    String.valueOf(context.documentTypeSpinner.getTag()).isEmpty()) {
                                context.documentTypeSpinner.setErrorText("Bạn chưa chọn Loại giấy tờ");
                                context.scrollToView(context.scrollView, context.documentTypeSpinner);
                                isSettingWrong = true;
                            }
                            else context.documentTypeSpinner.setErrorText(null);

                            // Only the first invalid field below is scrolled into view.
                            if (DrmHelper.isTextEmpty(context.fullNameEdit)) {
                                context.fullNameEdit.setError(context.getString(R.string.chua_nhap_ho_ten));
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.fullNameEdit);
                                isSettingWrong = true;
                            }
                            else {
                                context.fullNameEdit.setError(null);
                                // The raw text is stored as typed, without trimming.
                                patientParam.setFullName(context.fullNameEdit.getEditableText().toString());
                            }

                            if (DrmHelper.isTextEmpty(context.birthDateEdit)) {
                                context.birthDateEdit.setError(context.getResources().getString(R.string.chua_nhap_ngay_sinh));
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.birthDateEdit);
                                isSettingWrong = true;
                            }
                            else {
                                context.birthDateEdit.setError(null);
                                String birthDate = context.birthDateEdit.getEditableText().toString();
                                // The displayed date string is converted with
                                // FormatUtils.convertDateFormat from the first pattern to the
                                // second before it is stored.
                                patientParam.setDateOfBirth(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", birthDate));
                            }

                            if (context.nationalitySpinner.getTag() == null ||
                                    String.valueOf(context.nationalitySpinner.getTag()).isEmpty()) {
                                context.nationalitySpinner.setErrorText("Bạn chưa chọn Quốc tịch");
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.nationalitySpinner);
                                isSettingWrong = true;
                            }
                            else context.nationalitySpinner.setErrorText(null);

                            if (context.ethnicSpinner.getTag() == null ||
                                    String.valueOf(context.ethnicSpinner.getTag()).isEmpty()) {
                                context.ethnicSpinner.setErrorText("Bạn chưa chọn Dân tộc");
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.ethnicSpinner);
                                isSettingWrong = true;
                            }
                            else context.ethnicSpinner.setErrorText(null);

                            if (context.occupationSpinner.getTag() == null ||
                                    String.valueOf(context.occupationSpinner.getTag()).isEmpty()) {
                                context.occupationSpinner.setErrorText("Bạn chưa chọn Nghề nghiệp");
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.occupationSpinner);
                                isSettingWrong = true;
                            }
                            else context.occupationSpinner.setErrorText(null);

                            if (DrmHelper.isTextEmpty(context.idNumberEdit)) {
                                // The error text depends on showsIdDocument, which came from the
                                // "isCoGiayTo" argument. One string resource is used when it is
                                // true and the other when it is false.
                                context.idNumberEdit.setError(context.getString(
                                        context.showsIdDocument ? R.string.chua_nhap_cmnd : R.string.chua_nhap_so_giay_to));
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.idNumberEdit);
                                isSettingWrong = true;
                            }
                            else {
                                context.idNumberEdit.setError(null);
                                // Passes the ID number text to setSoCMND only when the field is
                                // not empty.
                                patientParam.setSoCMND(context.idNumberEdit.getEditableText().toString());
                            }

                            if (DrmHelper.isTextEmpty(context.issuePlaceEdit)) {
                                context.issuePlaceEdit.setError(context.getString(R.string.chua_nhap_noi_cap_giay_to));
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.issuePlaceEdit);
                                isSettingWrong = true;
                            }
                            else {
                                context.issuePlaceEdit.setError(null);
                                // Passes the text to setNoiCapCMND only when the field is not
                                // empty.
                                patientParam.setNoiCapCMND(context.issuePlaceEdit.getEditableText().toString());
                            }

                            if (DrmHelper.isTextEmpty(context.issueDateEdit)) {
                                context.issueDateEdit.setError(context.getString(R.string.chuanhap_thongtin));
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.issueDateEdit);
                                isSettingWrong = true;
                            }
                            else {
                                context.issueDateEdit.setError(null);
                                String issueDate = context.issueDateEdit.getEditableText().toString();
                                // Converted with the same pattern pair as the birth date before it
                                // goes to setNgayCapCMND.
                                patientParam.setNgayCapCMND(FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", issueDate));
                            }

                            // With no photo file in patientDataHolder, both branches flag the form
                            // and set the error on backPhotoError. Only the message differs,
                            // chosen by showsIdDocument.
                            if (context.patientDataHolder.getPhotoFile() == null) {
                                if (context.showsIdDocument) {
                                    context.backPhotoError.setError(context.getString(R.string.giayto_mattruoc));
                                    if (!isSettingWrong) context.scrollToView(context.scrollView, context.backPhotoError);
                                    isSettingWrong = true;
                                }
                                else {
                                    context.backPhotoError.setError(context.getString(R.string.noi_dung_khac));
                                    if (!isSettingWrong) context.scrollToView(context.scrollView, context.backPhotoError);
                                    isSettingWrong = true;
                                }
                            }
                            else context.backPhotoError.setError(null);

                            // A missing back file is reported on portraitPhotoError, following the
                            // field pairing used here.
                            if (context.patientDataHolder.getBackFile() == null) {
                                context.portraitPhotoError.setError(context.getString(R.string.khuon_mat));
                                if (!isSettingWrong) context.scrollToView(context.scrollView, context.portraitPhotoError);
                                isSettingWrong = true;
                            }
                            else context.portraitPhotoError.setError(null);

                            // Navigation needs every check above to pass and canSubmit to agree.
                            // If canSubmit returns false, this handler does nothing further.
                            if (!isSettingWrong) {
                                if (context.patientDataHolder.canSubmit()) {
                                    // Clears any error on unusedLabel before the loader state
                                    // changes.
                                    context.unusedLabel.setError(null);
                                    context.setLoaderState2(1, context.nextButton);
                                    // isSaved starts from the "is_check_auth_ekyc" argument. The
                                    // submit button below resets it to false, so editing the form
                                    // sends false here.
                                    context.patientDataHolder.getPatientParam().setAppChecked(context.isSaved);

                                    // The row id is copied only for the self patient, when an
                                    // account exists and its BenhNhanId is non-empty. Otherwise
                                    // setRowIdBenhNhan is not called, and the param keeps whatever
                                    // value it already held.
                                    if (context.isSelfPatient
                                            && AccountManager.getInstance().getAccount() != null
                                            && !FormatUtils.isNullOrEmpty(AccountManager.getInstance().getAccount().getBenhNhanId())) {
                                        context.patientDataHolder.getPatientParam().setRowIdBenhNhan(
                                                AccountManager.getInstance().getAccount().getBenhNhanId());
                                    }
                                    // Sets currentTab first and then shows it, so the activity's
                                    // stored tab and the visible tab stay the same.
                                    EkycActivity ekycActivity = context.parentActivity;
                                    ekycActivity.currentTab = ekycActivity.TAB_INFO;
                                    ekycActivity.showTab(ekycActivity.currentTab);
                                }
                            }
                        }
                    });
                }

                // Each gender button writes a numeric code and a display name into the param, then
                // bolds only itself. For example, tapping rbFemale stores 2 with "Nữ" and sets
                // rbMale and rbOther to normal. These are click listeners, so a change made in
                // code without a click does not update the param.
                if (this.rbMale != null) {
                    this.rbMale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            PatientInfoFragment parentFragment = AddPatientFragment.this;
                            parentFragment.patientDataHolder.getPatientParam().setGender(1);
                            parentFragment.patientDataHolder.getPatientParam().setTenGioiTinh("Nam");
                            parentFragment.rbMale.setTypeface(null, Typeface.BOLD);
                            parentFragment.rbFemale.setTypeface(null, Typeface.NORMAL);
                            parentFragment.rbOther.setTypeface(null, Typeface.NORMAL);
                        }
                    });
                }
                if (this.rbFemale != null) {
                    this.rbFemale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            PatientInfoFragment parentFragment = AddPatientFragment.this;
                            parentFragment.patientDataHolder.getPatientParam().setGender(2);
                            parentFragment.patientDataHolder.getPatientParam().setTenGioiTinh("Nữ");
                            parentFragment.rbMale.setTypeface(null, Typeface.NORMAL);
                            parentFragment.rbFemale.setTypeface(null, Typeface.BOLD);
                            parentFragment.rbOther.setTypeface(null, Typeface.NORMAL);
                        }
                    });
                }
                if (this.rbOther != null) {
                    this.rbOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            PatientInfoFragment parentFragment = AddPatientFragment.this;
                            parentFragment.patientDataHolder.getPatientParam().setGender(3);
                            parentFragment.patientDataHolder.getPatientParam().setTenGioiTinh("Khác");
                            parentFragment.rbMale.setTypeface(null, Typeface.NORMAL);
                            parentFragment.rbFemale.setTypeface(null, Typeface.NORMAL);
                            parentFragment.rbOther.setTypeface(null, Typeface.BOLD);
                        }
                    });
                }
                // Opens a date picker for birthDateEdit, starting from the current time. The
                // watcher on the same field checks the result.
                if (this.captureButton != null) {
                    this.captureButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            AddPatientFragment fragment = AddPatientFragment.this;
                            DialogUtils.showDatePickerWithCallback(fragment.getContext(), fragment.birthDateEdit, Calendar.getInstance(), "Chọn ngày sinh", null);
                        }
                    });
                }
                // Does the same for issueDateEdit with its own title. Its watcher below checks the
                // result.
                if (this.galleryButton != null) {
                    this.galleryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            AddPatientFragment context = AddPatientFragment.this;
                            DialogUtils.showDatePickerWithCallback(context.getContext(), context.issueDateEdit, Calendar.getInstance(), "Chọn ngày cấp", null);
                        }
                    });
                }
                // Both insurance views open the same image sheet with "postion" 1 under the same
                // fragment tag, and neither checks any saved value first.
                if (bhytView != null)
                    bhytView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            final Fragment context = AddPatientFragment.this;
                            Bundle bundle = new Bundle();
                            bundle.putInt("postion", 1);
                            app.ui2.ImagePickerSheet.newInstance(bundle).show(context.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                        }
                    });
                if (BHYT_KGT != null)
                    BHYT_KGT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            final Fragment context = AddPatientFragment.this;
                            Bundle bundle = new Bundle();
                            bundle.putInt("postion", 1);
                            app.ui2.ImagePickerSheet.newInstance(bundle).show(context.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                        }
                    });
                // Opens the sheet with "postion" 2 only when savedBirthDate, filled from the
                // "hashFront" argument, is null or empty. For example, a launch with a non-empty
                // "hashFront" makes this tap do nothing.
                if (this.rootLayout != null) {
                    this.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            PatientInfoFragment fragment = AddPatientFragment.this;
                            if (!TextUtils.isEmpty(fragment.savedBirthDate)) return;

                            Bundle save = new Bundle();
                            save.putInt("postion", 2);
                            app.ui2.ImagePickerSheet.newInstance(save)
                                    .show(fragment.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                        }
                    });
                }
                // Works like the layout above, with "postion" 3, gated on savedIssueDate from the
                // "hashBack" argument.
                if (this.documentNumberLayout != null) {
                    this.documentNumberLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            PatientInfoFragment fragment = AddPatientFragment.this;
                            if (!TextUtils.isEmpty(fragment.savedIssueDate)) return;

                            Bundle save = new Bundle();
                            save.putInt("postion", 3);
                            app.ui2.ImagePickerSheet.newInstance(save)
                                    .show(fragment.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                        }
                    });
                }
                // Works like the layout above, with "postion" 4, gated on savedIdNumber from the
                // "hashUser" argument.
                if (this.unusedLayout != null) {
                    this.unusedLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            PatientInfoFragment fragment = AddPatientFragment.this;
                            if (!TextUtils.isEmpty(fragment.savedIdNumber)) return;

                            Bundle save = new Bundle();
                            save.putInt("postion", 4);
                            app.ui2.ImagePickerSheet.newInstance(save)
                                    .show(fragment.getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                        }
                    });
                }

                // Unlocks the text fields and gender buttons for editing and clears isSaved. These
                // views are used without null checks, so they must already be bound.
                if (this.submitButton != null) {
                    this.submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View context) {
                            PatientInfoFragment parentView = AddPatientFragment.this;
                            parentView.birthDateEdit.setEnabled(true);
                            parentView.issueDateEdit.setEnabled(true);
                            parentView.issuePlaceEdit.setEnabled(true);
                            parentView.fullNameEdit.setEnabled(true);
                            parentView.idNumberEdit.setEnabled(true);
                            parentView.rbMale.setEnabled(true);
                            parentView.rbFemale.setEnabled(true);
                            parentView.rbOther.setEnabled(true);
                            parentView.isSaved = false;
                        }
                    });
                }

                // This looks up the same id as birthDateEdit, so the watcher fires for edits to
                // that field, including text the date picker sets.
                TextView textView4 = viewFinder.findView(R.id.edtNgaySinh);
                if (textView4 != null) {
                    textView4.addTextChangedListener(new TextWatcher() {
                        @Override
                        public final void afterTextChanged(final Editable s) {
                            AddPatientFragment parentView = AddPatientFragment.this;
                            // Text that contains the letter "Y" is treated as not yet in date
                            // format and only gets an error. The date check is skipped in that
                            // case.
                            if (parentView.birthDateEdit.getEditableText().toString().contains("Y")) {
                                parentView.birthDateEdit.setError("Ngày sinh nhập chưa đúng định dạng ");
                            }
                            else {
                                if (!FormatUtils.isDatePassed(parentView.birthDateEdit.getEditableText().toString())) {
                                    Toast.makeText(parentView.getContext(), "Ngày sinh phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                                    // Replaces a date that is not in the past with yesterdayDate.
                                    // setText fires afterTextChanged again, so the new value goes
                                    // through these same checks.
                                    parentView.birthDateEdit.setText(parentView.yesterdayDate);
                                }
                            }
                        }

                        @Override
                        public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                        @Override
                        public final void onTextChanged(CharSequence s, int start, int before, int count) { }
                    });
                }
                // Watches the issue date with the same rules as the birth date. The one difference
                // is that the else branch below clears the error once the date is in the past.
                TextView textView = viewFinder.findView(R.id.edtNgayCap);
                if (textView != null) {
                    textView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public final void afterTextChanged(final Editable s) {
                            AddPatientFragment parentView = AddPatientFragment.this;
                            if (parentView.issueDateEdit.getEditableText().toString().contains("Y")) {
                                parentView.issueDateEdit.setError("Ngày cấp nhập chưa đúng định dạng ");
                            }
                            else {
                                if (!FormatUtils.isDatePassed(parentView.issueDateEdit.getEditableText().toString())) {
                                    Toast.makeText(parentView.getContext(), "Ngày cấp phải nhỏ hơn ngày hiện tại", Toast.LENGTH_LONG).show();
                                    parentView.issueDateEdit.setText(parentView.yesterdayDate);
                                }
                                else parentView.issueDateEdit.setError(null);
                            }
                        }

                        @Override
                        public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                        @Override
                        public final void onTextChanged(CharSequence s, int start, int before, int count) { }
                    });
                }

                // Runs after every view is bound and every listener attached, so setupViews works
                // on fully wired fields.
                this.setupViews();
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        /* Keeps original View result of the super class. */
        final View result = super.onCreateView(layoutInflater, container, savedInstanceState);
        /*
         * Inflates a new View if result is null.
         * Otherwise keeps result as rootView of the Fragment.
         */
        rootView = ((result == null) ? layoutInflater.inflate(R.layout.fragment_them_benh_nhan, container, false) : result);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        /* Performs a super call. */
        super.onDestroyView();
        /* Resets rootView. */
        rootView = null;
        /* Unbinds the child variables. */
        birthDateEdit = null;
        relationshipSpinner = null;
        nationalitySpinner = null;
        ethnicSpinner = null;
        occupationSpinner = null;
        documentTypeSpinner = null;
        fullNameEdit = null;
        issueDateEdit = null;
        idNumberEdit = null;
        issuePlaceEdit = null;
        nextButton = null;
        submitButton = null;
        rbMale = null;
        rbFemale = null;
        rbOther = null;
        frontPhotoError = null;
        issuePlaceLayout = null;
        rootLayout = null;
        documentNumberLayout = null;
        unusedLayout = null;
        frontPhotoLayout = null;
        backPhotoLayout = null;
        portraitPhotoLayout = null;
        backPhotoError = null;
        portraitPhotoError = null;
        documentDivider = null;
        unusedLabel = null;
        documentNumberLabel = null;
        scrollView = null;
        frontPhotoImage = null;
        backPhotoImage = null;
        portraitPhotoImage = null;
        provinceSpinner = null;
        captureButton = null;
        galleryButton = null;
    }

    /**
     * By the time this callback runs, onCreateView has set rootView. Listeners notified below can
     * therefore look up views through findView.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        /* Performs a super call. */
        super.onViewCreated(view, savedInstanceState);
        // Runs after the super call, so the notified listeners see the fragment with its view
        // already created.
        this.lifecycleHelper.notifyListeners(this);
    }
}
