/*
 * Single-method callback that receives a loaded list as a raw ArrayList with no element type.
 */
package app.iot;

import java.util.ArrayList;

public interface ListResultCallback {
	void onListLoaded(ArrayList arrayList);
}
