/*
 * Callbacks for a screen showing patient profiles: a list of HoSoCaNhan to display, or a network
 * error.
 */
package app.mirovel;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

public interface PatientProfileView {
    void showError(Constants.NetworkError error);

    void showPatientProfile(ArrayList<HoSoCaNhan> list);
}
