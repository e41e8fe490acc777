/*
 * A spinner adapter over ServicesItem entries that shows each entry's name rather than its
 * toString. ArrayAdapter builds both the closed view and the dropdown rows from the platform's
 * stock layouts, and named then replaces their text.
 */
package spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import accountlink.ServicesItem;

/**
 * The services an account can be linked with, by name.
 */
public final class StateSpinnerAdapter extends ArrayAdapter<ServicesItem> {

    public StateSpinnerAdapter(Context context, List<ServicesItem> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return named((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The stock layouts have a single TextView as their root, which the casts in both callers rely
     * on; rows can be reused views, so the text is set on every call.
     */
    private TextView named(TextView view, int position) {
        view.setText(getItem(position).name);
        return view;
    }
}
