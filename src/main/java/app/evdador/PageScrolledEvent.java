/*
 * Carries a pager scroll position for a React view. When dispatched, it sends a topPageScroll
 * event with the page position and the fractional offset.
 */
package app.evdador;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import o9.c_2;

public final class PageScrolledEvent extends c_2<PageScrolledEvent> {

    public final int position;
    public final float offset;

    public PageScrolledEvent(final float offset, final int reactTag, final int position) {
        super(reactTag);
        this.position = position;
        // Non-finite offsets are replaced by zero, so NaN or Infinity never reaches the map. For
        // example, NaN from a 0/0 division becomes 0.0f.
        this.offset = Float.isInfinite(offset)||Float.isNaN(offset) ? 0.0f : offset;
    }

    // Event name
    @Override
    public String g() {
        return "topPageScroll";
    }

    // Sends the event to JS
    @Override
    public void b(final RCTEventEmitter rctEventEmitter) {
        final int viewTag = this.d;
        final WritableMap event = Arguments.createMap();

        event.putInt("position", this.position);
        // The float is widened to double because WritableMap offers putDouble for fractional
        // numbers.
        event.putDouble("offset", this.offset);

        rctEventEmitter.receiveEvent(viewTag, "topPageScroll", event);
    }
}
