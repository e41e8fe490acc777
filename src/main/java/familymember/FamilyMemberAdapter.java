/*
 * Shows household members in a RecyclerView, one row per member, with a name line and a birth date
 * line. The list may be null, which counts as zero rows. HealthProfileFragment replaces the list
 * directly and then asks for a refresh.
 */
package familymember;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.QuanHeGiaDinh;

import java.util.ArrayList;
import java.util.List;

public final class FamilyMemberAdapter extends RecyclerView.Adapter {
    public List<QuanHeGiaDinh> members;

    public static final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        public TextView birthDateText;
        public TextView nameText;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.tvTen);
            this.birthDateText = (TextView) itemView.findViewById(R.id.tvNgaySinh);
        }
    }

    public FamilyMemberAdapter(ArrayList familyMembers) {
        this.members = familyMembers;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ho_gia_dinh, parent, false);
        return new FamilyMemberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyMemberViewHolder viewHolder = (FamilyMemberViewHolder) holder;
        QuanHeGiaDinh familyMember = this.members.get(position);
        TextView textView = viewHolder.nameText;
        // Builds the name followed by the relation in brackets, with each null replaced by an
        // empty string: a null name with relation X gives " (X)".
        StringBuilder sb = new StringBuilder();
        String hoTen = familyMember.getHo_ten();
        if (hoTen == null) {
            hoTen = "";
        }
        sb.append(hoTen);
        sb.append(" (");
        String tenQuanHe = familyMember.getTen_qhch();
        if (tenQuanHe == null) {
            tenQuanHe = "";
        }
        sb.append(tenQuanHe);
        sb.append(")");
        textView.setText(sb.toString());
        // Set without a null check; TextView shows a null as empty text.
        viewHolder.birthDateText.setText(familyMember.getNgay_sinh());
    }

    @Override
    public final int getItemCount() {
        List<QuanHeGiaDinh> list = this.members;
        // A null list counts as empty rather than failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
