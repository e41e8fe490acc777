package widget;

/**
 * The callbacks that are handed each registered listener in turn.
 */
public final class CalendarViewWidget {

    private CalendarViewWidget() {
    }

    /** Called once for each listener. */
    public interface OnDateSelectedListener {
        void invoke(Object listener);
    }

    /** Called once for each listener with the indexes of the events that happened together. */
    public interface OnBindOptionsListener {
        void bindOptions(Object listener, IndexSet indexes);
    }

    /** Called once for each listener after a round of events, with their indexes. */
    public interface OnDateChangedListener {
        void onIterationFinished(Object listener, IndexSet indexes);
    }

    /** Called once for each listener with the result of a round of events and their indexes. */
    public interface ResultListener {
        void consumeResult(Object listener, IndexSet indexes);
    }
}
