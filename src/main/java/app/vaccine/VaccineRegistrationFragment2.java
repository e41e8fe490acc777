/*
 * Drives the vaccination registration form: it shows the patient's name, loads the vaccine catalog
 * into a spinner, and records the chosen patient and vaccine. onViewReady takes the presenter from
 * the host activity and restores the name and request parameters the presenter already holds. It
 * then starts the catalog request, whose outcome goes to the presenter. As a CatalogCallback, the
 * fragment fills the spinner and preselects a vaccine in onCatalogLoaded, and shows the error
 * state in onCatalogError. VaccineSpinnerSelectListener writes the user's choice into
 * selectedVaccine, and onProfileSelected writes the chosen patient's id into registerParam.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.CatalogVaccine;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.PatientProfileAdapter;
import app.callbacks3.ItemTransformer;
import app.callbacks3.ListMapper;
import app.iot.DispatchCallback;
import app.dialog2.DialogUtils;
import app.kyc.registry.ProviderRegistry;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.ApiSingle;
import reactive.MappedObservable;

@SuppressLint("NonConstantResourceId")
public class VaccineRegistrationFragment2 extends BaseFragment implements CatalogCallback, PatientProfileAdapter.PatientSelectListener, BaseActivity.BackPressedListener {
    public static final int DEFAULT_VALUE = 0;
    public MaterialEditText nameInput;
    public MaterialEditText phoneInput;
    public MaterialEditText addressInput;
    public Button submitButton;
    public SmartMaterialSpinner<CatalogVaccine> vaccineSpinner;
    public ScrollView scrollView;
    public ImageButton actionButton;

    public VaccineRegistrationActivity activity;
    public VaccineRegistrationPresenter controller;
    public PatientProfileAdapter vaccineAdapter;
    /**
     * Reset to an empty string whenever a profile is picked.
     */
    public String patientQuery = "";
    public ArrayList<CatalogVaccine> vaccines;
    /**
     * When not empty, this overrides the presenter's name in onResume; picking a profile empties
     * it.
     */
    public String pendingName = "";
    /**
     * Replaced by the presenter's registrationParam in onViewReady when that is not null, so the
     * patient id set later lands in the presenter's object.
     */
    public DangKyTiemVaccineParam registerParam = new DangKyTiemVaccineParam();
    public CapNhatTiemVaccineParam updateParam = new CapNhatTiemVaccineParam();
    /**
     * Set by VaccineSpinnerSelectListener; onCatalogLoaded uses its name to restore the selection
     * after a reload.
     */
    public CatalogVaccine selectedVaccine = null;
    /**
     * onProfileSelected dismisses this dialog on every path, so it must be assigned before a
     * profile is picked.
     */
    public androidx.appcompat.app.AlertDialog loadingDialog;

    @Override
    public final void onViewReady() {
        // This activity field belongs to this class and hides the activity field inherited from
        // BaseFragment.
        activity = (VaccineRegistrationActivity) getActivity();
        if (activity != null) {
            controller = activity.presenter;
        }
        vaccineAdapter = new PatientProfileAdapter(context, new ArrayList<>(), this);
        // Profiles the presenter already holds are shown at once; a null or empty list leaves the
        // adapter empty.
        if (controller.profileList != null && controller.profileList.size() > 0) {
            vaccineAdapter.updateProfiles(controller.profileList);
        }
        // The spinner starts with an empty list until onCatalogLoaded fills it.
        vaccines = new ArrayList<>();
        vaccineSpinner.setItem(vaccines);
        vaccineSpinner.setOnItemSelectedListener(new VaccineSpinnerSelectListener(this));

        if (controller.selectedName != null) {
            nameInput.setText(controller.selectedName);
        }
        if (controller.registrationParam != null)
            registerParam = controller.registrationParam;
        // Unlike registerParam, updateParam is taken from the presenter even when it is null.
        updateParam = controller.updateParam;
        String waitingMsg = getString(R.string.dang_tai_du_lieu);
        // The loader is anchored on submitButton and ended by onCatalogLoaded or onCatalogError.
        showLoader2(submitButton, waitingMsg);
        // Request the vaccine catalog; the presenter receives the result or the error
        VaccineRegistrationPresenter presenter = controller;
        ApiSession.prepare();
        ProviderRegistry.getInstance();
        // The request runs on an IO thread and is observed on the main thread. The mapper built
        // with 6 turns it into an ApiSingle, whose success and error go to handlers built around
        // the presenter with 0.
        ApiObservable request = ServiceFactory.getService(ModuleServiceType.CATALOG_SERVICE).flatMap(new ListMapper(5)).flatMap(new ItemTransformer(9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConfigCheckRunnable resultMapper = new ConfigCheckRunnable(6);
        ApiSingle single = new MappedObservable<>(request, resultMapper);
        ResponseHandler resultHandler = new ResponseHandler(presenter, 0);
        ErrorHandler errorHandler = new ErrorHandler(presenter, 0);
        ConsumerObserver observer = new ConsumerObserver<>(resultHandler, errorHandler);
        single.subscribe(observer);
        presenter.disposables.add(observer);
        // Runs after the request starts, so when both are set, the selected profile's name
        // overwrites the selectedName applied above.
        if (controller.selectedProfile != null) {
            nameInput.setText(controller.selectedProfile.getHoTen());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // selectedName is applied first and a non-empty pendingName then wins; with selectedName
        // "A" and pendingName "B", the field shows "B".
        if (controller.selectedName != null) {
            nameInput.setText(controller.selectedName);
        }
        if (pendingName != null && !pendingName.isEmpty()) {
            nameInput.setText(pendingName);
        }
    }

    /**
     * Selects the first position whose getTen equals name exactly. If none
     * matches, the selection is set to -1.
     */
    public final void selectVaccineByName(SmartMaterialSpinner spn, String name) {
        // The comparison is exact and case-sensitive, and a null name matches nothing, which leads
        // to selection -1.
        int count = spn.getCount();
        for (int i = 0; i < count; i++) {
            String current = ((CatalogVaccine) spn.getItemAtPosition(i)).getTen();
            if (current.equals(name)) {
                // The first match wins and ends the loop.
                spn.setSelection(i);
                return;
            }
        }
        spn.setSelection(-1);
    }

    @Override
    public final void onProfileSelected(HoSoCaNhan item) {
        // A profile whose relationship equals this fixed value and whose getCoThongTin is 0 opens
        // a confirmation dialog instead of being selected, and registerParam keeps its previous
        // patient id.
        if ("B\u1ea3n th\u00e2n".equals(item.getQuanHe()) && item.getCoThongTin() == 0) {
            DialogUtils.showCloseConfirmDialog(context, getString(R.string.thong_bao), getString(R.string.thong_bao_chua_co_ho_so),
                    new DispatchCallback(this, 8));
        } else {
            if (item.getHoTen() != null) {
                nameInput.setText(item.getHoTen());
            }
            registerParam.setIdBenhNhan(item.getIdBenhNhan());
            pendingName = "";
            patientQuery = "";
        }
        // The dialog is dismissed on both branches.
        loadingDialog.dismiss();
    }

    @Override
    public final void onCatalogLoaded(ArrayList<CatalogVaccine> vaccines) {
        // The list given to the spinner in onViewReady is refilled in place, and then the spinner
        // is also handed the new list directly.
        this.vaccines.clear();
        this.vaccines.addAll(vaccines);
        vaccineSpinner.setItem(vaccines);

        // A vaccine chosen before the reload is looked up again by name; otherwise a fixed default
        // name is tried, and if nothing matches the selection is left at -1.
        if (selectedVaccine != null) {
            selectVaccineByName(vaccineSpinner, selectedVaccine.getTen());
        } else {
            selectVaccineByName(vaccineSpinner, "Trí thức");
        }
        setLoaderState2(1, submitButton);
    }

    @Override
    public final void onBackPressed() {
        // Back returns to the patient page without validating, as the form's back icon does.
        activity.currentPage = activity.selectPatientPage;
        activity.showCurrentPage();
    }

    @Override
    public final void onCatalogError(Constants.NetworkError err) {
        // Uses state 2 for a failed load, where onCatalogLoaded uses 1.
        setLoaderState2(2, submitButton);
        handleNetworkError2(err, false);
    }
}
