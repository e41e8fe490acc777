/*
 * ShareRecordFragment implements it: pages replace or extend the list, errors and messages roll
 * back paging, and onRecordRemoved drops a record by id.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

public interface ShareRecordResultCallback {
  void onRecordsReplaced(ArrayList<HoSoChiaSe> list);

  void onRecordsAppended(ArrayList<HoSoChiaSe> arrayList);

  void onNetworkError(Constants.NetworkError e);

  void onMessage(String message);

  void onRecordRemoved(String recordId);
}
