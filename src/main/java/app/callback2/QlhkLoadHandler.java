/*
 * Acts as a mapper from a QLHKService to a loadDsYBa call, passing kind and three stored values as
 * the request arguments.
 */
package app.callback2;

import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import app.callbacks3.CallbackHandle;

import widget.CalendarViewWidget;

import app.util.function.ThrowingFunction;

public final class QlhkLoadHandler implements CalendarViewWidget.OnDateSelectedListener, ThrowingFunction {
    public final int kind;
    public final Object target;
    public final Object third;
    public final Object fourth;

    /**
     * This constructor stores CallbackHandle entries and an event time in the fields, and apply
     * casts those fields to String. Non-null values from this constructor make apply throw
     * ClassCastException, so apply needs the String constructor.
     */
    public QlhkLoadHandler(int kind, CallbackHandle.Entry third, CallbackHandle.Entry fourth, AnalyticsListener.EventTime target) {
        this.target = target;
        this.kind = kind;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fails on null or a non-AnalyticsListener argument; otherwise has no effect.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final Object apply(Object obj) {
        return ((QLHKService) obj).loadDsYBa(this.kind, (String) this.target, (String) this.third, (String) this.fourth);
    }

    public QlhkLoadHandler(int kind, String target, String third, String fourth) {
        this.kind = kind;
        this.target = target;
        this.third = third;
        this.fourth = fourth;
    }
}
