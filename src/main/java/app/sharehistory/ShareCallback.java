/*
 * Callbacks for a shared-history list fragment; ShareTabsFragment routes presenter results,
 * messages and network errors to them.
 */
package app.sharehistory;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

import java.util.ArrayList;

public interface ShareCallback {
    void showMessage(String mess);
    void onNetworkError(Constants.NetworkError errorType);
    void showWarning(String mess);
    void showShareList(ArrayList<ThongTinChiaSe> result);
    void onRequestError(Constants.NetworkError errorType);

}
