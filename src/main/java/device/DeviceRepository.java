package device;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import app.session.storage.SessionPreferenceStore;
import dorrinex.ErrorResponse2;
import io.reactivex.Observable;

/**
 * The fingerprint authenticator of the account on the server, and the saved fingerprint login
 * that the web login page decrypts.
 */
public final class DeviceRepository {
    public final DorriNexService service;
    public final SessionPreferenceStore storage;

    public DeviceRepository(DorriNexService service, SessionPreferenceStore storage) {
        this.service = service;
        this.storage = storage;
    }

    public Observable<ErrorResponse2> openTouchId(String password) {
        return service.openTouchId(password);
    }

    public Observable<ErrorResponse2> closeTouchId() {
        return service.closeTouchid();
    }

    public String getLoginData() {
        return storage.preferences.getString("DorriNexDataLogin", "");
    }

    public void saveLoginData(String data) {
        storage.preferences.edit().putString("DorriNexDataLogin", data).apply();
    }
}
