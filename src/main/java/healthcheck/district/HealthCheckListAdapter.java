/*
 * Feeds a list of KhamSucKhoe records to a ListView and fills one card layout per record from
 * getNgayKham, getMaBA, getCongTyLamViec and getKetLuanKham. The owning fragment refills the
 * shared items list in place and then calls notifyDataSetChanged. Each card click goes to an
 * ActionClickListener that carries the row position, this adapter and the record.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.home.ActionClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.KhamSucKhoe;

import java.util.ArrayList;
import java.util.List;

public final class HealthCheckListAdapter extends BaseAdapter {

    /**
     * Public so the fragment can clear and refill it in place. A null list makes the adapter
     * report zero rows.
     */
    public final List<KhamSucKhoe> items;
    public final Context context;
    public final HealthCheckItemListener callback;

    public HealthCheckListAdapter(ArrayList items, Context context, HealthCheckItemListener callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Rows cannot be selected as list items, so taps reach only each card's own click listener.
     */
    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a new row. The passed-in view is replaced, not reused.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            view = inflater.inflate(R.layout.item_kham_suc_khoe, parent, false);
            KhamSucKhoe healthCheck = items.get(position);
            TextView tvNgayKham = view.findViewById(R.id.tv_ngay_kham);
            TextView tvMaBenhAn = view.findViewById(R.id.tv_ma_benh_an);
            TextView tvCongTy = view.findViewById(R.id.tv_cong_ty);
            TextView tvKetLuan = view.findViewById(R.id.tv_ket_luan);
            CardView cardView = view.findViewById(R.id.cvKhamSucKhoe);

            // The label from the resource comes first, and the date string is appended straight
            // after it with no separator added here.
            tvNgayKham.setText(context.getResources().getString(R.string.ngay_kham) + healthCheck.getNgayKham());
            tvMaBenhAn.setText(healthCheck.getMaBA());
            tvCongTy.setText(healthCheck.getCongTyLamViec());
            tvKetLuan.setText(healthCheck.getKetLuanKham());

            cardView.setOnClickListener(new ActionClickListener(position, 3, this, healthCheck));
        }
        return view;
    }

    public interface HealthCheckItemListener {
    }
}
