/*
 * Receives IotIndex lists, errors and messages; IotIndexResponseConsumer calls onIndexListLoaded
 * on every attached implementing fragment.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.List;

public interface IotIndexListCallback {
  void onIndexListLoaded(List<IotIndex> list);

  void onNetworkError(Constants.NetworkError error);

  void onMessage(String message);
}
