package app.chat;

import java.io.EOFException;

import app.data.calls.AuthManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import timber.log.Timber;

/**
 * The closed flag separates a deliberate close from a failure, so that only failures reconnect.
 */
public final class ChatWebSocket extends WebSocketListener {
    public WebSocket webSocket;
    public OkHttpClient client;
    public boolean closed = false;
    public final MessageListener listener;

    @Override
    public final synchronized void onFailure(WebSocket socket, Throwable e, Response response) {
        // After close() has run, failures are ignored, so a deliberate shutdown never triggers a
        // reconnect.
        if (closed) {
            return;
        }
        if (e instanceof EOFException) {
            Timber.e(e, "EOFException: The connection was closed unexpectedly.");
        } else {
            Timber.e(e, "WebSocket onFailure -> Throwable: %s", e.getMessage());
        }
        Timber.d("WebSocket onFailure -> Response: %s", response != null ? response.toString() : "null");
        // Drop the broken connection and open a fresh one.
        close();
        // connect() clears closed and builds a new client, because close() shut down the old
        // client's executor and that client cannot start new calls.
        connect();
    }

    public ChatWebSocket(MessageListener listener) {
        this.listener = listener;
    }

    public final synchronized void connect() {
        closed = false;
        client = new OkHttpClient();
        String token = AuthManager.getInstance().getAccessToken();
        // The chat server's socket: the setting ralvaza.chat.ws.url when it is set.
        Request.Builder builder = new Request.Builder().url(System.getProperty("ralvaza.chat.ws.url", "wss://apigateway.example/chat/api/v4/websocket"));
        builder.addHeader("Authorization", "Bearer " + token);
        Request request = builder.build();
        // The returned socket is stored at once so that close() can shut it down before onOpen runs.
        webSocket = client.newWebSocket(request, this);
    }

    public final synchronized void close() {
        closed = true;
        WebSocket socket = webSocket;
        if (socket != null) {
            // 1000 is the standard normal-closure status. If connect() was never called, webSocket
            // is null and only the executor is shut down.
            socket.close(1000, "Closing");
        }
        OkHttpClient client = this.client;
        if (client != null) {
            client.dispatcher().executorService().shutdown();
        }
    }

    @Override
    public final void onClosed(WebSocket socket, int code, String reason) {
        super.onClosed(socket, code, reason);
        // Clearing the socket stops a later close() from closing it a second time.
        webSocket = null;
    }

    @Override
    public final void onClosing(WebSocket socket, int code, String reason) {}

    @Override
    public final void onMessage(WebSocket socket, String text) {
        listener.onMessageReceived(text);
    }

    @Override
    public final void onMessage(WebSocket socket, ByteString bytes) {}

    @Override
    public final void onOpen(WebSocket socket, Response response) {
        webSocket = socket;
    }

    public interface MessageListener {
        void onMessageReceived(String text);
    }
}
