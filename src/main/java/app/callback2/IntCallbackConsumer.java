/*
 * A date listener whose invoke only checks that its argument is a non-null AnalyticsListener.
 */
package app.callback2;

import widget.CalendarViewWidget;

public final class IntCallbackConsumer implements CalendarViewWidget.OnDateSelectedListener {

    public IntCallbackConsumer(AnalyticsListener.EventTime callback, int value) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
