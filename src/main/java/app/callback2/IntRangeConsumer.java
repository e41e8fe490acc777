/*
 * A date listener whose invoke only verifies that its argument is a non-null AnalyticsListener,
 * throwing otherwise.
 */
package app.callback2;

import widget.CalendarViewWidget;

public final class IntRangeConsumer implements CalendarViewWidget.OnDateSelectedListener {

    public IntRangeConsumer(AnalyticsListener.EventTime callback, int value, long first, long second) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
