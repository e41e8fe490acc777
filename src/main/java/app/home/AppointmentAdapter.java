/*
 * Binds a list of patient appointments (LichHenKham) into RecyclerView rows inflated from one item
 * layout. onCreateViewHolder sizes each row by how many items there are, and the nested holder
 * looks up its child views once. onBindViewHolder copies date, time, patient name, hospital and
 * symptom text into those views, then shows either the online block or the in-facility block. The
 * list and context are public fields set in the constructor, and getItemCount treats a null list
 * as empty.
 */
package app.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.ArrayList;
import java.util.List;

/**
 * Bộ điều hợp hiển thị lịch khám của bệnh nhân.
 */
public final class AppointmentAdapter extends RecyclerView.Adapter {

    public List<LichHenKham> appointments;

    public Context context;

    public AppointmentAdapter(Context context, ArrayList<LichHenKham> appointments) {
        this.context = context;
        this.appointments = appointments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_lichkham_item, parent, false);
        RecyclerView.LayoutParams layoutParams;
        // A single appointment stretches to the parent width. With two or more, rows take their
        // content width, fill the parent's height and get an end margin, as suits a horizontal
        // strip. The count is read only when a holder is created, so a holder keeps its shape if
        // the list later grows or shrinks past one.
        if (getItemCount() == 1) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // applyDimension converts 10dp into pixels for this screen, e.g. 20 px at a density of
            // 2.0, and the int cast drops any fraction.
            layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, context.getResources().getDisplayMetrics()));
        }
        view.setLayoutParams(layoutParams);
        return new AppointmentViewHolder(context, view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder above, so this cast matches.
        AppointmentViewHolder HomeHolder = (AppointmentViewHolder) holder;
        LichHenKham mAppointment = appointments.get(position);
        // Any exception while filling the row is printed and swallowed. A bad record then leaves
        // the remaining views showing whatever a recycled holder held before, rather than crashing
        // the list.
        try {
            HomeHolder.dateView.setText(mAppointment.getNgayKham());// hiển thị ngày khám
            // getGioKham is given the localized AM and PM labels from string resources to build
            // the time text.
            HomeHolder.timeView.setText(mAppointment.getGioKham(
                    HomeHolder.context.getResources().getString(R.string.time_am),
                    HomeHolder.context.getResources().getString(R.string.time_pm)
            ));// hiển thị giờ khám
            HomeHolder.nameView.setText(mAppointment.getHO_TEN()); // họ tên người khám
            HomeHolder.hospitalView.setText(mAppointment.getTEN_BENHVIEN());// tên bệnh viện khám
            HomeHolder.symptomView.setText(mAppointment.getTRIEU_CHUNG()); // hiển thị triệu chứng
            // hiển thị dạng lịch hẹn: khám online hoặc khám tại CSYT
            if (mAppointment.isKhamOffline()){
                HomeHolder.onlineLayout.setVisibility(View.GONE);
                HomeHolder.offlineLayout.setVisibility(View.VISIBLE);
            }else {
                HomeHolder.onlineLayout.setVisibility(View.VISIBLE);
                HomeHolder.offlineLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appointments != null ? appointments.size() : 0;
    }

    /**
     * Holder chứa các view hiển thị thông tin của một lịch khám.
     */
    public static final class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView; // hiển thị ngày khám
        public TextView timeView; // hiển thị giờ khám
        public TextView nameView; // họ tên của BN
        public TextView hospitalView; // bệnh viện khám
        public TextView symptomView; // triệu chứng

        // hiển thị dạng lịch hẹn: khám online hoặc khám tại CSYT
        public LinearLayout onlineLayout;
        public LinearLayout offlineLayout;
        public Context context;

        /**
         * The context is kept on the holder so onBindViewHolder can read string resources through
         * it.
         */
        public AppointmentViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgChanDung);
            dateView = (TextView) itemView.findViewById(R.id.tvNgayKham);
            timeView = (TextView) itemView.findViewById(R.id.tvGioKham);
            nameView = (TextView) itemView.findViewById(R.id.tvTenBenhNhan);
            hospitalView = (TextView) itemView.findViewById(R.id.tvBenhVien);
            symptomView = (TextView) itemView.findViewById(R.id.tvTrieuChung);
            onlineLayout = (LinearLayout) itemView.findViewById(R.id.llKhamOnline);
            offlineLayout = (LinearLayout) itemView.findViewById(R.id.llKhamTaiCSYT);
        }
    }
}
