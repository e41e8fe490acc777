/*
 * Shows the medication reminder list as RecyclerView rows. Each row shows the reminder text, its
 * medicines (with names in bold, through HTML), a comma-joined list of times, and the creation
 * date. Every bound row gets an EditThuocClickListener, which reaches back through the holder to
 * this adapter's items and listener. For that reason, the holder keeps a reference to the adapter
 * that created it. The items list is public and is changed in place by the fragment, which then
 * calls notifyDataSetChanged.
 */
package app.reminder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;

import java.util.ArrayList;

public final class ReminderListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<DanhSachLichNhacThuoc> items;
    public final ReminderListAdapterListener listener;


    public interface ReminderListAdapterListener {
    }

    public ReminderListAdapter(Context context, ArrayList<DanhSachLichNhacThuoc> items, ReminderListAdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so the list can be shown before any data arrives.
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_ds_nhac_dung_thuoc, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ReminderViewHolder viewHolder = (ReminderViewHolder) holder;
        final DanhSachLichNhacThuoc item = items.get(position);

        viewHolder.contentView.setText(item.getNoiDung());

        // set loại thuốc
        if (item.getDanhSachThuoc() != null && item.getDanhSachThuoc().size() > 0) {
            // When there are no medicines, the text is cleared explicitly. A recycled holder would
            // otherwise keep showing the previous row's medicines.
            viewHolder.medicineTypeText.setText(Html.fromHtml(getDanhSachThuocText(item.getDanhSachThuoc())));
        } else {
            viewHolder.medicineTypeText.setText("");
        }

        // set thời gian
        StringBuilder timeText = new StringBuilder();
        if (item.getDanhSachThoiGian() != null && item.getDanhSachThoiGian().size() > 0) {
            for (int i = 0; i < item.getDanhSachThoiGian().size(); i++) {
                // A separator is added after every time except the last. For example, ["08:00",
                // "12:00"] becomes "08:00, 12:00".
                timeText.append(i == item.getDanhSachThoiGian().size() - 1 ? item.getDanhSachThoiGian().get(i) : item.getDanhSachThoiGian().get(i) + ", ");
            }
        }
        viewHolder.timeText.setText(timeText.toString());

        // set ngày tạo
        viewHolder.createdDateText.setText(item.getNgayTao());

        // The divider line is hidden only under the last row. It must be made visible again in the
        // other branch because holders are recycled.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // The position is fixed at bind time. After notifyDataSetChanged the rows are rebound, so
        // the listener's index follows the current list.
        viewHolder.itemLayout.setOnClickListener(new EditThuocClickListener(viewHolder, position));
    }

    public final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView timeText;
        public TextView createdDateText;
        public TextView medicineTypeText;
        public LinearLayout itemLayout;
        public View divider;
        // the adapter that created this holder
        public final ReminderListAdapter adapter = ReminderListAdapter.this;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tvNoiDung);
            timeText = itemView.findViewById(R.id.tvThoiGianNhac);
            createdDateText = itemView.findViewById(R.id.tvNgayTao);
            medicineTypeText = itemView.findViewById(R.id.tvLoaiThuoc);
            itemLayout = itemView.findViewById(R.id.llLichNhacThuocItem);
            divider = itemView.findViewById(R.id.viewLine);
        }
    }

    /**
     * Bolds the part of each medicine string before the first "(" and keeps the rest as it is. For
     * example, "X(after meal)" becomes "- <b>X</b>(after meal)". A string with no "(" is bolded in
     * full. Entries are joined with "<br/>", with none after the last one.
     */
    private String getDanhSachThuocText(ArrayList<String> danhSachThuoc) {
        StringBuilder s_builder = new StringBuilder();

        for (int i = 0; i < danhSachThuoc.size(); i++) {

            int index = danhSachThuoc.get(i).indexOf("(");
            s_builder
                    .append("- <b>")
                    .append(index != -1 ? danhSachThuoc.get(i).substring(0, index) + "</b>" + danhSachThuoc.get(i).substring(index) : danhSachThuoc.get(i) + "</b>");

            if (i != danhSachThuoc.size() - 1) {
                s_builder.append("<br/>");
            }
        }
        return s_builder.toString();
    }
}
