/*
 * Carries the index of a newly selected page for a React view. When dispatched, it sends a
 * topPageSelected event whose map holds only that position.
 */
package app.evdador;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import o9.c_2;

public final class PageSelectedEvent extends c_2<PageSelectedEvent> {

    public final int position;

    public PageSelectedEvent(final int reactTag, final int position) {
        super(reactTag);
        this.position = position;
    }

    // Event name
    @Override
    public String g() {
        return "topPageSelected";
    }

    // Sends the event to JS
    @Override
    public void b(final RCTEventEmitter rctEventEmitter) {
        final int viewTag = this.d;

        final WritableMap event = Arguments.createMap();
        event.putInt("position", this.position);

        // The name here must stay equal to the literal returned by g().
        rctEventEmitter.receiveEvent(
                viewTag, "topPageSelected", event);
    }
}
