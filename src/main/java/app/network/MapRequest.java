package app.network;

import com.facebook.react.bridge.ReadableMap;

import imagerequest.CacheRequest;
import imagerequest.CacheRequestBuilder;

/**
 * Image request that carries extra HTTP headers for its fetch.
 */
public final class MapRequest extends CacheRequest {

    /**
     * Header names mapped to values; a null map means no extra headers are sent.
     */
    public final ReadableMap params;

    public MapRequest(CacheRequestBuilder uri,
               ReadableMap params) { super(uri); this.params = params; }

}
