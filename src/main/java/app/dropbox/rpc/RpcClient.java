/*
 * Base client that sends JSON RPC calls with retry and token refresh. rpcRequest serializes a void
 * argument body and refreshes the token first when a refresh token exists and the expiry is
 * unknown or within five minutes. It then adds locale and content-type headers and runs an
 * RpcRequest through executeWithRetry. If the call fails with an expired-token error and a refresh
 * token exists, it refreshes once and runs the whole retry loop again. rpcRequest assumes the
 * instance is a RefreshTokenRequest.
 */
package app.dropbox.rpc;

import androidx.biometric.c0_2;

import json.CodecFactory;
import json.GenerationException;
import json.Generator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import auth.AccessError;

import core.ClientException;
import core.Host;
import core.InvalidTokenException;
import core.RequestConfig;
import core.RequestUtil;
import core.RetryLaterException;
import core.WrappedException;

import http.HttpTransport;

import oauth.Credential;
import oauth.OAuthException;
import oauth.RefreshResult;

import serial.Json;
import serial.ObjectSerializer;
import serial.VoidSerializer;

public abstract class RpcClient {
    public final Host defaultOptions;
    public final RequestConfig config;
    public final String baseNamespace;

    /**
     * Shared jitter source for retry backoff, created once in the static initializer.
     */
    public static final Random random;

    static {
        new CodecFactory();
        random = new Random();
    }

    /**
     * Retries only on RetryLaterException, up to maxRetries extra attempts, so at most maxRetries
     * + 1 calls are made. Any other exception passes straight out. With maxRetries 0 there is a
     * single attempt and nothing is caught.
     */
    public static Object executeWithRetry(int maxRetries, RpcRequest request) throws WrappedException, ClientException {
        if (maxRetries == 0) {
            return request.execute();
        }
        int retries = 0;
        while (true) {
            try {
                return request.execute();
            } catch (RetryLaterException ex) {
                if (retries >= maxRetries) {
                    throw ex;
                }
                retries++;
                // Adds 0 to 999 ms of random jitter to the server's backoff. For example,
                // backoffMillis 2000 gives a sleep of 2000 to 2999 ms. A total of zero or less
                // retries at once.
                long backoff = ex.backoffMillis + random.nextInt(1000);
                if (backoff <= 0L) {
                    continue;
                }
                try {
                    Thread.sleep(backoff);
                } catch (InterruptedException interrupted) {
                    // Restores the interrupt flag rather than aborting, so the loop still retries
                    // after an interrupted sleep.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public final Object rpcRequest(String host, String path, ObjectSerializer responseSerializer) throws WrappedException, ClientException {
        VoidSerializer argSerializer = VoidSerializer.INSTANCE;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            Generator generator = Json.FACTORY.createGenerator(stream);
            try {
                // The void serializer writes the body for a call with no arguments. The resulting
                // bytes are reused on every retry.
                argSerializer.serialize(null, generator);
            } catch (GenerationException ex) {
                throw new IllegalStateException("Impossible JSON generation exception", ex);
            }
            generator.flush();
        } catch (IOException ex) {
            throw c0_2.T("Impossible", ex);
        }
        byte[] body = stream.toByteArray();

        ArrayList headers = new ArrayList();
        Credential credential = ((RefreshTokenRequest) this).credential;
        String refreshToken = credential.refreshToken;
        boolean shouldRefresh = false;
        boolean canRefresh;
        if (refreshToken != null) {
            canRefresh = true;
        } else {
            canRefresh = false;
        }

        boolean expiring;
        if (canRefresh) {
            Long expiresAt = credential.expiresAt;
            // An unknown expiry counts as expiring, so the first call refreshes.
            if (expiresAt == null) {
                expiring = true;
            } else {
                // Refresh when the token expires within the next five minutes.
                long deadline = System.currentTimeMillis() + 300000L;
                // Example: with expiresAt 1,000,000 and now 800,000, the deadline 1,100,000 is
                // past expiry, so a refresh happens.
                if (deadline > expiresAt) {
                    expiring = true;
                } else {
                    expiring = false;
                }
            }

            if (expiring) {
                shouldRefresh = true;
            }
        }

        if (shouldRefresh) {
            try {
                refreshAccessToken();
            } catch (OAuthException ex) {
                // An invalid_grant from the refresh is swallowed and the request goes out with the
                // current token. Any other OAuth error aborts the call.
                if (!"invalid_grant".equals(ex.oauthError.error)) {
                    throw ex;
                }
            }
        }

        // The locale header is sent to every host except the notify host, and only when a locale
        // is configured.
        if (!this.defaultOptions.notifyHost.equals(host)) {
            RequestConfig config = this.config;
            Random requestRandom = RequestUtil.RANDOM;
            String locale = config.userLocale;
            if (locale != null) {
                headers.add(new HttpTransport.Header("Dropbox-API-User-Locale", locale));
            }
        }

        headers.add(new HttpTransport.Header("Content-Type", "application/json; charset=utf-8"));
        int maxRetries = this.config.maxRetries;
        // The same request, with the same headers list, is reused after a refresh. execute
        // replaces the Authorization header on each run, so the new token is sent.
        RpcRequest request = new RpcRequest(this, headers, host, path, body, responseSerializer);
        Object result;
        try {
            result = executeWithRetry(maxRetries, request);
        } catch (InvalidTokenException ex) {
            // A message-less error is rethrown unchanged. Otherwise only an EXPIRED access error
            // with a refresh token available leads to one refresh and a second retry round.
            if (ex.getMessage() == null) {
                throw ex;
            }
            AccessError authError = ex.authError;
            if (!AccessError.EXPIRED.equals(authError) || ((RefreshTokenRequest) this).credential.refreshToken == null) {
                throw ex;
            }
            refreshAccessToken();
            result = executeWithRetry(maxRetries, request);
        }
        return result;
    }

    /**
     * Must update the shared credential so the next execute sends the new token.
     */
    public abstract RefreshResult refreshAccessToken() throws ClientException;

    /**
     * Always uses Host.DEFAULT as the default options and leaves the namespace null.
     */
    public RpcClient(RequestConfig config) {
        Host defaultHost = Host.DEFAULT;
        this.config = config;
        this.defaultOptions = defaultHost;
        this.baseNamespace = null;
    }
}
