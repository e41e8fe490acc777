/*
 * Callback contract reporting a delete outcome: a network error, a success string, or a message.
 */
package app.sharehistory;

import com.briveren.it3.ralvaza.data.Constants;

public interface ShareDeleteListener {
    void onDeleteError(Constants.NetworkError error);

    void onDeleteSuccess(String setting);

    void showMessage(String setting);
}
