/*
 * A date listener whose invoke only verifies that its argument is a non-null AnalyticsListener,
 * throwing otherwise.
 */
package app.callback2;

import widget.CalendarViewWidget;

public final class StringRangeConsumer implements CalendarViewWidget.OnDateSelectedListener {

    public StringRangeConsumer(AnalyticsListener.EventTime callback, String text, long first, long second) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
