/*
 * Concrete BHYT card form: it reads the follow-up params from its arguments, inflates the form
 * layout, binds its views and wires the save, QR-scan and back controls. In onCreate its own
 * AccountStore tracker is made the current instance only while super.onCreate runs, with this
 * fragment registered as a listener, and the previous instance is put back afterwards. After the
 * view exists, onViewCreated notifies the tracker's listeners; bindViews looks each view up
 * through a ViewFinder, which this class implements against rootView. Saving checks the card
 * number, builds a CapNhatTTBaoHiemParam from the form and passes it to the presenter's
 * updateInsurance; scanning starts a QR capture whose result is parsed in the base class.
 */
package app.followup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.patient.ActionHandler;
import app.qrscan.QrScanIntegrator;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class BhytFormFragment extends BhytFormBaseFragment
        implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE3 = 0;
    public View rootView;
    /**
     * Per-fragment tracker that is swapped into AccountStore.currentInstance during onCreate and
     * notified in onViewCreated.
     */
    public final AccountStore eventTracker = new AccountStore(7);

    public BhytFormFragment() {
        new HashMap();
    }

    @Override
    public void onCreate(Bundle bundle) {
        AccountStore accountStore = this.eventTracker;
        // The previous current instance is kept so it can be restored after super.onCreate,
        // leaving the global as it was once this method returns.
        AccountStore accountStore2 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each param is read only when its key is present, and a missing key leaves the field
            // null; the save handler reads appointmentParam without a null check, so saving needs
            // the "lichTaiKhamParam" key.
            if (arguments.containsKey("lichTaiKhamParam")) {
                this.appointmentParam = (LichTaiKhamParam) arguments.getSerializable("lichTaiKhamParam");
            }
            if (arguments.containsKey("datLichTaiKhamParam")) {
                this.bookingParam = (DatLichTaiKhamParam) arguments.getSerializable("datLichTaiKhamParam");
            }
        }
        // super.onCreate runs while this fragment's tracker is current and after both params are
        // read.
        super.onCreate(bundle);
        AccountStore.currentInstance = accountStore2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A view from the base class is used if there is one; the form layout is inflated only
        // when it returns null, and is not attached to the container.
        if (onCreateView == null) {
            onCreateView = layoutInflater.inflate(R.layout.fragment_b_h_y_t, viewGroup, false);
        }
        this.rootView = onCreateView;
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view reference is dropped once the view is destroyed so nothing outlives its
        // hierarchy; findViewById returns null from here until a new view is created.
        this.rootView = null;
        this.infoLayout = null;
        this.cardNumberEdit = null;
        this.healthFacilityText = null;
        this.addressText = null;
        this.dateText = null;
        this.backButton = null;
        this.saveButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notified only after the view exists, so lookups through this fragment's findViewById can
        // reach rootView.
        this.eventTracker.notifyListeners(this);
    }

    @Override // views.ViewFinder
    public final <T extends View> T findViewById(int i) {
        View view = this.rootView;
        // rootView is null before onCreateView and after onDestroyView, so every lookup then
        // yields null instead of throwing.
        if (view == null) {
            return null;
        }
        // Unchecked cast: a wrong view type only fails where the caller uses the result.
        return (T) view.findViewById(i);
    }

    @Override // views.ViewBinder
    public final void bindViews(ViewFinder viewFinder) {
        this.infoLayout = (LinearLayout) viewFinder.findViewById(R.id.llThongTinBHYT);
        this.cardNumberEdit = (MaterialEditText) viewFinder.findViewById(R.id.edtSoBHYT);
        this.healthFacilityText = (TextView) viewFinder.findViewById(R.id.tvNoiDKKCB);
        this.addressText = (TextView) viewFinder.findViewById(R.id.tvDiaChiBHYT);
        this.dateText = (TextView) viewFinder.findViewById(R.id.tvNgayBHYT);
        this.backButton = (ImageView) viewFinder.findViewById(R.id.btnBack);
        this.saveButton = (Button) viewFinder.findViewById(R.id.btnLuu);
        // The QR icon is kept in no field; it is needed only to attach the scan listener below.
        View findViewById = viewFinder.findViewById(R.id.imgQRcode);
        // Each listener is attached only when its view exists in the layout.
        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BhytFormFragment fragment = BhytFormFragment.this;
                    FragmentActivity fragmentActivity = fragment.activity;
                    InputMethodManager inputMethodManager = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when both the service and a focused view exist,
                    // because the window token comes from the focused view.
                    if (!(inputMethodManager == null || fragmentActivity.getCurrentFocus() == null)) {
                        inputMethodManager.hideSoftInputFromWindow(fragmentActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    CapNhatTTBaoHiemParam capNhatTTBaoHiemParam = new CapNhatTTBaoHiemParam();
                    boolean z = true;
                    // The card number is the only required field: when it is empty an error
                    // appears on it and nothing is sent. The other fields are sent as displayed,
                    // even if empty.
                    if (DrmHelper.isTextEmpty(fragment.cardNumberEdit)) {
                        fragment.cardNumberEdit.setError("Bạn chưa nhập số thẻ BHYT");
                        z = false;
                    } else {
                        fragment.cardNumberEdit.setError(null);
                        capNhatTTBaoHiemParam.setSoBHYT(fragment.cardNumberEdit.getEditableText().toString());
                    }
                    if (z) {
                        capNhatTTBaoHiemParam.setRowIdBenhNhan(fragment.appointmentParam.getIdBenhNhan());
                        capNhatTTBaoHiemParam.setNoiDKKCBBHYT(fragment.healthFacilityText.getText().toString());
                        capNhatTTBaoHiemParam.setDiaChiBHYT(fragment.addressText.getText().toString());
                        // The displayed date is expected as dd/MM/yyyy and is rewritten to
                        // yyyy-MM-dd for the request.
                        capNhatTTBaoHiemParam.setNgayBHYT(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", fragment.dateText.getText().toString()));
                        fragment.presenter.updateInsurance(capNhatTTBaoHiemParam);
                    }
                }
            });
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The scanner is set for QR codes only, camera 0, no beep, free orientation
                    // and the barcode image enabled; the result comes back to the base class's
                    // onActivityResult under QrScanIntegrator.REQUEST_CODE.
                    QrScanIntegrator forSupportFragment = QrScanIntegrator.forSupportFragment(BhytFormFragment.this);
                    forSupportFragment.setCameraId(0);
                    forSupportFragment.setOrientationLocked(false);
                    forSupportFragment.captureActivity = CaptureActivity.class;
                    forSupportFragment.setBeepEnabled(false);
                    forSupportFragment.setBarcodeImageEnabled(true);
                    forSupportFragment.setDesiredBarcodeFormats("QR_CODE");
                    forSupportFragment.setPrompt(getString(R.string.quet_bhyt));
                    forSupportFragment.initiateScan();
                }
            });
        }
        View imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same dialog and action code as the hardware back press in the base class.
                    DialogUtils.showCloseConfirmDialog(BhytFormFragment.this.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new ActionHandler(BhytFormFragment.this, 6));
                }
            });
        }
        // Runs only after every view field above has been assigned.
        setupViews();
    }

}
