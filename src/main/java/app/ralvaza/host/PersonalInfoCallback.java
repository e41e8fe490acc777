/*
 * Delivers either a loaded ThongTinHanhChinh or a Constants.NetworkError to the implementing
 * listener.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

public interface PersonalInfoCallback {
    void onPersonalInfoLoaded(ThongTinHanhChinh info);
    void onNetworkError(Constants.NetworkError error);
}
