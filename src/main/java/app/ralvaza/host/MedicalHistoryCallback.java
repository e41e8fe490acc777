/*
 * Delivers either a loaded ThongTinTienSuResponse or a Constants.NetworkError to the implementing
 * listener.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTienSuResponse;

public interface MedicalHistoryCallback{
    void onNetworkError(Constants.NetworkError error);
    void onMedicalHistoryLoaded(ThongTinTienSuResponse response);
}
