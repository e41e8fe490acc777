package app.search;

import android.text.format.DateFormat;

import app.util.ValuePair;

import com.google.android.material.datepicker.s_2;

import java.util.Date;

/**
 * Writes the picked range into the fragment's date field as "dd/MM/yyyy - dd/MM/yyyy".
 */
public final class DateRangeListener implements s_2 {
    public final SearchFragment fragment;

    public DateRangeListener(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    // writes the picked date range into the fragment's date field
    @Override
    public final void a(Object obj) {
        SearchFragment searchFragment = this.fragment;
        int initialPosition = SearchFragment.initialPosition;
        ValuePair range = (ValuePair) obj;
        // Each bound is parsed as epoch milliseconds from its string form. A null or non-numeric
        // bound throws NumberFormatException.
        String startDate = DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(String.valueOf(range.first)))).toString();
        String endDate = DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(String.valueOf(range.second)))).toString();
        searchFragment.dateInput.setText(startDate + " - " + endDate);
    }
}
