/*
 * Form for entering health insurance card details. The view comes from the superclass when it
 * supplies one, otherwise from the inflated fragment_them_bhyt layout, and this fragment's
 * findViewById searches root. bindViews wires a QR-only scan, a confirm-before-leaving dialog on
 * the btnBack view, and a save button. Saving checks that a card number was typed and, if so,
 * fills a CapNhatTTBaoHiemParam and passes it to presenter.updateInsuranceInfo. onCreate briefly
 * installs the fragment's own AccountStore as the global instance, and onViewCreated notifies that
 * store's listeners.
 */
package app.booking3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import app.qrscan.QrScanIntegrator;
import app.callbacks2.ResponseHandler;
import app.dialog2.DialogUtils;
import app.drm.DrmHelper;
import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;

import java.util.HashMap;

/**
 * Them thong tin BHYT.
 */
public final class AddInsuranceFragment extends HealthInsuranceFragment implements ViewFinder, ViewBinder {

    public View root;
    /**
     * Store owned by this fragment; it is the global AccountStore.instance only while onCreate
     * runs, and it receives notifyListeners in onViewCreated.
     */
    public final AccountStore repo = new AccountStore(7);

    public AddInsuranceFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tam thay instance toan cuc bang repo cua fragment trong luc onCreate
        AccountStore par = AccountStore.instance;
        AccountStore.instance = repo;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        // Puts the earlier global store back; this line is reached only if super.onCreate returns
        // without throwing.
        AccountStore.instance = par;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        // A non-null view from the superclass wins and is kept as root; the layout is inflated
        // only when the superclass returns null.
        if (parent != null) return root = parent;
        root = inflater.inflate(R.layout.fragment_them_bhyt, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once root is cleared findViewById returns null, and the superclass view fields below are
        // cleared so no destroyed view stays referenced.
        root = null;
        resultLayout = null;
        cardEdit = null;
        nameText = null;
        addressText = null;
        birthText = null;
        photoView = null;
        saveButton = null;
    }

    /**
     * Each listener is attached only if its view was found, but the save handler reads cardEdit,
     * nameText, addressText and birthText directly, so all of them must exist when saving.
     */
    @Override
    public void bindViews(ViewFinder parent) {
        resultLayout = parent.findViewById(R.id.llThongTinBHYT);
        cardEdit = parent.findViewById(R.id.edtSoBHYT);
        nameText = parent.findViewById(R.id.tvNoiDKKCB);
        addressText = parent.findViewById(R.id.tvDiaChiBHYT);
        birthText = parent.findViewById(R.id.tvNgayBHYT);
        photoView = parent.findViewById(R.id.btnBack);
        saveButton = parent.findViewById(R.id.btnLuu);
        View imgQr = parent.findViewById(R.id.imgQRcode);

        if (imgQr != null) {
            imgQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scanner bound to this fragment: orientation not locked, beep on, ZXing
                    // CaptureActivity, default camera, no barcode image kept, QR codes only, and
                    // the quet_bhyt prompt; initiateScan starts it once everything is set.
                    QrScanIntegrator intentIntegrator = QrScanIntegrator.forFragment(AddInsuranceFragment.this);
                    intentIntegrator.setOrientationLocked(false);
                    intentIntegrator.enableBeep();
                    intentIntegrator.captureActivity = CaptureActivity.class;
                    intentIntegrator.useDefaultCamera();
                    intentIntegrator.setBarcodeImageEnabled(false);
                    intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
                    intentIntegrator.setPrompt(getString(R.string.quet_bhyt));
                    intentIntegrator.initiateScan();
                }
            });
        }

        if (photoView != null)
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the unsaved-changes warning; what happens on the user's answer is up
                    // to the ResponseHandler built from this fragment.
                    DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new ResponseHandler(AddInsuranceFragment.this, 14));
                }
            });

        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the soft keyboard first, using the focused view's window token; with
                    // no focused view or no InputMethodManager this step is skipped.
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    View vi = activity.getCurrentFocus();
                    if (null != vi && null != imm) {
                        imm.hideSoftInputFromWindow(vi.getWindowToken(), 0);
                    }
                    boolean isValid = false;
                    CapNhatTTBaoHiemParam param = new CapNhatTTBaoHiemParam();
                    // Only the card number is required: an empty field shows an error and nothing
                    // is sent, while a filled one clears any earlier error and its text becomes
                    // the card number.
                    if (DrmHelper.isTextEmpty(cardEdit)) {
                        cardEdit.setError("Bạn chưa nhập số thẻ BHYT");
                    } else {
                        isValid = true;
                        cardEdit.setError(null);
                        param.setSoBHYT(cardEdit.getEditableText().toString());
                    }
                    if (isValid) {
                        // The patient row id comes from the presenter's profile, and the remaining
                        // values are copied from the displayed text.
                        param.setRowIdBenhNhan(presenter.getProfile().getIdBenhNhan());
                        param.setNoiDKKCBBHYT(nameText.getText().toString());
                        param.setDiaChiBHYT(addressText.getText().toString());
                        param.setNgayBHYT(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", birthText.getText().toString()));
                        presenter.updateInsuranceInfo(param);
                    }
                }
            });
        }

        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repo.notifyListeners(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        // Unchecked cast: T must match the found view's class or the caller's assignment throws
        // ClassCastException; returns null before onCreateView and after onDestroyView.
        return root == null ? null : (T) root.findViewById(id);
    }
}
