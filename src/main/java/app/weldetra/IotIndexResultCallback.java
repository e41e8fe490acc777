/*
 * ShareRecordsResponseConsumer sends each mapped page here: onShareListLoaded when replacing the
 * list, onShareListAppended otherwise.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.List;

public interface IotIndexResultCallback {
  void onShareListLoaded(List<IotIndex> list);

  void onShareListAppended(List<IotIndex> list);

  void onNetworkError(Constants.NetworkError error);
}
