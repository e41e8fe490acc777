/*
 * Callbacks for a HoSoCaNhan list: the fetched records or a network failure.
 */
package app.allergy;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

public interface PersonalRecordView {
    void showPersonalRecords(ArrayList<HoSoCaNhan> listHoSo);

    void showError(Constants.NetworkError cause);
}
