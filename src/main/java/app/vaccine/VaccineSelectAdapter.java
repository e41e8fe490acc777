/*
 * Adapter listing vaccines, each row showing name, target group and prevented disease, with a
 * checkbox. Each checkbox's state comes from the vaccine's isCheck flag. Toggling the box goes
 * through a VaccineCheckListener, which updates the flag and reports to the adapter's listener.
 * Tapping the row goes to a ToggleClickListener built with the same vaccine and checkbox.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ToggleClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.util.ArrayList;

/**
 * Xây dựng view cho từng item trong lựa chọn tên vaccine cho việc đăng ký tiêm
 */

public final class VaccineSelectAdapter extends ArrayAdapter {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final ArrayList<VaccineParam> vaccines;
    /**
     * Must be a VaccineSelectionFragment at runtime, since VaccineCheckListener casts it to that
     * type before reporting a selection.
     */
    public SelectListener listener;

    /**
     * Marker type with no methods; the adapter only stores the listener.
     */
    public interface SelectListener {
    }

    public VaccineSelectAdapter(Context context, ArrayList<VaccineParam> vaccines, SelectListener l) {
        super(context, R.layout.list_item_ds_vaccine, vaccines);
        this.context = context;
        this.vaccines = vaccines;
        this.listener = l;
    }

    @Override
    public int getCount() {
        return vaccines.size();
    }

    @Override
    public Object getItem(int position) {
        return vaccines.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call, so no earlier checkbox listener stays attached;
        // convertView is returned unchanged only when the inflater is unavailable.
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        VaccineParam vaccine = vaccines.get(position);

        if (inflater != null) {
            row = inflater.inflate(R.layout.list_item_ds_vaccine, parent, false);

            TextView name = row.findViewById(R.id.tvTen);
            TextView target = row.findViewById(R.id.tvDoiTuong);
            TextView disease = row.findViewById(R.id.tvPhongBenh);
            CheckBox select = row.findViewById(R.id.cbVaccine);
            LinearLayout item = row.findViewById(R.id.llVaccine);
            View view = row.findViewById(R.id.viewDriver);

            // A null name leaves the layout's own text in place.
            if (vaccine.getTenVacXin() != null) {
                name.setText(vaccine.getTenVacXin());
            }

            target.setText(vaccine.getDoiTuong());
            disease.setText(vaccine.getPhongBenh());
            item.setOnClickListener(new ToggleClickListener(this, vaccine, select, 2));
            // The box is checked from the model before the listener is attached, so this first
            // setChecked triggers no VaccineCheckListener.
            select.setChecked(vaccine.isCheck());
            select.setOnCheckedChangeListener(new VaccineCheckListener(this, vaccine, select));
            // Hides the divider only under the last row.
            if (position == getCount() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        return row;
    }
}
