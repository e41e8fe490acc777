/*
 * Lists fee line items in a RecyclerView, one list_item_phi_dich_vu row per ChiTietChiPhi, showing
 * its content text and formatted amount. The list comes from the constructor and may be null, in
 * which case the list shows empty.
 */
package app.payment.consumer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietChiPhi;

import java.util.ArrayList;
import java.util.List;

public final class FeeItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ChiTietChiPhi> items;

    /**
     * Caches the two TextViews of a row so binding does not search the layout again.
     */
    public static final class FeeViewHolder extends RecyclerView.ViewHolder {
        public TextView amount;
        public TextView name;

        public FeeViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tvTenKhoanMuc);
            this.amount = (TextView) view.findViewById(R.id.tvTienKhoanMuc);
        }
    }

    /**
     * The list reference is kept rather than copied, so later changes show only after a notify
     * call on this adapter.
     */
    public FeeItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        List<ChiTietChiPhi> list = this.items;
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeeViewHolder feeViewHolder = (FeeViewHolder) holder;
        ChiTietChiPhi chiTietChiPhi = this.items.get(position);
        try {
            feeViewHolder.name.setText(chiTietChiPhi.getNoiDung());
            // getSoTien goes through Integer.valueOf, is formatted by
            // FormatUtils.formatMoneyFromInt and gets a space and a fixed suffix character
            // appended. Any exception is printed and swallowed, so the row keeps whatever the
            // earlier setText left, possibly text from a recycled row.
            feeViewHolder.amount.setText(FormatUtils.formatMoneyFromInt(Integer.valueOf(chiTietChiPhi.getSoTien())) + " \u0111");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_phi_dich_vu, viewGroup, false));
    }
}
