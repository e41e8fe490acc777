package app.login2;

import android.content.Context;

import com.briveren.egov.dorrinex.sdk.network.DorriNex3G4GWebService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import java.util.HashMap;
import java.util.Map;

import app.callback2.QuestionFilter;
import app.callbacks3.CallbackDispatcher;
import app.dorrinex.login2.SessionStore;
import io.reactivex.Observable;

/**
 * The web login's calls to the SSO server; the token of a finished login is kept in the storage.
 */
public final class LoginRepositoryImpl {
    public final Context context;
    public final SessionStore storage;
    public final DorriNexTmdbWebService tmdbService;
    public final DorriNex3G4GWebService service3G4G;

    public LoginRepositoryImpl(Context context, SessionStore storage, DorriNexTmdbWebService tmdbService, DorriNex3G4GWebService service3G4G) {
        this.context = context;
        this.storage = storage;
        this.tmdbService = tmdbService;
        this.service3G4G = service3G4G;
    }

    /** The fields of an oauth2/token request that trades the login's auth code. */
    public static Map<String, String> tokenFields(String code, String clientId, String clientSecret, String redirectUri) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "authorization_code");
        fields.put("code", code);
        fields.put("redirect_uri", redirectUri);
        fields.put("client_id", clientId);
        if (clientSecret != null) {
            fields.put("client_secret", clientSecret);
        }
        return fields;
    }

    public Observable<CookieResponse> getCookie(GetCookieRequest request) {
        return tmdbService.getCookie(request);
    }

    /** The token is stored, then the page's cookies go to the server (QuestionFilter kind 1). */
    public Observable sendCookie(Map<String, String> tokenFields, String cookie) {
        return tmdbService.getTokenUser(tokenFields).flatMap(new QuestionFilter(1, this, cookie));
    }

    /** The token is stored and its id token decoded into the user's info (CallbackDispatcher kind 3). */
    public Observable requestToken(Map<String, String> tokenFields) {
        return tmdbService.getTokenUser(tokenFields).flatMap(new CallbackDispatcher(this, 3));
    }

    public Observable<TicketResponse> login3G4G() {
        return service3G4G.getLogin3G4G();
    }

    public String getString(String key) {
        return storage.preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        storage.preferences.edit().putString(key, value).apply();
    }
}
