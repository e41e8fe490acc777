/*
 * Lists patient accounts by name and hospital. Each bind attaches a PatientItemClickListener that
 * keeps the adapter and the holder. At click time that listener takes the row's current position
 * and reports the choice to the fragment behind the adapter's listener.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.ArrayList;
import java.util.List;

public final class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.PatientViewHolder> {

    public List<ListTaiKhoanParam> patients;

    /**
     * Read by PatientItemClickListener, which casts it to PatientSelectFragment, so that is the
     * type it must be.
     */
    public PatientViewHolder.PatientItemListener listener;

    public PatientAdapter(ArrayList<ListTaiKhoanParam> patients, PatientViewHolder.PatientItemListener listener) {
        this.patients = patients;

        this.listener = listener;
    }

    @Override
    public PatientAdapter.PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.list_item_ds_benh_nhan,
                        parent,
                        false
                );

        return new PatientViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (patients != null) {
            return patients.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(PatientAdapter.PatientViewHolder holder, int position) {
        ListTaiKhoanParam patient = patients.get(position);

        holder.nameText.setText(patient.getPatientName());
        holder.hospitalText.setText(patient.getHospitalName());

        // The holder is passed instead of the position, so the row is looked up when tapped and
        // stays correct after items move.
        holder.itemView.setOnClickListener(new PatientItemClickListener(this, holder));
    }

    public static final class PatientViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView hospitalText;

        public PatientViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvTen);
            hospitalText = itemView.findViewById(R.id.tvBenhVien);
        }

        /**
         * Declares no methods; the click listener casts the instance to the fragment instead.
         */
        public interface PatientItemListener {

        }
    }
}
