/*
 * Delivers a raw, untyped ArrayList of loaded members, or a network error.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

public interface MembersCallback {
    void onNetworkError(Constants.NetworkError error);
    void onMembersLoaded(ArrayList listNhanKhauHgd);
}
