/*
 * Runs the registration form page of the vaccine registration flow on top of
 * VaccineRegistrationFragment2. onCreate copies the "idBenhNhan" and "tenBenhNhan" arguments into
 * patientQuery and pendingName before the superclass's onCreate, inside a temporary
 * AccountStore.currentInstance swap. bindViews wires the form fields, a button that opens a
 * searchable picker dialog over vaccineAdapter, a submit button and a back button, then calls
 * setupViews. Submitting checks four inputs. When all pass, it hands either updateParam or
 * registerParam to the controller and moves the activity to its booking step 2 page.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking3.DispatchClickListener;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.CatalogVaccine;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;
import java.util.Objects;

/**
 * Dependent fragment for {@link VaccineRegistrationActivity}, holds the registration form with the
 * registrant's name, work unit, ID number and occupation
 */
@SuppressLint("NonConstantResourceId")
public final class VaccineRegistrationFragment3 extends VaccineRegistrationFragment2 implements ViewFinder, ViewBinder {
    /**
     * Notifier owned by this fragment. onCreate installs it as AccountStore.currentInstance only while the
     * superclass initializes, and onViewCreated fires it once the view exists.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);
    public android.view.View rootView;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is dropped so the fragment does not hold on to the destroyed hierarchy
        // and findViewById returns null.
        rootView = null;
        nameInput = null;
        phoneInput = null;
        addressInput = null;
        actionButton = null;
        vaccineSpinner = null;
        scrollView = null;
        submitButton = null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while the superclass initializes
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        // Arguments are read before super.onCreate, so patientQuery and pendingName already hold
        // them while the superclass initializes. A missing key leaves the field's earlier value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("hoSoCaNhan")) {
                HoSoCaNhan hoSoCaNhan = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
            }
            if (arguments.containsKey("idBenhNhan")) {
                patientQuery = arguments.getString("idBenhNhan");
            }
            if (arguments.containsKey("tenBenhNhan")) {
                pendingName = arguments.getString("tenBenhNhan");
            }
            if (arguments.containsKey("tinhTT")) {
                arguments.getString("tinhTT");
            }
            if (arguments.containsKey("huyenTT")) {
                arguments.getString("huyenTT");
            }
            if (arguments.containsKey("xaTT")) {
                arguments.getString("xaTT");
            }
            if (arguments.containsKey("dcTT")) {
                arguments.getString("dcTT");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }
    @Override
    public <T extends android.view.View> T findViewById(int id) {
        // Returns null when no root view is held; the unchecked cast fails only where the result
        // is used.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
    public static final int NO_VALUE = 0;
    public VaccineRegistrationFragment3() {
        new HashMap<>();
    }
    @Override
    public void bindViews(ViewFinder finder) {
        // Each cast assumes the id names a view of that type; a mismatch throws ClassCastException
        // here.
        this.nameInput = (MaterialEditText) finder.findViewById(R.id.edtHoTen);
        this.phoneInput = (MaterialEditText) finder.findViewById(R.id.edtDonVi);
        this.addressInput = (MaterialEditText) finder.findViewById(R.id.edtCmnd);
        this.actionButton = (ImageButton) finder.findViewById(R.id.imgLayDanhSach);
        this.vaccineSpinner = (SmartMaterialSpinner) finder.findViewById(R.id.spnNgheNghiep);
        this.scrollView = (ScrollView) finder.findViewById(R.id.scThongTin);
        this.submitButton = (Button) finder.findViewById(R.id.btnLuu);
        View view = finder.findViewById(R.id.ivBack);
        if (actionButton != null) {
            actionButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // A new dialog is built on every click and stored in loadingDialog, replacing
                    // the previous one. The RecyclerView in each new dialog is given the same
                    // vaccineAdapter.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View myDialog = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_ds_benh_nhan, null);
                    ImageView imgBack = myDialog.findViewById(R.id.imgClose);
                    MaterialEditText edtSearch = myDialog.findViewById(R.id.edtSearch);
                    RecyclerView recyclerView = myDialog.findViewById(R.id.rvDanhSachBenhNhan);
                    recyclerView.setAdapter(vaccineAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    builder.setView(myDialog);
                    loadingDialog = builder.create();
                    Window window = loadingDialog.getWindow();
                    Objects.requireNonNull(window);
                    // A colour of 0 is fully transparent, so only the inflated layout's own
                    // background shows around the content.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // Closing and searching are delegated to DispatchClickListener and
                    // VaccineSearchWatcher, each given this fragment.
                    imgBack.setOnClickListener(new DispatchClickListener(VaccineRegistrationFragment3.this, 1));
                    edtSearch.addTextChangedListener(new VaccineSearchWatcher(VaccineRegistrationFragment3.this));
                    loadingDialog.show();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Every check runs without an early return, so each empty field shows its
                    // error at once. Each check also scrolls, and the last failing one in this
                    // order sets the final position: with addressInput and nameInput both empty,
                    // the form ends scrolled to nameInput.
                    boolean isValid = true;
                    if (selectedVaccine == null) {
                        vaccineSpinner.setErrorText("Chưa chọn nghề nghiệp");
                        scrollView.smoothScrollTo(0, vaccineSpinner.getTop());
                        isValid = false;
                    }
                    if (DrmHelper.isTextEmpty(addressInput)) {
                        addressInput.setError("Chưa nhập số giấy tờ");
                        scrollView.smoothScrollTo(0, addressInput.getTop());
                        isValid = false;
                    }
                    if (DrmHelper.isTextEmpty(phoneInput)) {
                        phoneInput.setError("Chưa nhập đơn vị");
                        scrollView.smoothScrollTo(0, phoneInput.getTop());
                        isValid = false;
                    }
                    if (DrmHelper.isTextEmpty(nameInput)) {
                        nameInput.setError("Chưa chọn người đăng ký");
                        scrollView.smoothScrollTo(0, nameInput.getTop());
                        isValid = false;
                    }
                    // Nothing happens when validation fails or the host is not a
                    // VaccineRegistrationActivity.
                    if (isValid && getActivity() instanceof VaccineRegistrationActivity) {
                        controller.selectedName = nameInput.getEditableText().toString();
                        // Chooses the payload. If either patientQuery or pendingName is null or
                        // empty, the form values go into updateParam; only when both are set is
                        // registerParam sent with the patient id. For example, patientQuery "12"
                        // with pendingName "" takes the update branch.
                        if (patientQuery == null || patientQuery.isEmpty() || pendingName == null || pendingName.isEmpty()) {
                            // Validation has already required selectedVaccine, so the empty-string
                            // fallback is not reached from this handler.
                            updateParam.setMaNgheNghiep(selectedVaccine == null ? "" : selectedVaccine.getMa());
                            updateParam.setSoGiayTo(addressInput.getEditableText().toString());
                            updateParam.setDonViCongTac(phoneInput.getEditableText().toString());
                            controller.updateParam = updateParam;
                        } else {
                            registerParam.setIdBenhNhan(patientQuery);
                            controller.registrationParam = registerParam;
                        }
                        // Both branches continue to the booking step 2 page, while the back button
                        // returns to selectPatientPage instead.
                        activity.currentPage = activity.bookingStep2Page;
                        activity.showCurrentPage();
                    }
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    activity.currentPage = activity.selectPatientPage;
                    activity.showCurrentPage();
                }
            });
        }
        // setupViews runs only after every field and listener above is assigned.
        setupViews();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_dang_ky_tiem only when the superclass supplies no view.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_dang_ky_tiem, container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass's view setup, passing this fragment to its helper's
        // notifyListeners.
        lifecycleHelper.notifyListeners(this);
    }
}
