/*
 * Contract for the booking screen: show a vaccine's detail and personal profiles, confirm a
 * cancellation (ResponseHandler calls this), and report network errors.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.VaccineVaDotTiem;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

public interface VaccineBookingView {
    void showVaccineDetail(VaccineVaDotTiem detail);

    void onCancelSuccess();

    void showProfiles(ArrayList<HoSoCaNhan> profiles);

    void onError(Constants.NetworkError e);
}
