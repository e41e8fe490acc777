/*
 * Lists the followed-hospital requests, one row per record, with the facility name, the patient
 * name and a status area. The record's status code chooses the row's look. Code 0 shows the reject
 * and accept buttons. Codes 1 to 3 hide the buttons and show a coloured badge for confirmed,
 * rejected or cancelled. The buttons hand the row's record to separate click listeners, and the
 * accept path reaches the hosting fragment through the listener field.
 */
package app.hospital;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;

import java.util.ArrayList;

import app.chat.ClickDispatchListener;

public class HospitalRecordAdapter extends BaseAdapter {

    public ArrayList<BenhVienTheoDoi> items;
    public Context context;
    /**
     * SelectionClickListener casts this to IotHospitalFragment, so the accept button only works
     * when that fragment is the listener.
     */
    public AdapterListener listener;

    public HospitalRecordAdapter(ArrayList<BenhVienTheoDoi> items, Context context, AdapterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * It declares no methods and serves only as the type of the listener handed to this adapter.
     */
    public interface AdapterListener {

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        if (items != null) return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list, while a position outside the list still throws from
        // ArrayList.get.
        if (items != null) return items.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled as a whole, so only the buttons inside a row respond to touches.
        return false;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, and a new row is inflated on every call. If the inflater
        // service is missing, convertView is returned unchanged and may be null.
        View view = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.item_ho_so_cho_theo_doi, parent, false);
            BenhVienTheoDoi i = items.get(position);

            TextView tenCSYT = view.findViewById(R.id.tvTenCSYT);
            TextView tenBN = view.findViewById(R.id.tvBenhNhan);
            TextView tvStatus = view.findViewById(R.id.tvStatus);

            RelativeLayout llButton = view.findViewById(R.id.llButton);
            LinearLayout llStatus = view.findViewById(R.id.llStatus);

            LinearLayout btnTuChoi = view.findViewById(R.id.btnTuChoi);
            LinearLayout btnChapNhan = view.findViewById(R.id.btnChapNhan);

            tenCSYT.setText(i.getTenBenhVien());
            tenBN.setText(context.getResources().getString(R.string.benh_nhan_iot) + i.getHoTen());

            // A status outside 0 to 3 matches no case, so the row keeps its layout's default
            // visibility.
            switch (i.getTrangThai()) {
                case 0:
                    llStatus.setVisibility(View.GONE);
                    llButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    llButton.setVisibility(View.GONE);
                    llStatus.setVisibility(View.VISIBLE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_da_duoc_xac_nhan);
                    tvStatus.setText(context.getResources().getString(R.string.da_duoc_xac_nhan));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.ic_call_bg));
                    break;
                case 2:
                    llButton.setVisibility(View.GONE);
                    llStatus.setVisibility(View.VISIBLE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_tu_choi);
                    tvStatus.setText(context.getResources().getString(R.string.bi_tu_choi));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.iot_reject_text_color));
                    break;
                case 3:
                    llButton.setVisibility(View.GONE);
                    llStatus.setVisibility(View.VISIBLE);
                    llStatus.setBackgroundResource(R.drawable.vien_status_huy);
                    tvStatus.setText(context.getResources().getString(R.string.da_huy));
                    tvStatus.setTextColor(context.getResources().getColor(R.color.iot_cancel_text_color));
                    break;
            }

            // The reject button sends the record to ClickDispatchListener with code 1.
            btnTuChoi.setOnClickListener(new ClickDispatchListener(1, this, i));

            // The accept button uses type 0, which stores this record on the fragment and opens
            // the accept dialog.
            btnChapNhan.setOnClickListener(new SelectionClickListener(this, i, 0));
        }
        return view;
    }
}
