/*
 * Renders a mixed list of objects and chooses the row layout by runtime type. Bluetooth devices,
 * ChiSoIot entries and Catalog entries share the simple catalog row. BenhVien and HoSoTheoDoi
 * items each get their own layout. items is what the list shows. catalogs and hospitals hold the
 * full data that CatalogSearchFragment's search filter rebuilds items from. Every row gets a
 * PatientActionClickListener built with 5, this adapter and the item.
 */
package ralretec;

import app.base.BluetoothDeviceActivity;
import app.dialog.PatientActionClickListener;
import app.dialog2.FormatUtils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;

import java.util.ArrayList;

@SuppressLint({"SetTextI18n", "MissingPermission"})
public final class SelectionAdapter extends BaseAdapter {

    // The visible list, mutated in place by callers. getCount and getItem allow it to be null, but
    // getView reads it directly.
    public ArrayList<Object> items;
    // The full unfiltered lists. SelectionListFragment's show callbacks append to them, and this
    // class never clears them.
    public final ArrayList<Catalog> catalogs = new ArrayList<>();
    public final ArrayList<BenhVien> hospitals = new ArrayList<>();
    public Context context;
    // SelectionListener declares no methods, and this class only stores the listener.
    public SelectionListener listener;

    public SelectionAdapter(ArrayList<Object> items, Context context, SelectionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (items != null) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change whenever filtering reorders or removes
        // items.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled view is not reused. If no
        // inflater is available, the incoming view is returned unchanged.
        LayoutInflater inflaterView = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflaterView != null) {
            view = inflaterView.inflate(R.layout.list_item_danh_muc, parent, false);
            TextView tvTenDanhMuc = view.findViewById(R.id.tvTenDanhMuc);
            final Object item = items.get(i);
            if (item instanceof BluetoothDevice) {
                BluetoothDevice device = (BluetoothDevice) item;
                // Shows the name, " - ", then a measurement name chosen by where the name sits in
                // SUPPORTED_DEVICE_NAMES. Indices 0 or 1 map to measurementNames[0], 2 or 3 to
                // measurementNames[1], 4 to measurementNames[2] and 5 to measurementNames[3]. Any
                // other name gets an empty string. For example, a device named
                // SUPPORTED_DEVICE_NAMES[3] shows "<name> - " + measurementNames[1]. getName()
                // must be non-null here.
                tvTenDanhMuc.setText(device.getName() + " - " + (device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[0]) || device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[1]) ? BluetoothDeviceActivity.measurementNames[0] : (device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[2]) || device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[3]) ? BluetoothDeviceActivity.measurementNames[1] : (device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[4]) ? BluetoothDeviceActivity.measurementNames[2] : (device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[5]) ? BluetoothDeviceActivity.measurementNames[3] : "")))));

            } else if (item instanceof ChiSoIot) {
                String tenDanhMuc = ((ChiSoIot) item).getTenChiSo();
                tvTenDanhMuc.setText(tenDanhMuc);

            } else if (item instanceof Catalog) {
                // DiaPhuong
                String tenDanhMuc = ((Catalog) item).getName();
                tvTenDanhMuc.setText(tenDanhMuc);
            } else if (item instanceof BenhVien) {
                final BenhVien benhVien = (BenhVien) item;
                // Hospitals replace the catalog row inflated above with their own layout, and that
                // first view is discarded.
                view = inflaterView.inflate(R.layout.list_item_ds_benh_vien, parent, false);
                TextView tvTen = view.findViewById(R.id.tvTen);
                TextView tvDiaChi = view.findViewById(R.id.tvDiaChi);
                View viewDriver = view.findViewById(R.id.viewDriver);

                tvTen.setText(benhVien.getTEN_BENHVIEN());
                // A null address leaves the layout's default text. An empty string, as built by
                // showMonitoredHospitals, clears the line.
                if (benhVien.getDIA_CHI() != null) {
                    tvDiaChi.setText(benhVien.getDIA_CHI());
                }
                // The divider is hidden only on the last row. With three hospitals, positions 0
                // and 1 show it and position 2 hides it.
                if (i == getCount() - 1) {
                    viewDriver.setVisibility(View.GONE);
                } else {
                    viewDriver.setVisibility(View.VISIBLE);
                }
            } else if (item instanceof HoSoTheoDoi) {
                final HoSoTheoDoi nguoiThan = (HoSoTheoDoi) item;
                view = inflaterView.inflate(R.layout.list_item_ds_nguoi_than, parent, false);
                TextView tvTen = view.findViewById(R.id.tvTen);
                TextView tvGioiTinh = view.findViewById(R.id.tvGioiTinh);
                TextView tvNgaySinh = view.findViewById(R.id.tvNgaySinh);

                // When a relation is present the text becomes "name (relation)". Otherwise it is
                // just the name.
                String quanHe = !FormatUtils.isNullOrEmpty(nguoiThan.getQuanHe()) ? nguoiThan.getHoTen() + " (" + nguoiThan.getQuanHe() + ")" : nguoiThan.getHoTen();

                tvTen.setText(quanHe);
                // "1" shows "Nam" and every other value shows "Nữ". getGioiTinh must not be null.
                tvGioiTinh.setText(context.getResources().getString(R.string.gioitinh_dots) + (nguoiThan.getGioiTinh().equals("1") ? "Nam" : "Nữ"));
                tvNgaySinh.setText(context.getResources().getString(R.string.ngaysinh_dots) + nguoiThan.getNgaySinh());
            }
            // The listener is attached for every item, including types that match no branch and
            // keep the catalog row's default text.
            view.setOnClickListener(new PatientActionClickListener(5, this, item));
        }
        return view;
    }

    public interface SelectionListener {
    }

}
