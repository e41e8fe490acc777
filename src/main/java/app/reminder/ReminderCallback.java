/*
 * Receives loaded reminder lists, deletions by week index and network errors; the host activity
 * forwards errors to each attached fragment that implements it.
 */
package app.reminder;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;

import java.util.ArrayList;

public interface ReminderCallback {
    void onNetworkError(Constants.NetworkError err);
    void showReminders(ArrayList<DanhSachLichNhacThuoc> result);
    void onReminderDeleted(int weekIdx);
}
