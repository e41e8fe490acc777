/*
 * React view event for one view on a surface, dispatched under the name "topRefresh" with an empty
 * payload map, so listeners learn only that a refresh was triggered.
 */
package app.refresh;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import events.ViewEvent;

public final class RefreshEvent extends ViewEvent<RefreshEvent> {

    public RefreshEvent(
        int surfaceId,
        int viewTag) {
        super(
            surfaceId,
            viewTag
        );
    }

    @Override
    public String getEventName() {

        return "topRefresh";
    }

    @Override
    public WritableMap getEventData() {

        return Arguments.createMap();
    }
}
