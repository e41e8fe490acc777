/*
 * Callbacks for load, empty, update and delete outcomes, each error carrying its
 * Constants.NetworkError cause.
 */
package app.allergy;

import com.briveren.it3.ralvaza.data.Constants;

public interface HistoryLoadView {
    void onCompleted();

    void onNetworkError(Constants.NetworkError error);

    void onDeleteError(Constants.NetworkError error);

    void onUpdateError(Constants.NetworkError error);

    void onDataLoaded();

    void onEmpty();
}
