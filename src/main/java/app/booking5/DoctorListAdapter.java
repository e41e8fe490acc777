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

/**
 * allDoctors holds the unfiltered doctors. shownDoctors holds the filtered rows and is the same
 * list object given to ArrayAdapter.
 */
public final class DoctorListAdapter extends ArrayAdapter {
    public final Context context;
    public OnDoctorSelectedListener listener;
    public final ArrayList<BacSis> allDoctors = new ArrayList<>();
    public ArrayList<BacSis> shownDoctors = new ArrayList<>();

    public DoctorListAdapter(Context context, ArrayList<BacSis> shownDoctors, OnDoctorSelectedListener listener) {
        super(context, R.layout.list_item_ds_nguoi_than, shownDoctors);
        this.context = context;
        // The caller's list is kept, not copied, so filterDoctors clears and refills the caller's
        // list as well.
        this.shownDoctors = shownDoctors;
        this.listener = listener;
        // Snapshot of the starting contents. Later changes to the caller's list do not reach it,
        // and every filter runs against it.
        this.allDoctors.addAll(shownDoctors);
    }

    @Override
    public final int getCount() {
        return this.shownDoctors.size();
    }

    /**
     * A blank or whitespace-only query restores the full list. A query that matches no name leaves
     * the list empty. A null query, or a doctor with a null name, throws.
     */
    public final void filterDoctors(String string) {
        // Accent-insensitive match on the doctor's name
        String string3 = FormatUtils.removeAccents(string.trim().toLowerCase());
        this.shownDoctors.clear();
        if (string3.isEmpty()) {
            this.shownDoctors.addAll(this.allDoctors);
        } else {
            ArrayList<BacSis> arrayList = new ArrayList<>();
            Iterator<BacSis> iterator = this.allDoctors.iterator();
            while (iterator.hasNext()) {
                BacSis doctor = iterator.next();
                if (!FormatUtils.removeAccents(doctor.getTenBacSi().toLowerCase()).contains(string3)) continue;
                arrayList.add(doctor);
            }
            if (arrayList.size() > 0) {
                this.shownDoctors.addAll(arrayList);
            }
        }
        // Required because shownDoctors is changed in place and the list view must redraw.
        this.notifyDataSetChanged();
    }

    @Override
    public final Object getItem(int position) {
        return this.shownDoctors.get(position);
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public final View getView(int i, View rootView, ViewGroup parent) {
        // A fresh row is inflated on every call and rootView is never reused. rootView is returned
        // unchanged only when no inflater is available.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        BacSis doctor = this.shownDoctors.get(i);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.list_item_ds_bac_si, parent, false);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llNguoiThan);
            TextView textView = (TextView) view.findViewById(R.id.tvTen);
            TextView textView2 = (TextView) view.findViewById(R.id.tvKhoaKham);
            TextView textView3 = (TextView) view.findViewById(R.id.tvTrinhDo);
            TextView textView4 = (TextView) view.findViewById(R.id.tvHocVi);
            TextView textView5 = (TextView) view.findViewById(R.id.tvDiem);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivAvatar);
            View view2 = view.findViewById(R.id.viewDriver);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.ivExpanded);
            textView.setText(doctor.getTenBacSi());
            if (doctor.getTenPhongKham() != null) {
                textView2.setText(doctor.getTenPhongKham());
                // 0 is View.VISIBLE and 8 is View.GONE, so a missing field takes no space in the
                // row.
                textView2.setVisibility(0);
            } else {
                textView2.setVisibility(8);
            }
            if (doctor.getTrinhDo() != null) {
                textView3.setText(doctor.getTrinhDo());
                textView3.setVisibility(0);
            } else {
                textView3.setVisibility(8);
            }
            if (doctor.getHocVi() != null) {
                textView4.setText(StringBuilderFactory.create("Học vị: ").append(doctor.getHocVi()).toString());
                textView4.setVisibility(0);
            } else {
                textView4.setVisibility(8);
            }
            int iconRes;
            // A rating shows the star icon. No rating shows the unchecked icon and hides the score
            // text.
            if (doctor.getDiemDanhGia() != null) {
                textView5.setText(doctor.getDiemDanhGia());
                textView5.setVisibility(0);
                iconRes = R.drawable.ic_star_24;
            } else {
                textView5.setVisibility(8);
                iconRes = R.drawable.ic_danhgia_uncheck;
            }
            imageView2.setImageResource(iconRes);
            // Every row shows the same logo drawable, and no per-doctor image is loaded.
            Glide.with(this.context).load(R.drawable.logo_vncare).apply(DefaultImageOptions.create())
                    .into(imageView);
            // The divider is hidden only under the last row of shownDoctors, which changes after
            // filtering.
            if (i == this.getCount() - 1) {
                view2.setVisibility(8);
            } else {
                view2.setVisibility(0);
            }
            linearLayout.setOnClickListener(new ConsultationClickListener(2, this, doctor));
            rootView = view;
        }
        return rootView;
    }

    public interface OnDoctorSelectedListener {
        void onDoctorSelected(BacSis doctor);
    }
}
