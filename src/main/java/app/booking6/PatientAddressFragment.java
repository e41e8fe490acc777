/*
 * Edits the patient's permanent address and writes it back into the shared registration objects.
 * onViewReady binds the presenter and pushes any preset profile into it. It may also start
 * loadCatalogs. It then reads profile and examParam back from the presenter, so this fragment and
 * the presenter share the same objects. onResume fills the inputs from those objects. A back press
 * runs saveAddress, which copies presenter.addressParam into them and pops the fragment.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

@SuppressLint("NonConstantResourceId")
public class PatientAddressFragment extends BaseFragment implements BaseActivity.BackPressedListener {
    public MaterialEditText provinceInput;
    public MaterialEditText districtInput;
    public MaterialEditText wardInput;
    public MaterialEditText addressInput;
    public LinearLayout loadingContainer;

    public RegistrationPresenter presenter;
    public HoSoCaNhan profile;
    public DangKyKhamNgayParam registrationParam;

    public Boolean needsLoad = false;

    public PatientAddressFragment() {
        // Required empty public constructor
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady() {
        if (presenter == null && getActivity() != null)
            presenter = ((RegistrationActivity) getActivity()).controller;
        // A profile handed in before the view was ready replaces the presenter's. The reassignment
        // below then makes both point at the same object.
        if (profile != null) presenter.profile = profile;
        if (needsLoad) {
            // The loader has no target list and is only shown when needsLoad was set by the
            // caller.
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter.loadCatalogs();
        }

        profile = presenter.profile;
        registrationParam = presenter.examParam;
        // The loading container is hidden right away, even when a load has just been started.
        loadingContainer.setVisibility(View.GONE);
    }

    public void saveAddress() {
        // Without an attached activity nothing is written and the fragment stays on the back
        // stack.
        if (getActivity() != null) {
            AddressParam addressParam = presenter.addressParam;
            // Province values are copied only when the province id differs. Ward and house number
            // are always written. getIdTinhThanh must be non-null.
            if (!addressParam.getIdTinhThanh().equals(registrationParam.getTinhThanhId())) {
                registrationParam.setTinhThanhId(addressParam.getIdTinhThanh());
                profile.setTinhThuongTru(addressParam.getTenTinhThanh());
            }
            // The ward and house number are written even when the province is unchanged. The
            // fields are popped only after all of them are written.
            registrationParam.setMaXa(addressParam.getIdPhuongXa());
            profile.setTenPhuongThuongTru(addressParam.getTenPhuongXa());
            registrationParam.setDiaChi(addressParam.getSoNha());
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        saveAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inputs are filled only when a profile exists. districtInput is not filled here.
        if (profile != null) {
            provinceInput.setText(profile.getTinhThuongTru());
            wardInput.setText(profile.getTenPhuongThuongTru());
            addressInput.setText(registrationParam.getDiaChi());
        }
    }
}
