package household;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.NonScrollListView;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a selectable list of all household member entry rows.
 */
public final class HouseholdSelectAdapter extends BaseAdapter {
    public List<NhanKhauHgd> members;
    public Context context;

    /**
     * The row click listener casts this back to the fragment that owns the selection list.
     */
    public SelectionListener parentAdapter;

    public HouseholdSelectAdapter(ArrayList<NhanKhauHgd> data, Context context, SelectionListener parentAdapter) {
        this.members = data;
        this.context = context;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public final int getCount() {
        // Return the size of the dataset.
        return this.members != null ? this.members.size() : 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        // List selection is unused; choosing a household goes through the click listener set on
        // llHoGiaDinh.
        return false;
    }

    @Override
    public final Object getItem(int position) {
        // Get the data item associated with the specified position.
        if (this.members != null) {
            return this.members.get(position);
        }

        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Get the row ID associated with the specified position.
        return position;
    }

    /**
     * Gets a {@link View} which represents a person entry row. <b>This method will be called
     * automatically by Android.</b>
     *
     * @param position    The list item number where the row will be placed.
     * @param convertView Supplied {@link View} instance, most often not used.
     * @param parent      Top-level {@link ViewGroup} (e.g., the ListView) into which the row will
     *                    <i>eventually</i> be embedded.
     * @return The {@link View} which represents a person entry row.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Every call inflates a fresh row, so nested adapters and listeners are never shared
            // between positions.
            convertView = inflater.inflate(R.layout.item_xac_thuc_ho_gia_dinh, parent, false);

            NhanKhauHgd nhanKhauHgd = this.members.get(position);
            RadioButton rdHoGiaDinh = convertView.findViewById(R.id.rdHoGiaDinh);
            TextView tvChuHo = convertView.findViewById(R.id.tvChuHo);
            NonScrollListView lvThanhVienHoGiaDinh = convertView.findViewById(R.id.lvThanhVienHoGiaDinh);
            LinearLayout llHoGiaDinh = convertView.findViewById(R.id.llHoGiaDinh);

            // Taps on the radio button are ignored; its state only mirrors getIsCheck, which the
            // row click listener updates.
            rdHoGiaDinh.setClickable(false);
            rdHoGiaDinh.setChecked(nhanKhauHgd.getIsCheck());

            if (nhanKhauHgd.getHgd() != null && nhanKhauHgd.getHgd().size() > 0) {
                // Every entry is scanned and the last one with code "1" wins; -1 means no head was
                // found.
                int indexChuHo = -1;

                // Tìm index của chủ hộ
                for (int i = 0; i < nhanKhauHgd.getHgd().size(); i++) {
                    if (nhanKhauHgd.getHgd().get(i).getMaQhch() != null && nhanKhauHgd.getHgd().get(i).getMaQhch().equals("1")) {
                        indexChuHo = i;
                    }
                }

                // With no head, tvChuHo gets no text and the nested list keeps its inflated
                // visibility.
                if (indexChuHo > -1) {

                    lvThanhVienHoGiaDinh.setVisibility(View.VISIBLE);

                    // A null name or birth date is shown as empty text; any other
                    // NullPointerException is only logged.
                    try {
                        tvChuHo.setText((nhanKhauHgd.getHgd().get(indexChuHo).getTen() != null ? nhanKhauHgd.getHgd().get(indexChuHo).getTen() : "")
                                + " (" + (nhanKhauHgd.getHgd().get(indexChuHo).getNgaySinh() != null ?
                                nhanKhauHgd.getHgd().get(indexChuHo).getNgaySinh().substring(0, 4) : "") + ")");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // Copied so removing the head leaves nhanKhauHgd's own list intact;
                    // remove(int) removes by index, e.g. [A, head, C] shows A and C.
                    ArrayList<Hgd> thanhViens = new ArrayList<>(nhanKhauHgd.getHgd());
                    thanhViens.remove(indexChuHo);

                    HgdMemberAdapter adapter = new HgdMemberAdapter(this.context, thanhViens);
                    lvThanhVienHoGiaDinh.setAdapter(adapter);
                }
            } else {
                // Without household entries the row shows the person's own name and birth year and
                // hides the nested list.
                lvThanhVienHoGiaDinh.setVisibility(View.GONE);

                try {
                    tvChuHo.setText(nhanKhauHgd.getTenNhanKhau() + " (" + nhanKhauHgd.getNgaySinh().substring(0, 4) + ")");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Each row gets its own listener holding this row's position.
            llHoGiaDinh.setOnClickListener(new MemberRowClickListener(this, nhanKhauHgd, position));
        }
        return convertView;
    }

    /**
     * Has no methods; it only marks the owner that the click listener casts back.
     */
    public interface SelectionListener {
    }
}
