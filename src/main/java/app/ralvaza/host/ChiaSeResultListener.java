/*
 * Callbacks that deliver a loaded health record, a share count, an identifier code, administrative
 * info, a sharing-updated signal or a network error.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.CountChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoeResponse2;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

public interface ChiaSeResultListener {

    void onHealthRecordLoaded(HoSoSucKhoeResponse2 healthRecord);

    void onCountLoaded(CountChiaSe countChiaSe);

    void onCodeReceived(String maDinhDanh);

    void onAdminInfoLoaded(ThongTinHanhChinh thongTinHanhChinh);

    void onSharingUpdated();

    void onNetworkError(Constants.NetworkError networkError);
}
