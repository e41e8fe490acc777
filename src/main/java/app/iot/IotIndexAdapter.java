/*
 * Turns a list of IotIndex readings into clickable card rows for an AdapterView. getCount and
 * getItem treat a null list as empty, so getView is normally called only for positions inside the
 * list. Each getView call inflates item_chi_so and picks an icon and label from the index type. It
 * then builds the value text with its unit, sets a status word and colour for most types, and
 * writes the last-measured time. Finally it attaches a click handler that carries the bound
 * IotIndex.
 */
package app.iot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.List;

import app.dialog.PatientActionClickListener;
import app.lottie.StringBuilderFactory;
import app.dialog2.FormatUtils;

public final class IotIndexAdapter extends BaseAdapter {
    /**
     * Used for the inflater service, the label strings and the status colours. It must stay valid
     * for as long as rows are built.
     */
    public Context context;
    /**
     * Held by reference, not copied. A null list reports a count of 0, but getView indexes it
     * without a null check.
     */
    public List<IotIndex> indexes;
    /**
     * Only stored here. getView passes the adapter itself, not this field, to each row's click
     * handler.
     */
    public OnIndexClickListener listener;

    public interface OnIndexClickListener {
        void onIndexClick(IotIndex index);
    }

    public IotIndexAdapter(List<IotIndex> indexes, Context context, OnIndexClickListener listener) {
        this.indexes = indexes;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        List<IotIndex> list = this.indexes;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        List<IotIndex> list = this.indexes;
        if (list != null) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return (long) i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The service name string equals Context.LAYOUT_INFLATER_SERVICE. If no inflater comes
        // back, the convertView that was passed in is returned without any binding.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (inflater != null) {
            // A new row is inflated on every call and replaces the recycled convertView, so every
            // view below is set from scratch.
            convertView = inflater.inflate(R.layout.item_chi_so, parent, false);
            CardView cvChiSo = (CardView) convertView.findViewById(R.id.cvChiSo);
            ImageView imgChiSo = (ImageView) convertView.findViewById(R.id.imgChiSo);
            TextView tvChiSo = (TextView) convertView.findViewById(R.id.tvChiSo);
            TextView tvLoaiChiSo = (TextView) convertView.findViewById(R.id.tvLoaiChiSo);
            TextView tvTrangThai = (TextView) convertView.findViewById(R.id.tvTrangThai);
            TextView tvThoiGian = (TextView) convertView.findViewById(R.id.tvThoiGian);
            // Every branch below calls getIndexType() with no null check, so each IotIndex must
            // carry a type.
            IotIndex index = this.indexes.get(i);
            // Ten known types each map to an icon and a label. Any other type keeps the icon and
            // label that the layout defines.
            if (index.getIndexType().equals(IotEnum.HUYET_AP.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_huyet_ap);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.huyet_ap));
            } else if (index.getIndexType().equals(IotEnum.DUONG_HUYET.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_duong_huyet);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.duong_huyet));
            } else if (index.getIndexType().equals(IotEnum.CHIEU_CAO.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_chieu_cao);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.chieu_cao));
            } else if (index.getIndexType().equals(IotEnum.CAN_NANG.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_can_nang);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.can_nang));
            } else if (index.getIndexType().equals(IotEnum.SPO2.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_spo2);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.spo2));
            } else if (index.getIndexType().equals(IotEnum.NHIET_DO.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_nhiet_do);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.nhiet_do));
            } else if (index.getIndexType().equals(IotEnum.LACTATE.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_lactate);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.lactate));
            } else if (index.getIndexType().equals(IotEnum.KETONE.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_ketone);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.ketone));
            } else if (index.getIndexType().equals(IotEnum.ACID_URIC.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_acid_uric);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.acid_uric));
            } else if (index.getIndexType().equals(IotEnum.CHOLESTEROL.getValue())) {
                imgChiSo.setImageResource(R.drawable.ic_cholesterol);
                tvLoaiChiSo.setText(this.context.getResources().getString(R.string.cholesterol));
            }
            // An empty name gives N/A. Otherwise the text is the name plus, when the unit is
            // non-empty, a space and the unit, with NHIET_DO showing degrees Celsius instead of
            // its unit. Example: name 36.5 with unit x for NHIET_DO gives "36.5 °C", while an
            // empty unit gives plain "36.5", because the unit check runs first.
            tvChiSo.setText(FormatUtils.isNullOrEmpty(index.getIndexName()) ? "N/A" : index.getIndexName() + (FormatUtils.isNullOrEmpty(index.getUtil()) ? "" : StringBuilderFactory.create(" ").append(index.getIndexType().equals(IotEnum.NHIET_DO.getValue()) ? "\u00b0C" : index.getUtil()).toString()));
            // CHIEU_CAO, CAN_NANG and NHIET_DO rows hide the status line, and all other types show
            // it.
            if (index.getIndexType().equals(IotEnum.CHIEU_CAO.getValue()) || index.getIndexType().equals(IotEnum.CAN_NANG.getValue()) || index.getIndexType().equals(IotEnum.NHIET_DO.getValue())) {
                tvTrangThai.setVisibility(View.GONE);
            } else {
                tvTrangThai.setVisibility(View.VISIBLE);
            }
            // Without a name the status reads N/A and keeps the layout's colour, whatever the
            // status code is.
            if (FormatUtils.isNullOrEmpty(index.getIndexName())) {
                tvTrangThai.setText("N/A");
            } else {
                // Codes -1 and 0 use grey, and 1 and 2 use red. Any other code shows the
                // binh_thuong text but leaves the colour from the inflated layout.
                switch (index.getStatus()) {
                    case -1:
                        tvTrangThai.setText(this.context.getResources().getString(R.string.dang_xu_ly));
                        tvTrangThai.setTextColor(this.context.getResources().getColor(R.color.grey));
                        break;
                    case 0:
                        tvTrangThai.setText(this.context.getResources().getString(R.string.binh_thuong));
                        tvTrangThai.setTextColor(this.context.getResources().getColor(R.color.grey));
                        break;
                    case 1:
                        tvTrangThai.setText(this.context.getResources().getString(R.string.cao));
                        tvTrangThai.setTextColor(this.context.getResources().getColor(R.color.red));
                        break;
                    case 2:
                        tvTrangThai.setText(this.context.getResources().getString(R.string.thap));
                        tvTrangThai.setTextColor(this.context.getResources().getColor(R.color.red));
                        break;
                    default:
                        tvTrangThai.setText(this.context.getResources().getString(R.string.binh_thuong));
                        break;
                }
            }
            // The same prefix appears whether or not a datetime is present, so the row always
            // shows the label followed by the time or N/A.
            tvThoiGian.setText(FormatUtils.isNullOrEmpty(index.getDatetime()) ? "Đo gần nhất: N/A" : StringBuilderFactory.create("Đo gần nhất: ").append(index.getDatetime()).toString());
            // A new listener of kind 3 is built on every bind with this adapter and this
            // position's index, so a click always refers to the item shown in that row.
            cvChiSo.setOnClickListener(new PatientActionClickListener(3, this, index));
        }
        return convertView;
    }

}
