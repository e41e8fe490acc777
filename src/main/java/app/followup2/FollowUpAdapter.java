/*
 * Shows a list of LichTaiKhamParam records in a RecyclerView, one list_danhsach_taikham row per
 * record. onCreateViewHolder inflates a row, and a FollowUpViewHolder looks up its views once.
 * onBindViewHolder then copies one record's fields into those views and attaches click handlers
 * for the schedule area and the delete button. Row count and binding both read the same list
 * object given to the constructor, and the listener given there is passed into every holder.
 */
package app.followup2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Danh mục lịch tái khám
 */

public final class FollowUpAdapter extends RecyclerView.Adapter<FollowUpAdapter.FollowUpViewHolder> {
    public final Context context;
    public final ArrayList<LichTaiKhamParam> followUps;
    public final FollowUpViewHolder.OnFollowUpActionListener listener;

    public FollowUpAdapter(Context context, ArrayList<LichTaiKhamParam> followUps, FollowUpViewHolder.OnFollowUpActionListener listener) {
        this.context = context;
        this.followUps = followUps;
        this.listener = listener;
    }

    @Override
    public FollowUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent so its layout params apply, but it is not attached,
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_danhsach_taikham, parent, false);
        return new FollowUpViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(FollowUpViewHolder holder, int position) {
        LichTaiKhamParam followUp = followUps.get(position);

        // Any exception while binding is printed and stops the rest of that row from being filled,
        // rather than crashing the list.
        try {
            // Each text is set only when its source getter returns non-null; otherwise the view
            // keeps whatever text it already holds.
            if (followUp.getLoaiKham() != null)
                holder.typeText.setText(followUp.getYeuCaukham());

            if (followUp.getHoTen() != null)
                holder.patientName.setText(followUp.getHoTen() + " (" + followUp.getMaBenhnhanHis() + ")");

            if (followUp.getNgayTaikham() != null) {
                // The stored value is parsed with pattern yyyy-MM-dd'T'HH:mm:ss and reformatted as
                // dd/MM/yyyy, which drops the time; a value that does not match the pattern leaves
                // the date blank.
                SimpleDateFormat formatterIP = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault());
                SimpleDateFormat formatterOP = new SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault());
                String dateString = "";
                try {
                    Date convertedDate = formatterIP.parse(followUp.getNgayTaikham());
                    dateString = formatterOP.format(convertedDate);
                } catch (ParseException e) {
                }
                holder.appointmentDate.setText(dateString);
            }
            if (followUp.getHisMakham() != null)
                holder.lastVisitCode.setText(followUp.getHisMakham());
            if (followUp.getPhongKham() != null)
                holder.clinicName.setText(followUp.getPhongKham());

            if (followUp.getBacSy() != null)
                holder.doctorName.setText(followUp.getBacSy());
            if (followUp.getTenBenhvien() != null)
                holder.facilityName.setText(followUp.getTenBenhvien());


            // New listeners are built on every bind with this holder, this record and the position
            // at bind time, and they replace any listeners left from the holder's earlier use.
            holder.scheduleLayout.setOnClickListener(new ResetDoctorClickListener(holder, followUp, position));
            holder.deleteButton.setOnClickListener(new ConfirmSaveClickListener(holder, followUp, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return followUps.size();
    }

    /**
     * Caches the row's views, which are looked up once per inflated row so that binding makes no
     * findViewById calls.
     */
    public static final class FollowUpViewHolder extends RecyclerView.ViewHolder {
        public OnFollowUpActionListener listener;
        public TextView typeText, patientName, appointmentDate, lastVisitCode, clinicName, doctorName, scheduleText, facilityName;
        public LinearLayout scheduleLayout;
        public ImageButton deleteButton;

        public FollowUpViewHolder(View itemView, OnFollowUpActionListener listener) {
            super(itemView);
            this.listener = listener;

            typeText = itemView.findViewById(R.id.tvLoaiKham);
            patientName = itemView.findViewById(R.id.tvTenBenhNhan);
            appointmentDate = itemView.findViewById(R.id.tvNgayHen);
            lastVisitCode = itemView.findViewById(R.id.tvMaLanKhamTruoc);
            clinicName = itemView.findViewById(R.id.tvPhongKham);
            doctorName = itemView.findViewById(R.id.tvBacSi);
            scheduleLayout = itemView.findViewById(R.id.llDatLich);
            scheduleText = itemView.findViewById(R.id.tvDatLich);
            facilityName = itemView.findViewById(R.id.tvCSYT);
            deleteButton = itemView.findViewById(R.id.ivXoa);
        }

        /**
         * Declares no methods; the adapter only carries an instance of it through to each holder.
         */
        public interface OnFollowUpActionListener {

        }
    }
}
