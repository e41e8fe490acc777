/*
 * Data source that forwards both delete calls unchanged to the network service. It reads login
 * data from the store's shared preferences and passes the authenticator stream through a
 * FragmentDismissAction mapping before returning it.
 */
package app.auth;

import io.reactivex.Observable;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import app.callbacks3.FragmentDismissAction;
import app.session.storage.SessionPreferenceStore;
import dorrinex.ErrorResponse2;

public final class AuthRepositoryImpl implements AuthRepository {
    public DorriNexService service;
    public SessionPreferenceStore storage;

    public AuthRepositoryImpl(DorriNexService service, SessionPreferenceStore storage) {
        this.service = service;
        this.storage = storage;
    }

    @Override
    public final Observable<ErrorResponse2> deleteAuthById(int authId) {
        return service.deleteAuthById(authId);
    }

    @Override
    public final Observable<ErrorResponse2> deleteGroupAuthById(String groupId) {
        return service.deleteGroupAuthById(groupId);
    }

    @Override
    public final String getLoginData() {
        // The empty-string default means a missing key returns "" rather than null.
        return storage.preferences.getString("DorriNexDataLogin", "");
    }

    @Override
    public final Observable getAuthenticator() {
        Observable authenticator = service.getAuthenticator();
        // The mapping step is supplied by FragmentDismissAction with code 5.
        FragmentDismissAction action = new FragmentDismissAction(5);
        // getClass forces a NullPointerException here if the service returned null, before map is
        // called.
        authenticator.getClass();
        return authenticator.map(action);
    }
}
