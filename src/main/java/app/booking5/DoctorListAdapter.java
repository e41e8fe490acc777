/*
 * Backs a searchable list of BacSis entries: each row shows the doctor's name plus any clinic,
 * qualification, degree and score fields that are present. Two lists hold the state. allDoctors is
 * a fixed copy of the entries, and shownDoctors is the list the adapter actually displays.
 * filterDoctors rebuilds shownDoctors from allDoctors and then notifies the view. getView inflates
 * one row per position and attaches a click handler bound to that row's doctor.
 * OnDoctorSelectedListener is the callback type the adapter stores for a chosen doctor.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog2.FormatUtils;
import app.iot.ConsultationClickListener;
import app.lottie.StringBuilderFactory;
import app.image.DefaultImageOptions;

public final class DoctorListAdapter extends ArrayAdapter {
    public final Context context;
    public OnDoctorSelectedListener listener;
    /**
     * Filled once in the constructor and never cleared, so it stays the unfiltered source that
     * filterDoctors restores from and searches.
     */
    public final ArrayList<BacSis> allDoctors = new ArrayList<>();
    /**
     * This is the same list object handed to the ArrayAdapter super constructor, so clearing or
     * refilling it changes what the adapter displays. getCount, getItem and getView all read from
     * it.
     */
    public ArrayList<BacSis> shownDoctors = new ArrayList<>();

    public DoctorListAdapter(Context context, ArrayList<BacSis> shownDoctors, OnDoctorSelectedListener listener) {
        super(context, R.layout.list_item_ds_nguoi_than, shownDoctors);
        this.context = context;
        this.shownDoctors = shownDoctors;
        this.listener = listener;
        // The copy is taken before any filtering runs, so later clears of shownDoctors leave
        // allDoctors intact.
        this.allDoctors.addAll(shownDoctors);
    }

    @Override
    public final int getCount() {
        return this.shownDoctors.size();
    }

    public final void filterDoctors(String text) {
        // Accent-insensitive match on the doctor's name
        String query = FormatUtils.removeAccents(text.trim().toLowerCase());
        this.shownDoctors.clear();
        if (query.isEmpty()) {
            // An empty or whitespace-only query brings back every doctor.
            this.shownDoctors.addAll(this.allDoctors);
        } else {
            ArrayList<BacSis> matches = new ArrayList<>();
            Iterator<BacSis> iterator = this.allDoctors.iterator();
            while (iterator.hasNext()) {
                BacSis doctor = iterator.next();
                if (!FormatUtils.removeAccents(doctor.getTenBacSi().toLowerCase()).contains(query)) continue;
                matches.add(doctor);
            }
            // When nothing matches, shownDoctors stays empty and getCount returns 0.
            if (matches.size() > 0) {
                this.shownDoctors.addAll(matches);
            }
        }
        // Without this call the ListView keeps drawing the old rows and the old count.
        this.notifyDataSetChanged();
    }

    @Override
    public final Object getItem(int position) {
        return this.shownDoctors.get(position);
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public final View getView(int position, View rootView, ViewGroup parent) {
        // If no inflater is available, the passed rootView is returned as it is.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BacSis doctor = this.shownDoctors.get(position);
        if (inflater != null) {
            // A fresh row is inflated on every call, so no state from an earlier row can carry
            // over.
            View view = inflater.inflate(R.layout.list_item_ds_bac_si, parent, false);
            LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.llNguoiThan);
            TextView nameText = (TextView) view.findViewById(R.id.tvTen);
            TextView clinicText = (TextView) view.findViewById(R.id.tvKhoaKham);
            TextView qualificationText = (TextView) view.findViewById(R.id.tvTrinhDo);
            TextView degreeText = (TextView) view.findViewById(R.id.tvHocVi);
            TextView scoreText = (TextView) view.findViewById(R.id.tvDiem);
            ImageView avatarImage = (ImageView) view.findViewById(R.id.ivAvatar);
            View divider = view.findViewById(R.id.viewDriver);
            ImageView ratingIcon = (ImageView) view.findViewById(R.id.ivExpanded);
            nameText.setText(doctor.getTenBacSi());
            if (doctor.getTenPhongKham() != null) {
                clinicText.setText(doctor.getTenPhongKham());
                // GONE, not INVISIBLE, so a missing field takes no space in the row.
                clinicText.setVisibility(View.VISIBLE);
            } else {
                clinicText.setVisibility(View.GONE);
            }
            if (doctor.getTrinhDo() != null) {
                qualificationText.setText(doctor.getTrinhDo());
                qualificationText.setVisibility(View.VISIBLE);
            } else {
                qualificationText.setVisibility(View.GONE);
            }
            if (doctor.getHocVi() != null) {
                degreeText.setText(StringBuilderFactory.create("Học vị: ").append(doctor.getHocVi()).toString());
                degreeText.setVisibility(View.VISIBLE);
            } else {
                degreeText.setVisibility(View.GONE);
            }
            int iconRes;
            // The score field and the icon are chosen together. A present score shows the text
            // with the star icon. A null score hides the text and shows the unchecked icon.
            if (doctor.getDiemDanhGia() != null) {
                scoreText.setText(doctor.getDiemDanhGia());
                scoreText.setVisibility(View.VISIBLE);
                iconRes = R.drawable.ic_star_24;
            } else {
                scoreText.setVisibility(View.GONE);
                iconRes = R.drawable.ic_danhgia_uncheck;
            }
            ratingIcon.setImageResource(iconRes);
            // Every row loads the same bundled drawable, whatever the doctor.
            Glide.with(this.context).load(R.drawable.logo_vncare).apply(DefaultImageOptions.create())
                    .into(avatarImage);
            // The divider is hidden only under the last row. With 3 rows, position 2 equals 3 - 1
            // and hides it.
            if (position == this.getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // The row's own BacSis is captured here, so each click refers to the doctor shown in
            // that row.
            rowLayout.setOnClickListener(new ConsultationClickListener(2, this, doctor));
            rootView = view;
        }
        return rootView;
    }

    public interface OnDoctorSelectedListener {
        void onDoctorSelected(BacSis doctor);
    }
}
