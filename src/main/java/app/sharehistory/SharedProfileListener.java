/*
 * Callback contract that receives a list of HoSoChiaSeLichSuKham profiles, a plain message, or a
 * NetworkError.
 */
package app.sharehistory;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.util.ArrayList;

public interface SharedProfileListener {
    void showMessage(String message);

    void showSharedProfiles(ArrayList<HoSoChiaSeLichSuKham> profiles);

    void onError(Constants.NetworkError error);
}
