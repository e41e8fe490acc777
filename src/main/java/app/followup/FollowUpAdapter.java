/*
 * List adapter for BenhVienTheoDoi follow-up registrations, showing the hospital name, the patient
 * name and a status badge chosen by getTrangThai. The btnHuy button is visible only for status 0,
 * and its clicks go to an ActionClickListener built with 2, this adapter and the row item. Rows
 * themselves are not tappable because isEnabled returns false.
 */
package app.followup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;

import java.util.ArrayList;

import app.alnomex.ActionClickListener;

public final class FollowUpAdapter extends BaseAdapter
{
    public ArrayList<BenhVienTheoDoi> items;
    public Context context;
    public AdapterCallback callback;

    public FollowUpAdapter(ArrayList<BenhVienTheoDoi> items, Context context, AdapterCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    public interface AdapterCallback {

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (items != null) ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the ListView ignores row taps. The btnHuy button
        // inside a row still receives clicks.
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call. If the inflater is missing, convertView is returned
        // as passed in.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        if (mInflater != null) {
            convertView = mInflater.inflate(R.layout.item_ho_so_dang_ky_theo_doi, parent, false);
            BenhVienTheoDoi item = items.get(position);
            TextView tvCSYT = (TextView) convertView.findViewById(R.id.tvCSYT);
            TextView tvBenhNhan = (TextView) convertView.findViewById(R.id.tvBenhNhan);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            LinearLayout llStatus = (LinearLayout) convertView.findViewById(R.id.llStatus);
            LinearLayout btnHuy = (LinearLayout) convertView.findViewById(R.id.btnHuy);
            tvCSYT.setText(item.getTenBenhVien());
            tvBenhNhan.setText(item.getHoTen());
            // Status 0 shows btnHuy with cho_xac_nhan styling. Statuses 1, 2 and 3 hide it and use
            // da_duoc_xac_nhan, bi_tu_choi and da_huy styling respectively. Any other value keeps
            // the layout's own badge and button visibility.
            switch (item.getTrangThai()){
                case 0:
                    btnHuy.setVisibility(View.VISIBLE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_cho_xac_nhan);
                    tvStatus.setText(context.getResources().getString(R.string.cho_xac_nhan));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.henkham_cho_xnhan));
                    break;
                case 1:
                    btnHuy.setVisibility(View.GONE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_da_duoc_xac_nhan);
                    tvStatus.setText(context.getResources().getString(R.string.da_duoc_xac_nhan));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.ic_call_bg));
                    break;
                case 2:
                    btnHuy.setVisibility(View.GONE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_tu_choi);
                    tvStatus.setText(context.getResources().getString(R.string.bi_tu_choi));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.iot_reject_text_color));
                    break;
                case 3:
                    btnHuy.setVisibility(View.GONE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_huy);
                    tvStatus.setText(context.getResources().getString(R.string.da_huy));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.iot_cancel_text_color));
                    break;
                default:
                    break;
            }
            // The listener is attached for every status, but a button hidden with GONE cannot be
            // tapped.
            btnHuy.setOnClickListener(new ActionClickListener(2, this, item));
        }
        return convertView;
    }
}
