/*
 * Holds one owner object. Its only callback, invoke, casts the given listener to ResultHolder and
 * does nothing else with it.
 */
package app.callback2;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class CompletionAction implements OnDateSelectedListener {
    public final Object owner;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    public CompletionAction(ResultHolder.Listener eventListener, Object owner, long l) {
        this.owner = owner;
    }
}
