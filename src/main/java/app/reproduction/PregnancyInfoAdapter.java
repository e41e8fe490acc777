/*
 * Feeds an ExpandableListView with up to four groups of reproductive history: birth counts, risks
 * from earlier births, contraception methods and abortion records. Each group is a
 * ThongTinSinhSanResponse, and only one of its lists is used, chosen by comparing the group's
 * position with the Constants.QuadOption values. getChild, getChildrenCount and getChildView pick
 * that list by position, while getGroupView picks the header by the group's type. The positions
 * and types therefore have to agree, which the calling fragment ensures by adding the groups in
 * QuadOption order. Each group's open state is stored on the group by the expand and collapse
 * callbacks, and getGroupView reads it to choose the header arrow.
 */
package app.reproduction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.BienPhapTranhThai;
import com.briveren.it3.ralvaza.data.model.patient.NguyCoSinhSan;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinPhaThai;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhSan;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhSanResponse;
import com.briveren.it3.ralvaza.data.model.patient.TrangThaiTienSuNguyCoEnum;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;

public final class PregnancyInfoAdapter extends BaseExpandableListAdapter {
  /**
   * Used to get the layout inflater, string formats and the arrow drawables.
   */
  public Context context;

  /**
   * One entry per header row; the list index is the group position that every lookup in this
   * adapter relies on.
   */
  public List<ThongTinSinhSanResponse> groups;

  public PregnancyInfoAdapter(Context context, ArrayList<ThongTinSinhSanResponse> groups) {
    this.groups = groups;
    this.context = context;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    List<?> children = null;
    // The position, not the group's type field, chooses which list the children come from; a
    // position matching no QuadOption value has no children and yields null.
    if (groupPosition == (Constants.QuadOption.first).intValue()) {
      children = (groups.get(groupPosition)).getThongTinSinhSanList();
    } else if (groupPosition == (Constants.QuadOption.second).intValue()) {
      children = (groups.get(groupPosition)).getNguyCoSinhSanList();
    } else if (groupPosition == (Constants.QuadOption.third).intValue()) {
      children = (groups.get(groupPosition)).getBienPhapTranhThaiList();
    } else if (groupPosition == (Constants.QuadOption.fourth).intValue()) {
      children = (groups.get(groupPosition)).getThongTinPhaThaiList();
    } else {
      return null;
    }
    return children.get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // The child id is just its index inside the group, which fits hasStableIds returning false.
    return childPosition;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call and convertView is not reused; convertView is returned
    // unchanged only when no inflater is available or the position matches no group.
    if (inflater != null) {
      View view = convertView;
      if (groupPosition == (Constants.QuadOption.first).intValue()) {
        view = inflater.inflate(R.layout.item_thong_tin_sinh_san, parent, false);
        ThongTinSinhSan info =
            ((groups.get(groupPosition)).getThongTinSinhSanList()).get(childPosition);
        TextView tvSoLanSinh = (TextView) view.findViewById(R.id.tvSoLanSinh),
            tvSoLanDeThuong = (TextView) view.findViewById(R.id.tvSoLanDeThuong),
            tvSoLanDeMo = (TextView) view.findViewById(R.id.tvSoLanDeMo),
            tvSoLanDuThang = (TextView) view.findViewById(R.id.tvSoLanDeDuThang),
            tvSoLanDeNon = (TextView) view.findViewById(R.id.tvSoLanSinhNon);
        // The total number of births is shown as a bare number, while each of the four counts
        // below is inserted into the R.string.lan format.
        tvSoLanSinh.setText(info.getSo_lan_sinh_con().toString());
        tvSoLanDuThang.setText(this.context.getString(R.string.lan, info.getSo_lan_de_du_thang()));
        tvSoLanDeThuong.setText(this.context.getString(R.string.lan, info.getSo_lan_de_thuong()));
        tvSoLanDeMo.setText(this.context.getString(R.string.lan, info.getSo_lan_de_mo()));
        tvSoLanDeNon.setText(this.context.getString(R.string.lan, info.getSo_lan_sinh_non()));
        return view;
      }
      if (groupPosition == (Constants.QuadOption.second).intValue()) {
        view = inflater.inflate(R.layout.item_nguy_co_sinh_san, parent, false);
        NguyCoSinhSan info =
            (groups.get(groupPosition)).getNguyCoSinhSanList().get(childPosition);
        TextView tvTenNguyCo = (TextView) view.findViewById(R.id.tvTenNguyCo),
            tvTrangThai = (TextView) view.findViewById(R.id.tvTrangThai);
        tvTenNguyCo.setText(info.getTen_nguy_co_san_khoa());
        // The status is matched against the three enum values; a null or unknown status leaves the
        // layout's default text in place.
        if (info.getTrang_thai() != null &&
            info.getTrang_thai().equals(TrangThaiTienSuNguyCoEnum.KHONGCO.getValue())) {
          tvTrangThai.setText(TrangThaiTienSuNguyCoEnum.KHONGCO.getLabel());
          return view;
        }
        if (info.getTrang_thai() != null &&
            info.getTrang_thai().equals(TrangThaiTienSuNguyCoEnum.CO.getValue())) {
          tvTrangThai.setText(TrangThaiTienSuNguyCoEnum.CO.getLabel());
          return view;
        }
        if (info.getTrang_thai() != null &&
            info.getTrang_thai().equals(TrangThaiTienSuNguyCoEnum.KHONGRO.getValue())) {
          tvTrangThai.setText(TrangThaiTienSuNguyCoEnum.KHONGRO.getLabel());
          return view;
        }
        return view;
      } else {
        if (groupPosition == (Constants.QuadOption.third).intValue()) {
          view = inflater.inflate(R.layout.item_bien_phap_tranh_thai, parent, false);
          BienPhapTranhThai info =
              (groups.get(groupPosition)).getBienPhapTranhThaiList().get(childPosition);
          TextView tvTenBienPhap = (TextView) view.findViewById(R.id.tvTenBienPhap),
              tvNgayThucHien = (TextView) view.findViewById(R.id.tvNgayThucHien),
              tvCoSoYTe = (TextView) view.findViewById(R.id.tvCoSoYTe);
          // The null checks on the method and on the facility leave those text views at their
          // layout defaults instead of failing.
          if (info.getMaBienPhap() != null) {
            tvTenBienPhap.setText(info.getMaBienPhap().getTenBienPhap());
          }
          // Converts the server timestamp from the first pattern to the second, keeping only day,
          // month and year and dropping the time.
          tvNgayThucHien.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy",
                  info.getNgay_thuc_hien()));
          if (info.getCoSo() != null) {
            tvCoSoYTe.setText(info.getCoSo().getTenBv());
          }
          return view;
        }
        if (groupPosition == (Constants.QuadOption.fourth).intValue()) {
          view = inflater.inflate(R.layout.item_thong_tin_pha_thai, parent, false);
          ThongTinPhaThai info =
              (groups.get(groupPosition)).getThongTinPhaThaiList().get(childPosition);
          TextView tvSoLan = (TextView) view.findViewById(R.id.tvSoLan),
              tvNgayThucHien = (TextView) view.findViewById(R.id.tvNgayThucHien),
              tvCoSoYTe = (TextView) view.findViewById(R.id.tvCoSoYTe),
              tvTuanThai = (TextView) view.findViewById(R.id.tvTuanThai),
              tvPhuongPhapPhaThai =
                  (TextView) view.findViewById(R.id.tvPhuongPhapPhaThai),
              tvTaiBien = (TextView) view.findViewById(R.id.tvTaiBien);
          // Numbers the records from one: the child at position 0 is shown as 1, and position 2 as
          // 3.
          tvSoLan.setText(this.context.getString(R.string.lan_2, Integer.valueOf(childPosition + 1)));
          tvNgayThucHien.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy",
                  info.getNgay_thuc_hien()));
          if (info.getCsyt() != null) {
            tvCoSoYTe.setText(info.getCsyt().getTenBv());
          }
          // The gestational week, the method and the facility are each set only when present; the
          // complication description is always set, even when it is null.
          if (info.getTuan_thai() != null) {
            tvTuanThai.setText(info.getTuan_thai().toString());
          }
          if (info.getPhuongPhapPhaThai() != null) {
            tvPhuongPhapPhaThai.setText(info.getPhuongPhapPhaThai().getTen());
          }
          tvTaiBien.setText(info.getMo_ta_tai_bien());
          return view;
        }
      }
    }
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    List<?> children = null;
    if (groupPosition == (Constants.QuadOption.first).intValue()) {
      children = (groups.get(groupPosition)).getThongTinSinhSanList();
    } else if (groupPosition == (Constants.QuadOption.second).intValue()) {
      children = (groups.get(groupPosition)).getNguyCoSinhSanList();
    } else if (groupPosition == (Constants.QuadOption.third).intValue()) {
      children = (groups.get(groupPosition)).getBienPhapTranhThaiList();
    } else if (groupPosition == (Constants.QuadOption.fourth).intValue()) {
      children = (groups.get(groupPosition)).getThongTinPhaThaiList();
    } else {
      return 0;
    }
    return children.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    // A null group list is treated as empty, so getGroupCount reports 0 and the list shows
    // nothing.
    return this.groups != null ? this.groups.get(groupPosition) : null;
  }

  @Override
  public int getGroupCount() {
    return this.groups != null ? this.groups.size() : 0;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      // A new header is inflated for each call. Its title gives the size of the group's list, so a
      // group holding 3 records has 3 inserted into its header format.
      convertView = inflater.inflate(R.layout.item_header_tieu_su, parent, false);
      TextView tvHeaderTitle = (TextView) convertView.findViewById(R.id.tvHeader);
      ImageView ivArrow = (ImageView) convertView.findViewById(R.id.imgArrow);
      String val = "";
      ThongTinSinhSanResponse group = this.groups.get(groupPosition);
      if (group.getType().equals(Constants.QuadOption.first)) {
        val = this.context.getString(
            R.string.header_thong_tin_sinh_san, Integer.valueOf(group.getThongTinSinhSanList().size()));
        tvHeaderTitle.setText(val);
      } else if (group.getType().equals(Constants.QuadOption.second)) {
        val = this.context.getString(R.string.header_nguy_co_tu_lan_sinh_con_truoc,
            Integer.valueOf(group.getNguyCoSinhSanList().size()));
        tvHeaderTitle.setText(val);
      } else if (group.getType().equals(Constants.QuadOption.third)) {
        val = this.context.getString(
            R.string.header_bien_phap_tranh_thai, Integer.valueOf(group.getBienPhapTranhThaiList().size()));
        tvHeaderTitle.setText(val);
      } else if (group.getType().equals(Constants.QuadOption.fourth)) {
        val = this.context.getString(
            R.string.header_thong_tin_pha_thai, Integer.valueOf(group.getThongTinPhaThaiList().size()));
        tvHeaderTitle.setText(val);
      }
      Drawable drawable = null;
      // Open groups show an up arrow and closed groups a down arrow; the flag comes from the
      // expand and collapse callbacks below.
      if (group.getIsOpen()) {
        drawable = this.context.getResources().getDrawable(R.drawable.ic_arrow_up_primary);
      } else {
        drawable = this.context.getResources().getDrawable(R.drawable.ic_arrow_down_primary);
      }
      ivArrow.setImageDrawable(drawable);
      return convertView;
    }
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    // Ids are plain positions, so they are reported as not stable.
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Rows are display only and cannot be selected.
    return false;
  }

  @Override
  public void onGroupCollapsed(int groupPosition) {
    super.onGroupCollapsed(groupPosition);
    // Stores the collapsed state on the group so the next getGroupView call draws the down arrow.
    this.groups.get(groupPosition).setIsOpen(Boolean.valueOf(false));
  }

  @Override
  public void onGroupExpanded(int groupPosition) {
    super.onGroupExpanded(groupPosition);
    // Stores the expanded state on the group so the header is redrawn with the up arrow.
    this.groups.get(groupPosition).setIsOpen(Boolean.valueOf(true));
  }
}
