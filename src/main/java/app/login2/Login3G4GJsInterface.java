package app.login2;

import android.webkit.JavascriptInterface;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;

/**
 * The login page's "3G/4G" button: the login goes through the mobile network's ticket.
 */
public final class Login3G4GJsInterface {
    public final DorriNexLoginWebFragment fragment;

    public Login3G4GJsInterface(DorriNexLoginWebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void performClick() {
        fragment.getActivity().runOnUiThread(() -> fragment.presenter.login3G4G());
    }
}
