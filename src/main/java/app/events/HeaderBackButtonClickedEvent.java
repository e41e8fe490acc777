/*
 * React Native event that sends "topHeaderBackButtonClickedEvent" with an empty map to the view
 * identified by viewTag. getEventKey always returns 0 for this event.
 */
package app.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import app.viewevents.ViewEvent;

public final class HeaderBackButtonClickedEvent extends ViewEvent<AppearEvent> {
  public HeaderBackButtonClickedEvent(int viewTag) {
    super(viewTag);
  }

  @Override
  public final short getEventKey() {
    return 0;
  }

  @Override
  public final String getEventName() {
    return "topHeaderBackButtonClickedEvent";
  }

  @Override
  public final void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(viewTag, getEventName(), Arguments.createMap());
  }
}
