/*
 * Shows a list of KhaoSatBenhAn items in a RecyclerView, one item_khao_sat row each.
 * onCreateViewHolder inflates the row, and SurveyViewHolder looks up its five views once.
 * onBindViewHolder then fills those views from the item at that position and wires the detail
 * icon. The adapter stores the given list reference, so RecyclerView shows changes to that list
 * only after the adapter is notified.
 */
package pelsalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.KhaoSatBenhAn;

import app.home.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {
    public final Context context;
    public final List<KhaoSatBenhAn> exams;
    public final SurveyViewHolder.OnItemClickListener listener;

    public SurveyAdapter(Context context, ArrayList<KhaoSatBenhAn> exams, SurveyViewHolder.OnItemClickListener listener) {
        this.context = context;
        this.exams = exams;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SurveyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_khao_sat, parent, false);
        return new SurveyViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyViewHolder holder, int position) {
        KhaoSatBenhAn model = exams.get(position);
        try {
            // Each field is set only when its value is non-null, so a null leaves whatever a
            // recycled holder showed before.
            if (model.getMahosobenhan() != null) {
                holder.codeText.setText(model.getMahosobenhan());
            }
            if (model.getLoaiKham() != null) {

                // Codes 0, 1 and 2 each pick a fixed label; any other code leaves the text
                // unchanged.
                if (model.getLoaiKham() == 0) {
                    holder.treatmentText.setText("Điều trị ngoại trú");
                } else if (model.getLoaiKham() == 1) {
                    holder.treatmentText.setText("Điều trị nội trú");
                } else if (model.getLoaiKham() == 2) {
                    holder.treatmentText.setText("Khám bệnh");
                }
            }
            if (model.getTrangthaikhaosat() != null) {
                // Status is compared as a string: 0 sets the red color and one label, 1 sets the
                // bacsi_circle color and another, and other values change nothing.
                if ("0".equals(model.getTrangthaikhaosat())) {
                    holder.statusText.setTextColor(holder.context.getResources().getColor(R.color.red));
                    holder.statusText.setText("Chưa khảo sát");
                } else if ("1".equals(model.getTrangthaikhaosat())) {
                    holder.statusText.setTextColor(holder.context.getResources().getColor(R.color.bacsi_circle));
                    holder.statusText.setText("Đã khảo sát");
                }
            }
            // For example, a 16-character value is cut to its first 11 characters and an
            // 8-character one is kept whole; null gives empty text.
            String admitDate = model.getNgayvaovien();
            // Keeps at most the first 11 characters; a shorter date is shown whole.
            holder.admitDateText.setText(admitDate == null ? "" : admitDate.substring(0, Math.min(11, admitDate.length())));

            // A new listener is attached on every bind, carrying the holder, the item, its
            // position and the constant 1.
            holder.detailButton.setOnClickListener(new ItemClickListener(holder, model, position, 1));
        } catch (Exception e) {
            // Any exception while binding is printed, and the row keeps whatever was set before
            // it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    /**
     * Holds the row's views, found once when the holder is created so binding does not search the
     * layout again.
     */
    public static final class SurveyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public OnItemClickListener listener;

        public TextView codeText;
        public TextView treatmentText;
        public ImageView detailButton;
        public TextView statusText;
        public TextView admitDateText;


        public SurveyViewHolder(Context context, @NonNull View itemView, OnItemClickListener listener) {
            super(itemView);

            this.context = context;
            this.listener = listener;

            codeText = (TextView) itemView.findViewById(R.id.tv_ma_ks);
            treatmentText = (TextView) itemView.findViewById(R.id.tv_dieutri);
            statusText = (TextView) itemView.findViewById(R.id.tvTrangThai);
            admitDateText = (TextView) itemView.findViewById(R.id.tvNgay);
            detailButton = (ImageView) itemView.findViewById(R.id.ivThongTinChiTiet);
        }

        /**
         * Declares no methods; it is only the type passed through the adapter into each holder.
         */
        public interface OnItemClickListener {
        }
    }
}
