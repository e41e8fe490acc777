/*
 * Binds a list of LichTiemChung appointment records to the rows of a list view. The constructor
 * keeps its own copy of the records, and getCount, getItem and getView all read that copy. getView
 * fills six text views from the record, turning null fields into empty text. It then uses the
 * status code string to decide whether the cancel button shows and which background the status
 * area gets. The cancel button hands its click to a ServiceClickHandler built from the row
 * position, the code 3, this adapter and the record.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.services.ServiceClickHandler;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichTiemChung;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Appointment adapter for an {@link ArrayAdapter} that enables displaying a list of appointments
 * instead of just text in a normal list view. Comes with cancel button on each component along with
 * each of its appointment.
 */
public final class AppointmentAdapter extends ArrayAdapter {
  /**
   * Copy of the caller's list made in the constructor. The superclass gets the caller's list
   * itself, so the rows counted and shown come from this field, and later changes to the caller's
   * list do not reach it.
   */
  public ArrayList<LichTiemChung> items;
  public Context context;

  public AppointmentActionListener listener;

  /**
   * Listener supplied by the owner of the list
   */
  public interface AppointmentActionListener {
  }

  public AppointmentAdapter(Context context, ArrayList<LichTiemChung> items, AppointmentActionListener listener) {
    super(context, R.layout.listview_lichhen_tiemvaccine, items);
    this.items = new ArrayList<>(items);
    this.context = context;
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @SuppressLint({"InflateParams", "SetTextI18n"})
  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    // Rows are recycled: a view is inflated only when none is passed in. Every widget below is
    // therefore set on each call, including empty text for null fields, or values from an earlier
    // row would stay visible.
    if (view == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      Objects.requireNonNull(inflater);
      view = inflater.inflate(R.layout.listview_lichhen_tiemvaccine, null);
    }
    final LichTiemChung lichTiemChung = items.get(position);
    TextView tvTenBenhNhan = view.findViewById(R.id.tvTenBenhNhan), tvPhongBenh = view.findViewById(R.id.tvPhongBenh), tvDiaChi = view.findViewById(R.id.tvDiaChi), tvLoaiVaccine = view.findViewById(R.id.tvLoaiVaccine), tvXacNhan = view.findViewById(R.id.tvXacNhan), tvNgay = view.findViewById(R.id.tvNgay);
    Button btnHuy = view.findViewById(R.id.btnHuy);
    LinearLayout layoutXacNhan = view.findViewById(R.id.layoutXacNhan);
    if (lichTiemChung.getNgayHenTiem() != null) tvNgay.setText(lichTiemChung.getNgayHenTiem()); else tvNgay.setText("");
    if (lichTiemChung.getHoTen() != null) tvTenBenhNhan.setText(lichTiemChung.getHoTen()); else tvTenBenhNhan.setText("");
    if (lichTiemChung.getBenh() != null) tvPhongBenh.setText(lichTiemChung.getBenh()); else tvPhongBenh.setText("");
    if (lichTiemChung.getDiaChiTiem() != null) tvDiaChi.setText(lichTiemChung.getDiaChiTiem()); else tvDiaChi.setText("");
    if (lichTiemChung.getVacXin() != null) tvLoaiVaccine.setText(lichTiemChung.getVacXin()); else tvLoaiVaccine.setText("");
    if (lichTiemChung.getTenTrangThai() != null) tvXacNhan.setText(lichTiemChung.getTenTrangThai()); else tvXacNhan.setText("");
    // Status codes: "0" keeps the cancel button and the default background; "2" and "3" hide it
    // and use the cancelled background; "1" and "4" hide it and use vaccine_bg. Any other code, or
    // a null code, hides it and keeps the default background. The text colour is white in every
    // case.
    if (lichTiemChung.getMaTrangThai() != null) {
      int drawable = R.drawable.henkham_online_bg;
      switch (lichTiemChung.getMaTrangThai()) {
        case "0":
          btnHuy.setVisibility(View.VISIBLE);
          tvXacNhan.setTextColor(context.getResources().getColor(R.color.white));
          break;
        case "2":
        case "3":
          btnHuy.setVisibility(View.GONE);
          tvXacNhan.setTextColor(context.getResources().getColor(R.color.white));
          drawable = R.drawable.henkham_huy_lich_bg;
          break;
        case "1":
          btnHuy.setVisibility(View.GONE);
          tvXacNhan.setTextColor(context.getResources().getColor(R.color.white));
          drawable = R.drawable.vaccine_bg;
          break;
        case "4":
          btnHuy.setVisibility(View.GONE);
          tvXacNhan.setTextColor(context.getResources().getColor(R.color.white));
          drawable = R.drawable.vaccine_bg;
          break;
        default:
          btnHuy.setVisibility(View.GONE);
          tvXacNhan.setTextColor(context.getResources().getColor(R.color.white));
          break;
      }
      layoutXacNhan.setBackgroundResource(drawable);
    } else {
      btnHuy.setVisibility(View.GONE);
      tvXacNhan.setTextColor(context.getResources().getColor(R.color.white));
      layoutXacNhan.setBackgroundResource(R.drawable.henkham_online_bg);
    }
    // Set on every bind, replacing the handler left from the row's earlier use, and set even when
    // the button is hidden; it captures this call's position.
    btnHuy.setOnClickListener(new ServiceClickHandler(position, 3, AppointmentAdapter.this, lichTiemChung));
    return view;
  }
}
