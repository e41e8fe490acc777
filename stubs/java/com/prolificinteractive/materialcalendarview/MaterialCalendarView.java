// Stand-in for material-calendarview's MaterialCalendarView (com.prolificinteractive.materialcalendarview):
// the framework's CalendarView inside, with the selection, decorators and listeners the app uses.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaterialCalendarView extends FrameLayout {
    /**
     * The one-argument form of the selection listener.
     */
    public interface DaySelectionListener {
        void onDateSelected(CalendarDay day);
    }

    private final CalendarView calendar;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay selectedDate;
    private CalendarDay currentDate = CalendarDay.today();
    private OnDateSelectedListener listener;
    private DaySelectionListener dayListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                pick(new CalendarDay(year, month + 1, dayOfMonth)));
    }

    /**
     * A day the user picks: a disabled day puts the calendar back on the selected one.
     */
    private void pick(CalendarDay day) {
        if (isDisabled(day)) {
            if (selectedDate != null) {
                // With nothing selected yet, the framework calendar stays on the disabled day,
                // which the library would never show as chosen.
                calendar.setDate(selectedDate.getDate().getTime(), false, true);
            }
            return;
        }
        selectedDate = day;
        currentDate = day;
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
        if (dayListener != null) {
            dayListener.onDateSelected(day);
        }
    }

    /**
     * Decorators apply in the order they were added; the last one that picks the day wins.
     */
    public boolean isDisabled(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        return facade.disabled;
    }

    /**
     * Adds a decorator.
     */
    public void a(DayViewDecorator decorator) {
        decorators.add(decorator);
    }

    public void setTileHeightDp(int dp) {
        // The library sizes each day tile, but here only the framework CalendarView gets a minimum
        // height of seven tiles, e.g. 40 dp at density 2 gives 560 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        calendar.setMinimumHeight(Math.round(px * 7));
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        if (day != null) {
            setCurrentDate(day);
        }
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(CalendarDay day) {
        currentDate = day;
        // A null day throws a NullPointerException here, whereas the library ignores a null
        // current date.
        calendar.setDate(day.getDate().getTime(), false, true);
    }

    public void setCurrentDate(Date date) {
        setCurrentDate(CalendarDay.from(date));
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDateChangedListener(DaySelectionListener listener) {
        this.dayListener = listener;
    }
}
