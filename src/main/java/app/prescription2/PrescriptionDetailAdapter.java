/*
 * Renders prescription detail rows (name, composition, quantity, dosage) into a list and numbers
 * each row from 1. It reads the items list it was built with. Callers that clear and refill that
 * list and then call notifyDataSetChanged refresh the display, as
 * PrescriptionDetailFragment.showDetails does.
 */
package app.prescription2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;

import java.util.ArrayList;

public final class PrescriptionDetailAdapter extends ArrayAdapter {
    public Context context;
    /**
     * The same list instance is handed to the ArrayAdapter superclass; getCount and getItem read
     * this field directly.
     */
    public ArrayList<ChiTietDonThuocParam> items;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }


    @Override
    @SuppressLint({"SetTextI18n"})
    public final View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        // Row numbers are 1-based: position 0 shows "1." and position 4 shows "5.".
        int number = position + 1;
        LayoutInflater systemService = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ChiTietDonThuocParam listDonThuocParam = this.items.get(position);
        // If the inflater service is unavailable, the view passed in is returned unchanged, and it
        // may be null.
        if (systemService != null) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = systemService.inflate(R.layout.chi_tiet_don_thuoc, viewGroup, false);
            TextView tvStt = view.findViewById(R.id.tvStt);
            TextView tvTenThuoc = view.findViewById(R.id.tvTenThuoc);
            TextView tvHamLuong = view.findViewById(R.id.tvHamLuong);
            TextView tvSoLuong = view.findViewById(R.id.tvSoLuong);
            TextView tvLieuDung = view.findViewById(R.id.tvLieuDung);
            // A null field leaves the layout's default text in place instead of showing "null".
            if (listDonThuocParam.getTen() != null) {
                tvTenThuoc.setText(listDonThuocParam.getTen());
            }

            tvStt.setText(number + ".");
            if (listDonThuocParam.getThanhphan() != null) {
                tvHamLuong.setText(listDonThuocParam.getThanhphan());
            }

            if (listDonThuocParam.getSoluong() != null) {
                // Quantity is not a String, so it is converted with toString before display.
                tvSoLuong.setText(listDonThuocParam.getSoluong().toString());
            }

            if (listDonThuocParam.getLieudung() != null) {
                tvLieuDung.setText(listDonThuocParam.getLieudung());
            }

        }

        return view;
    }

    public PrescriptionDetailAdapter(Context context, ArrayList<ChiTietDonThuocParam> items) {
        super(context, R.layout.chi_tiet_don_thuoc, items);
        this.items = items;
        this.context = context;
    }
}
