/*
 * Binds a list of ThongTinChiaSe records into inflated item_tab_view_ls_kham rows, filling in the
 * place, the patient name, the reformatted start date and the conclusion. Each bind attaches fresh
 * click handlers that carry the holder, the position and the record. It also hides the share icon
 * when the adapter was built with hideShare. replaceItems refills the same list object and redraws
 * every row.
 */
package app.sharehistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.home.ActionClickListener;
import app.home.ShortcutClickListener;

/**
 * RecyclerView adapter cho danh sách bản ghi khám bệnh có thể chia sẻ.
 * Hiển thị: nơi khám, tên bệnh nhân, ngày khám, kết luận, nút chia sẻ.
 */
public final class BrilaTorAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean hideShare;
    public ArrayList<ThongTinChiaSe> items;
    public BrilaTorListener listener;

    public BrilaTorAdapter(Context context, boolean hideShare, ArrayList<ThongTinChiaSe> items, BrilaTorListener listener) {
        this.context = context;
        this.hideShare = hideShare;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_view_ls_kham, parent, false);

        return new BrilaTorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrilaTorViewHolder brilaTorViewHolder = (BrilaTorViewHolder) holder;
        ThongTinChiaSe info = items.get(position);

        try {
            brilaTorViewHolder.hospitalName.setText(info.getNoiKham() != null ? info.getNoiKham() : "");
            // Missing fields become empty strings, so a recycled row never keeps the previous
            // record's text.
            String date = info.getBatDau() != null ? info.getBatDau() : "";

            // The start value is expected as year-month-day'T'hour:minute:second and is shown as
            // day/month/year, with the time dropped.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); // format of start
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            String result = "";
            try {
                Date d = inputFormat.parse(date);
                result = outputFormat.format(d);
            } catch (ParseException e) {
                // On a parse failure, including the empty string used for a missing start, result
                // stays empty and the date cell is blank.
                e.printStackTrace();
            }
            brilaTorViewHolder.visitDate.setText(result);

            brilaTorViewHolder.patientName.setText(info.getHoTenBenhNhan() != null ? info.getHoTenBenhNhan() : "");
            brilaTorViewHolder.conclusion.setText(info.getKetLuan() != null ? info.getKetLuan() : "");

            // hideShare is fixed for the adapter's lifetime, so the icon is hidden either on every
            // row or on none.
            if (hideShare) {
                brilaTorViewHolder.shareButton.setVisibility(View.GONE);
            }

            // Handlers are recreated on each bind so that they always carry the record and
            // position currently shown by this holder.
            brilaTorViewHolder.cardView.setOnClickListener(new ActionClickListener(brilaTorViewHolder, position, info, 2));
            brilaTorViewHolder.shareButton.setOnClickListener(new ShortcutClickListener(brilaTorViewHolder, position, info, 3));
        } catch (Exception e) {
            // Any exception while binding is only logged, which can leave the row partly filled.
            e.printStackTrace();
        }
    }

    /**
     * The existing list object is cleared and refilled rather than replaced, so items must not be
     * null, and anyone else holding that list sees the new contents.
     */
    public void replaceItems(ArrayList<ThongTinChiaSe> data) {
        items.clear();
        items.addAll(data);

        notifyDataSetChanged();
    }

    public interface BrilaTorListener {
        void onItemClick(ThongTinChiaSe s);

        void onShareClick(ThongTinChiaSe s);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter, exposed through the adapter
     * field.
     */
    public final class BrilaTorViewHolder extends RecyclerView.ViewHolder {
        public TextView conclusion;
        public LinearLayout cardView;
        public TextView hospitalName;
        public TextView patientName;
        public ImageView shareButton;
        public TextView visitDate;
        public final BrilaTorAdapter adapter = BrilaTorAdapter.this;

        public BrilaTorViewHolder(View itemView) {
            super(itemView);
            hospitalName = itemView.findViewById(R.id.tvTenBV);
            patientName = itemView.findViewById(R.id.tvHoSo);
            visitDate = itemView.findViewById(R.id.tvNgayKham);
            conclusion = itemView.findViewById(R.id.tvChuanDoanKetLuan);
            cardView = itemView.findViewById(R.id.cvYBa);
            shareButton = itemView.findViewById(R.id.ivChiaSe);
        }
    }
}
