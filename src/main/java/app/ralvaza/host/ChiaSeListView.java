/*
 * Receives share lists and the loading, empty and error states; HomeNavigationConsumer's default
 * mode calls onEmpty on implementing fragments.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import java.util.ArrayList;

public interface ChiaSeListView {
	void showShares(ArrayList<ChiaSe> shares);

	void onError(Constants.NetworkError error);

	void onLoading();

	void onEmpty();
}
