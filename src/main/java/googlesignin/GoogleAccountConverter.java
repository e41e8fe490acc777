/*
 * Turns a signed-in Google account into the React Native map that is sent to JavaScript. The map
 * holds a nested user object, the id token, the server auth code and the granted scopes.
 */
package googlesignin;

import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class GoogleAccountConverter {
  public static WritableMap toWritableMap(GoogleSignInAccount account) {
    Uri url = account.getPhotoUrl();
    WritableMap user = Arguments.createMap();
    user.putString("id", account.getId());
    user.putString("name", account.getDisplayName());
    user.putString("givenName", account.getGivenName());
    user.putString("familyName", account.getFamilyName());
    user.putString("email", account.getEmail());
    // A missing photo becomes null rather than a string.
    user.putString("photo", url == null ? null : url.toString());
    WritableMap userParams = Arguments.createMap();
    userParams.putMap("user", user);
    userParams.putString("idToken", account.getIdToken());
    userParams.putString("serverAuthCode", account.getServerAuthCode());
    // An account with no URL-style scopes still gets an empty array rather than a missing key.
    WritableArray scopes = Arguments.createArray();
    for (Scope scope : account.getGrantedScopes()) {
      // only URL-style scopes are reported
      if (scope.toString().startsWith("http")) {
        scopes.pushString(scope.toString());
      }
    }
    userParams.putArray("scopes", scopes);
    return userParams;
  }
}
