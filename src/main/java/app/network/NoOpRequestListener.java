package app.network;

import imagerequest.CacheRequest;

import java.util.HashMap;
import java.util.Map;

import listener.BaseRequestListener;

/**
 * Request listener that ignores every event.
 */
public final class NoOpRequestListener extends BaseRequestListener {

    public NoOpRequestListener() {
        super();
        new HashMap<>();
        new HashMap<>();
    }

    @Override
    public void onProducerFinish(
        final String requestId,
        final String producerName) {
    }

    @Override
    public void onProducerSuccess(
        final String requestId,
        final String producerName,
            final Map<String,
            String> extras) {
    }

    @Override
    public void onRequestCancellation(
        final String requestId) {
    }

    /**
     * Prefetches and normal requests are treated alike; the flag is not read.
     */
    @Override
    public void onRequestStart(
        final CacheRequest request,
        final Object callerContext,
        final String requestId,
        final boolean isPrefetch) {
    }

    @Override
    public void onRequestSuccess(
        final CacheRequest request,
        final String requestId,
        final boolean isPrefetch) {
    }

    /**
     * The throwable is neither logged nor rethrown, so failures leave no trace through this
     * listener.
     */
    @Override
    public void onRequestFailure(
        final CacheRequest request,
        final String requestId,
        final Throwable throwable,
        final boolean isPrefetch) {
    }

    @Override
    public void onProducerStart(
        final String requestId,
        final String producerName) {
    }

    @Override
    public void onRequestEnd(
        final String requestId) {
    }

    /**
     * Producer failures and their extras are likewise not read.
     */
    @Override
    public void onProducerFailure(
        final String requestId,
        final String producerName,
        final Throwable throwable,
            final Map<String,
            String> extras) {
    }
}
