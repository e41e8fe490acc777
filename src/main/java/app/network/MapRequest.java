package app.network;

import com.facebook.react.bridge.ReadableMap;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image request that carries extra HTTP headers for its fetch.
 */
public final class MapRequest extends ImageRequest {

    /**
     * Header names mapped to values; a null map means no extra headers are sent.
     */
    public final ReadableMap params;

    public MapRequest(ImageRequestBuilder uri,
               ReadableMap params) { super(uri); this.params = params; }

}
