package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

/**
 * Callback for a load that returns a raw ArrayList of items, or a network error.
 */
public interface ItemsLoadListener {
    void onItemsLoaded(ArrayList items);

    void onNetworkError(Constants.NetworkError error);
}
