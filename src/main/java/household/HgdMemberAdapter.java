/*
 * Shows a household's members as read-only rows of name and the first four characters of the birth
 * date.
 */
package household;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;

import java.util.ArrayList;
import java.util.List;

public final class HgdMemberAdapter extends BaseAdapter {

    public Context context;
    public List<Hgd> members;

    public HgdMemberAdapter(Context context, ArrayList<Hgd> data) {
        this.members = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so none reacts to selection.
        return false;
    }

    @Override
    public Object getItem(int position) {
        if (members != null)
            return members.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call without reusing convertView; if no inflater is
        // available, convertView is returned unchanged.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            convertView = inflater.inflate(R.layout.item_nhan_khau_ho_gia_dinh, parent, false);

            Hgd nhanKhauHgd = members.get(position);

            TextView tvNhanKhauHoGiaDinh = convertView.findViewById(R.id.tvNhanKhauHoGiaDinh);

            // The text is the name followed by the first four characters of the birth date in
            // parentheses. A birth date shorter than four characters throws, and a null name
            // prints as null.
            tvNhanKhauHoGiaDinh.setText(nhanKhauHgd.getTen() + " (" + nhanKhauHgd.getNgaySinh().substring(0, 4) + ")");
        }

        return convertView;
    }
}
