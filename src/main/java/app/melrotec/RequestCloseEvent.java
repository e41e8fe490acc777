/*
 * A view event named topRequestClose whose payload is an empty map from Arguments.createMap; the
 * constructor passes id and type straight to ViewEvent.
 */
package app.melrotec;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import app.events.ViewEvent;

public final class RequestCloseEvent extends ViewEvent<RequestCloseEvent> {

    public RequestCloseEvent(int id, int type) { super(id, type); }

    @Override
    public final String getEventName() { return "topRequestClose"; }

    @Override
    public final WritableMap createEventData() { return Arguments.createMap(); }
}
