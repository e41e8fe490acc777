/*
 * Reads and updates the stored auth Token in the default Realm and starts login requests. The
 * constructor ensures the shared TokenManager exists and registers getAccessToken with
 * ServiceFactory. Because of that, later requests read the current token from Realm each time. The
 * session checks build on getToken, which returns a detached copy or null. logout clears the
 * session through AccountManager and restarts at the login screen.
 */
package app.data.calls;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.auth0.android.jwt.JWT;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import app.api.providers.AuthServiceProvider;
import app.callbacks3.ActionHandler;
import app.callbacks3.LocationPermissionCallback;
import app.config.StoreConfig;
import app.ralvaza.core.TokenManager;
import app.util.errors.ServiceFactory;
import reactive.ApiSingle;
import io.realm.Realm;

public final class AuthManager {
	public static AuthManager instance;
	public final TokenManager store;

	/**
	 * Returns the JWT expiry in seconds since the epoch, for example 1700000000000 ms becomes
	 * 1700000000. A null or empty token gives 0.
	 */
	public static long getTokenExpiry(final String token) {
		long expiresAt = 0;

		if (!TextUtils.isEmpty(token)) {
			JWT jwt = new JWT(token);
			expiresAt = jwt.getExpiresAt().getTime() / 1000;
		}

		return expiresAt;
	}

	public static AuthManager getInstance() {
		if (instance == null) {
			instance = new AuthManager();
		}

		return instance;
	}

	public AuthManager() {
		StoreConfig config = new StoreConfig();
		if (TokenManager.instance == null) {
			synchronized (TokenManager.class) {
				if (TokenManager.instance == null) {
					TokenManager.instance = new TokenManager(config);
				}
			}
		}
		this.store = TokenManager.instance;
		// Each new AuthManager overwrites this supplier, so the most recently constructed instance
		// is the one requests use.
		ServiceFactory.accessToken = this::getAccessToken;
	}

	public final String getAccessToken() {
		String accessToken;
		try (Realm realm = Realm.getDefaultInstance()) {
			Token token = realm.where(Token.class).findFirst();
			// Callers can tell the cases apart: an empty string means no token is stored, and null
			// means the Realm read failed.
			accessToken = token == null ? "" : token.getAccess_token();
		} catch (Exception e) {
			e.printStackTrace();
			accessToken = null;
		}
		return accessToken;
	}

	public final String getRefreshToken() {
		String refreshToken;
		try (Realm realm = Realm.getDefaultInstance()) {
			Token token = realm.where(Token.class).findFirst();
			refreshToken = token == null ? "" : token.getRefresh_token();
		} catch (Exception e) {
			e.printStackTrace();
			refreshToken = null;
		}
		return refreshToken;
	}

	public final Token getToken() {
		Token token = null;
		try (Realm realm = Realm.getDefaultInstance()) {
			Token stored = realm.where(Token.class).findFirst();
			token = stored == null ? null : realm.copyFromRealm(stored);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return token;
	}

	public final void setAuthOtpCode(final Boolean authOtpCode) {
		try (Realm realm = Realm.getDefaultInstance()) {
			Token token = realm.where(Token.class).findFirst();
			realm.beginTransaction();
			// The first stored Token is changed in place inside a transaction, and any exception
			// is printed and swallowed.
			token.setIsAuthOtpCode(authOtpCode);
			realm.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getUserName() {
		final Token authToken = getToken();
		// Falls back to an empty string when no token is stored.
		return authToken != null ? authToken.getHoTenPID() : "";
	}

	public final Boolean isOnlyHssWorkingSession() {
		final Token authToken = getToken();
		// With no stored token, both session checks return false.
		return authToken != null && authToken.isOnlyHSSKWorkingSession();
	}

	public final Boolean isStillWorkingSession() {
		final Token authToken = getToken();
		return authToken != null && authToken.isStillWorkingSession();
	}

	public final ApiSingle<Token> login(final String userName, final String userPassword) {
		// Called only to make sure the auth provider exists before the service chain is built.
		AuthServiceProvider.getInstance();
		return ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE).then(new HistoryQuery(userName, userPassword, 1)).then(new LocationPermissionCallback(this, 6));
	}

	public final ApiSingle<Token> loginWithToken(final String token) {
		AuthServiceProvider.getInstance();
		return ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE).then(new ChatRequest(token, 2)).then(new ActionHandler(this, 6));
	}

	/**
	 * Same check as hasSession and isStillWorkingSession, returned as a primitive.
	 */
	public final boolean isLoggedIn() {
		return isStillWorkingSession();
	}

	public final Boolean hasSession() {
		return isStillWorkingSession();
	}

	// A refreshed token replaces the stored one.
	public final void updateToken(final Token token) {
		TokenManager.saveToken(token);
	}

	// Drops the stored session and opens the login screen in place of the current task.
	public final void logout(final Activity activity) {
		// Once the tokens are deleted, the registered access-token supplier returns an empty
		// string for any later request.
		AccountManager.getInstance().clearSession();
		Intent intent = new Intent(activity, DangNhapActivity_.class);
		// CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to the
		// signed-in screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
