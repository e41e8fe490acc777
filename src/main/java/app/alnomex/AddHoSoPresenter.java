/*
 * Declares what the add-profile screens ask of their presenter. That covers loading catalogs such
 * as provinces, districts, wards, jobs and nationalities, checking and updating BHYT data, saving
 * a HoSoCaNhan, and holding the address and add-patient parameters being edited. AddHoSoActivity
 * keeps one in its presenter field. It also extends Startable.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

/**
 * Operations the add-profile screens call on their presenter. AddHoSoActivity stores one in its presenter
 * field, set in initData or replaced via onResult.
 */
public interface AddHoSoPresenter extends Startable {
    void loadProvinces();
    void loadAlternateCatalog();
    void saveHoSoCaNhan(HoSoCaNhan hoSoCaNhan);
    void loadDistricts(String provinceId);
    void setAddress(AddressParam addressParam);
    void fetchAccount(Fragment fragment);
    void updateBhytInfo(String s,String s1,String s2);
    AddressParam getAddressParam();
    void fetchProvinces();
    void checkTheBHYT(String s,String s1,String s2);
    AddPatientParam getAddPatientParam();
    HoSoCaNhan getHoSoCaNhan();
    void fetchWards(String code);
    void setAddPatientParam(AddPatientParam addPatientParam);
    void loadNationalities();
    void refreshCatalogs();
    void loadJobs();
    void updateAddPatientParam(AddPatientParam addPatientParam);
    void loadWards(String code);

}
