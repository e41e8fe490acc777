/*
 * Presenter contract for the prescription search: two catalog loads, a shared AddPatientParam, and
 * dispose to cancel outstanding work.
 */
package prescription;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import app.base.Startable;

public interface PrescriptionPresenter extends Startable {

    void loadProvinces();

    void loadHospitals(String provinceId);

    AddPatientParam getAddPatientParam();

    void dispose();

}
