/*
 * Binds hospital rows in a RecyclerView, showing the name, the address and a divider, and narrows
 * them by name. It uses the same two-list scheme as DoctorAdapter. allHospitals keeps every
 * hospital last supplied and hospitals holds the rows on screen. setHospitals and filter each
 * rebuild the shown list and then rebind every row.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FormatUtils;
import app.iot.HospitalClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;

import java.util.ArrayList;
import java.util.Iterator;

public final class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {
    public final ArrayList<BenhVienTuVan> allHospitals = new ArrayList<>();
    public final Context               context;
    /**
     * This is the constructor's list object itself, changed in place by filter and setHospitals.
     */
    public       ArrayList<BenhVienTuVan> hospitals;
    public final HospitalListener listener;

    @Override
    public final int getItemCount() {
        ArrayList<BenhVienTuVan> arrayList = this.hospitals;
        // A null list counts as zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final HospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HospitalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_csyt_tu_van, parent, false));
    }

    @Override
    public final void onBindViewHolder(HospitalViewHolder hospitalViewHolder, int position) {
        BenhVienTuVan benhVienTuVan = this.hospitals.get(position);
        try {
            // The empty string is the fallback for a null name and then for a null address.
            String text = "";
            hospitalViewHolder.nameText.setText(benhVienTuVan.getTenBenhVien() != null ? benhVienTuVan.getTenBenhVien() : text);
            TextView addressText = hospitalViewHolder.addressText;
            if (benhVienTuVan.getDiaChi() != null) {
                text = benhVienTuVan.getDiaChi();
            }
            addressText.setText(text);
            // With 4 rows, only position 3 hides its divider.
            if (position == getItemCount()-1) {
                hospitalViewHolder.divider.setVisibility(View.GONE);
            } else {
                hospitalViewHolder.divider.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, so a recycled row reports the hospital it
            // currently shows.
            hospitalViewHolder.container.setOnClickListener(new HospitalClickListener(2, hospitalViewHolder, benhVienTuVan));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows only hospitals whose name contains the query, ignoring case and accents
    @SuppressLint("NotifyDataSetChanged")
    public final void filter(String query) {
        // A query that is blank after trimming and accent removal shows every hospital. Names go
        // through the same lowercase and accent steps before the contains check.
        String s = FormatUtils.removeAccents(query.trim().toLowerCase());
        hospitals.clear();
        if (s.isEmpty()) {
            this.hospitals.addAll(this.allHospitals);
        } else {
            ArrayList matches = new ArrayList();
            Iterator<BenhVienTuVan> it = this.allHospitals.iterator();
            while (it.hasNext()) {
                BenhVienTuVan next = it.next();
                if (FormatUtils.removeAccents(next.getTenBenhVien().toLowerCase()).contains(s)) {
                    matches.add(next);
                }
            }
            // When nothing matches, the shown list stays empty.
            if (matches.size() > 0) {
                hospitals.addAll(matches);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setHospitals(ArrayList<BenhVienTuVan> newHospitals) {
        // `newHospitals` must not be `hospitals` itself, or the clear empties it before it is copied.
        this.hospitals.clear();
        this.allHospitals.clear();
        this.hospitals.addAll(newHospitals);
        // Both lists end up with the same elements, which drops any earlier filter.
        this.allHospitals.addAll(this.hospitals);
        notifyDataSetChanged();
    }

    public HospitalAdapter(Context context, ArrayList<BenhVienTuVan> hospitals, HospitalListener hospitalListener) {
        this.context = context;
        this.hospitals = hospitals;
        this.listener = hospitalListener;
        // Seeds the full list so filter has data before any setHospitals call.
        this.allHospitals.addAll(hospitals);
    }

    public interface HospitalListener {
    }

    public final class HospitalViewHolder extends RecyclerView.ViewHolder {
        public final HospitalAdapter adapter = HospitalAdapter.this;
        public LinearLayout container;
        public TextView     nameText;
        public TextView addressText;
        public View divider;

        public HospitalViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.llCSYT);
            nameText = view.findViewById(R.id.tvTen);
            addressText = view.findViewById(R.id.tvDiaChi);
            divider = view.findViewById(R.id.viewDriver);
        }
    }
}
