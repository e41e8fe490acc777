/*
 * Adapter listing vaccine names from a list that is also passed to its ArrayAdapter superclass,
 * with an optional delete icon on each row. replaceAll swaps the list's contents in place and
 * refreshes. Each delete icon's click goes to a HospitalClickListener built with the adapter and
 * the row's vaccine. getListHeight adds up the measured heights of an adapter's rows plus the
 * dividers, giving a ListView height that fits every row.
 */
package app.vaccine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import app.iot.HospitalClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.util.ArrayList;

/**
 * Xây dựng view cho từng item của danh sách tên vaccine
 */

public class VaccineListAdapter extends ArrayAdapter {
    public Context context;
    public ArrayList<VaccineParam> vaccines;
    public DeleteListener listener;
    public boolean showDelete;

    public interface DeleteListener {
        void onDelete(VaccineParam vaccine);
    }

    /**
     * Each row is built through the adapter's getView and measured at most as wide as the list,
     * with no height limit; dividers count only between rows. Example: three 48 px rows with a 2
     * px divider give 144 + 2 × 2 = 148, and a null or empty adapter gives 0. A list that has not
     * been laid out reports width 0.
     */
    public static int getListHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();

        if (adapter == null) {
            return 0;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, listView);

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += view.getMeasuredHeight();

        }
        totalHeight += (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        return totalHeight;
    }

    /**
     * Clears and then refills the list that getCount and getView read, so the argument must be a
     * different list object; passing that same list leaves the adapter empty.
     */
    public void replaceAll(ArrayList<VaccineParam> vaccines) {
        this.vaccines.clear();
        this.vaccines.addAll(vaccines);
        notifyDataSetChanged();
    }

    public VaccineListAdapter(Context context, ArrayList<VaccineParam> vaccines, DeleteListener listener,
            boolean showDelete) {
        super(context, R.layout.list_group_vaccine, vaccines);
        this.context = context;
        this.vaccines = vaccines;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    @Override
    public int getCount() {
        return this.vaccines.size();

    }

    @Override
    public Object getItem(int position) {
        return this.vaccines.get(position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is returned unchanged only when the
        // inflater service is unavailable.
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        VaccineParam vaccine = this.vaccines.get(position);

        if (inflater != null) {
            row = inflater.inflate(R.layout.list_group_vaccine, parent, false);
            TextView benh_name = row.findViewById(R.id.tvTen);
            ImageView delete = row.findViewById(R.id.ivDelete);

            // A null or empty name shows the placeholder string instead.
            if (!FormatUtils.isNullOrEmpty(vaccine.getTenVacXin())) {
                benh_name.setText(vaccine.getTenVacXin());
            } else {
                benh_name.setText(R.string.ten_vaccine_example);
            }
            delete.setOnClickListener(new HospitalClickListener(4, this, vaccine));
            delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // showDelete sets the icon's final visibility for every row, overriding the
            // position-based setting above.
            if (showDelete) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }
        return row;
    }

}
