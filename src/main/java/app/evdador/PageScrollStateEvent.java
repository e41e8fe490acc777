/*
 * Carries one pager scroll-state change for a React view. When dispatched, it sends a
 * topPageScrollStateChanged event whose map holds only the pageScrollState string from the
 * constructor.
 */
package app.evdador;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import o9.c_2;

public final class PageScrollStateEvent extends c_2<PageScrollStateEvent> {

    public final String pageScrollState;

    public PageScrollStateEvent(final int reactTag, final String pageScrollState) {
        super(reactTag);
        this.pageScrollState = pageScrollState;
    }

    // Event name
    @Override
    public String g() {
        return "topPageScrollStateChanged";
    }

    // Sends the event to JS
    @Override
    public void b(final RCTEventEmitter rctEventEmitter) {
        final int viewTag = this.d;

        final WritableMap event = Arguments.createMap();
        event.putString("pageScrollState", this.pageScrollState);

        // The event name passed here is the same literal that g() returns, so a rename must change
        // both together.
        rctEventEmitter.receiveEvent(
                viewTag, "topPageScrollStateChanged", event);
    }
}
