/*
 * Edits one address of a patient record: the permanent one when addressType is 10, otherwise the
 * other one. After onViewReady the fragment holds the same AddPatientParam and HoSoCaNhan
 * instances as the presenter of the host AddHoSoActivity. onResume fills the text fields from the
 * profile. A back press copies the presenter's picked AddressParam into both objects and then pops
 * the fragment.
 */
package app.alnomex;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

@SuppressLint({"NonConstantResourceId"})
public class AddressFormFragment extends BaseFragment implements BaseActivity.BackPressedListener {
    public AddPatientParam addParam;
    public LinearLayout addressLayout;
    public MaterialEditText addressEdit;
    public MaterialEditText districtEdit;
    public HoSoCaNhan profile;
    public MaterialEditText provinceEdit;
    public AddHoSoPresenter presenter;
    public MaterialEditText wardEdit;
    // applyAddressSelection copies only for 10 or 11, while onResume treats every value other than
    // 10 the way it treats 11.
    public int addressType;
    public String[] labels;
    public String title = "";
    public Boolean loadOnStart = Boolean.FALSE;
    public Boolean isProvinceSelected = Boolean.FALSE;
    public Boolean isDistrictSelected = Boolean.FALSE;
    public Boolean isWardSelected = Boolean.FALSE;

    @Override
    public final void onBackPressed() {
        applyAddressSelection();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onViewReady() {
        // The presenter is borrowed from the host activity, which must be an AddHoSoActivity for
        // this cast to work.
        if (this.presenter == null && getActivity() != null) {
            this.presenter = ((AddHoSoActivity) getActivity()).presenter;
        }
        // Values are pushed first and read back afterwards. A value set on this fragment therefore
        // wins, and a null one is replaced by the presenter's own object.
        if (this.addParam != null) {
            this.presenter.setAddPatientParam(this.addParam);
        }
        if (this.profile != null) {
            this.presenter.saveHoSoCaNhan(this.profile);
        }
        // Both calls request the same catalog list, and their results reach different consumers.
        if (this.loadOnStart.booleanValue()) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            this.presenter.fetchProvinces();
            this.presenter.loadProvinces();
        }
        this.profile = this.presenter.getHoSoCaNhan();
        this.addParam = this.presenter.getAddPatientParam();
        this.addressLayout.setVisibility(View.GONE);
    }

    // Copies the picked address into the permanent (type 10) or current (type 11) address when the province changed.
    public final void applyAddressSelection() {
        if (getActivity() != null) {
            AddressParam addressParam = this.presenter.getAddressParam();
            // When the province id is unchanged nothing is copied, not even a new ward or house
            // number. Any addressType other than 10 or 11 skips both branches.
            if (this.addressType == 10 && !addressParam.getIdTinhThanh().equals(this.addParam.getIdTinhThuongTru())) {
                this.addParam.setIdTinhThuongTru(addressParam.getIdTinhThanh());
                this.profile.setTinhThuongTru(addressParam.getTenTinhThanh());
                this.addParam.setIdPhuongThuongTru(addressParam.getIdPhuongXa());
                this.profile.setTenPhuongThuongTru(addressParam.getTenPhuongXa());
                this.profile.setDiaChiThuongTru(addressParam.getSoNha());
            } else if (this.addressType == 11 && !addressParam.getIdTinhThanh().equals(this.addParam.getProvinceId())) {
                this.addParam.setProvinceId(addressParam.getIdTinhThanh());
                this.profile.setTenTinhThanh(addressParam.getTenTinhThanh());
                this.addParam.setPhuongId(addressParam.getIdPhuongXa());
                this.profile.setTenPhuongXa(addressParam.getTenPhuongXa());
                this.profile.setSoNha(addressParam.getSoNha());
            }
            // The pop happens whether or not anything was copied. With no activity attached, the
            // method does nothing at all.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The permanent branch returns early and leaves addressLayout's visibility as it is.
        // districtEdit is filled in neither branch.
        if (this.addressType == 10) {
            this.provinceEdit.setText(this.profile.getTinhThuongTru());
            this.wardEdit.setText(this.profile.getTenPhuongThuongTru());
            this.addressEdit.setText(this.profile.getDiaChiThuongTru());
            return;
        }
        this.provinceEdit.setText(this.profile.getTenTinhThanh());
        this.addressLayout.setVisibility(View.GONE);
        this.wardEdit.setText(this.profile.getTenPhuongXa());
        this.addressEdit.setText(this.profile.getSoNha());
    }
}
