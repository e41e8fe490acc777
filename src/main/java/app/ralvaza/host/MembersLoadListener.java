package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

/**
 * Callback for a load that returns a raw ArrayList of members, or a network error.
 */
public interface MembersLoadListener {
    void onMembersLoaded(ArrayList members);

    void onNetworkError(Constants.NetworkError error);
}
