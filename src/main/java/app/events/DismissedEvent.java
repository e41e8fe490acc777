/*
 * React Native event that sends "topDismissed" to the view identified by viewTag. getEventKey
 * always returns 0.
 */
package app.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import app.viewevents.ViewEvent;

public final class DismissedEvent extends ViewEvent<DismissedEvent> {
  public DismissedEvent(int viewTag) {
    super(viewTag);
  }

  @Override
  public final short getEventKey() {
    return 0;
  }

  @Override
  public final String getEventName() {
    return "topDismissed";
  }

  @Override
  public final void dispatch(RCTEventEmitter rctEventEmitter) {
    final WritableMap map = Arguments.createMap();
    // The payload always reports a dismissCount of 1.
    map.putInt("dismissCount", 1);
    rctEventEmitter.receiveEvent(viewTag, getEventName(), map);
  }
}
