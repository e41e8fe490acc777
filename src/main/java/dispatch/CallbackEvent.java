package dispatch;

import app.callback2.DocumentGuideFragment;
import widget.CalendarViewWidget;

/**
 * One playback event sent to each DocumentGuideFragment listener, with the Callback that tells when
 * it happened. Kind 1 is the player's release; the listener interface declares no handler for it,
 * so each listener is only checked to be one.
 */
public final class CallbackEvent implements CalendarViewWidget.OnDateSelectedListener {
    public final DocumentGuideFragment.Callback callback;
    public final int kind;

    public CallbackEvent(DocumentGuideFragment.Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((DocumentGuideFragment) listener).getClass();
    }
}
