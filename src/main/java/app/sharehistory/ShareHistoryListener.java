/*
 * Callback contract with separate error callbacks for loading and for deleting, a message
 * callback, and one that receives a whole list of LichSuChiaSe entries.
 */
package app.sharehistory;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

import java.util.ArrayList;

public interface ShareHistoryListener {

    void onHistoryError(Constants.NetworkError error);

    void onHistoryDeleteError(Constants.NetworkError error);

    void showHistoryMessage(String message);

    void showHistory(ArrayList<LichSuChiaSe> lichSuChiaSe);
}
