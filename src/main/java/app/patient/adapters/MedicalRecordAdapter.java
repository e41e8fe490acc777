/*
 * Lists medical records in a RecyclerView, one item_benhan row per record, in the order of the
 * list given to the constructor. onBindViewHolder writes the record code, two date strings and a
 * fee string into the holder's text views. It also attaches an ActionClickListener to the card
 * when a listener was supplied. The adapter keeps the caller's list reference and does not change
 * that list itself.
 */
package app.patient.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;

import app.home.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;

public final class MedicalRecordAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<BenhAnRespone> benhAnList;
    public final MedicalRecordViewHolder.MedicalRecordClickListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicalRecordViewHolder viewHolder = (MedicalRecordViewHolder)holder;

        BenhAnRespone record = benhAnList.get(position);
        // Any exception while binding is printed and swallowed, so the row keeps whatever text was
        // set before the failing step.
        try {
            // A null record code is reset to "", so a recycled row never shows another
            // record's code. The two dates are reset to "" as well.
            if (record.getMaHoSoBenhAn() != null) {
                viewHolder.maHoSoBenhAnView.setText(record.getMaHoSoBenhAn());
            } else {
                viewHolder.maHoSoBenhAnView.setText("");
            }
            viewHolder.ngayRaVienView.setText(record.getNgayRaVien() == null ? "" : record.getNgayRaVien());
            viewHolder.ngayVaoVienView.setText(record.getNgayVaoVien() != null ? record.getNgayVaoVien() : "");
            // A missing fee shows "0 VNĐ". Otherwise every comma in the formatted amount becomes a
            // dot: if the formatter returns "1,250,000", the row shows "1.250.000 VNĐ".
            Double fee = record.getVienPhi();
            if (fee == null) {
                viewHolder.vienPhiView.setText("0 VNĐ");
            } else {
                viewHolder.vienPhiView.setText((FormatUtils.formatMoneyFromDouble(fee) + " VNĐ").replaceAll(",", "."));
            }

            // holder.listener is the adapter's own listener, so either every row gets a click
            // handler or none does. The handler captures this bind's position and record.
            if (viewHolder.listener != null) {
                viewHolder.cardView.setOnClickListener(new ActionClickListener(position, 4, viewHolder, record));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MedicalRecordAdapter(Context context, ArrayList benhAnList, MedicalRecordViewHolder.MedicalRecordClickListener listener) {
        this.context = context;
        this.benhAnList = benhAnList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The list must be non-null here, since its size is read without a check.
        return benhAnList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // There is a single layout, so the viewType argument is not used.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_benhan, recyclerView, false);
        return new MedicalRecordViewHolder(view, this.listener);
    }

    public static final class MedicalRecordViewHolder extends RecyclerView.ViewHolder {
        public View cardView;
        public TextView maHoSoBenhAnView;
        public TextView ngayVaoVienView;
        public TextView ngayRaVienView;
        public TextView vienPhiView;
        public MedicalRecordClickListener listener;

        public MedicalRecordViewHolder(View view, MedicalRecordClickListener listener) {
            super(view);
            this.listener = listener;
            this.cardView = view.findViewById(R.id.cvYBa);
            this.maHoSoBenhAnView = view.findViewById(R.id.tvMaBenhAn);
            this.ngayVaoVienView = view.findViewById(R.id.tvNgayVaoVien);
            this.ngayRaVienView = view.findViewById(R.id.tvNgayRaVien);
            this.vienPhiView = view.findViewById(R.id.tvVienPhi);
        }

        public interface MedicalRecordClickListener {
        }
    }
}
