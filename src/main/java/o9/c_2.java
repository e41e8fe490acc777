package o9;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * A React Native view event: d is the view tag, g() the event name and b() sends it to JS.
 */
public abstract class c_2<T extends Event> extends Event<T> {
    public final int d;

    protected c_2(int viewTag) {
        super(viewTag);
        this.d = viewTag;
    }

    public abstract String g();

    public abstract void b(RCTEventEmitter rctEventEmitter);

    @Override
    public String getEventName() {
        return g();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        b(rctEventEmitter);
    }
}
