/*
 * Adapts a list of prescriptions to ListView rows. getCount and getItem read the list held here.
 * getView inflates a row, copies four text fields of the row's prescription into its text views,
 * and attaches click handlers to the card and to the reminder icon; each handler is built with
 * this adapter and that prescription.
 */
package app.prescription2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;

import app.dialog2.FormatUtils;
import app.home.ShortcutClickListener;
import app.galbemex.DispatchClickListener;

import java.util.ArrayList;

public final class PrescriptionAdapter extends ArrayAdapter {
    /**
     * Backing list, also handed to ArrayAdapter; getCount and getItem read this field directly.
     */
    public ArrayList<ListDonThuocParam> prescriptions;
    public Context context;

    public PrescriptionItemListener listener;

    /**
     * Callback type for a selected or chosen prescription; each method receives the prescription
     * involved.
     */
    public interface PrescriptionItemListener {
        void onPrescriptionSelected(ListDonThuocParam prescription);
        void onPrescriptionChosen(ListDonThuocParam prescription);
    }

    public PrescriptionAdapter(Context context, ArrayList<ListDonThuocParam> prescriptions, PrescriptionItemListener listener) {
        super(context, com.briveren.it3.ralvaza.R.layout.list_don_thuoc, prescriptions);
        this.context = context;
        this.prescriptions = prescriptions;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Reads the size of the list held in this field, so edits made to that list show in the
        // count.
        return prescriptions.size();
    }

    @Override
    public final Object getItem(int pos) {
        return prescriptions.get(pos);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int pos, View view, ViewGroup parent) {
        // If the inflater is null, no row is built and the passed-in view is returned unchanged,
        // which can be null.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListDonThuocParam prescription = (ListDonThuocParam) getItem(pos);
        if (inflater != null) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = inflater.inflate(com.briveren.it3.ralvaza.R.layout.list_don_thuoc, parent, false);
            TextView tvMaDonThuoc = view.findViewById(R.id.tvMaDonThuoc);
            TextView tvTenBenh = view.findViewById(R.id.tvTenBenh);
            TextView tvNgayKe = view.findViewById(R.id.tvNgayKe);
            TextView tvLoiDan = view.findViewById(R.id.tvLoiDan);
            CardView cvYBa = view.findViewById(R.id.cvYBa);
            ImageView ivNhacLich = view.findViewById(R.id.ivNhacLich);
            // Each text view is set only when its value is non-null; otherwise it keeps the
            // layout's default text.
            if (prescription.getSoPhieu() != null) {
                tvMaDonThuoc.setText(prescription.getSoPhieu());
            }
            if (prescription.getNoiDung() != null) {
                tvTenBenh.setText(prescription.getNoiDung());
            }
            if (prescription.getLoiDanBacSi() != null) {
                tvLoiDan.setText(prescription.getLoiDanBacSi());
            }
            if (prescription.getNgayKe() != null) {
                // Passes a source pattern with time and a target pattern without it, so the row
                // shows the date only.
                String trangthai = FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", prescription.getNgayKe());
                tvNgayKe.setText(trangthai);
            }
            // Both handlers capture this adapter and the row's prescription; the card's handler
            // also gets the position.
            cvYBa.setOnClickListener(new ShortcutClickListener(this, pos, prescription, 1));
            ivNhacLich.setOnClickListener(new DispatchClickListener(1, this, prescription));
        }
        return view;
    }
}
