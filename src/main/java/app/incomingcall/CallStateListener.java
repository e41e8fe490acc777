/*
 * Callbacks for call outcomes; CallPresenterImpl delivers them to each fragment of the host
 * activity that implements this.
 */
package app.incomingcall;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;

public interface CallStateListener {
    void onNetworkError(Constants.NetworkError networkError);

    void onCallRejected();

    void onCallCanceled();

    void onCallAccepted(CallingSession result, String cuoc_goi);
}
