package dispatch;

import app.callback2.AnalyticsListener;
import widget.CalendarViewWidget;

/**
 * One playback event sent to each AnalyticsListener listener, with the EventTime that tells when
 * it happened. Kind 1 is the player's release; the listener interface declares no handler for it,
 * so each listener is only checked to be one.
 */
public final class CallbackEvent implements CalendarViewWidget.OnDateSelectedListener {
    public final AnalyticsListener.EventTime callback;
    public final int kind;

    public CallbackEvent(AnalyticsListener.EventTime callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
