/*
 * Contract that each registration fragment implements so the activity and presenter can push data
 * to it; RegistrationActivity.showNetworkError and
 * RegistrationPresenterImpl.showProfilesOnFragments walk the attached fragments and call these
 * methods on every one that implements it.
 */
package app.booking;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

public interface RegistrationFragmentView {
    void showProfiles(ArrayList<HoSoCaNhan> profiles);

    void showProvinces(ArrayList<Province> provinces);

    void showCatalogs(ArrayList<Catalog> catalogs);

    void showHospitals(ArrayList<BenhVien> hospitals);

    void showExamTypes(ArrayList<LoaiKhamBenh> examTypes);

    void showEmptyState();

    void showError(Constants.NetworkError error);

    void openNextStep();
}
