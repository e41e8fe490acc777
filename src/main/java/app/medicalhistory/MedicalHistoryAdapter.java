/*
 * Feeds an ExpandableListView with a patient's history: one group for each ThongTinTienSu in
 * histories, and one child row for each entry in that group's matching list. getChild,
 * getChildrenCount and getChildView choose the list by comparing the group position with the
 * intValue of the seven Constants.SeptenaryOption values, so histories must be ordered to match
 * those values. getGroupView instead reads each group's stored type. Every header and row view is
 * inflated anew on each call and filled from the model's getters. Expand and collapse events write
 * an open flag back into the group model, and getGroupView reads that flag to pick the arrow icon.
 */
package app.medicalhistory;

import app.lottie.TextHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTienSu;
import com.briveren.it3.ralvaza.data.model.patient.TienSuBenhTat;
import com.briveren.it3.ralvaza.data.model.patient.TienSuDiUng;
import com.briveren.it3.ralvaza.data.model.patient.TienSuGiaDinh;
import com.briveren.it3.ralvaza.data.model.patient.TienSuKhuyetTat;
import com.briveren.it3.ralvaza.data.model.patient.TienSuNghienChat;
import com.briveren.it3.ralvaza.data.model.patient.TienSuPhauThuat;
import com.briveren.it3.ralvaza.data.model.patient.TienSuYeuToNguyCo;
import com.briveren.it3.ralvaza.data.model.patient.TienSuYeuToNguyCoEnum;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;

/**
 * Keeps no view cache; all state lives in histories and in the isOpen flag of each group model.
 */
public final class MedicalHistoryAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list reference itself. getGroup and getGroupCount allow it to be null,
     * while the other methods call into it directly.
     */
    public List<ThongTinTienSu> histories;
    /**
     * Supplies the inflater service, string resources and drawables for every view built here.
     */
    public Context context;

    /**
     * The raw ArrayList is assigned to the typed field unchecked, so every element must be a
     * ThongTinTienSu, because every other method calls its getters.
     */
    public MedicalHistoryAdapter(Context context, ArrayList tinTienSu) {
        this.context = context;
        this.histories = tinTienSu;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // A raw List, so one variable can hold whichever of the seven typed lists the position
        // selects.
        List children;
        // Selection goes by position, not by the group's stored type: position p reads the list
        // whose option has intValue p from histories.get(p). A position matching none of the seven
        // values returns null.
        if (groupPosition == Constants.SeptenaryOption.first.intValue())
            children = histories.get(groupPosition).getTienSuDiUngList();
        else if (groupPosition == Constants.SeptenaryOption.second.intValue())
            children = histories.get(groupPosition).getTienSuBenhTatList();
        else if (groupPosition == Constants.SeptenaryOption.third.intValue())
            children = histories.get(groupPosition).getTienSuPhauThuatList();
        else if (groupPosition == Constants.SeptenaryOption.fourth.intValue())
            children = histories.get(groupPosition).getTienSuGiaDinhList();
        else if (groupPosition == Constants.SeptenaryOption.fifth.intValue())
            children = histories.get(groupPosition).getTienSuKhuyetTatList();
        else if (groupPosition == Constants.SeptenaryOption.sixth.intValue())
            children = histories.get(groupPosition).getTienSuNghienChatList();
        else if (groupPosition == Constants.SeptenaryOption.seventh.intValue())
            children = histories.get(groupPosition).getTienSuYeuToNguyCoList();
        else
            return null;

        // childPosition must be below the size that getChildrenCount reports for the same group.
        return children.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The child index serves as the id, so it is unique only within one group; hasStableIds
        // returns false, so the list does not rely on it across data changes.
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Declared once and shared by the branches below; each branch assigns only the views that
        // exist in its own layout.
        TextView tvThoiGianGhiNhan;
        TextView tvNhomDiUng;
        TextView tvTenChat;
        TextView tvThoiGianPhatHien;
        TextView tvGhiChu;
        TextView tvNguoiGhiNhan;
        TextView tvNhomBenh;
        TextView tvMaBenh;
        TextView tvTenBenh;
        TextView tvTrangThai;
        TextView tvThoiGianBatDau;
        TextView tvManTinh;
        TextView tvNoiGhiNhan;
        TextView tvBieuHien;
        TextView tvPhauThuat;
        TextView tvThoiGianThucHien;
        TextView tvNoiThucHien;
        TextView tvNguoiThucHien;
        TextView tvCoQuan;
        TextView tvVanDe;
        TextView tvNguoiMac;
        TextView tvDanDenTuVong;
        TextView tvNhomKhuyetTat;
        TextView tvDiem;
        TextView tvNguoiNoiGhiNhan;
        TextView tvTenTienSu;
        TextView tvTenChatGayNghien;
        TextView tvGiaTri;

        // Fetched on every call; when it is null, none of the branches run and the passed-in view
        // is returned as it came.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            // Each branch inflates its own layout rather than reusing the passed view, because the
            // seven row layouts hold different fields. Passing attachToRoot false leaves attaching
            // the row to the list.
            if (groupPosition == Constants.SeptenaryOption.first.intValue()) {
                view = inflater.inflate(R.layout.item_tien_su_di_ung, viewGroup, false);
                TienSuDiUng tinTienSu = (TienSuDiUng) histories.get(groupPosition).getTienSuDiUngList().get(childPosition);
                tvNhomDiUng = (TextView) view.findViewById(R.id.tvNhomDiUng);
                tvTenChat = (TextView) view.findViewById(R.id.tvTenChat);
                tvBieuHien = (TextView) view.findViewById(R.id.tvBieuHien);
                tvThoiGianPhatHien = (TextView) view.findViewById(R.id.tvThoiGianPhatHien);
                tvGhiChu = (TextView) view.findViewById(R.id.tvGhiChu);
                tvNguoiGhiNhan = (TextView) view.findViewById(R.id.tvNguoiGhiNhan);
                tvThoiGianGhiNhan = (TextView) view.findViewById(R.id.tvThoiGianGhiNhan);

                tvNhomDiUng.setText(tinTienSu.getTen_nhom_di_ung());
                tvTenChat.setText(tinTienSu.getTen_tac_nhan());
                tvBieuHien.setText(tinTienSu.getBieu_hien());
                tvThoiGianPhatHien.setText(tinTienSu.getThoi_gian_ph());
                tvGhiChu.setText(tinTienSu.getGhi_chu());
                tvNguoiGhiNhan.setText(tinTienSu.getNguoi_ghi_nhan());
                // The recorded time goes through FormatUtils.convertDateFormat with a source
                // pattern that includes the time and a target pattern of day, month and year only.
                tvThoiGianGhiNhan.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", tinTienSu.getTg_ghi_nhan()));
            } else if (groupPosition == Constants.SeptenaryOption.second.intValue()) {
                view = inflater.inflate(R.layout.item_tien_su_benh_tat, viewGroup, false);
                TienSuBenhTat tinTienSu = (TienSuBenhTat) histories.get(groupPosition).getTienSuBenhTatList().get(childPosition);
                tvNhomBenh = (TextView) view.findViewById(R.id.tvNhomBenh);
                tvMaBenh = (TextView) view.findViewById(R.id.tvMaICD10);
                tvTenBenh = (TextView) view.findViewById(R.id.tvTenBenh);
                tvManTinh = (TextView) view.findViewById(R.id.tvManTinh);
                tvThoiGianPhatHien = (TextView) view.findViewById(R.id.tvThoiGianPhatHien);
                tvNoiGhiNhan = (TextView) view.findViewById(R.id.tvNoiGhiNhan);
                tvThoiGianGhiNhan = (TextView) view.findViewById(R.id.tvThoiGianGhiNhan);

                tvNhomBenh.setText(tinTienSu.getTen_nhom_benh_tat());
                tvMaBenh.setText(tinTienSu.getMa_benh());
                tvTenBenh.setText(tinTienSu.getTen_benh());
                // The boolean flag is shown as the R.string.co text when true and the
                // R.string.khong text when false, not as a raw true or false.
                tvManTinh.setText(tinTienSu.getBenh_man_tinh() ? context.getString(R.string.co) : context.getString(R.string.khong));
                // The onset time and the recorded time are reformatted with the same pattern pair;
                // the place of recording is set as plain text.
                tvThoiGianPhatHien.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", tinTienSu.getTg_bat_dau_mac()));
                tvThoiGianGhiNhan.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", tinTienSu.getTg_ghi_nhan()));
                tvNoiGhiNhan.setText(tinTienSu.getNoi_ghi_nhan());
            } else if (groupPosition == Constants.SeptenaryOption.third.intValue()) {
                view = inflater.inflate(R.layout.item_tien_su_phau_thuat, viewGroup, false);
                TienSuPhauThuat tinTienSu = (TienSuPhauThuat) histories.get(groupPosition).getTienSuPhauThuatList().get(childPosition);
                tvMaBenh = (TextView) view.findViewById(R.id.tvMaICD10);
                tvTenBenh = (TextView) view.findViewById(R.id.tvTenBenh);
                tvPhauThuat = (TextView) view.findViewById(R.id.tvPhauThuat);
                tvCoQuan = (TextView) view.findViewById(R.id.tvCoQuan);
                tvGhiChu = (TextView) view.findViewById(R.id.tvGhiChu);
                tvThoiGianThucHien = (TextView) view.findViewById(R.id.tvThoiGianThucHien);
                tvNoiThucHien = (TextView) view.findViewById(R.id.tvNoiThucHien);
                tvNguoiThucHien = (TextView) view.findViewById(R.id.tvNguoiThucHien);

                tvMaBenh.setText(tinTienSu.getMa_benh());
                tvTenBenh.setText(tinTienSu.getTen_benh());
                tvPhauThuat.setText(tinTienSu.getPhau_thuat_thu_thuat());
                tvCoQuan.setText(tinTienSu.getTen_coquan());
                tvGhiChu.setText(tinTienSu.getGhi_chu());
                // The time the surgery was performed gets the same pattern conversion as the dates
                // in the other groups.
                tvThoiGianThucHien.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", tinTienSu.getThoi_gian_thuc_hien()));
                tvNoiThucHien.setText(tinTienSu.getTen_noi_thuc_hien());
                tvNguoiThucHien.setText(tinTienSu.getNguoi_thuc_hien());

            } else if (groupPosition == Constants.SeptenaryOption.fourth.intValue()) {
                view = inflater.inflate(R.layout.item_tien_su_gia_dinh, viewGroup, false);
                TienSuGiaDinh tinTienSu = (TienSuGiaDinh) histories.get(groupPosition).getTienSuGiaDinhList().get(childPosition);
                tvVanDe = (TextView) view.findViewById(R.id.tvVanDe);
                tvNguoiMac = (TextView) view.findViewById(R.id.tvNguoiMac);
                tvTrangThai = (TextView) view.findViewById(R.id.tvTrangThai);
                tvThoiGianBatDau = (TextView) view.findViewById(R.id.tvThoiGianBatDau);
                tvDanDenTuVong = (TextView) view.findViewById(R.id.tvDanDenTuVong);
                tvGhiChu = (TextView) view.findViewById(R.id.tvGhiChu);

                tvVanDe.setText(tinTienSu.getTen_van_de());
                tvNguoiMac.setText(tinTienSu.getTen_quan_he());
                // True selects R.string.con_mac and false selects R.string.khong_con_mac; the
                // dan_den_tu_vong flag below uses the same yes/no strings as the second group.
                tvTrangThai.setText(tinTienSu.getTrang_thai() ? context.getString(R.string.con_mac) : context.getString(R.string.khong_con_mac));
                // Unlike the dates in the other branches, this start time is set exactly as
                // received, without convertDateFormat.
                tvThoiGianBatDau.setText(tinTienSu.getTg_bat_dau_mac());
                tvGhiChu.setText(tinTienSu.getGhi_chu());
                tvDanDenTuVong.setText(tinTienSu.getDan_den_tu_vong() ? context.getString(R.string.co) : context.getString(R.string.khong));

            } else if (groupPosition == Constants.SeptenaryOption.fifth.intValue()) {
                view = inflater.inflate(R.layout.item_tien_su_khuyet_tat, viewGroup, false);
                TienSuKhuyetTat tinTienSu = (TienSuKhuyetTat) histories.get(groupPosition).getTienSuKhuyetTatList().get(childPosition);

                tvNhomKhuyetTat = (TextView) view.findViewById(R.id.tvNhomKhuyetTat);
                tvDiem = (TextView) view.findViewById(R.id.tvDiem);
                tvCoQuan = (TextView) view.findViewById(R.id.tvCoQuan);
                tvNguoiNoiGhiNhan = (TextView) view.findViewById(R.id.tvNguoiNoiGhiNhan);
                tvThoiGianGhiNhan = (TextView) view.findViewById(R.id.tvThoiGianGhiNhan);
                tvGhiChu = (TextView) view.findViewById(R.id.tvGhiChu);

                tvNhomKhuyetTat.setText(tinTienSu.getTen_nhom());
                // The value from getDiem is passed to setText exactly as the getter returns it.
                tvDiem.setText(tinTienSu.getDiem());
                tvCoQuan.setText(tinTienSu.getTen_co_quan());
                tvNguoiNoiGhiNhan.setText(tinTienSu.getNguoi_ghi_nhan());
                tvThoiGianGhiNhan.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", tinTienSu.getTg_ghi_nhan()));
                tvGhiChu.setText(tinTienSu.getGhi_chu());

            } else if (groupPosition == Constants.SeptenaryOption.sixth.intValue()) {
                view = inflater.inflate(R.layout.item_tien_su_nghien_chat, viewGroup, false);
                TienSuNghienChat tinTienSu = (TienSuNghienChat) histories.get(groupPosition).getTienSuNghienChatList().get(childPosition);

                tvTenChatGayNghien = (TextView) view.findViewById(R.id.tvTenChatGayNghien);
                tvGiaTri = (TextView) view.findViewById(R.id.tvGiaTri);
                tvNguoiGhiNhan = (TextView) view.findViewById(R.id.tvNguoiGhiNhan);
                tvThoiGianGhiNhan = (TextView) view.findViewById(R.id.tvThoiGianGhiNhan);
                tvGhiChu = (TextView) view.findViewById(R.id.tvGhiChu);

                tvTenChatGayNghien.setText(tinTienSu.getTen_chat_nghien());
                tvGiaTri.setText(tinTienSu.getGia_tri());
                tvNguoiGhiNhan.setText(tinTienSu.getNguoi_ghi_nhan());
                tvThoiGianGhiNhan.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", tinTienSu.getTg_ghi_nhan()));
                tvGhiChu.setText(tinTienSu.getGhi_du());

            } else if (groupPosition == Constants.SeptenaryOption.seventh.intValue()) {
                // Risk-factor rows show only a name and one combined status line, not a set of
                // separate fields.
                view = inflater.inflate(R.layout.item_yeu_to_nguy_co, viewGroup, false);
                TienSuYeuToNguyCo data = (TienSuYeuToNguyCo) histories.get(groupPosition).getTienSuYeuToNguyCoList().get(childPosition);
                tvTenTienSu = (TextView) view.findViewById(R.id.tvTenTienSu);
                tvTrangThai = (TextView) view.findViewById(R.id.tvTrangThai);

                // The appended colon and space separate the name from the status text in
                // tvTrangThai.
                tvTenTienSu.setText(data.getTen_tien_su() + ": ");

                // Built from gia_tri_list, which the fragment fills with the distinct values seen
                // for this risk-factor code.
                String _status = "";
                // Each entry equal to the value of CO, KHONG, THUONGXUYEN or DABO appends that
                // enum's label. Null or unmatched entries append nothing but still get a
                // separator. For a list holding the CO value and then the DABO value, the text is
                // CO's label, then ", ", then DABO's label; an empty list leaves the text empty.
                for (int j = 0; j < data.getGia_tri_list().size(); j++) {
                    // The null check comes first in every condition, so equals is only ever called
                    // on a non-null entry.
                    if (data.getGia_tri_list().get(j) != null && data.getGia_tri_list().get(j).equals(TienSuYeuToNguyCoEnum.CO.getValue())) {
                        _status = String.format("%s%s", _status, TienSuYeuToNguyCoEnum.CO.getLabel());
                    } else if (data.getGia_tri_list().get(j) != null && data.getGia_tri_list().get(j).equals(TienSuYeuToNguyCoEnum.KHONG.getValue())) {
                        _status = String.format("%s%s", _status, TienSuYeuToNguyCoEnum.KHONG.getLabel());
                    } else if (data.getGia_tri_list().get(j) != null && data.getGia_tri_list().get(j).equals(TienSuYeuToNguyCoEnum.THUONGXUYEN.getValue())) {
                        _status = String.format("%s%s", _status, TienSuYeuToNguyCoEnum.THUONGXUYEN.getLabel());
                    } else if (data.getGia_tri_list().get(j) != null && data.getGia_tri_list().get(j).equals(TienSuYeuToNguyCoEnum.DABO.getValue())) {
                        _status = String.format("%s%s", _status, TienSuYeuToNguyCoEnum.DABO.getLabel());
                    }
                    // A separator follows every entry except the last, so there is no trailing
                    // comma. An unmatched entry between two matches therefore leaves two
                    // separators side by side.
                    if (j != data.getGia_tri_list().size() - 1) {
                        _status = _status + ", ";
                    }
                }

                tvTrangThai.setText(_status);

            }
        }

        // The passed-in view is returned when the inflater is missing or the position matches none
        // of the seven options.
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Uses the same position-to-list mapping as getChild. A position outside the seven values
        // reports zero children, so the list draws none under it.
        if (groupPosition == Constants.SeptenaryOption.first.intValue())
            return histories.get(groupPosition).getTienSuDiUngList().size();
        else if (groupPosition == Constants.SeptenaryOption.second.intValue())
            return histories.get(groupPosition).getTienSuBenhTatList().size();
        else if (groupPosition == Constants.SeptenaryOption.third.intValue())
            return histories.get(groupPosition).getTienSuPhauThuatList().size();
        else if (groupPosition == Constants.SeptenaryOption.fourth.intValue())
            return histories.get(groupPosition).getTienSuGiaDinhList().size();
        else if (groupPosition == Constants.SeptenaryOption.fifth.intValue())
            return histories.get(groupPosition).getTienSuKhuyetTatList().size();
        else if (groupPosition == Constants.SeptenaryOption.sixth.intValue())
            return histories.get(groupPosition).getTienSuNghienChatList().size();
        else if (groupPosition == Constants.SeptenaryOption.seventh.intValue())
            return histories.get(groupPosition).getTienSuYeuToNguyCoList().size();
        else
            return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        // A null histories list yields null; an index out of range still throws.
        if (histories != null) {
            return histories.get(groupPosition);
        }
        return null;
    }

    @Override
    public final int getGroupCount() {
        // A null histories list shows as zero groups rather than failing.
        if (histories != null)
            return histories.size();
        return 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // The position doubles as the id, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            // A fresh header is inflated on every call, so the arrow and text always reflect the
            // model's current state.
            view = inflater.inflate(R.layout.item_header_tieu_su, viewGroup, false);
            TextView textView = view.findViewById(R.id.tvHeader);
            ImageView imageView = view.findViewById(R.id.imgArrow);
            // Unlike the child methods, the header text is chosen from the group's stored type,
            // not its position. The first six headers pass their list size as the format argument,
            // so a group with 3 entries shows 3. The seventh uses a string with no argument, and a
            // type matching none keeps the inflated text.
            ThongTinTienSu thongTinTienSu = histories.get(groupPosition);

            //count so luong tung mau tieu su
            if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.first))
                textView.setText(context.getString(R.string.header_tien_su_di_ung, thongTinTienSu.getTienSuDiUngList().size()));
            else if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.second))
                textView.setText(context.getString(R.string.header_tien_su_benh_tat, thongTinTienSu.getTienSuBenhTatList().size()));
            else if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.third))
                textView.setText(context.getString(R.string.header_tien_su_phau_thuat, thongTinTienSu.getTienSuPhauThuatList().size()));
            else if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.fourth))
                textView.setText(context.getString(R.string.header_tien_su_gia_dinh, thongTinTienSu.getTienSuGiaDinhList().size()));
            else if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.fifth))
                textView.setText(context.getString(R.string.header_tien_su_khuyet_tat, thongTinTienSu.getTienSuKhuyetTatList().size()));
            else if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.sixth))
                textView.setText(context.getString(R.string.header_tien_su_nghien_chat, thongTinTienSu.getTienSuNghienChatList().size()));
            else if (thongTinTienSu.getType().equals(Constants.SeptenaryOption.seventh))
                textView.setText(context.getString(R.string.header_tien_su_yeu_to_nguy_co));

            // isOpen is kept current by onGroupExpanded and onGroupCollapsed, so the arrow points
            // up for an expanded group and down for a collapsed one once the header is redrawn.
            if (thongTinTienSu.getIsOpen()) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_up_primary));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down_primary));
            }

        }
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // False tells the list that ids from getGroupId and getChildId may not name the same item
        // after the data changes.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only, so the list does not select them or dispatch clicks on
        // them.
        return false;
    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {
        // The base behaviour runs first; clearing isOpen then makes the next header redraw show
        // the down arrow.
        super.onGroupCollapsed(groupPosition);
        histories.get(groupPosition).setIsOpen(false);
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Setting isOpen after the base call makes the next header redraw show the up arrow.
        histories.get(groupPosition).setIsOpen(true);
    }
}
