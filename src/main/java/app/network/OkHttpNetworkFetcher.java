/*
 * Image fetcher that sends each download as an OkHttp GET. It records the submit time, builds the
 * request from the image's source URI with no-store cache control and, for MapRequest images,
 * extra headers copied from its map. It then registers a canceller for the call and enqueues it
 * with a callback that gets this fetcher, the fetch state and the pipeline callback. The executor
 * is taken from the client's dispatcher.
 */
package app.network;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.imagepipeline.producers.o0_2$a;
import com.facebook.imagepipeline.producers.x_2;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import fetch.CallCanceller;
import fetch.HttpFetcher;
import fetch.ResponseCallback;

import imagerequest.CacheRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Network fetcher that uses OkHttp as a backend. */
public final class OkHttpNetworkFetcher extends HttpFetcher {

    public final ExecutorService executor;

    public OkHttpNetworkFetcher(
        OkHttpClient client) {

        super(client);

        executor = client.dispatcher().executorService();
    }

    @Override
    public void fetchWithCall(final HttpFetcher.FetchState fetchState,
                              final o0_2$a callback
    ) {

        // Elapsed realtime is used rather than wall-clock time, so clock changes do not skew the
        // timing.
        fetchState.submitTime = SystemClock.elapsedRealtime();

        final Uri uri = fetchState.b.d().sourceUri;
        final Map<String, String> headers;

        // Extra headers come with requests that carry a header map
        final CacheRequest request = fetchState.b.d();

        // Other request types get no extra headers, and an empty map is used in their place below.
        if (request instanceof MapRequest) {
            headers = getAll(((MapRequest) request).params);
        } else {
            headers = null;
        }

        // noStore tells OkHttp not to write this response to its HTTP cache.
        final Request.Builder requestBuilder = new Request.Builder().cacheControl(
            new CacheControl.Builder()
                .noStore()
                .build()
        ).url(
            uri.toString()
        ).headers(
            Headers.of(headers != null ? headers : Collections.emptyMap())
        ).get();

        okhttp3.Call call = callFactory.newCall(requestBuilder.build());

        // The canceller, holding this fetcher and the call, is registered before the call is
        // enqueued.
        fetchState.b.e(
            new CallCanceller(
                this,
                call
            )
        );

        call.enqueue(
            new ResponseCallback(
                this,
                fetchState,
                callback
            )
        );
    }

    @Override
    public void b(x_2 fetchState, o0_2$a callback) {
        // Callers must pass a FetchState, or the cast throws ClassCastException.
        fetchWithCall((HttpFetcher.FetchState) fetchState, callback);
    }

    /**
     * Returns null for a null map; otherwise each key is copied with its value read as a string,
     * for example {"Authorization": "x"} becomes one header with that name and value.
     */
    private static Map<String, String> getAll(ReadableMap attr) {
        if(attr != null) {
            ReadableMapKeySetIterator keys = attr.keySetIterator();
            Map<String, String> map = new HashMap<>();
            for (; keys.hasNextKey(); ) {
                String key = keys.nextKey();
                map.put(key, attr.getString(key));
            }
            return map;
        } else {
            return null;
        }
    }

}
