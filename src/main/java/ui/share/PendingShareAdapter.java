/*
 * Builds the rows of the pending-share list from ChiaSe records, each showing a display name, an
 * age and two buttons. Rows themselves are disabled; the reject and accept buttons get click
 * listeners from the dialog package, each given this adapter and the row's record. The adapter
 * keeps a reference to the list it is given rather than a copy.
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

import app.dialog.ConfirmActionClickListener;
import app.dialog.PatientActionClickListener;
import app.dialog2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class PendingShareAdapter extends BaseAdapter {
    /**
     * Declares no methods; it only types the fragment reference passed in.
     */
    public interface PendingShareListener {
    }

    public ArrayList<ChiaSe> items;
    public Context context;
    public PendingShareListener listener;

    public PendingShareAdapter(ArrayList<ChiaSe> items, Context context, PendingShareListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so the ListView ignores taps on the row itself and only the
        // buttons inside respond.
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
        // The id is just the position, so ids change whenever the list order changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater service, the incoming convertView is returned as is, which may be null.
        if (mInflater != null) {
            // A new row is inflated on every call, and convertView is never recycled.
            convertView = mInflater.inflate(R.layout.item_ho_so_cho_chia_se, parent, false);
            final ChiaSe model = items.get(position);
            final TextView txtName = convertView.findViewById(R.id.tvTen);
            final TextView txtTuoi = convertView.findViewById(R.id.tvTuoi);
            final LinearLayout rejectLayout = convertView.findViewById(R.id.btnTuChoi);
            final LinearLayout acceptLayout = convertView.findViewById(R.id.btnChapNhan);
            // Prefers the shared person's name and falls back to the identifier name when that
            // name is null.
            txtName.setText(model.getTenNguoiDuocChiaSe() != null ? model.getTenNguoiDuocChiaSe() : model.getTenDinhDanhDuocChiaSe());
            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            // Uses the shared person's birth date when present, else the record's own; any
            // exception from DateUtils.getAge is printed and leaves the layout's age text in
            // place.
            try {
                if (model.getNgaySinhNguoiDuocChiaSe() != null) {
                    txtTuoi.setText(DateUtils.getAge(model.getNgaySinhNguoiDuocChiaSe()) + " tuổi");
                } else {
                    txtTuoi.setText(DateUtils.getAge(model.getNgaySinh()) + " tuổi");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reject and accept listeners each receive this adapter and the row's record, so the
            // action applies to that one share.
            rejectLayout.setOnClickListener(new PatientActionClickListener(1, this, model));
            acceptLayout.setOnClickListener(new ConfirmActionClickListener(this, model, 1));


        }
        return convertView;
    }
}
