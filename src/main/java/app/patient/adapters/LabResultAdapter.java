/*
 * Shows lab result rows in a RecyclerView, with a header row that setResults puts at position 0
 * ahead of the caller's results. getItemViewType picks the title layout for position 0 and
 * alternates grey and white layouts after it, and onCreateViewHolder wraps the matching layout in
 * a LabResultViewHolder. onBindViewHolder fills four text views from each item, showing empty text
 * for null fields. It turns the yeuCauView and ketQuaView text red when the result lies outside
 * the bounds parsed from the item's range string.
 */
package app.patient.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietXetNghiemResponse;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;
import logging.AppLogger;

public final class LabResultAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ChiTietXetNghiemResponse> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for every view type, since onCreateViewHolder builds a
        // LabResultViewHolder for all three layouts, the header included.
        LabResultViewHolder resultHolder = (LabResultViewHolder)holder;

        ChiTietXetNghiemResponse item = items.get(position);
        String tenChiSo = item.getTenchiso();
        resultHolder.yeuCauView.setText(tenChiSo == null ? "" : tenChiSo);
        String ketQua = item.getGiatriKetqua();
        if (ketQua == null) {
            ketQua = "";
        }

        resultHolder.ketQuaView.setText(ketQua);
        String donVi = item.getDonvi();
        resultHolder.donViView.setText(donVi == null ? "" : donVi);
        String normalState = item.getGiaTriBinhThuong();
        if (normalState == null) {
            normalState = "";
        }

        resultHolder.triSoView.setText(normalState);
        resultHolder.yeuCauView.setTextColor(resultHolder.defaultYeuCauColors);
        resultHolder.ketQuaView.setTextColor(resultHolder.defaultKetQuaColors);
        // the normal range is given as "lower-upper"
        String[] limits = normalState.split("-");
        // Only an exact two-part split is checked: for "3.5-5.0" the bounds are 3.5 and 5.0, and a
        // result of "6.1" turns red. A range with no dash, or with two dashes like "-1-2", gives a
        // length other than 2, so the row keeps its default colours.
        if (limits.length == 2) {
            String lowerLimit = limits[0].trim();
            String upperLimit = limits[1].trim();
            try {
                // Values equal to a bound count as normal. A result or bound that does not parse
                // as a float, such as "<5", is only logged. Colour is reset to the layout default
                // above on every bind, then set to red for an out-of-range row.
                if (!FormatUtils.isNullOrEmpty(ketQua) && (Float.parseFloat(ketQua) < Float.parseFloat(lowerLimit)
                        || Float.parseFloat(ketQua) > Float.parseFloat(upperLimit))) {
                    resultHolder.yeuCauView.setTextColor(ContextCompat.getColor(resultHolder.context, R.color.red));
                    resultHolder.ketQuaView.setTextColor(ContextCompat.getColor(resultHolder.context, R.color.red));
                }
            } catch (Exception exception) {
                AppLogger.logger.d("KetQuaXetNghiem:::::::::::::::::::::::::::::::::Excepton - %s", new Object[]{exception.toString()});
            }
        }
    }

    public LabResultAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = (List)items;
    }

    @Override
    public final int getItemCount() {
        List<ChiTietXetNghiemResponse> items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 maps to type 2 (title); after that, even positions give 0 (grey) and odd
        // positions give 1 (white), so positions 0, 1, 2, 3 yield 2, 1, 0, 1.
        return position == 0 ? 2 : (position % 2 == 0 ? 0 : 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // All three layouts are inflated on each call and only the one matching viewType is kept.
        // Each layout must contain the four ids the holder looks up, because the holder reads text
        // colours from two of those views right away.
        View viewWhite = LayoutInflater.from(this.context).inflate(R.layout.item_xetnghiem_white, recyclerView, false);
        View viewGrey = LayoutInflater.from(this.context).inflate(R.layout.item_xetnghiem_grey, recyclerView, false);
        View viewTitle = LayoutInflater.from(this.context).inflate(R.layout.item_xet_nghiem_title, recyclerView, false);
        // Type 1 gets the white layout, 0 the grey one, and any other value, 2 included, the title
        // layout.
        return viewType == 1 ? new LabResultViewHolder(this.context, viewWhite) : (viewType == 0 ? new LabResultViewHolder(this.context, viewGrey) : new LabResultViewHolder(this.context, viewTitle));
    }

    /**
     * Clears the list the adapter holds and adds the header row first, so it lands at position 0
     * where getItemViewType expects it. It then appends the new results and redraws every row.
     */
    public final void setResults(ArrayList<ChiTietXetNghiemResponse> items) {
        this.items.clear();
        this.items.add(new ChiTietXetNghiemResponse("Đơn Vị", "Trị số \nbình thường", "Kết quả", "null", "Yêu cầu \nxét nghiệm"));
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public static final class LabResultViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public TextView yeuCauView;
        public TextView ketQuaView;
        public TextView donViView;
        public TextView triSoView;
        /**
         * Text colours read from the freshly inflated layout; onBindViewHolder reapplies them
         * before deciding on red.
         */
        private final ColorStateList defaultYeuCauColors;
        private final ColorStateList defaultKetQuaColors;

        public LabResultViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            this.yeuCauView = (TextView)view.findViewById(R.id.tvYeuCau);
            this.ketQuaView = (TextView)view.findViewById(R.id.tvKetQua);
            this.triSoView = (TextView)view.findViewById(R.id.tvTriSoBinhThuong);
            this.donViView = (TextView)view.findViewById(R.id.tvDonVi);
            this.defaultYeuCauColors = this.yeuCauView.getTextColors();
            this.defaultKetQuaColors = this.ketQuaView.getTextColors();
        }
    }
}
