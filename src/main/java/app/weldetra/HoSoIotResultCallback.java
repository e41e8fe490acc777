/*
 * Receives HoSoIOT lists, catalog lists, network errors and messages; IotIndexResponseConsumer
 * calls onCatalogsLoaded on every attached fragment that implements it.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.HoSoIOT;

import java.util.ArrayList;

public interface HoSoIotResultCallback {
  void onHoSoLoaded(ArrayList<HoSoIOT> list);

  void onNetworkError(Constants.NetworkError e);

  void onMessage(String message);

  void onCatalogsLoaded(ArrayList<Catalog> arrayList);
}
