/*
 * Drives the contact and insurance step of patient entry: it inflates or reuses a layout, binds
 * the inherited view fields by id, and wires their listeners. Submitting hides the keyboard and
 * checks each required field in turn, so all errors show together. It copies the address,
 * insurance code, contact name and phone into the presenter's patient param. It moves the host to
 * TAB_BHYT only when every check and presenter.canSubmit() pass. The insurance checkbox sets which
 * containers are visible and whether the card code and photo are required, and checkMatheBHYT adds
 * a format check. onCreate briefly swaps AccountStore.currentInstance, and onViewCreated notifies
 * stateStore once the view exists.
 */
package app.patientinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.data.calls.AccountManager;
import app.drm.DrmHelper;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import java.util.HashMap;

import dorrinex.NumberParser;
import app.qrscan.QrScanIntegrator;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Acts as its own ViewFinder, resolving ids against rootView, and as its own ViewBinder, assigning
 * the inherited view fields in bindViews.
 */
@SuppressLint("NonConstantResourceId")
public final class ContactInfoFragment extends PersonInfoFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Per-fragment store: onCreate makes it AccountStore.currentInstance while the listener is
     * registered, and onViewCreated notifies its listeners with this fragment.
     */
    public final AccountStore stateStore = new AccountStore(7);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AccountStore.currentInstance points at this fragment's store only while addListener and
        // super.onCreate run. The previous value is put back at the end, so the switch does not
        // outlive this call.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = stateStore;
        AccountStore.addListener(this);

        // Each flag is read only when its key is present, so a missing key leaves whatever value
        // the field already holds.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("isCoGiayTo")) {
                this.isAvatar = arguments.getBoolean("isCoGiayTo");
            }
            if (arguments.containsKey("isDefaultPatient")) {
                this.altNamed = arguments.getBoolean("isDefaultPatient");
            }
            if (arguments.containsKey("infoBHYT")) {
                arguments.getStringArray("infoBHYT");
            }
        }

        // Runs after the flags are read, so super.onCreate already sees isAvatar and
        // altNamed.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    /**
     * Set by onCreateView and cleared by onDestroyView. findView returns null for every id while
     * it is null, so bindViews only finds views between those two calls.
     */
    public View rootView;

    public ContactInfoFragment() {
        new HashMap<>();
    }

    /**
     * Unchecked cast: the caller's target type decides T, so binding an id to a field of the wrong
     * view type fails with ClassCastException at the caller's assignment, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int i) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(i);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // Each listener below is attached only when its own view was found. The submit, checkbox
        // and self-relation handlers then use other bound fields directly, so those views must
        // exist in the layout.
        wardSpinner = finder.findView(R.id.spnPhuongXa);
        provinceSpinner = finder.findView(R.id.spnTinhThanh);
        districtSpinner = finder.findView(R.id.spnQuanHuyen);
        locationInput = finder.findView(R.id.edtDiaChi);
        submitButton = finder.findView(R.id.btnLuu);
        documentTypeInput = finder.findView(R.id.ivBack);
        hasInsuranceCheck = finder.findView(R.id.cbDungThuBHYT);
        headerText = finder.findView(R.id.tvBHYT);
        labelText = finder.findView(R.id.tvAnhBH);
        avatarImage = finder.findView(R.id.ivBH);
        uppercaseCodeInput = finder.findView(R.id.edtSoBHYT);
        scrollView = finder.findView(R.id.scThongTin);
        cardImage = finder.findView(R.id.ivAnhBH);
        photoErrorText = finder.findView(R.id.tvAnhBHYT);
        relationSelfCheck = finder.findView(R.id.cbSuDungTtllNguoiDK);
        fullNameInput = finder.findView(R.id.edtHoVaTen);
        secondaryInput = finder.findView(R.id.edtSdt);
        relationshipSpinner = finder.findView(R.id.spnMoiQuanHe);
        idNumberLayout = finder.findView(R.id.rlBHYT_KGT);
        insuranceLayout = finder.findView(R.id.layoutBHYT);
        photoPlaceholderLayout = finder.findView(R.id.llAnhMacDinh);
        addressLayout = finder.findView(R.id.rlBHYT);
        relationshipLayout = finder.findView(R.id.llMatheBHYT);
        contactLayout = finder.findView(R.id.llNguoiThan);
        View quetQr = finder.findView(R.id.imgQRcode);
        if (quetQr != null) {
            // Each tap builds a fresh integrator, limits scanning to QR codes and sets the prompt
            // from a string resource. initiateScan comes last so every setting applies to that
            // scan.
            quetQr.setOnClickListener(v -> {
                QrScanIntegrator integrator = QrScanIntegrator.forFragment(this);
                integrator.configureOrientation();
                integrator.configureBeep();
                integrator.captureActivity = CaptureActivity.class;
                integrator.configureCamera();
                integrator.configureResultImage();
                integrator.setDesiredBarcodeFormats("QR_CODE");
                integrator.setPrompt(getString(R.string.quet_bhyt));
                integrator.initiateScan();
            });
        }
        if (addressLayout != null) {
            // addressLayout and idNumberLayout open the same chooser with the same "postion" value of 1. The
            // key is spelled as the dialog reads it.
            addressLayout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("postion", 1);
                app.ui2.ImagePickerSheet.newInstance(bundle)
                        .show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");

            });
        }
        if (idNumberLayout != null) {
            idNumberLayout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("postion", 1);
                app.ui2.ImagePickerSheet.newInstance(bundle)
                        .show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(v -> {
                // The keyboard is dismissed before any error is shown, using the window token of
                // the focused view; with no focused view nothing is hidden.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }

                // Validation never stops at the first failure. Each check sets or clears its own
                // error and can only turn isValidBHYT false, so the user sees every missing field
                // at once.
                boolean isValidBHYT = true;

                AddPatientParam addPatientParam = presenter.getPatientParam();

                // When the stored relation equals that fixed value, no spinner choice is required;
                // otherwise the spinner tag must be non-empty. This is the first check, so its
                // failure always scrolls, while later checks scroll only if nothing failed before
                // them.
                if (presenter.getPatientParam().getMoiQuanHe().equals("Bản thân")) {
                    relationshipSpinner.setErrorText(null);
                } else if (relationshipSpinner.getTag() == null || String.valueOf(relationshipSpinner.getTag()).isEmpty()) {
                    isValidBHYT = false;
                    relationshipSpinner.setErrorText("Bạn chưa chọn Mối quan hệ");

                    scrollToView(scrollView, relationshipSpinner);
                } else {
                    relationshipSpinner.setErrorText(null);
                }

                // A spinner counts as chosen when its tag is non-null and its string form is
                // non-empty. Province and ward failures mark errors but do not scroll.
                if (provinceSpinner.getTag() == null || String.valueOf(provinceSpinner.getTag()).isEmpty()) {
                    isValidBHYT = false;
                    provinceSpinner.setErrorText("Bạn chưa chọn Tỉnh thành");
                } else {
                    provinceSpinner.setErrorText(null);
                }

                if (wardSpinner.getTag() == null || String.valueOf(wardSpinner.getTag()).isEmpty()) {
                    isValidBHYT = false;
                    wardSpinner.setErrorText("Bạn chưa chọn Phường xã");
                } else {
                    wardSpinner.setErrorText(null);
                }

                // The address is copied into the param only when present; an empty field leaves
                // any earlier address in the param.
                if (DrmHelper.isTextEmpty(locationInput)) {
                    isValidBHYT = false;
                    locationInput.setError(getString(R.string.chua_nhap_so_nha));
                } else {
                    locationInput.setError(null);
                    addPatientParam.setAddress(locationInput.getEditableText().toString());
                }

                if (DrmHelper.isTextEmpty(fullNameInput)) {
                    isValidBHYT = false;
                    fullNameInput.setError(getString(R.string.chua_nhap_ho_ten));
                } else {
                    fullNameInput.setError(null);
                }

                if (DrmHelper.isTextEmpty(secondaryInput)) {
                    isValidBHYT = false;
                    secondaryInput.setError(getString(R.string.chua_nhap_sdt));
                } else {
                    secondaryInput.setError(null);
                }

                // With insurance on, both a card code and a card photo held by the presenter are
                // required.
                if (hasInsuranceCheck.isChecked()) {
                    if (DrmHelper.isTextEmpty(uppercaseCodeInput)) {
                        uppercaseCodeInput.setError("Bạn chưa nhập số thẻ BHYT");
                        // Scrolls only when no earlier check failed, so the view lands on the
                        // first error.
                        if (isValidBHYT) {
                            scrollToView(scrollView, uppercaseCodeInput);
                        }
                        isValidBHYT = false;
                    } else {
                        uppercaseCodeInput.setError(null);
                        addPatientParam.setSoBHYT(uppercaseCodeInput.getEditableText().toString());
                    }

                    if (presenter.getBhytFile() == null) {
                        photoErrorText.setError("Thẻ BHYT");
                        // The image error goes on a different label depending on isAvatar. The
                        // scroll target follows the same choice.
                        if (isAvatar) {
                            labelText.setError(getString(R.string.chuanhap_thongtin));
                        } else {
                            headerText.setError(getString(R.string.chupanh_bhyt));
                        }
                        if (isValidBHYT) {
                            scrollToView(scrollView, isAvatar ? labelText : headerText);
                        }
                        isValidBHYT = false;

                    } else {
                        headerText.setError(null);
                        labelText.setError(null);
                        photoErrorText.setError(null);
                    }
                } else {
                    // With insurance off, the code and photo are cleared from the param and
                    // presenter, so a value entered before unchecking is not submitted.
                    labelText.setError(null);
                    photoErrorText.setError(null);
                    uppercaseCodeInput.setError(null);
                    addPatientParam.setSoBHYT("");
                    presenter.setBhytFile(null);
                }
                // Contact name, phone and the checkbox state are written even when validation
                // fails, so the param always holds the form's last submit attempt.
                presenter.getPatientParam().setCoBHYT(hasInsuranceCheck.isChecked());
                presenter.getPatientParam().setNguoiLienHe(fullNameInput.getEditableText().toString());
                presenter.getPatientParam().setSdtNguoiLienHe(secondaryInput.getEditableText().toString());

                if (hasInsuranceCheck.isChecked()) {
                    // &= evaluates checkMatheBHYT even when isValidBHYT is already false, so its
                    // error text replaces the one set above. For an empty code, the earlier
                    // message is overwritten by the empty-code message from checkMatheBHYT.
                    isValidBHYT &= checkMatheBHYT();
                }

                // Local validation and presenter.canSubmit() must both pass. The assignment inside
                // showTab's argument sets currentTab to TAB_BHYT before that tab is shown.
                if (isValidBHYT && presenter.canSubmit()) {
                    setLoaderState2(1, submitButton);
                    activity12.showTab(activity12.currentTab = activity12.TAB_BHYT);
                } else {
                    Toast.makeText(getContext(), getString(R.string.chuanhap_thongtin), Toast.LENGTH_LONG).show();
                }

            });
        }
        if (documentTypeInput != null) {
            documentTypeInput.setOnClickListener(v -> {
                // Sets tab 0 as current before showing it, so currentTab and the shown tab stay in
                // step.
                activity12.currentTab = 0;
                activity12.showTab(activity12.currentTab);
            });
        }
        if (hasInsuranceCheck != null) {
            // idNumberLayout is hidden on every toggle, in both directions. The other two containers
            // follow the checkbox.
            hasInsuranceCheck.setOnCheckedChangeListener((v, b) -> {
                // Reads isChecked() rather than the callback argument; both hold the same state
                // here.
                boolean isBHYT = hasInsuranceCheck.isChecked();
                idNumberLayout.setVisibility(View.GONE);
                if (isBHYT) {
                    insuranceLayout.setVisibility(View.VISIBLE);
                    relationshipLayout.setVisibility(View.VISIBLE);
                } else {
                    insuranceLayout.setVisibility(View.GONE);
                    relationshipLayout.setVisibility(View.GONE);
                }
            });
        }
        if (relationSelfCheck != null) {
            relationSelfCheck.setOnCheckedChangeListener((compoundButton, b) -> {
                // Checking fills name and phone from the current account in AccountManager.
                // Unchecking empties both fields, including anything typed by hand meanwhile.
                if (relationSelfCheck.isChecked()) {
                    fullNameInput.setText(AccountManager.getInstance().getAccount().getHoTen());
                    secondaryInput.setText(AccountManager.getInstance().getAccount().getSoDienThoai());

                } else {
                    fullNameInput.setText("");
                    secondaryInput.setText("");
                }
            });
        }
        // setupViews runs only after every field is bound and every listener attached.
        setupViews();
    }

    // Insurance code: 15 chars, two Latin letters, then a priority digit from 1 to 5.
    private boolean checkMatheBHYT() {
        String soBHYT = uppercaseCodeInput.getEditableText().toString();
        // Only uppercase A to Z are accepted, so a prefix such as "ab" fails even though the
        // letters are Latin.
        char[] latinLetters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        // Three outcomes by length: 0 gives the empty-code error, 15 goes on to content checks,
        // and any other length gives the format error. For example, a 14-character code fails
        // without its content being inspected.
        if (soBHYT.length() == 0) {
            uppercaseCodeInput.setError("Chưa nhập mã BHYT");
            return false;
        } else if (soBHYT.length() == 15) {
            String prefix = soBHYT.substring(0, 2);
            for (int index = 0; index < prefix.length(); index++) {
                if (!new String(latinLetters).contains(String.valueOf(prefix.charAt(index)))) {
                    uppercaseCodeInput.setError("2 ký tự đầu - Loại bảo hiểm - phải là chữ latinh");
                    return false;
                }
            }
            // A third character that does not parse leaves priority at 0, which the range test
            // rejects. For example, "ABX" followed by 12 characters fails with the priority error.
            int priority = 0;
            try {
                priority = NumberParser.parseInt(soBHYT.substring(2, 3));
            } catch (Exception ignored) {
            }
            // Characters 4 to 15 are never examined, so "AB3" followed by any 12 characters
            // returns true.
            if (priority >= 1 && priority <= 5) {
                return true;
            }
            uppercaseCodeInput.setError(" ký tự thứ 3 - Độ ưu tiên - phải là số từ 1 đến 5");
            return false;
        } else {
            uppercaseCodeInput.setError("Mã BHYT không đúng định dạng ");
            return false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it provides one, and this layout is inflated only as a
        // fallback. Either way rootView is stored for findView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thong_tin_lien_he, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Every bound view is dropped so the fragment does not hold the destroyed hierarchy.
        // bindViews must run again before these fields or their listeners are used.
        super.onDestroyView();
        rootView = null;
        wardSpinner = null;
        provinceSpinner = null;
        districtSpinner = null;
        locationInput = null;
        submitButton = null;
        documentTypeInput = null;
        hasInsuranceCheck = null;
        headerText = null;
        labelText = null;
        avatarImage = null;
        uppercaseCodeInput = null;
        scrollView = null;
        cardImage = null;
        photoErrorText = null;
        relationSelfCheck = null;
        fullNameInput = null;
        secondaryInput = null;
        relationshipSpinner = null;
        idNumberLayout = null;
        insuranceLayout = null;
        photoPlaceholderLayout = null;
        addressLayout = null;
        relationshipLayout = null;
        contactLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and after onCreateView has set rootView, so anything the
        // notification triggers can resolve views through findView.
        stateStore.notifyListeners(this);
    }

}
