/*
 * Fragment-side callbacks used by RecordActivity to push messages, errors, refreshes and edit
 * mode. The other methods deliver patient record details, share history and load or submit
 * failures.
 */
package app.clinic;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;

import java.util.ArrayList;

public interface RecordCallback {
    void showMessage(String message);

    void showNetworkError(Constants.NetworkError networkError);

    void refresh();

    void setEditable(boolean editable);

    void showPatientInfo(ThongTinYBa thongTinYBa);

    void showLoadError(Constants.NetworkError networkError);

    void showShareHistory(ArrayList<HoSoChiaSeLichSuKham> shares);

    void showSubmitError(Constants.NetworkError networkError);
}
