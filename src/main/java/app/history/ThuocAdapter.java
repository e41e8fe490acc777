/*
 * Shows medicine rows as a striped table. Position 0 always uses the header layout, so the first
 * list element is never drawn as a medicine row, while getCount still equals the list size. Other
 * rows alternate between white and grey layouts and show the name, quantity with unit, and dosage.
 * Every row is disabled, so the table is read-only.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Thuoc;

import java.util.ArrayList;
import java.util.List;

public final class ThuocAdapter extends BaseAdapter {
    public List<Thuoc> thuocs;
    public Context context;

    public ThuocAdapter(Context context, ArrayList<Thuoc> thuocs) {
        this.thuocs = thuocs;
        this.context = context;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        if (thuocs != null) {
            return thuocs.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {

        if (thuocs != null) {
            return thuocs.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (position == 0) {
                // The first row is the table header
                view = inflater.inflate(R.layout.item_chi_tiet_thanh_toan_thuoc_title, parent, false);
            } else {
                // Odd positions are white and even positions are grey. For example, rows 1 and 3
                // are white and row 2 is grey.
                if (position % 2 == 1) {
                    view = inflater.inflate(R.layout.item_chi_tiet_thanh_toan_thuoc_white, parent, false);
                } else {
                    view = inflater.inflate(R.layout.item_chi_tiet_thanh_toan_thuoc_grey, parent, false);
                }
                Thuoc thuoc = thuocs.get(position);

                TextView tvTenThuoc = view.findViewById(R.id.tvTenThuoc);
                TextView tvSL = view.findViewById(R.id.tvSL);
                TextView tvLieuDung = view.findViewById(R.id.tvLieuDung);
                tvTenThuoc.setText(thuoc.getTenThuoc());
                // When the quantity is null, tvSL keeps the layout's default text.
                if (thuoc.getSoLuong() != null) {
                    // A whole quantity such as 3.0 has remainder 0 and is shown as "3" plus the
                    // unit, because Math.round(float) returns an int. A value such as 2.5 uses the
                    // quantity's own string form.
                    if (thuoc.getSoLuong().floatValue() % 1 == 0) {

                        tvSL.setText(Math.round(thuoc.getSoLuong().floatValue()) + " " + thuoc.getDonViTinh());
                    } else {
                        tvSL.setText(thuoc.getSoLuong() + " " + thuoc.getDonViTinh());
                    }
                }
                tvLieuDung.setText(thuoc.getLieuDung());
            }
        }

        return view;
    }
}
