/*
 * Lists shared patient records in a RecyclerView and passes a row tap to DialogActionListener with
 * code 0. The adapter keeps the full list in patients and the shown copy in filteredPatients. Rows
 * are bound from filteredPatients, and clicks are resolved against it.
 */
package app.clinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.util.ArrayList;

/*
    Lớp điều hợp danh sách bệnh nhân.
 */
public final class PatientHistoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * At runtime it must be a MedicalRecordFragment, because the row click casts it to one.
     */
    public final PatientSelectListener listener;
    public ArrayList<HoSoChiaSeLichSuKham> patients;
    /**
     * Rows are bound from this list and clicks index it, not patients.
     */
    public ArrayList<HoSoChiaSeLichSuKham> filteredPatients;

    public PatientHistoryAdapter(Context context, ArrayList<HoSoChiaSeLichSuKham> dataSet, PatientSelectListener listener) {
        this.filteredPatients = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        this.patients = dataSet;
        filteredPatients = new ArrayList<>();
        // Copies the entries, so clearing this list later does not change the caller's list;
        // dataSet must not be null, or addAll throws NullPointerException.
        filteredPatients.addAll(this.patients);
    }

    /**
     * A null or empty list leaves the previous entries in place.
     */
    public final void setData(ArrayList<HoSoChiaSeLichSuKham> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.patients = data;
        // Refills the same list object instead of replacing it, while patients now refers to the
        // caller's list.
        this.filteredPatients.clear();
        this.filteredPatients.addAll(data);
        // Redraws every row, because the whole content may have changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return filteredPatients != null ? filteredPatients.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_danh_sach_benh_nhan_item, parent, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row fills the list's
        // width.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new PatientViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PatientViewHolder PatientViewHolder = (PatientViewHolder) holder;
        HoSoChiaSeLichSuKham info = filteredPatients.get(i);
        // Any exception while filling the row is printed and swallowed, so the row may keep the
        // text it showed before it was recycled.
        try {
            PatientViewHolder.nameText.setText(info.getHoTen());
            PatientViewHolder.relationText.setText(info.getQuanHe());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class PatientViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the row click listener.
        public final PatientHistoryAdapter adapter = PatientHistoryAdapter.this;
        public TextView nameText;
        public TextView relationText;

        public PatientViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tvHoTen);
            relationText = v.findViewById(R.id.tvQuanHe);
            // Passes the holder itself, so the listener can reach the adapter and the row's
            // current position when it is clicked.
            v.setOnClickListener(new DialogActionListener(this, 0));
        }
    }

    public interface PatientSelectListener {
    }
}
