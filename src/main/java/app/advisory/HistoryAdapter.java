/*
 * Feeds an expandable list in which each HistoryAdvisory in advisories is a group and its
 * getListChild() entries are the rows under it. getGroupView shows the name, the relation and an
 * expand arrow. getChildView fills the row's text fields, turns the end time into a 12-hour AM/PM
 * label and decides which action buttons to show. Each button gets a listener that carries the
 * group position, the item and this adapter. The caller's list is kept by reference, so the
 * adapter shows whatever that list holds when the list redraws.
 */
package app.advisory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;

import app.home.ActionClickListener;
import app.home.ShortcutClickListener;

import app.dialog2.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class HistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Biến lưu thông tin context
     */
    public final Context context;

    /**
     * Đối tượng listener callback của các sự kiện cho HistoryAdapter
     */
    public final HistoryListener listener;

    /**
     * Danh sách lịch sử tư vấn của người dùng
     */
    public final List<HistoryAdvisory> advisories;

    /**
     *
     * @param fragmentActivity  context tương ứng của adapter
     * @param advisories        Danh sách lịch sử tư vấn của người dùng
     * @param listener          đối tượng listener callback cho các sự kiện của HistoryAdapter
     */
    public HistoryAdapter(FragmentActivity fragmentActivity, ArrayList advisories, HistoryListener listener) {
        super();
        // Only the context's system services and resources are used, for inflating rows and
        // reading the AM/PM strings.
        this.context = fragmentActivity;
        this.listener = listener;
        // The list is not copied. Changes the caller makes to it show up here on the next redraw.
        this.advisories = advisories;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Positions outside either list throw IndexOutOfBoundsException; the widget passes only
        // counts reported by getGroupCount and getChildrenCount.
        return this.advisories.get(groupPosition).getListChild().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports the same id 0, which is acceptable only because hasStableIds returns
        // false.
        return 0;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        @SuppressLint("ViewHolder") View child1 = null;

        List<HistoryAdvisory> childList = this.advisories.get(groupPosition).getListChild();
        // Recycled rows are reused as they are, so every field and visibility below is set again
        // on each bind. Otherwise a reused row would keep the previous item's values.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Fails fast with NullPointerException if the inflater service is unavailable, instead
            // of failing later at inflate.
            Objects.requireNonNull(infalInflater);
            child1 = infalInflater.inflate(R.layout.list_child_group_lichsu_kham, null);
        } else {
            child1 = convertView;
        }

        HistoryAdvisory item = childList.get(childPosition);

        TextView txtDay = child1.findViewById(R.id.txtDay);
        TextView txtTime = child1.findViewById(R.id.txtTime);

        TextView txtNoiDung = child1.findViewById(R.id.txtNoiDung);
        TextView txtDocTor = child1.findViewById(R.id.txtDoctor);
        TextView txtHospital = child1.findViewById(R.id.txtHospital);
        TextView txtMaBN = child1.findViewById(R.id.txtMaBN);
        TextView txtMaLuotKham = child1.findViewById(R.id.txtMaLuotKham);
        TextView txtHenTaiKham = child1.findViewById(R.id.txtHenTaiKham);
        View viewLine = child1.findViewById(R.id.viewline);
        View viewLine2 = child1.findViewById(R.id.viewline2);
        Button btnKetQuaKham = child1.findViewById(R.id.btnKetQuaKham);
        Button btnDatLich = child1.findViewById(R.id.btnDatLich);
        Button btnDanhGia = child1.findViewById(R.id.btnDanhGia);

        // New listeners are built on every bind so that a recycled row's buttons act on the
        // current item and position, not the ones it showed before.
        btnKetQuaKham.setOnClickListener(new ActionClickListener(this, groupPosition, item, 1));

        btnDatLich.setOnClickListener(new ShortcutClickListener(this, groupPosition, item, 2));
        btnDanhGia.setOnClickListener(new app.appointment.ActionClickListener(this, groupPosition, item));

        // These three fields fall back to "Không có" only for null; an empty string is shown as
        // empty. The two fields below use TextUtils.isEmpty, so they treat both null and "" as
        // missing.
        txtNoiDung.setText(item.getMOTA_BENH() == null ? "Không có" : "" + item.getMOTA_BENH());
        txtDocTor.setText(item.getBAC_SY() == null ? "Không có" : "" + item.getBAC_SY());
        txtHospital.setText(item.getTEN_BENHVIEN() == null ? "Không có" : "" + item.getTEN_BENHVIEN());
        txtMaBN.setText(String.valueOf(item.getID_BENHNHAN()));


        txtMaLuotKham.setText(TextUtils.isEmpty(item.getHIS_MAKHAM()) ? "Không có" : item.getHIS_MAKHAM());
        txtHenTaiKham.setText(!TextUtils.isEmpty(item.getNGAY_TAIKHAM()) ? item.getNGAY_TAIKHAM() : "Không có");

        // Both starting values are overwritten in every branch below, so they never decide
        // anything on their own.
        boolean hienNutDatLichLaiKham = true;
        boolean hienNutDanhGia = true;
        // The rebook button appears only when a follow-up date is present and
        // DateUtils.isDateBefore does not report it as earlier than the current date.
        if (!TextUtils.isEmpty(item.getNGAY_TAIKHAM())) {

            String currentDate = DateUtils.getCurrentDate();
            if (!DateUtils.isDateBefore(item.getNGAY_TAIKHAM(), currentDate)) {
                hienNutDatLichLaiKham = true;
            } else
                hienNutDatLichLaiKham = false;
        } else {
            hienNutDatLichLaiKham = false;
        }

        // The rating button needs a non-empty doctor code; a null or "" code hides it.
        if (item.getMaBacSi() == null || TextUtils.isEmpty(item.getMaBacSi())) {
            hienNutDanhGia = false;
        } else {
            hienNutDanhGia = true;
        }

        if (hienNutDatLichLaiKham) {
            btnDatLich.setVisibility(View.VISIBLE);
        } else {
            btnDatLich.setVisibility(View.GONE);
        }
        if (hienNutDanhGia) {
            btnDanhGia.setVisibility(View.VISIBLE);
        } else {
            btnDanhGia.setVisibility(View.GONE);
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        String HIS_THOIGIAN_KETTHUC = item.getTHOIGIAN_DENGHI_KETTHUC();

        String hisTime = "";

        // The time label comes from the part of the end time after the date. For a value ending in
        // 14:30:00, targetFormat gives "14:30", reparsing with "hh:mm" gives "02:30", and the
        // Locale.US "a" pattern yields "PM". The result is "02:30" plus the pm string.
        if (!TextUtils.isEmpty(HIS_THOIGIAN_KETTHUC)) {
            String am = context.getResources().getString(R.string.time_am);
            String pm = context.getResources().getString(R.string.time_pm);

            DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            DateFormat targetFormat = new SimpleDateFormat("HH:mm");
            DateFormat targetFormat1 = new SimpleDateFormat("hh:mm");
            try {
                String hour = targetFormat.format(originalFormat.parse(HIS_THOIGIAN_KETTHUC));

                String hour12 = targetFormat1.format(targetFormat.parse(hour));

                // Locale.US makes the marker exactly "AM" or "PM" whatever the device language.
                // The text actually shown comes from the app's own am/pm strings.
                if (new SimpleDateFormat("a", Locale.US).format(targetFormat.parse(hour)).equals("AM")) {
                    hisTime = hour12 + " " + am;
                } else {
                    hisTime = hour12 + " " + pm;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else hisTime = "N/A";
        txtDay.setText("Ngày: " + item.getNGAY_KHAM());
        // Uppercasing also applies to the localized am/pm strings and to "N/A".
        txtTime.setText(" " + hisTime.toUpperCase());

        // The last child shows viewline2 and hides viewline, and every other child shows the
        // reverse. Both are set each time because the row may be recycled.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            viewLine.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.GONE);
        }

        return child1;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return this.advisories.get(groupPosition).getListChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.advisories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.advisories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the ID_BENHNHAN value. Since hasStableIds is false, the widget does not
        // rely on these ids staying fixed.
        return this.advisories.get(groupPosition).getID_BENHNHAN();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View group = null;
        HistoryAdvisory item = this.advisories.get(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(infalInflater);
            group = infalInflater.inflate(R.layout.list_group_lich_su_kham, null);
        } else {
            group = convertView;
        }

        TextView txtHoTen = group.findViewById(R.id.txtBenhNhan);
        TextView txtQuanHe = group.findViewById(R.id.txtMoiQuanHe);
        ImageView imgIcon = group.findViewById(R.id.imgClick);
        ImageView ivPatient = group.findViewById(R.id.imgPatient);

        // The arrow points up while the group is expanded and down while it is collapsed. It is
        // reset on every bind because the view may be recycled.
        imgIcon.setImageResource(isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        txtHoTen.setText(item.getHO_TEN());
        txtQuanHe.setText(item.getQUAN_HE());
        return group;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are never selectable, so all interaction goes through the three buttons wired in
        // getChildView.
        return false;
    }

    /**
     * Listener cho các sự kiện của HistoryAdapter
     */
    public interface HistoryListener {
    }

}
