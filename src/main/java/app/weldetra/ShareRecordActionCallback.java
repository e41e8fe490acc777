/*
 * Result callbacks for share records: a page that replaces or extends the list, a network error, a
 * message, or one record changed at a position.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

public interface ShareRecordActionCallback {
  void onRecordsReplaced(ArrayList<HoSoChiaSe> list);

  void onRecordsAppended(ArrayList<HoSoChiaSe> arrayList);

  void onNetworkError(Constants.NetworkError e);

  void onMessage(String message);

  void onRecordChanged(HoSoChiaSe record, int position);
}
