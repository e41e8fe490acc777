/*
 * Binds a list of ThongTinDichVuKyThuat tests to item_can_lam_sang cards in a RecyclerView. Each
 * bind fills the holder's five text views from one item. It then gives the card a fresh
 * ServiceClickHandler with action 0, the holder and the item. That handler opens the test's detail
 * through the holder's listener, which came from this adapter's constructor.
 */
package app.clinic.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.ArrayList;
import java.util.List;

public final class TestResultAdapter
extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds the caller's list itself rather than a copy; the size and rows are read from it on
     * every call.
     */
    public final List<ThongTinDichVuKyThuat> itemList;
    /**
     * Handed to every holder; the click handler later casts it to ServiceListFragment.
     */
    public final TestViewHolder.TestClickListener listener;

    public TestResultAdapter(Context context, ArrayList items, TestViewHolder.TestClickListener listener) {
        this.context = context;
        this.itemList = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_can_lam_sang, parent, false);
        return new TestViewHolder(view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TestViewHolder holder = (TestViewHolder) viewHolder;
        ThongTinDichVuKyThuat item = this.itemList.get(position);
        // Any exception while binding is printed and swallowed. The row is then left partly filled
        // and may have no click listener.
        try {
            // A null field clears that view's text, so a reused holder keeps nothing from an
            // earlier row.
            if (item.getNoidung() != null) {
                holder.contentView.setText(item.getNoidung());
            } else {
                holder.contentView.setText(null);
            }
            if (item.getSophieu() != null) {
                holder.receiptView.setText(item.getSophieu());
            } else {
                holder.receiptView.setText(null);
            }
            if (item.getTenTrangthai() != null) {
                holder.statusView.setText(item.getTenTrangthai());
            } else {
                holder.statusView.setText(null);
            }
            // A null conclusion shows a fixed placeholder text instead of clearing the view.
            TextView textView;
            String conclusion;
            if (item.getKetluan() != null) {
                textView = holder.conclusionView;
                conclusion = item.getKetluan();
            } else {
                textView = holder.conclusionView;
                conclusion = "Kh\u00f4ng c\u00f3";
            }
            textView.setText(conclusion);
            // Set even when null, like the fields above.
            holder.dateView.setText(item.getNgaymaubenhpham());
            // Position and item are captured at bind time; a later rebind replaces this listener
            // with one for the new row.
            holder.cardView.setOnClickListener(new ServiceClickHandler(position, 0, holder, item));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static final class TestViewHolder
    extends RecyclerView.ViewHolder {
        public TestClickListener listener;
        public TextView contentView;
        public TextView receiptView;
        public TextView statusView;
        public TextView dateView;
        public TextView conclusionView;
        public CardView cardView;

        public TestViewHolder(View view, TestClickListener testClickListener) {
            super(view);
            listener = testClickListener;
            contentView = (TextView) view.findViewById(R.id.tv_ma_cls);
            receiptView = (TextView) view.findViewById(R.id.tv_so_phieu);
            statusView = (TextView) view.findViewById(R.id.tvTrangThai);
            dateView = (TextView) view.findViewById(R.id.tv_thoigian);
            conclusionView = (TextView) view.findViewById(R.id.tvKetLuan);
            ImageView detailIcon = (ImageView) view.findViewById(R.id.ivThongTinChiTiet);
            cardView = (CardView) view.findViewById(R.id.cvCanLamSang);
        }

        /**
         * Declares no methods; it only carries the listener object through to the click handler.
         */
        public interface TestClickListener {}
    }
}
