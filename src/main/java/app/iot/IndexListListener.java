/*
 * Contract for fragments that list indexes; IndexListConsumer and IndexListUpdateConsumer look
 * these fragments up and feed them lists, and SendIndexConsumer reports sent indexes to them.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;

import java.util.ArrayList;
import java.util.List;

public interface IndexListListener {
    void onIndexSent(final SendIndexParam param);

    void onNetworkError(final Constants.NetworkError networkError);

    void updateList(final ArrayList indexList);

    void showIndexes(final List<IotIndex> data);
}
