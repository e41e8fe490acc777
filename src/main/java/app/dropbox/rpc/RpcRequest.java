/*
 * One prepared RPC POST that can be executed repeatedly. execute swaps in a fresh Bearer
 * Authorization header from the client's credential, then posts the body to the namespace (the
 * host passed by RpcClient) and route. A 200 response is deserialized with the response parser, a
 * 409 becomes a WrappedException via the error parser, and any other status becomes the
 * unexpected-status error. Parse failures surface as MalformedResponseException and I/O failures
 * as NetworkException.
 */
package app.dropbox.rpc;

import app.lottie.StringBuilderFactory;
import app.lottie.TextHelper;

import json.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import core.ClientException;
import core.MalformedResponseException;
import core.NetworkException;
import core.RequestConfig;
import core.RequestUtil;
import core.WrappedException;

import http.HttpTransport;

import serial.ObjectSerializer;
import serial.Serializer;
import serial.VoidSerializer;

public final class RpcRequest {

    /**
     * The constructor always sets this to false, so execute always attaches the Bearer header.
     */
    public final boolean needsAuth;
    public final RpcClient client;
    public final byte[] body;
    public final List headers;
    public final String namespace;
    public final Serializer errorParser;
    public final Serializer responseParser;
    public final String route;

    public final Object execute() throws WrappedException, ClientException {
        if (!this.needsAuth) {
            RpcClient client = this.client;
            List headers = this.headers;
            RefreshTokenRequest authClient = (RefreshTokenRequest) client;
            Random random = RequestUtil.RANDOM;
            ArrayList authHeaders;
            // Drops any earlier Authorization header, so each run, including a retry after a
            // refresh, carries one header with the current token.
            if (headers != null) {
                authHeaders = new ArrayList();
                Iterator iterator = headers.iterator();
                while (iterator.hasNext()) {
                    HttpTransport.Header header = (HttpTransport.Header) iterator.next();
                    if ("Authorization".equals(header.name)) {
                        authHeaders.add(header);
                    }
                }
                headers.removeAll(authHeaders);
            }
            String accessToken = authClient.credential.accessToken;
            // A missing access token fails before any network call.
            if (accessToken == null) {
                throw new NullPointerException("accessToken");
            } else {
                // RpcClient always passes a non-null list, so the header lands in the list posted
                // below.
                List target = headers;
                if (headers == null) {
                    target = new ArrayList();
                }
                target.add(new HttpTransport.Header("Authorization", TextHelper.addStrings("Bearer ", accessToken)));
            }
        }

        RequestConfig config = this.client.config;
        String namespace = this.namespace;
        String route = this.route;
        byte[] body = this.body;
        List headers = this.headers;
        HttpTransport.Response response = RequestUtil.startPost(
                config, "OfficialDropboxJavaSDKv2", namespace, route, body, headers);

        try {
            int status = response.statusCode;
            if (status != 200) {
                if (status != 409) {
                    throw RequestUtil.unexpectedStatus(response);
                } else {
                    throw WrappedException.fromResponse(this.errorParser, response);
                }
            } else {
                return this.responseParser.deserialize(response.body);
            }
        } catch (ParseException ex) {
            RequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
            // The message is "Bad JSON: " followed by the parser's message, and the cause is kept.
            throw new MalformedResponseException(StringBuilderFactory.create("Bad JSON: ").append(ex.getMessage()).toString(), ex);
        } catch (IOException ex) {
            throw new NetworkException(ex);
        }
    }

    /**
     * The headers list is kept by reference, and execute mutates it on every run.
     */
    public RpcRequest(
            RpcClient client, ArrayList headers, String namespace, String route, byte[] body, ObjectSerializer responseParser) {
        this.client = client;
        this.needsAuth = false;
        this.headers = headers;
        this.namespace = namespace;
        this.route = route;
        this.body = body;
        this.responseParser = responseParser;
        this.errorParser = VoidSerializer.INSTANCE;
    }
}
