/*
 * Shows visit-history LichSuKCB records as card rows. Each row gets three labelled lines:
 * admission date, diagnosis, and facility code with name. Each label prefix comes from a string
 * resource. Every card gets its own LocationClickHandler, which receives the row position, the
 * constant 2, this adapter and the record. The list passed to the constructor is kept by
 * reference, so callers can change it in place and then call notifyDataSetChanged.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuKCB;

import java.util.List;

import app.location.LocationClickHandler;
import app.dialog2.FormatUtils;

public final class LichSuKcbAdapter extends BaseAdapter {
    public List<LichSuKCB> historyList;
    public Context context;
    public OnHistoryItemListener listener;

    public LichSuKcbAdapter(final List<LichSuKCB> historyList, Context context, OnHistoryItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.historyList = historyList;
    }

    /**
     * Declares no methods. PatientSearchFragment implements it so that it can pass itself to the
     * constructor.
     */
    public interface OnHistoryItemListener {
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        if (historyList != null) return historyList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (historyList != null) return historyList.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // A fresh row is inflated on every call instead of reusing view. When the inflater is
            // null, the incoming view is returned as is.
            view = inflater.inflate(R.layout.item_lich_su_kcb, parent, false);
            LichSuKCB lichSuKCB = historyList.get(position);
            final TextView tvNgayVaoVien = view.findViewById(R.id.tvNgayVaoVien);
            final TextView tvCoSoYTe = view.findViewById(R.id.tvCoSoYTe);
            final TextView tvChuanDoanBenh = view.findViewById(R.id.tvChuanDoanBenh);
            CardView cvLichSuKCB = view.findViewById(R.id.cvLichSuKCB);
            // The source pattern reads the hour with "hh", the 12-hour field, and the output keeps
            // only "dd/MM/yyyy", so the time part is dropped from the displayed text.
            String ngayVaoVien = context.getString(R.string.ngay_vao_vien) + FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", lichSuKCB.getNgay_vao_vien());
            tvNgayVaoVien.setText(ngayVaoVien);
            // A null diagnosis is replaced with an empty string, so the row shows just the label
            // and not the word "null" produced by string concatenation.
            String chanDoan = context.getString(R.string.chan_doan_benh_dots) + (lichSuKCB.getChan_doan_benh() == null ? "" : lichSuKCB.getChan_doan_benh());
            tvChuanDoanBenh.setText(chanDoan);
            // Code and name are each null-guarded separately. If both are missing, the text is the
            // label followed by " - ".
            String coSoYTe = context.getString(R.string.co_so_y_te_dots) + (lichSuKCB.getMa_cskcb() == null ? "" : lichSuKCB.getMa_cskcb()) + " - " + (lichSuKCB.getTen_cskcb() == null ? "" : lichSuKCB.getTen_cskcb());
            tvCoSoYTe.setText(coSoYTe);
            // The record and position are captured per row, so the handler acts on the card that
            // was tapped.
            cvLichSuKCB.setOnClickListener(new LocationClickHandler(position, 2, this, lichSuKCB));
        }

        return view;
    }
}
