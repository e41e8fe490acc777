/*
 * Binds doctor rows in a RecyclerView and narrows them by name. Two lists are kept. allDoctors
 * holds every doctor last supplied, and doctors holds the rows on screen. setDoctors refills both,
 * filter rebuilds doctors from allDoctors, and each change ends with notifyDataSetChanged so every
 * row is rebound. A bound row shows the name, the facility, optional department and degree lines,
 * an avatar loaded with Glide, an online or offline icon, and a divider that is hidden on the last
 * row.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FormatUtils;
import app.iot.ConsultationClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;

import java.util.ArrayList;
import java.util.Iterator;

public final class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder> {
    /**
     * The full source for filter; only the constructor and setDoctors write to it.
     */
    public final ArrayList<BacSyTuVan> allDoctors = new ArrayList<>();
    public final Context          context;
    /**
     * This is the very list passed to the constructor, so filter and setDoctors change the
     * caller's list in place. It must not be null, because both call methods on it directly.
     */
    public       ArrayList<BacSyTuVan> doctors;
    public final DoctorListener listener;

    @Override
    public final int getItemCount() {
        ArrayList<BacSyTuVan> arrayList = this.doctors;
        // A null list counts as zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bac_sy_tu_van, parent, false));
    }

    @Override
    public final void onBindViewHolder(DoctorViewHolder doctorViewHolder, int position) {
        BacSyTuVan bacSyTuVan = this.doctors.get(position);
        try {
            // The empty string is the fallback for a null name, and then the same variable is
            // reused for the facility line.
            String text = "";
            doctorViewHolder.nameText.setText(bacSyTuVan.getTenBacSy() != null ? bacSyTuVan.getTenBacSy() : text);
            TextView hospitalText = doctorViewHolder.hospitalText;
            if (bacSyTuVan.getTenBenhVien() != null) {
                text = bacSyTuVan.getTenBenhVien();
            }
            hospitalText.setText(text);
            if (bacSyTuVan.getImage() != null) {
                doctorViewHolder.avatar.setPadding(2, 2, 2, 2);
                // Loads the doctor's image as a circle, showing the default avatar while it loads.
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(bacSyTuVan.getImage());
                requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_avatar_bac_sy).circleCrop()).into(doctorViewHolder.avatar);
            } else {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // doctor's image cannot replace the default avatar.
                com.bumptech.glide.Glide.with(context).clear(doctorViewHolder.avatar);
                doctorViewHolder.avatar.setImageResource(R.mipmap.icon_avatar_bac_sy);
            }
            // The department line is hidden when the value is null or empty; otherwise it is
            // prefixed with the khoa label.
            if (FormatUtils.isNullOrEmpty(bacSyTuVan.getTenKhoa())) {
                doctorViewHolder.departmentText.setVisibility(View.GONE);
            } else {
                doctorViewHolder.departmentText.setVisibility(View.VISIBLE);
                doctorViewHolder.departmentText.setText(context.getResources().getString(R.string.khoa) + " " + bacSyTuVan.getTenKhoa());
            }
            if (FormatUtils.isNullOrEmpty(bacSyTuVan.getTrinhDo())) {
                doctorViewHolder.degreeText.setVisibility(View.GONE);
            } else {
                doctorViewHolder.degreeText.setVisibility(View.VISIBLE);
                doctorViewHolder.degreeText.setText(context.getResources().getString(R.string.trinh_do_2) + " " + bacSyTuVan.getTrinhDo());
            }
            // Exact, case-sensitive match: null, "Online" or any other value shows the offline
            // icon.
            if ("online".equals(bacSyTuVan.getStatusChat())) {
                doctorViewHolder.onlineIcon.setVisibility(View.VISIBLE);
                doctorViewHolder.offlineIcon.setVisibility(View.GONE);
            } else {
                doctorViewHolder.onlineIcon.setVisibility(View.GONE);
                doctorViewHolder.offlineIcon.setVisibility(View.VISIBLE);
            }
            // With 3 rows, only position 2 hides its divider. Because every change rebinds all
            // rows, the divider moves when the list shrinks.
            if (position == getItemCount()-1) {
                doctorViewHolder.divider.setVisibility(View.GONE);
            } else {
                doctorViewHolder.divider.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, so a recycled row reports the doctor it
            // currently shows.
            doctorViewHolder.container.setOnClickListener(new ConsultationClickListener(1, doctorViewHolder, bacSyTuVan));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows only doctors whose name contains the query, ignoring case and accents
    @SuppressLint("NotifyDataSetChanged")
    public final void filter(String query) {
        // A query that is blank after trimming and accent removal, such as "   ", restores the
        // full list. The names go through the same lowercase and accent steps before matching.
        String s = FormatUtils.removeAccents(query.trim().toLowerCase());
        // The shown list is rebuilt from scratch, so it is always a subset of allDoctors, kept in
        // allDoctors order.
        doctors.clear();
        if (s.isEmpty()) {
            this.doctors.addAll(this.allDoctors);
        } else {
            ArrayList matches = new ArrayList();
            Iterator<BacSyTuVan> it = this.allDoctors.iterator();
            while (it.hasNext()) {
                BacSyTuVan next = it.next();
                // A doctor with a null name never matches a non-blank query; `onBindViewHolder`
                // also tolerates a null name.
                if (next.getTenBacSy() != null && FormatUtils.removeAccents(next.getTenBacSy().toLowerCase()).contains(s)) {
                    matches.add(next);
                }
            }
            // When nothing matches, the shown list stays empty.
            if (matches.size() > 0) {
                doctors.addAll(matches);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setDoctors(ArrayList<BacSyTuVan> newDoctors) {
        // `newDoctors` must not be `doctors` itself: clearing first would empty it, and both lists
        // would end up empty.
        this.doctors.clear();
        this.allDoctors.clear();
        this.doctors.addAll(newDoctors);
        // Copying from doctors after it is filled makes both lists hold the same elements, so any
        // earlier filter is dropped. For example, after filter narrows 5 doctors to 2, a later
        // setDoctors shows every doctor it was given.
        this.allDoctors.addAll(this.doctors);
        notifyDataSetChanged();
    }

    public DoctorAdapter(Context context, ArrayList<BacSyTuVan> doctors, DoctorListener doctorListener) {
        this.context = context;
        this.doctors = doctors;
        this.listener = doctorListener;
        // Seeds the full list, so filtering works even before any setDoctors call.
        this.allDoctors.addAll(doctors);
    }

    public interface DoctorListener {
    }

    public final class DoctorViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter that created this holder.
         */
        public final DoctorAdapter adapter = DoctorAdapter.this;
        public LinearLayout container;
        public ImageView    avatar;
        public TextView     nameText;
        public ImageView onlineIcon;
        public ImageView offlineIcon;
        public TextView hospitalText;
        public TextView departmentText;
        public TextView degreeText;
        public View divider;

        public DoctorViewHolder(View view) {
            super(view);
            // These ids come from the item_bac_sy_tu_van layout inflated in onCreateViewHolder.
            container = view.findViewById(R.id.llBacSi);
            avatar = view.findViewById(R.id.ivAvatar);
            nameText = view.findViewById(R.id.tvTen);
            onlineIcon = view.findViewById(R.id.ivOnline);
            offlineIcon = view.findViewById(R.id.ivOffline);
            hospitalText = view.findViewById(R.id.tvCSYT);
            departmentText = view.findViewById(R.id.tvKhoa);
            degreeText = view.findViewById(R.id.tvTrinhDo);
            divider = view.findViewById(R.id.viewDriver);
        }
    }
}
