/*
 * Fills in the insurance-card form of InsuranceCardFragment with its layout, view fields and click
 * handlers. onCreate installs the fragment's own AccountStore as AccountStore.currentInstance,
 * registers the fragment, copies the patient id, card number and image URL from the arguments into
 * the base fields, runs the base onCreate and then puts the previous store back. onCreateView
 * keeps the base view or inflates this layout, and onViewCreated notifies the store's listeners
 * with this fragment. bindViewFields resolves the views through lookupViewById, attaches handlers
 * for QR scanning, image picking, back and save, and ends with setupViews; onDestroyView drops the
 * root and every field so nothing refers to the destroyed views.
 */
package insurance;

import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.callbacks3.CallbackDispatcher;
import app.drm.DrmHelper;

import app.dialog2.DialogUtils;

public final class ChangeInsuranceFragment extends InsuranceCardFragment
        implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;

    public View rootView;
    /**
     * Store owned by this fragment; it is current only while onCreate runs and is notified again
     * from onViewCreated.
     */
    public final AccountStore presenterBinder = new AccountStore(7);

    public ChangeInsuranceFragment() {
        new HashMap<>();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends View> T lookupViewById(int id) {
        // Returns null while no view is attached, before onCreateView and after onDestroyView.
        // That is why bindViewFields null-checks each button.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public void bindViewFields(ViewFinder finder) {

        // Each lookup may return null. The buttons and rows are null-checked below, but the save
        // handler uses cardNumberEdit, cardHintText and cardImageError without checks, so the
        // layout must contain them.
        cardNumberEdit = finder.lookupViewById(R.id.edtSoBHYT);
        cardImageView = finder.lookupViewById(R.id.ivAnhBHYT);
        cardImageError = finder.lookupViewById(R.id.tvAnhBHYT);
        cardHintText = finder.lookupViewById(R.id.tvAnhBH);
        backButton = finder.lookupViewById(R.id.btnBack);
        saveButton = finder.lookupViewById(R.id.btnLuu);
        View qRcode = finder.lookupViewById(R.id.imgQRcode);
        View bhytRow = finder.lookupViewById(R.id.rlBHYT);

        if (qRcode != null) {
            qRcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a scan limited to the QR_CODE format on the back camera, with the
                    // beep muted and this layout's prompt string.
                    app.qrscan.QrScanIntegrator integrator = app.qrscan.QrScanIntegrator.forSupportFragment(ChangeInsuranceFragment.this);
                    integrator.lockOrientation();
                    integrator.muteBeep();
                    integrator.captureActivity = CaptureActivity.class;
                    integrator.keepBarcodeImage();
                    integrator.useBackCamera();
                    integrator.setFormats("QR_CODE");
                    integrator.setPrompt(getString(R.string.quet_bhyt));
                    integrator.initiateScan();
                }
            });
        }

        if (bhytRow != null) {
            bhytRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The sheet receives the key "postion" with value 1. Picked images are applied
                    // only when the returned position is 1.
                    bundle.putInt("postion", 1);
                    app.ui2.ImagePickerSheet imgChooseBottomDialogFragment = app.ui2.ImagePickerSheet.newInstance(bundle);
                    imgChooseBottomDialogFragment.show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
                }
            });
        }

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for confirmation before leaving, as onBackPressed does, but hands the
                    // dialog a different callback object.
                    DialogUtils.showCloseConfirmDialog(context,"Thông báo","Thông tin chưa được lưu, bạn có muốn thoát?",new CallbackDispatcher(ChangeInsuranceFragment.this, 25));
                }
            });
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the soft keyboard only when both the input manager and a focused view
                    // exist.
                    FragmentActivity context = activity;
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && context.getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                    }
                    // Both checks always run, so a missing number and a missing image are flagged
                    // together.
                    boolean isValid = true;
                    if (DrmHelper.isTextEmpty(cardNumberEdit)) {
                        cardNumberEdit.setError("Bạn chưa nhập số thẻ BHYT");
                        isValid = false;
                    } else cardNumberEdit.setError(null);

                    // An image counts as present if the presenter holds a newly picked file or
                    // onViewReady started loading an existing URL. Example: when an existing card
                    // with an image URL is edited, imageLoaded is true, so saving passes without a
                    // new photo.
                    if (presenter.getImageFile() == null && !imageLoaded) {
                        cardHintText.setError(getString(R.string.chuanhap_thongtin));
                        cardImageError.setError("Thẻ BHYT");
                        isValid = false;
                    } else {
                        cardHintText.setError(null);
                        cardImageError.setError(null);
                    }
                    // Runs only when both checks pass. presenter must already exist, which
                    // onViewReady ensures.
                    if (isValid) {
                        presenter.setPatientId(patientId);
                        String text = cardNumberEdit.getEditableText().toString();
                        presenter.setInsuranceNumber(text);
                        presenter.submit();
                    }
                }
            });

        }
        // Runs only after every handler above has been attached.
        this.setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps a base-class view if there is one. Otherwise the layout is inflated without
        // attaching it, since the fragment manager adds the returned view to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thay_doi_thong_tin_bao_hiem, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old views once they are destroyed. After this, lookupViewById returns null until
        // onCreateView runs again.
        rootView = null;
        // Clears each bound view field so the fragment holds no reference to views of a destroyed
        // hierarchy; bindViewFields sets them again for a new view.
        this.cardNumberEdit = null;
        this.cardImageView = null;
        this.cardImageError = null;
        this.cardHintText = null;
        this.backButton = null;
        this.saveButton = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this fragment with its own notifier while the base class is created.
        AccountStore binder = presenterBinder;
        // Order matters: the store is installed and the listener added before super.onCreate, and
        // the previous store is restored only afterwards, so it is current only during the base
        // creation.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);

        // Arguments are read before super.onCreate, so the base fields already hold them when the
        // base creation runs. A missing key keeps the "" default; a key mapped to null sets the
        // field to null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mID")) {
                patientId = args.getString("mID");
            }
            if (args.containsKey("mSoBHYT")) {
                insuranceNumber = args.getString("mSoBHYT");
            }
            if (args.containsKey("mAnhBHYT")) {
                imageUrl = args.getString("mAnhBHYT");
            }
        }

        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup, so listeners see the fragment with its view already
        // created.
        presenterBinder.notifyListeners(this);
    }
}
