/*
 * Renders each search-list row: BaseListAdapter builds the view, and the row is then styled from
 * fields on the a_2 object. Each call stores the row's TextView in that object's field p, so p
 * refers to the row built most recently, and the later steps style that row through p. Color
 * fields holding 0 are skipped, which leaves the default look.
 */
package app.ui;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adapter.BaseListAdapter;
import util.TextNormalizer;

import java.util.List;
import java.util.Locale;

public final class SpinnerSearchAdapter extends BaseListAdapter<Object> {

    public final com.chivorn.smartmaterialspinner.a_2 spinner;

    public SpinnerSearchAdapter(com.chivorn.smartmaterialspinner.a_2 spinner, FragmentActivity context,
            int resource, List objects) {
        super(context, resource, objects);
        this.spinner = spinner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        com.chivorn.smartmaterialspinner.a_2 spinner = this.spinner;
        (spinner.p = (TextView) view).setTypeface(spinner.L);
        // The text is copied before the color steps, so the highlight span is built on the row's
        // current text.
        SpannableString text = new SpannableString(this.spinner.p.getText());
        int backgroundColor = this.spinner.C;
        if (backgroundColor != 0) {
            this.spinner.q.setBackgroundColor(backgroundColor);
        }
        int textColor = this.spinner.D;
        if (textColor != 0) {
            this.spinner.p.setTextColor(textColor);
            // Highlight the part of the item text that matches the search query
            if (this.spinner.B != 0 && this.spinner.m.getQuery() != null && !this.spinner.m.getQuery().toString().isEmpty()) {
                String query = TextNormalizer.normalize(this.spinner.m.getQuery().toString()).toLowerCase(Locale.getDefault());
                int start = TextNormalizer.normalize(this.spinner.p.getText().toString()).toLowerCase(Locale.getDefault()).indexOf(query);
                // For example, a two-character query found at index 3 gives start 3 and end 5,
                // which colors characters 3 and 4.
                int end = query.length() + start;
                text.setSpan(new ForegroundColorSpan(this.spinner.B), start, end, 0);
                this.spinner.p.setText(text, TextView.BufferType.SPANNABLE);
            }
        }
        Object item = this.spinner.g.getItem(position);
        // This check comes after the text color and the highlight, so on the selected item's row E
        // replaces the D color.
        if (this.spinner.E != 0 && position >= 0 && item != null && item.equals(this.spinner.G)) {
            this.spinner.p.setTextColor(this.spinner.E);
        }
        return view;
    }
}
