/*
 * Backs a RecyclerView list of personal profiles, showing each row's full name and relationship.
 * allPatients holds the list handed in, and patients is a new list filled from it that supplies
 * the visible rows, so changing which rows show leaves allPatients alone. setData swaps both lists
 * and redraws. Each row is inflated from its own layout, and its holder attaches a click listener
 * when it is made.
 */
package app.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

import app.auth.MultiActionClickListener;

public final class PatientListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<HoSoCaNhan> allPatients;
    public ArrayList<HoSoCaNhan> patients;
    public PatientSelectListener listener;

    public PatientListAdapter(final Context context, final ArrayList<HoSoCaNhan> allPatients, final PatientSelectListener listener) {
        new ArrayList<>();
        this.context = context;
        this.listener = listener;
        this.allPatients = allPatients;
        (this.patients = new ArrayList<>()).addAll(this.allPatients);
    }

    /** Replaces the rows, both the full list and the shown one. */
    public final void setData(final ArrayList<HoSoCaNhan> data) {
        // The passed list is kept as is, not copied, so later changes the caller makes to it also
        // appear in allPatients.
        this.allPatients = data;
        (this.patients = new ArrayList<>()).addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // With no list there are zero rows.
        if (this.patients != null) {
            return this.patients.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final PatientViewHolder patientViewHolder = (PatientViewHolder)viewHolder;
        final HoSoCaNhan caNhan = this.patients.get(n);
        // A failure while setting the text is printed and ignored, so one bad row stays partly or
        // wholly stale instead of stopping the bind.
        try {
            patientViewHolder.nameView.setText(caNhan.getHoTen());
            patientViewHolder.relationView.setText(caNhan.getQuanHe());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.recycleview_danh_sach_benh_nhan_item, viewGroup, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list's
        // width.
        inflate.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new PatientViewHolder(inflate);
    }

    public final class PatientViewHolder extends RecyclerView.ViewHolder
    {
        public final PatientListAdapter adapter = PatientListAdapter.this;
        public TextView nameView;
        public TextView relationView;

        public PatientViewHolder(final View view) {
            super(view);
            this.nameView = (TextView)view.findViewById(R.id.tvHoTen);
            this.relationView = (TextView)view.findViewById(R.id.tvQuanHe);
            view.setOnClickListener(new MultiActionClickListener(this, 1));
        }
    }
    public interface PatientSelectListener {
    }
}
