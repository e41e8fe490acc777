/*
 * Contract for the registration presenter: the load methods request lists, loadDistricts takes a
 * province id, dangKyKhamOffline submits the filled parameter object, and the getters and setters
 * hold the patient's name, id, address and phone as strings.
 */
package app.booking;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;

public interface RegistrationPresenter extends Startable {
    void loadProfiles();

    void loadProvinces();

    void loadCatalogs();

    void loadExamTypes();

    String getPatientName();

    String getPatientId();

    String getPatientAddress();

    String getPatientPhone();

    void setPatientId(String id_pt);

    void setPatientPhone(String phone1);

    void setPatientAddress(String address_pt);

    void setPatientName(String name_pt);

    void loadDistricts(String province);

    void dangKyKhamOffline(DangKyKhamOfflineParam param);
}
