/*
 * Turns the list of records shared with the user into rows showing a name, an age and a cancel
 * button. Each cancel button gets a RevokeShareListener with code 0, which reaches back through
 * this adapter's listener field to the fragment and asks its presenter to cancel that share.
 * Unlike the other share adapters, it leaves rows enabled, so the item click listener set by the
 * fragment can fire.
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

public final class SharedWithMeAdapter extends BaseAdapter {
    public interface SharedWithMeListener {
    }

    public ArrayList<ChiaSe> items;
    public Context context;
    /**
     * Read by RevokeShareListener, which casts it to IncomingShareFragment; any other listener
     * type fails that cast on click.
     */
    public SharedWithMeListener listener;

    public SharedWithMeAdapter(ArrayList<ChiaSe> items, Context context, SharedWithMeListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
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
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            // Each call inflates a fresh row; convertView is replaced rather than recycled.
            convertView = mInflater.inflate(R.layout.item_ho_so_duoc_chia_de, parent, false);
            final ChiaSe model = items.get(position);

            final TextView txtName = convertView.findViewById(R.id.tvTen);
            final TextView txtTuoi = convertView.findViewById(R.id.tvTuoi);
            final LinearLayout huyLayout = convertView.findViewById(R.id.btnHuyChiaSe);

            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            // Falls back to the identifier name only when the person's name is null.
            txtName.setText(model.getTenNguoiDuocChiaSe() != null ? model.getTenNguoiDuocChiaSe() : model.getTenDinhDanhDuocChiaSe());

            // The shared person's birth date takes priority over the record's own; if the age
            // calculation throws, the stack trace is printed and the row still shows the layout's
            // age text.
            try {
                if (model.getNgaySinhNguoiDuocChiaSe() != null) {
                    txtTuoi.setText(DateUtils.getAge(model.getNgaySinhNguoiDuocChiaSe()) + " tuổi");
                } else {
                    txtTuoi.setText(DateUtils.getAge(model.getNgaySinh()) + " tuổi");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Code 0 selects the cancel branch in RevokeShareListener.
            huyLayout.setOnClickListener(new RevokeShareListener(this, model, 0));
        }
        return convertView;
    }
}
