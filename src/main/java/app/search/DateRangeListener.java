/*
 * Turns the range chosen in a Material date-range picker into text for the date field of
 * SearchFragment.
 */
package app.search;

import android.text.format.DateFormat;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Date;

public final class DateRangeListener implements MaterialPickerOnPositiveButtonClickListener {
    public final SearchFragment fragment;

    public DateRangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    // writes the picked date range into the fragment's date field
    @Override
    public final void onPositiveButtonClick(Object selection) {
        SearchFragment searchFragment = this.fragment;
        Pair range = (Pair) selection;
        // Each bound of the Pair is epoch milliseconds in a boxed Long. String.valueOf followed by
        // parseLong yields a long, and formatting it in the device time zone gives text of the
        // form dd/MM/yyyy - dd/MM/yyyy.
        String startDate = DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(String.valueOf(range.first)))).toString();
        String endDate = DateFormat.format("dd/MM/yyyy", new Date(Long.parseLong(String.valueOf(range.second)))).toString();
        searchFragment.dateInput.setText(startDate + " - " + endDate);
    }
}
