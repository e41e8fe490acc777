package app.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * A React Native view event of one surface whose payload comes from createEventData().
 */
public abstract class ViewEvent<T extends Event> extends Event<T> {
    public final int surfaceId;

    protected ViewEvent(int surfaceId, int viewTag) {
        super(viewTag);
        this.surfaceId = surfaceId;
    }

    public abstract WritableMap createEventData();

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), createEventData());
    }
}
