/*
 * Delivers either a loaded ThongTinSinhSanResponse or a Constants.NetworkError to the implementing
 * listener.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhSanResponse;

public interface BirthInfoCallback {
    void onNetworkError(Constants.NetworkError error);
    void onBirthInfoLoaded(ThongTinSinhSanResponse birthInfoResponse);
}
