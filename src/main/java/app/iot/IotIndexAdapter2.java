/*
 * Fills the rows of a list with IoT measurement readings, inflating item_chi_so_do for each row.
 * For the HUYET_AP and SPO2 types, two neighbouring IotIndex entries make one row, so getCount
 * halves the list size and getView reads entries 2*position and 2*position+1. Every other type
 * shows one entry per row. Each row shows device, value with unit, date and a status text and
 * colour from bindStatus. When a ThongTinTuVan is found, the row also shows the consultation
 * advice and a doctor line; otherwise that block is hidden.
 */
package app.iot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.ThongTinTuVan;

import java.util.List;
import java.util.Objects;

import app.dialog2.FormatUtils;

public final class IotIndexAdapter2 extends BaseAdapter {
    public Context context;
    public List<IotIndex> indexes;

    /**
     * Compared against IotEnum values to choose pairing, value format and status visibility; a
     * type equal to neither HUYET_AP nor SPO2 gives one row per entry.
     */
    public String iotType;

    public IotIndexAdapter2(List<IotIndex> indexes, Context context, String iotType) {
        this.indexes = indexes;
        this.context = context;
        this.iotType = iotType;
    }

    /**
     * Status codes map as follows: 0 is normal in grey, 1 is high in red, 2 is low in red, -1 is
     * processing in grey. Any other code shows the normal text and leaves the text colour as it
     * was.
     */
    public final void bindStatus(TextView tvTrangThai, int status) {
        String statusStr = context.getResources().getString(R.string.binh_thuong);
        int colorInt;
        switch (status) {
            case 0:
                //binh thuong
                statusStr = context.getResources().getString(R.string.binh_thuong);
                colorInt = context.getResources().getColor(R.color.grey);
                tvTrangThai.setTextColor(colorInt);
                break;
            case 1:
                // cao 1
                statusStr = context.getResources().getString(R.string.cao);
                colorInt = context.getResources().getColor(R.color.red);
                tvTrangThai.setTextColor(colorInt);
                break;
            case 2:
                // thap 2
                statusStr = context.getResources().getString(R.string.thap);
                colorInt = context.getResources().getColor(R.color.red);
                tvTrangThai.setTextColor(colorInt);
                break;
            case -1:
                // dang xu ly
                statusStr = context.getResources().getString(R.string.dang_xu_ly);
                colorInt = context.getResources().getColor(R.color.grey);
                tvTrangThai.setTextColor(colorInt);
                break;
            default:
                break;
        }
        tvTrangThai.setText(statusStr);
    }

    @Override
    public int getCount() {
        if (indexes != null) {
            // Integer division drops an unpaired last entry: 5 entries give 2 rows, and 1 entry
            // gives 0 rows.
            if (Objects.equals(iotType, IotEnum.HUYET_AP.getValue()) || Objects.equals(iotType, IotEnum.SPO2.getValue()))
                return indexes.size() / 2;
            else return indexes.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (indexes != null) {
            // For paired types this returns the entry at position itself, not the entry 2*position
            // that the row shows first.
            return indexes.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;

        if (inflater != null) {
            // A fresh row is inflated on every call, so visibility changes made below never carry
            // over to another row; the recycled view is returned only when there is no inflater.
            gridView = inflater.inflate(R.layout.item_chi_so_do, parent, false);
            // Only used by the single-entry branch; position stays below size/2 for paired types,
            // so this read is in range there too.
            IotIndex iotIndex = indexes.get(position);

            TextView tvMaThietBi = gridView.findViewById(R.id.tvMaThietBi);
            TextView tvGiaTriDo = gridView.findViewById(R.id.tvGiaTriDo);
            TextView tvTrangThai = gridView.findViewById(R.id.tvTrangThai);
            TextView tvNgayDo = gridView.findViewById(R.id.tvNgayDo);
            TextView tvLoiDan = gridView.findViewById(R.id.tvLoiDan);
            TextView tvBacSi = gridView.findViewById(R.id.tvBacSi);
            LinearLayout layoutTuVan = gridView.findViewById(R.id.layoutTuVan);
            View viewLine = gridView.findViewById(R.id.viewLine);

            String tvGiaTriDoStr = "";
            ThongTinTuVan thongTinTuVan = null;

            if (Objects.equals(iotType, IotEnum.HUYET_AP.getValue()) || Objects.equals(iotType,IotEnum.SPO2.getValue())) {
                if (Objects.equals(iotType, IotEnum.HUYET_AP.getValue())) {
                    String type = IotEnum.HUYET_AP.getValue();
                    // The enum value holds two comma-separated index types, and the two entries
                    // are checked against its first and second parts to decide the printing order.
                    String huyetAp[] = type.split(",");
                    if (indexes.get(position * 2).getIndexType().equals(huyetAp[0]) && indexes.get(position * 2 + 1).getIndexType().equals(huyetAp[1])) {
                        // When the pair is in enum order, the second entry's name comes first:
                        // names A then B give "B-A unit". The unit always comes from the first
                        // entry.
                        tvGiaTriDoStr = indexes.get(position * 2 + 1).getIndexName() + "" + "-" + indexes.get(position * 2).getIndexName() + " " + indexes.get(position * 2).getUtil();
                    } else tvGiaTriDoStr = indexes.get(position * 2).getIndexName() + "" + "-" + indexes.get(position * 2 + 1).getIndexName() + " " + indexes.get(position * 2).getUtil();
                } else {
                    String type = IotEnum.SPO2.getValue();
                    String spo2[] = type.split(",");
                    // SpO2 uses the opposite rule: in enum order the first entry prints first, and
                    // each value carries its own unit.
                    if (indexes.get(position * 2).getIndexType().equals(spo2[0]) && indexes.get(position * 2 + 1).getIndexType().equals(spo2[1])) {
                        tvGiaTriDoStr = indexes.get(position * 2).getIndexName() + " " + indexes.get(position * 2).getUtil() + " - "
                                + indexes.get(position * 2 + 1).getIndexName() + " " + indexes.get(position * 2 + 1).getUtil();
                    } else tvGiaTriDoStr = indexes.get(position * 2 + 1).getIndexName() + " " + indexes.get(position * 2 + 1).getUtil() + " - "
                            + indexes.get(position * 2).getIndexName() + " " + indexes.get(position * 2).getUtil();
                }
                tvMaThietBi.setText(indexes.get(position * 2).getDevice());
                // The row takes the larger of the two codes: 0 and 1 give 1 (high), 0 and 2 give 2
                // (low), and -1 and 0 give 0 (normal).
                bindStatus(tvTrangThai, Math.max(indexes.get(position * 2).getStatus(), indexes.get(position * 2 + 1).getStatus()));
                tvNgayDo.setText(indexes.get(position * 2).getDatetime());

                thongTinTuVan = indexes.get(position * 2).getThongTinTuVan();

                if (indexes.get(2 * position + 1).getThongTinTuVan() != null) {
                    // The second entry's consultation replaces the first's only when it is a
                    // different object, compared by reference, and has a non-blank doctor name.
                    if (indexes.get(2 * position + 1).getThongTinTuVan() != thongTinTuVan && FormatUtils.isNotBlank(indexes.get(2 * position + 1).getThongTinTuVan().getTenBacSi())) {
                        thongTinTuVan = indexes.get(2 * position + 1).getThongTinTuVan();
                    }
                }
            } else {
                tvGiaTriDoStr = iotIndex.getIndexName() + " " + iotIndex.getUtil();
                tvMaThietBi.setText(iotIndex.getDevice());
                // Height, weight and temperature hide the status view, although bindStatus below
                // still sets its text and colour.
                if (Objects.equals(iotType, IotEnum.CHIEU_CAO.getValue()) || Objects.equals(iotType, IotEnum.CAN_NANG.getValue()) || Objects.equals(iotType, IotEnum.NHIET_DO.getValue()))
                    tvTrangThai.setVisibility(View.INVISIBLE);

                if (Objects.equals(iotType, IotEnum.NHIET_DO.getValue()))
                    tvGiaTriDoStr = iotIndex.getIndexName() + " " + "°C";
                bindStatus(tvTrangThai, iotIndex.getStatus());
                tvNgayDo.setText(iotIndex.getDatetime());
                thongTinTuVan = indexes.get(position).getThongTinTuVan();
            }
            tvGiaTriDo.setText(tvGiaTriDoStr);
            //đã được tư vấn
            if (thongTinTuVan != null) {
                viewLine.setVisibility(View.GONE);
                tvLoiDan.setText(thongTinTuVan.getTuVan());
                // The doctor line joins doctor name, title, hospital and consultation date with "
                // - ".
                tvBacSi.setText(String.format("%s - %s - %s - %s", thongTinTuVan.getTenBacSi(), thongTinTuVan.getChucDanh(), thongTinTuVan.getTenBenhVien(), thongTinTuVan.getNgayTuVan()));
            } else {
                // With no consultation, the whole consultation block is hidden, while the divider
                // keeps its layout state.
                layoutTuVan.setVisibility(View.GONE);
            }
        } else gridView = view;

        return gridView;
    }
}
