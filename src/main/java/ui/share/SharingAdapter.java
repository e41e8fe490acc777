/*
 * Builds the rows of the user's outgoing-share list, each with a name, an age and a stop button.
 * The stop button carries a ShareActionListener with code 0, which casts this adapter's listener
 * to OutgoingShareFragment and sends a stop request for the row's share id. Rows are disabled, so
 * only the button reacts to taps.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import app.dialog2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class SharingAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ChiaSe> items;
    /**
     * Must be an OutgoingShareFragment for the stop button to work, since ShareActionListener
     * casts it to that type.
     */
    public SharingListener listener;

    /**
     * Declares no methods; it only types the fragment reference.
     */
    public interface SharingListener {
    }

    public SharingAdapter(ArrayList<ChiaSe> items, Context context, SharingListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled rows ignore list item taps, leaving the stop button as the only active target.
        return false;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater service, the given convertView is returned unchanged.
        if (mInflater != null) {
            convertView = mInflater.inflate(R.layout.item_ho_so_dang_chia_se, parent, false);
            final ChiaSe model = items.get(position);

            final TextView txtName = convertView.findViewById(R.id.tvTen);
            final TextView txtTuoi = convertView.findViewById(R.id.tvTuoi);
            final LinearLayout dungLayout = convertView.findViewById(R.id.btnDungChiaSe);

            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            // Shows the shared person's name, or the identifier name when that name is null.
            txtName.setText(model.getTenNguoiDuocChiaSe() != null ? model.getTenNguoiDuocChiaSe() : model.getTenDinhDanhDuocChiaSe());

            // Age comes from the shared person's birth date, else from the record's own; a failure
            // is only logged through printStackTrace.
            try {
                if (model.getNgaySinhNguoiDuocChiaSe() != null) {
                    txtTuoi.setText(DateUtils.getAge(model.getNgaySinhNguoiDuocChiaSe()) + " tuổi");
                } else {
                    txtTuoi.setText(DateUtils.getAge(model.getNgaySinh()) + " tuổi");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Code 0 picks the stop-share branch of ShareActionListener.
            dungLayout.setOnClickListener(new ShareActionListener(this, model, 0));
        }
        return convertView;
    }
}
