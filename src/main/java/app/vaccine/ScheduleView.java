/*
 * Contract for the vaccination schedule screen: request data, then show the loaded schedules or a
 * network error.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.LichTiemChung;

import java.util.ArrayList;

public interface ScheduleView {
    void requestData();

    void showSchedules(ArrayList<LichTiemChung> response);

    void onError(Constants.NetworkError e);
}
