/*
 * RecyclerView adapter for patient profiles. Each row shows the name, a line of patient codes
 * collected from the profile's hospitals, and a status badge chosen by whether any code exists.
 * The row at the static selectedPosition gets a blue rounded border. Every bind attaches a fresh
 * PatientItemClickListener, which updates selectedPosition and triggers a rebind.
 */
package app.iot;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienDangTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;

import java.util.List;

import app.dialog2.FormatUtils;

public final class PatientListAdapter extends RecyclerView.Adapter {
    public final PatientViewHolder.PatientItemSelectListener listener;
    public List<HoSoTheoDoi> items;
    public Context context;
    /**
     * Static, so it is shared by every adapter instance. It starts at 0, which means the first row
     * is highlighted until a tap changes it.
     */
    public static int selectedPosition;


    public PatientListAdapter(Context context, List<HoSoTheoDoi> items, PatientViewHolder.PatientItemSelectListener callback) {
        this.context = context;
        this.items = items;
        this.listener = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_benh_nhan, parent, false);
        return new PatientViewHolder(itemView, this.listener, this.context);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never asked to read from it.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatientViewHolder patientHolder = (PatientViewHolder)holder;
        HoSoTheoDoi item = this.items.get(position);
        patientHolder.nameText.setText(item.getHoTenIot());
        // The hospital list is used without a null check, so it must be non-null for every bound
        // item.
        List<BenhVienDangTheoDoi> hospitals = item.getBenhVienTheoDoiList();
        StringBuilder codeBuilder = new StringBuilder();
        if (hospitals.size() > 0) {
            // One hospital gives its code as is. Several are each appended with ", " and the last
            // two characters are trimmed. For codes A and B this gives "A, B, ", trimmed to "A,
            // B", then shown as "Mã BN: A, B".
            if (hospitals.size() == 1) {
                codeBuilder = new StringBuilder(hospitals.get(0).getMaBenhNhan());
            } else {
                for (BenhVienDangTheoDoi hospital : hospitals) {
                    codeBuilder.append(hospital.getMaBenhNhan());
                    codeBuilder.append(", ");
                }
                codeBuilder.setLength(codeBuilder.length() - 2);
            }

            codeBuilder.insert(0, "Mã BN: ");
        }

        // The builder is empty only when the profile has no hospitals. In that case the row shows
        // the relationship text, "Tự theo dõi" and the green badge; otherwise it shows the codes,
        // "Được theo dõi bởi CSYT" and the blue badge.
        patientHolder.codeText.setText(FormatUtils.isNullOrEmpty(codeBuilder.toString()) ? item.getQuanHe() : codeBuilder.toString());
        patientHolder.statusText.setText(FormatUtils.isNullOrEmpty(codeBuilder.toString()) ? "Tự theo dõi" : "Được theo dõi bởi CSYT");
        patientHolder.statusText.setBackgroundResource(FormatUtils.isNullOrEmpty(codeBuilder.toString()) ? R.drawable.oval_button_green : R.drawable.oval_button_blue);
        // Colours are set on every bind because holders are reused for different rows.
        patientHolder.nameText.setTextColor(patientHolder.context.getResources().getColor(R.color.black));
        patientHolder.codeText.setTextColor(patientHolder.context.getResources().getColor(R.color.grey));
        // A new drawable is made for every bind. An unselected row gets one with no stroke, which
        // clears a border left over from a reused holder.
        GradientDrawable shape = new GradientDrawable();
        if (selectedPosition == position) {
            // Selected row: a 4-pixel stroke and a corner radius of 10.
            shape.setStroke(4, Color.parseColor("#0083FF"));
            shape.setCornerRadius(10.0F);
        }

        patientHolder.contentLayout.setBackground(shape);
        patientHolder.contentLayout.setOnClickListener(new PatientItemClickListener(patientHolder, item, position));
    }

    /**
     * Caches the row's views and carries the listener and context that PatientItemClickListener
     * and onBindViewHolder read.
     */
    public static final class PatientViewHolder extends RecyclerView.ViewHolder {

        public final PatientItemSelectListener listener;
        public final LinearLayout contentLayout;
        public final TextView statusText;
        public final TextView codeText;
        public final TextView nameText;
        public final Context context;

        public PatientViewHolder(View itemView, PatientItemSelectListener callback, Context context) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tvName);
            this.codeText = itemView.findViewById(R.id.tvMaBN);
            this.statusText = itemView.findViewById(R.id.tvTheoDoi);
            this.listener = callback;
            this.contentLayout = itemView.findViewById(R.id.contentView);
            this.context = context;
        }

        /**
         * Declares no methods. The adapter only passes it along, and PatientItemClickListener
         * casts it to IotMonitorFragment.
         */
        public interface PatientItemSelectListener {
        }

    }

}
