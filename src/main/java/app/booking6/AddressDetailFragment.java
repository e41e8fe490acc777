/*
 * Screen where the user picks a province, district and ward and types a street address for a
 * patient registration. onCreate installs this fragment's AccountStore as the static current
 * instance while super.onCreate runs, and reads the profile and edit flag from the arguments.
 * onCreateView then keeps or inflates rootView, and onViewCreated calls
 * binder.notifyListeners(this). bindViewFields resolves the inputs through a ViewFinder such as
 * this fragment's lookupViewById and wires the click handlers. The three picker fields call
 * RegistrationActivity.showCategory with codes 8, 9 and 10, and the save button requires a
 * province and a ward before it stores the address and pops the back stack.
 */
package app.booking6;

import views.ViewFinder;
import views.ViewBinder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.HashMap;

import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;

@SuppressLint("NonConstantResourceId")
public final class AddressDetailFragment extends PatientAddressFragment implements ViewFinder, ViewBinder {
    /**
     * Per-fragment store built with 7. onCreate makes it AccountStore.currentInstance only for the
     * length of that call, and onViewCreated notifies its listeners with this fragment.
     */
    public final AccountStore binder = new AccountStore(7);
    /**
     * Set in onCreateView and cleared in onDestroyView. lookupViewById returns null whenever it is
     * null, so a lookup before inflation or after destruction yields null fields.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's binder as the static current instance. The previous value is put
        // back after super.onCreate, so the swap lasts only for this call.
        AccountStore bindingComponent = binder;
        AccountStore previousComponent = AccountStore.currentInstance;
        AccountStore.currentInstance = bindingComponent;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("type")) arguments.getInt("type");
            // Each picker handler later passes profile to showCategory.
            if (arguments.containsKey("hoSoCaNhanParam")) profile = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhanParam");
            if (arguments.containsKey("addPatientParam")) {
                AddPatientParam param = (AddPatientParam) arguments.getSerializable("addPatientParam");
            }
            // isEdit is read as a Serializable and cast to Boolean, not read with getBoolean.
            if (arguments.containsKey("isEdit")) needsLoad = (Boolean) arguments.getSerializable("isEdit");
        }
        // Runs after the arguments are read, so base-class creation already sees profile and
        // needsLoad.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousComponent;
    }

    public AddressDetailFragment() {
        new HashMap();
    }

    @Override
    public <T extends View> T lookupViewById(int id) {
        View rootView = this.rootView;
        // Returns null instead of throwing when no view hierarchy exists.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void bindViewFields(ViewFinder finder) {
        // Any lookup can return null, which is why each listener below is attached only after a
        // null check on its view.
        this.provinceInput = (MaterialEditText) finder.lookupViewById(R.id.edtTinhTT);
        this.districtInput = (MaterialEditText) finder.lookupViewById(R.id.edtHuyenTT);
        this.wardInput = (MaterialEditText) finder.lookupViewById(R.id.edtXaTT);
        this.addressInput = (MaterialEditText) finder.lookupViewById(R.id.edtDiaChiTT);
        this.loadingContainer = (LinearLayout) finder.lookupViewById(R.id.llQuanHuyen);
        View backView = finder.lookupViewById(R.id.ivBackThemHoSo);
        View saveView = finder.lookupViewById(R.id.btnLuuDiaChiCuThe);
        
        View inputProvince;
        // The back arrow runs saveAddress, which is inherited.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveAddress();
                }
            });
        }

        inputProvince = provinceInput;
        if (inputProvince != null) {
            inputProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity() guards against clicks after detach. Errors on all three
                    // pickers are cleared before the category list opens, with code 8 sent from
                    // the province field.
                    if (getActivity() != null) {
                        provinceInput.setError(null);
                        wardInput.setError(null);
                        districtInput.setError(null);
                        ((RegistrationActivity) activity).showCategory(8, profile);
                    }
                }
            });
        }

        if (districtInput != null) {
            districtInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When EnumHelper.isValidText(provinceInput) returns true, the district list
                    // is blocked and the province field gets the chua_chon_tinh_thanhpho error and
                    // an orange underline. Only when it returns false does category 9 open.
                    if (EnumHelper.isValidText(provinceInput)) {
                        provinceInput.setError(getString(R.string.chua_chon_tinh_thanhpho));
                        provinceInput.setUnderlineColor(androidx.core.content.ContextCompat.getColor(context, R.color.oranges));
                    } else if (getActivity() != null) {
                        provinceInput.setError(null);
                        wardInput.setError(null);
                        districtInput.setError(null);
                        ((RegistrationActivity) activity).showCategory(9, profile);
                    }
                }
            });
        }

        if (wardInput != null) {
            wardInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same gate as the district field, but a pass opens category 10 for the ward
                    // field.
                    if (EnumHelper.isValidText(provinceInput)) {
                        provinceInput.setError(getString(R.string.chua_chon_tinh_thanhpho));
                        provinceInput.setUnderlineColor(androidx.core.content.ContextCompat.getColor(context, R.color.oranges));
                    } else if (getActivity() != null) {
                        provinceInput.setError(null);
                        districtInput.setError(null);
                        wardInput.setError(null);
                        ((RegistrationActivity) activity).showCategory(10, profile);
                    }
                }
            });
        }

        if (saveView != null) {
            saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        districtInput.getEditableText().toString();
                        String province = provinceInput.getEditableText().toString();
                        String ward = wardInput.getEditableText().toString();
                        // Only province and ward must be non-empty. For example, with a filled
                        // province and an empty ward, the province error is cleared, the ward
                        // error and orange underline are shown, and nothing is saved.
                        boolean validProvince = !FormatUtils.isNullOrEmpty(province);
                        boolean validWard = !FormatUtils.isNullOrEmpty(ward);
                        
                        if (validProvince) {
                            provinceInput.setError(null);
                        } else {
                            provinceInput.setError(getString(R.string.chua_chon_tinh_thanhpho));
                            provinceInput.setUnderlineColor(androidx.core.content.ContextCompat.getColor(context, R.color.oranges));
                        }
                        
                        if (validWard) {
                            wardInput.setError(null);
                        } else {
                            wardInput.setError(getString(R.string.chua_chon_xa_phuong));
                            wardInput.setUnderlineColor(androidx.core.content.ContextCompat.getColor(context, R.color.oranges));
                        }
                        
                        // Only addressInput's text is written to registrationParam here, and then
                        // the fragment pops itself to return to the previous screen.
                        if (validProvince && validWard) {
                            registrationParam.setDiaChi(addressInput.getEditableText().toString());
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }
            });
        }

        // Runs after every field and listener is assigned.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the base class is kept. The layout is inflated only when that returns
        // null, with attachToRoot false because the fragment manager attaches the view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dia_chi_cu_the_dang_ki_kham, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view fields after super lets the fragment outlive its view without holding
        // the old hierarchy.
        super.onDestroyView();
        rootView = null;
        provinceInput = null;
        districtInput = null;
        wardInput = null;
        addressInput = null;
        loadingContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is set and lookupViewById can resolve views.
        binder.notifyListeners(this);
    }
}
