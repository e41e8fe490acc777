/*
 * Adapter for the fee table in the payment detail screen, where row 0 is always a header and each
 * later row is one fee item. getItemViewType marks position 0 as type 0. onCreateViewHolder picks
 * the title or content layout by that type, and FeeViewHolder keeps the type so onBindViewHolder
 * can choose how to fill the same five columns. The adapter holds the caller's list directly, so
 * the caller changes rows by editing items and calling notifyDataSetChanged.
 */
package app.payment.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DsKhoanNopParam;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;

public final class FeeItemAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Used as given, not copied; the detail fragment clears and refills this same list when data
     * arrives.
     */
    public List<DsKhoanNopParam> items;

    public FeeItemAdapter(Context context, ArrayList<DsKhoanNopParam> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, but only the one matching viewType is kept.
        View itemViewContent = LayoutInflater.from(context).inflate(R.layout.item_vien_phi_content, parent, false);
        View itemViewTitle = LayoutInflater.from(context).inflate(R.layout.item_vien_phi_title, parent, false);

        return viewType == 0 ? new FeeViewHolder(itemViewTitle, viewType) : new FeeViewHolder(itemViewContent, viewType);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the first row is a header, no matter what the first item holds.
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        FeeViewHolder feeViewHolder = (FeeViewHolder) viewholder;

        DsKhoanNopParam khoanNopParam = items.get(position);

        // The header row shows item 0's strings unformatted, because the detail fragment puts
        // column labels there rather than numbers.
        if (feeViewHolder.viewType == 0) {
            feeViewHolder.sttView.setText("STT");
            feeViewHolder.contentView.setText(khoanNopParam.getNoiDung() == null ? "" : khoanNopParam.getNoiDung());
            feeViewHolder.quantityView.setText(khoanNopParam.getSoLuong() == null ? "" : khoanNopParam.getSoLuong());
            feeViewHolder.unitPriceView.setText(khoanNopParam.getDonGia() == null ? "" : khoanNopParam.getDonGia());
            feeViewHolder.amountView.setText(khoanNopParam.getSoTien() == null ? "" : khoanNopParam.getSoTien());
        } else {
            // Because the header takes position 0, the first real fee is numbered 1, the second 2,
            // and so on.
            feeViewHolder.sttView.setText(String.valueOf(position));
            feeViewHolder.contentView.setText(khoanNopParam.getNoiDung() == null ? "" : khoanNopParam.getNoiDung());
            feeViewHolder.quantityView.setText(khoanNopParam.getSoLuong() == null ? "" : khoanNopParam.getSoLuong());
            // Money strings go through FormatUtils.formatMoneyFromString, and a null result is
            // shown as an empty cell.
            feeViewHolder.unitPriceView.setText(FormatUtils.formatMoneyFromString(khoanNopParam.getDonGia()) == null ? "" : FormatUtils.formatMoneyFromString(khoanNopParam.getDonGia()));
            feeViewHolder.amountView.setText(FormatUtils.formatMoneyFromString(khoanNopParam.getSoTien()) == null ? "" : FormatUtils.formatMoneyFromString(khoanNopParam.getSoTien()));
        }

    }

    @Override
    public final int getItemCount() {
        // A null list gives an empty table rather than an exception.
        return items != null ? items.size() : 0;
    }

    /**
     * Both layouts must hold these same five view ids, because one holder class looks them up for
     * either row type.
     */
    public static final class FeeViewHolder extends RecyclerView.ViewHolder {
        public TextView sttView;
        public TextView contentView;
        public TextView quantityView;
        public TextView unitPriceView;
        public TextView amountView;

        public int viewType;

        public FeeViewHolder(View itemView, int viewType) {
            super(itemView);

            this.sttView = itemView.findViewById(R.id.tvSTT);
            this.contentView = itemView.findViewById(R.id.tvNoiDung);
            this.quantityView = itemView.findViewById(R.id.tvSoLuong);
            this.unitPriceView = itemView.findViewById(R.id.tvDonGia);
            this.amountView = itemView.findViewById(R.id.tvSoTien);

            this.viewType = viewType;
        }
    }
}
