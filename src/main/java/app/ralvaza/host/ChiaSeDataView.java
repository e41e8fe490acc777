/*
 * Receives share lists, a refresh notice and network errors; RefreshFragmentConsumer calls
 * onRefreshed on fragments that implement it.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import java.util.ArrayList;

public interface ChiaSeDataView {
	void showSharedList(ArrayList<ChiaSe> shares);

	void onRefreshed();

	void onError(Constants.NetworkError error);
}
