/*
 * Callback contract carrying ThongTinChiaSe lists, with one method for a first list and one for an
 * update, plus separate load and delete error callbacks and two message callbacks.
 */
package app.sharehistory;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

import java.util.ArrayList;

public interface ShareInfoListener {

    void onShareInfoError(Constants.NetworkError error);

    void onShareDeleteError(Constants.NetworkError error);

    void showShareInfo(ArrayList<ThongTinChiaSe> shareInfo);

    void showShareInfoUpdate(ArrayList<ThongTinChiaSe> shareInfo);

    void showMessage(String message);

    void onShareSuccess(String Message);
}
