package app.viewevents;

import com.facebook.react.uimanager.events.Event;

/**
 * A React Native view event for the view with viewTag; getEventKey() is the coalescing key.
 */
public abstract class ViewEvent<T extends Event> extends Event<T> {
  protected final int viewTag;

  protected ViewEvent(int viewTag) {
    super(viewTag);
    this.viewTag = viewTag;
  }

  public abstract short getEventKey();

  @Override
  public short getCoalescingKey() {
    return getEventKey();
  }
}
