/*
 * Callbacks that a HoSoTienSu list screen receives: progress, a network failure, or the fetched
 * list.
 */
package app.allergy;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import java.util.ArrayList;

public interface MedicalHistoryView {
    void showLoading(boolean show);

    void showError(Constants.NetworkError cause);

    void showMedicalHistories(ArrayList<HoSoTienSu> listHoSo);
}
