/*
 * Contract for fragments that show index data; the consumers look up implementing fragments among
 * the activity's fragments and push sent indexes and refreshed lists to them.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;

import java.util.ArrayList;

public interface IndexDataListener {
    void onIndexSent(final SendIndexParam param);

    void onNetworkError(final Constants.NetworkError networkError);

    void onRefreshStart();

    void showDetails(final String title, final ArrayList indexList);

    void updateList(final ArrayList indexList);
}
