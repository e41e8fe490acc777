/*
 * The operations the patient form calls: the shared update parameter, four catalog loads, and
 * submitting the update.
 */
package patient.info;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTHanhChinhParam;

import app.base.Startable;

public interface PatientInfoPresenter extends Startable {
    CapNhatTTHanhChinhParam getUpdateParam();
    void loadBirthPlaces();
    void loadNationalities();
    void loadEthnicities();
    void loadOccupations();
    void submitUpdate();
}
