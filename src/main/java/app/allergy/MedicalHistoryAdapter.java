/*
 * Renders HoSoTienSu entries as rows. Each row shows name with relation, a status, a fixed logo
 * avatar, and a divider except under the last row. A tap on a row's llHoSo goes to a
 * ShareActionListener built from this adapter and that row's item.
 */
package app.allergy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import ui.share.ShareActionListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import java.util.ArrayList;

public final class MedicalHistoryAdapter extends ArrayAdapter {
    public Context context;
    public ArrayList<HoSoTienSu> items;
    /**
     * MedicalHistoryActionListener declares no methods, so any implementer, such as
     * MedicalHistoryFragment, can be passed here.
     */
    public MedicalHistoryActionListener listener;

    public interface MedicalHistoryActionListener {
    }

    public MedicalHistoryAdapter(Context context, ArrayList<HoSoTienSu> items, MedicalHistoryActionListener listener) {
        super(context, R.layout.list_item_ds_tien_su_y_te, items);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Count and items both read the items list that the fragments refill, so notifyDataSetChanged
     * after editing items is enough to redraw.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. If no inflater is
        // available, convertView is returned as it came in.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HoSoTienSu item = items.get(position);

        if (mInflater != null) {
            convertView = mInflater.inflate(R.layout.list_item_ds_tien_su_y_te, parent, false);

            LinearLayout llHoSo = convertView.findViewById(R.id.llHoSo);

            TextView tvTen = convertView.findViewById(R.id.tvTen);
            TextView tvTrangThai = convertView.findViewById(R.id.tvTrangThai);
            ImageView ivAvatar = convertView.findViewById(R.id.ivAvatar);

            View viewDriver = convertView.findViewById(R.id.viewDriver);

            // The name line is written only when the patient id is non-empty, even though the line
            // shows name and relation.
            if (!FormatUtils.isNullOrEmpty(item.getIdBenhNhan())) {
                String s = item.getHoTen() + " (" + item.getQuanHe() + ")";
                tvTen.setText(s);
            }
            if (!FormatUtils.isNullOrEmpty(item.getTinhTrang()))
                tvTrangThai.setText(item.getTinhTrang());

            com.bumptech.glide.Glide.with(context)
                    .load(R.drawable.logo_vncare)
                    .apply(new com.bumptech.glide.request.RequestOptions())
                    .into(ivAvatar);

            // Example: with 3 items, positions 0 and 1 show the divider and position 2 hides it.
            if (position == getCount() - 1) viewDriver.setVisibility(View.GONE);
            else viewDriver.setVisibility(View.VISIBLE);

            ShareActionListener clickHoSo = new ShareActionListener(this, item, 4);

            llHoSo.setOnClickListener(clickHoSo);
        }

        return convertView;
    }
}
