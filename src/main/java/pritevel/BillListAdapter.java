/*
 * Renders each bill summary into a list_vien_phi row with the record code, total, insurance share,
 * discount and patient share. It also attaches a ServiceClickHandler, built from this adapter, the
 * row position and the item, to the row's card. The list passed in is shared as items with
 * ArrayAdapter and with BillListBaseFragment, which refills it in place and calls
 * notifyDataSetChanged. Money appears as FormatUtils.formatMoneyFromString output plus " VNĐ",
 * with commas replaced by dots.
 */
package pritevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListVienPhi;

import java.util.ArrayList;

import app.clinic.services.ServiceClickHandler;
import app.dialog2.FormatUtils;

/**
 * Adapter render một dòng phiếu viện phí trong {@code ListView} của
 * {@link BillListFragment}.
 */
public final class BillListAdapter extends ArrayAdapter {

    public final ArrayList<ListVienPhi> items;
    public final Context context;
    /**
     * The Listener interface declares no methods, so this field only holds the screen instance;
     * BillListBaseFragment passes itself.
     */
    public final Listener listener;

    /** Giao diện của màn hình chứa danh sách, được truyền vào adapter. */
    public interface Listener {
    }

    public BillListAdapter(Context context, ArrayList<ListVienPhi> bills, Listener listener) {
        super(context, R.layout.list_vien_phi, bills);
        this.context = context;
        this.items = bills;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ListVienPhi item = items.get(position);

        if (vi != null) {
            // Every call inflates a new row; if the inflater service is missing, convertView is
            // returned as is.
            v = vi.inflate(R.layout.list_vien_phi, parent, false);

            TextView tvMaVienPhi = (TextView) v.findViewById(R.id.tvMaVienPhi);
            TextView tvTongTien = (TextView) v.findViewById(R.id.tvTongTien);
            TextView tvBhytChiTra = (TextView) v.findViewById(R.id.tvBhytChiTra);
            TextView tvMienGiam = (TextView) v.findViewById(R.id.tvMienGiam);
            TextView tvBnTra = (TextView) v.findViewById(R.id.tvBnTra);
            CardView cvYBa = (CardView) v.findViewById(R.id.cvYBa);

            if (item.getMabenhan() != null) {
                tvMaVienPhi.setText(item.getMabenhan());
            }
            if (item.getTongtien() != null) {
                // Null fields are skipped, so String.valueOf never yields "null"; a formatter
                // result of "3,400,000" would display as "3.400.000 VNĐ".
                tvTongTien.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getTongtien())) + " VNĐ").replaceAll(",", "."));
            }
            if (item.getBhtra() != null) {
                tvBhytChiTra.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getBhtra())) + " VNĐ").replaceAll(",", "."));
            }
            if (item.getMiengiam() != null) {
                tvMienGiam.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getMiengiam())) + " VNĐ").replaceAll(",", "."));
            }
            if (item.getBntra() != null) {
                tvBnTra.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getBntra())) + " VNĐ").replaceAll(",", "."));
            }
            // A new handler is made for each row, so it carries that row's own position and item.
            cvYBa.setOnClickListener(new ServiceClickHandler(this, position, item));
        }
        return v;
    }
}
