/*
 * Renders each Doctor as a list row. It inflates the row layout when no recycled view is passed,
 * then fills in name, specialty, workplace, count and consultation hours, and loads a rounded
 * portrait into the image view. Rows are read from the adapter's own copy of the list given to the
 * constructor, so getCount and getItem reflect that copy.
 */
package doctor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textview.MaterialTextView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Doctor;



import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;


// Xuất dữ liệu dạng listview, mỗi dòng bao gồm các control trong R.id.
public final class DoctorAdapter extends ArrayAdapter {

    public Context context;
    public ArrayList<Doctor> doctors;

    public DoctorAdapter(Context context, ArrayList<Doctor> doctors) {
        super(context, R.layout.listview_bacsi_item, doctors);
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach getCount, getItem
        // or getView.
        this.doctors = new ArrayList<>(doctors);
        new ArrayList<Doctor>().addAll(doctors);
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        Doctor doctor = this.doctors.get(position);
        return doctor;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; every field below is overwritten, so no value from an
        // earlier doctor survives.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = Objects.requireNonNull(inflater).inflate(R.layout.listview_bacsi_item, null);
        }

        Doctor doctor = doctors.get(position);

        // Điền dữ liệu cho item
        MaterialTextView tvHoTen = convertView.findViewById(R.id.tvHoTen);
        MaterialTextView tvChuyenKhoa = convertView.findViewById(R.id.tvChuyenKhoa);
        MaterialTextView tvBenhVien = convertView.findViewById(R.id.tvBenhVien);
        MaterialTextView tvSoLuotCho = convertView.findViewById(R.id.tvSoLuotCho);
        MaterialTextView tvGioKham = convertView.findViewById(R.id.tvGioKham);
        ImageView imgViewChanDung = convertView.findViewById(R.id.imgViewChanDung);

        // The title reads the degree, a period and a space, then the full name; a null from either
        // getter shows as the text null.
        tvHoTen.setText(doctor.getHocVi() + ". " + doctor.getHoTen());
        tvChuyenKhoa.setText(doctor.getChuyenMon());
        tvBenhVien.setText(doctor.getDonViCongTac());
        tvSoLuotCho.setText(doctor.getSoLuotCho());

        // Start and end times arrive as local timestamps and only hour and minute are shown, so a
        // value ending in T08:30:00 becomes 8:30, since the H pattern drops the leading zero.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {

            Date tuGioDate = sdf.parse(doctor.getTuGio());
            SimpleDateFormat date = new SimpleDateFormat("H:mm");

            String tuGio = date.format(tuGioDate);
            Date denGioDate = sdf.parse(doctor.getDenGio());
            String denGio = new SimpleDateFormat("H:mm").format(denGioDate);

            tvGioKham.setText(tuGio + " - " + denGio);

        } catch (Exception e) {
            e.printStackTrace();

            // A value that fails to parse, including a missing one, blanks the hours so a recycled
            // row does not keep another doctor's hours.
            tvGioKham.setText("");
        }

        // Center-crop first, then round the corners by 6 pixels; the same drawable resource is
        // loaded for every row, sized to 64 by 64 and cached on disk.
        Transformation<Bitmap>[] transformations = new Transformation[]{new CenterCrop(), new RoundedCorners(6)};
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(transformations));

        // Tải hình
        Glide.with(context)
                .load(R.drawable.doctor)
                .apply(new RequestOptions().override(64, 64)
                        .fitCenter()
                        .apply(options)
                        .placeholder(R.drawable.image_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imgViewChanDung);
        return convertView;
    }

}
