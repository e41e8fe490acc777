/*
 * Refreshes an OAuth access token and stores the result in the shared Credential.
 * refreshAccessToken checks the credential, posts a refresh_token grant as a form to the API host,
 * and writes the new access token and its absolute expiry back into that same Credential. When an
 * app secret is present, the key and secret go in a Basic Authorization header. Otherwise the key
 * is sent in the form as client_id. RpcClient calls this before a request when the token is near
 * expiry, and after an expired-token error.
 */
package app.dropbox.rpc;

import app.lottie.TextHelper;

import androidx.biometric.c0_2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import core.ClientException;
import core.Host;
import core.RequestConfig;
import core.RequestUtil;

import http.HttpTransport;

import oauth.Credential;
import oauth.OAuthError;
import oauth.OAuthException;
import oauth.RefreshResponseHandler;
import oauth.RefreshResult;

import text.StringCodec;

public final class RefreshTokenRequest extends RpcClient {
    /**
     * Shared with RpcClient and RpcRequest, which cast the client to read it. A refresh mutates it
     * in place, so later executions pick up the new token.
     */
    public final Credential credential;


    @Override
    public RefreshResult refreshAccessToken() throws ClientException {
        Credential credential = this.credential;
        RequestConfig config = this.config;
        // Throws a NullPointerException at once if the client was built without a credential.
        credential.getClass();
        Host defaultHost = Host.DEFAULT;
        RefreshResult result;
        // Without a refresh token, the failure is reported as an OAuth invalid_request error and
        // no HTTP call is made.
        if (credential.refreshToken == null) {
            Object errorReader = OAuthError.READER;
            OAuthError error = new OAuthError("invalid_request", "Cannot refresh becasue there is no refresh token");
            throw new OAuthException(error);
        } else if (credential.appKey == null) {
            throw new IllegalStateException("DbxCredential's constructor should always guarantee appKey is not null if refreshToken is not null.");
        } else {
            HashMap params = new HashMap();
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", credential.refreshToken);
            params.put("locale", config.userLocale);
            ArrayList headers = new ArrayList();
            String appSecret = credential.appSecret;
            if (appSecret == null) {
                params.put("client_id", credential.appKey);
            } else {
                String appKey = credential.appKey;
                Random random = RequestUtil.RANDOM;
                if (appKey == null) {
                    throw new NullPointerException("username");
                }

                // Joins key and secret as key:secret, which is turned into UTF-8 bytes next.
                String userPass = TextHelper.buildFileNamePrefix(appKey, ":", appSecret);
                Charset utf8 = StringCodec.UTF8;

                byte[] bytes;
                try {
                    bytes = userPass.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    throw c0_2.T("UTF-8 should always be supported", ex);
                }

                String prefix = "Basic ";
                // The header value is "Basic " followed by the key:secret bytes encoded with the
                // given 64-character alphabet.
                String authorization = TextHelper.addStrings(prefix, StringCodec.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", bytes));
                headers.add(new HttpTransport.Header("Authorization", authorization));
            }

            // Posts the form-encoded parameters and any Basic header to the API host, and parses
            // the reply into a RefreshResult.
            result = (RefreshResult) RequestUtil.doFormPost(config, "api.dropboxapi.com", RequestUtil.encodeForm(params), headers, new RefreshResponseHandler());
            // Token and expiry are written together under the credential's lock. expiresIn is in
            // seconds and issuedAt in milliseconds: for example, expiresIn 14400 issued at
            // 1,000,000 gives expiresAt 1,000,000 + 14,400,000 = 15,400,000.
            synchronized (credential) {
                credential.accessToken = result.accessToken;
                long issuedAt = result.issuedAt;
                credential.expiresAt = result.expiresIn * 1000L + issuedAt;
            }

            Object resultReader = RefreshResult.READER;
            Credential current = this.credential;
            String accessToken = current.accessToken;
            // Returns the seconds remaining from now, not the raw lifetime: with expiresAt
            // 15,400,000 and now 1,400,000, this is 14,000,000 / 1000 = 14000.
            return new RefreshResult((current.expiresAt - System.currentTimeMillis()) / 1000L, accessToken);
        }
    }

    public RefreshTokenRequest(RequestConfig config, Credential credential) {
        super(config);
        this.credential = credential;
    }
}
