/*
 * Callback contract through which a shared examination history list, or the network error that
 * prevented loading it, is delivered.
 */
package app.clinic;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.util.ArrayList;

public interface HistoryCallback {
    void showHistoryList(ArrayList<HoSoChiaSeLichSuKham> list);

    void showHistoryError(Constants.NetworkError networkError);
}
