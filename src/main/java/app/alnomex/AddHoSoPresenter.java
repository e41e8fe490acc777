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
    void showLoading();
    void hideKeyboard();
    void saveHoSoCaNhan(HoSoCaNhan hoSoCaNhan);
    void showToast(String message);
    void setAddress(AddressParam addressParam);
    void showFragment(Fragment fragment);
    void updateBhytInfo(String s,String s1,String s2);
    AddressParam getAddressParam();
    void onSaveSuccess();
    void checkTheBHYT(String s,String s1,String s2);
    AddPatientParam getAddPatientParam();
    HoSoCaNhan getHoSoCaNhan();
    void showErrorMessage(String s);
    void setAddPatientParam(AddPatientParam addPatientParam);
    void onBack();
    void onNext();
    void onDone();
    void updateAddPatientParam(AddPatientParam addPatientParam);
    void showDialog(String code);

}
