/*
 * Shows patient accounts (ListTaiKhoanParam) as RecyclerView cards with patient name, id and
 * hospital name. onCreateViewHolder sizes each card from the parent's width. onBindViewHolder
 * fills the text and colours the card by the item's isCheck flag. Each bind also attaches a
 * ShortcutClickListener holding the holder, the item and its position. The listener given to the
 * constructor is passed into every holder.
 */
package app.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Bộ điều hợp hiển thị danh sách tài khoản bệnh nhân.
 */
public final class PatientAccountAdapter extends RecyclerView.Adapter {

    public List<ListTaiKhoanParam> accounts;
    public final Context context;
    /**
     * Handed unchanged to each holder. PatientAccountListener declares no methods.
     */
    public PatientAccountViewHolder.PatientAccountListener listener;

    public PatientAccountAdapter(Context context, ArrayList<ListTaiKhoanParam> accounts, PatientAccountViewHolder.PatientAccountListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_ds_tai_khoan, parent, false);
        RecyclerView.LayoutParams layoutParams;
        // One account gets full width and wrapped height. With more accounts, cards wrap their
        // content and get a 10dp end margin. The count is read per created holder, so a recycled
        // holder keeps the shape it was made with.
        if (getItemCount() == 1) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, context.getResources().getDisplayMetrics()));
        }
        view.setLayoutParams(layoutParams);
        // In both branches, the width set above is then replaced by 75% of the parent's current
        // width, truncated. For example, a 1080 px parent gives 810 px. A parent not yet measured
        // reports 0, which gives a width of 0.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = (int) (parent.getWidth() * 0.75);
        params.width = width;
        view.setLayoutParams(params);
        return new PatientAccountViewHolder(context, view, listener);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatientAccountViewHolder HomeHolder = (PatientAccountViewHolder) holder;
        ListTaiKhoanParam mAccounts = accounts.get(position);
        try {
            HomeHolder.nameView.setText(mAccounts.getPatientName());
            HomeHolder.idView.setText(mAccounts.getPatientId());
            HomeHolder.hospitalView.setText(mAccounts.getHospitalName());
            // đổi màu nền và màu chữ theo trạng thái chọn của mục
            if(!mAccounts.isCheck()){
                HomeHolder.examLayout.setBackground(HomeHolder.context.getResources().getDrawable(R.drawable.border_noidung_kham));
                HomeHolder.nameView.setTextColor(HomeHolder.context.getResources().getColor(R.color.main_title));
                HomeHolder.idView.setTextColor(HomeHolder.context.getResources().getColor(R.color.main_title));
                HomeHolder.hospitalView.setTextColor(HomeHolder.context.getResources().getColor(R.color.main_title));
            }else {
                HomeHolder.examLayout.setBackground(HomeHolder.context.getResources().getDrawable(R.drawable.default_button_bg));
                HomeHolder.nameView.setTextColor(HomeHolder.context.getResources().getColor(R.color.white));
                HomeHolder.idView.setTextColor(HomeHolder.context.getResources().getColor(R.color.white));
                HomeHolder.hospitalView.setTextColor(HomeHolder.context.getResources().getColor(R.color.white));

            }
            // A new listener is made on every bind, so it carries this bind's item and position,
            // not those of an earlier one.
            HomeHolder.examLayout.setOnClickListener(new ShortcutClickListener(HomeHolder,mAccounts,position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return accounts != null ? accounts.size() : 0;
    }

    /**
     * Holder chứa các view hiển thị thông tin của một tài khoản.
     */
    public static final class PatientAccountViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView; // tên bn
        public TextView idView; // id BN
        public TextView hospitalView; // tên bệnh viện
        public LinearLayout examLayout;
        public Context context;
        public PatientAccountListener listener;

        public PatientAccountViewHolder(Context context, View itemView, PatientAccountListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            nameView = (TextView) itemView.findViewById(R.id.tvTenBenhNhan);
            idView = (TextView) itemView.findViewById(R.id.tvMaBenhNhan);
            hospitalView = (TextView) itemView.findViewById(R.id.tvBenhVien);
            examLayout = (LinearLayout) itemView.findViewById(R.id.llCanLamSang);

        }

        public interface PatientAccountListener {

        }
    }
}
