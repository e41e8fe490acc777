/*
 * Receives filtered share results, which FragmentUpdateConsumer may pass as null, plus clear
 * notices and network errors.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import java.util.ArrayList;

public interface ChiaSeFilterView {
	void showFilteredShares(ArrayList<ChiaSe> shares);

	void onCleared();

	void onError(Constants.NetworkError error);
}
