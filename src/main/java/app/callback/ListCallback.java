/*
 * Callback contract for a list load, which delivers either the DataItem results or an
 * ErrorResponse2, plus the inherited onFinished.
 */
package app.callback;

import dorrinex.ErrorResponse2;

import java.util.List;

import accountlink.DataItem;

// List-related callbacks
public interface ListCallback extends BaseCallback {
    void onListLoaded(List<DataItem> items);
    void onError(ErrorResponse2 error);
}
