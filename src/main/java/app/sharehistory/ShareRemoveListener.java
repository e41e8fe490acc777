/*
 * Callback contract with two error callbacks taking a NetworkError, one that receives a
 * ThongTinChiaSe list, and two callbacks taking message text.
 */
package app.sharehistory;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

import java.util.ArrayList;

public interface ShareRemoveListener {
    void onRemoveError(Constants.NetworkError error);

    void onRemoveFailed(Constants.NetworkError error);

    void showRemovedList(ArrayList<ThongTinChiaSe> thongTinChiaSe);

    void showMessage(String message);

    void onRemoveSuccess(String message);
}
