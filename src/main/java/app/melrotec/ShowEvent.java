/*
 * A view event named topShow with an empty map from Arguments.createMap as payload; id and type go
 * unchanged to ViewEvent.
 */
package app.melrotec;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import app.events.ViewEvent;

public final class ShowEvent extends ViewEvent<ShowEvent> {

    public ShowEvent(int id, int type) { super(id, type); }

    @Override
    public final String getEventName() { return "topShow"; }

    @Override
    public final WritableMap createEventData() { return Arguments.createMap(); }
}
