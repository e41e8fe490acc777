/*
 * Expandable list adapter over prescriptions. Each group is one prescription, and its children are
 * the entries of its CHI_TIET_THUOC list. Group rows show code, diagnosis, advice and an expand
 * arrow. Child rows show drug code and name, strength, quantity, dosage and a 1-based number. Rows
 * are recycled when the list passes an old view back in.
 */
package app.patient.advisory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuoc;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PrescriptionListAdapter extends BaseExpandableListAdapter {
    public Context context;
    /**
     * The list passed in is kept by reference; the adapter takes no copy.
     */
    public List<DonThuocResponse> prescriptions;

    public PrescriptionListAdapter(Context context, ArrayList<DonThuocResponse> prescriptions) {
        this.context = context;
        this.prescriptions = prescriptions;
    }


    public int getGroupCount() {
        return prescriptions.size();
    }

    public int getChildrenCount(int groupPosition) {
        DonThuocResponse donThuoc = prescriptions.get(groupPosition);
        // Each prescription's CHI_TIET_THUOC must be non-null, or counting its children throws.
        return donThuoc.getCHI_TIET_THUOC().size();
    }

    public Object getGroup(int groupPosition) {
        return prescriptions.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosititon) {
        DonThuocResponse donThuoc = prescriptions.get(groupPosition);
        return donThuoc.getCHI_TIET_THUOC().get(childPosititon);
    }

    public long getGroupId(int groupPosition) {
        DonThuocResponse donThuoc = prescriptions.get(groupPosition);
        // The group id is the prescription id, but hasStableIds returns false, so the list does
        // not rely on it.
        return donThuoc.getDON_THUOC_ID();
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Every child has id 0, which is acceptable only because ids are declared unstable.
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DonThuocResponse donThuoc = (DonThuocResponse) getGroup(groupPosition);
        // A recycled row is reused as is; a new one is inflated with no parent, so the root's
        // layout params from XML are not applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = Objects.requireNonNull(layoutInflater).inflate(R.layout.list_group_chi_tiet_don_thuoc, null);
        }
        TextView txtDonThuoc = convertView.findViewById(R.id.txtDonThuoc);
        TextView txtLoiDan = convertView.findViewById(R.id.txtLoiDan);
        ImageView imgClick = convertView.findViewById(R.id.imgClick);


        // Code and diagnosis joined with " - ", e.g. "D1" and "Flu" give "D1 - Flu".
        txtDonThuoc.setText(donThuoc.getMA_DON_THUOC() + " - " + donThuoc.getTEN_BENH());
        txtLoiDan.setText(donThuoc.getLOI_DAN());
        // Arrow points up while the group is expanded and down while it is collapsed.
        imgClick.setImageResource(isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        return convertView;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DonThuocResponse donThuoc = prescriptions.get(groupPosition);
        ChiTietDonThuoc chiTietDonThuoc = donThuoc.getCHI_TIET_THUOC().get(childPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = Objects.requireNonNull(layoutInflater).inflate(R.layout.list_child_chi_tiet_don_thuoc, null);
        }
        TextView txtTenThuoc = convertView.findViewById(R.id.txtTenThuoc);
        TextView txtHamLuong = convertView.findViewById(R.id.txtHamLuong);
        TextView txtSoLuongConLai = convertView.findViewById(R.id.txtSoLuongConLai);
        TextView txtLieuDung = convertView.findViewById(R.id.txtLieuDung);
        TextView tvSTT = convertView.findViewById(R.id.tvstt);

        txtTenThuoc.setText(chiTietDonThuoc.getMA_THUOC() + " - " + chiTietDonThuoc.getTEN_THUOC());
        txtHamLuong.setText(chiTietDonThuoc.getHAM_LUONG());
        txtSoLuongConLai.setText(chiTietDonThuoc.getSO_LUONG());
        txtLieuDung.setText(chiTietDonThuoc.getLIEU_DUNG());
        // Evaluated left to right, so the int sum comes first: position 0 shows "1.", position 4
        // shows "5.".
        tvSTT.setText(childPosition + 1 + ".");
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Medication rows are display-only and cannot be selected.
        return false;
    }
}
