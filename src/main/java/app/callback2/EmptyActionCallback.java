/*
 * Has no fields. invoke only casts the given listener to ResultHolder.
 */
package app.callback2;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class EmptyActionCallback implements OnDateSelectedListener {

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    public EmptyActionCallback(ResultHolder.Listener eventListener, String text, long firstValue, long secondValue) {
    }
}
