/*
 * Binds ThongTinDichVuKyThuat entries to item_xet_nghiem cards in a RecyclerView. Each view holder
 * looks up its views once, when it is created, and keeps the listener the adapter was built with.
 * Binding fills those views from the entry at the given position and gives the card a click
 * handler. The adapter reads the list passed to its constructor on every call, so it shows
 * whatever that list holds at bind time.
 */
package app.labtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.location.LocationClickHandler;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder back. The
 * cast holds because onCreateViewHolder only ever builds LabResultViewHolder.
 */
public final class LabResultAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ThongTinDichVuKyThuat> items;
    public LabResultViewHolder.OnDetailClickListener listener;

    public static final class LabResultViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public OnDetailClickListener detailListener;
        public TextView titleText;
        public TextView conclusionText;
        public TextView statusText;
        public LinearLayout statusLayout;

        /**
         * Views are looked up once here, so each later bind reuses these references instead of
         * searching the card's view tree again.
         */
        public LabResultViewHolder(View view, OnDetailClickListener listener) {
            super(view);
            this.detailListener = listener;
            this.titleText = (TextView) view.findViewById(R.id.tvTitleXetNghiem);
            this.conclusionText = (TextView) view.findViewById(R.id.tvKetLuan);
            this.statusText = (TextView) view.findViewById(R.id.tvXacNhan);
            this.statusLayout = (LinearLayout) view.findViewById(R.id.layoutXacNhan);
            ImageView detailIcon = (ImageView) view.findViewById(R.id.ivThongTinChiTiet);
            this.cardView = (CardView) view.findViewById(R.id.cvYBa);
        }

        /**
         * Receives the entry whose detail is wanted; BaseLabResultFragment implements it by
         * opening a detail fragment.
         */
        public interface OnDetailClickListener {
            void onDetailClick(ThongTinDichVuKyThuat thongTinDichVuKyThuat);
        }
    }

    public LabResultAdapter(Context context, ArrayList<ThongTinDichVuKyThuat> items, LabResultViewHolder.OnDetailClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Reads the size of the constructor's list on every call, so changes to that list appear
        // only after the adapter is notified.
        return LabResultAdapter.this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the card to parent.
        return new LabResultViewHolder(LayoutInflater.from(LabResultAdapter.this.context).inflate(R.layout.item_xet_nghiem, parent, false), LabResultAdapter.this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder resultViewHolder, int position) {
        LabResultViewHolder resultViewHolder2 = (LabResultViewHolder) resultViewHolder;
        ThongTinDichVuKyThuat record = LabResultAdapter.this.items.get(position);
        // A null title or conclusion clears the view, so a recycled card keeps no text from an
        // earlier row.
        if (record.getNoidung() != null) {
            resultViewHolder2.titleText.setText(record.getNoidung());
        } else {
            resultViewHolder2.titleText.setText(null);
        }
        if (record.getKetluan() != null) {
            resultViewHolder2.conclusionText.setText(record.getKetluan());
        } else {
            resultViewHolder2.conclusionText.setText(null);
        }
        // A null or empty status name hides the whole status row. Any other value
        // shows the row together with the text.
        if (record.getTenTrangthai() == null || "".equals(record.getTenTrangthai())) {
            resultViewHolder2.statusLayout.setVisibility(View.GONE);
        } else {
            resultViewHolder2.statusLayout.setVisibility(View.VISIBLE);
            resultViewHolder2.statusText.setText(record.getTenTrangthai());
        }
        // The handler gets the position, the constant 3, the holder and the entry. Setting it on
        // every bind replaces the old handler, so a recycled card never keeps its earlier row's
        // click target.
        resultViewHolder2.cardView.setOnClickListener(new LocationClickHandler(position, 3, resultViewHolder2, record));
    }
}
