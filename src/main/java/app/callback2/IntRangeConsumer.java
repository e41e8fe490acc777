package app.callback2;

import widget.CalendarViewWidget;

public final class IntRangeConsumer implements CalendarViewWidget.OnDateSelectedListener {

    public IntRangeConsumer(DocumentGuideFragment.Callback callback, int value, long first, long second) {
    }

    @Override
    public final void invoke(Object obj) {
        ((DocumentGuideFragment) obj).getClass();
    }
}
