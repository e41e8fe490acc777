/*
 * Binds patient profiles into list rows and wires two tap targets on each row. getView builds the
 * name, gender and birth date texts, and shows or hides the delete and no-information views by
 * relation. The row gets PatientActionClickListener kind 0 and the delete text gets
 * ConfirmActionClickListener kind 0, both carrying this adapter and the profile. Those listeners
 * reach the screen through listener, which must be set for taps to act.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

import app.dialog2.FormatUtils;
import app.image.DefaultImageOptions;

public final class PatientProfileAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * getCount, getItem and getView read this list rather than ArrayAdapter's own accessors.
     */
    public final ArrayList<HoSoCaNhan> profiles;
    /**
     * Both click listeners read this at tap time, and when it is null, profile taps and deletions
     * do nothing.
     */
    public ProfileActionListener listener;

    public PatientProfileAdapter(Context context, ArrayList<HoSoCaNhan> arrayList, ProfileActionListener listener) {
        super(context, R.layout.list_group_hoso_canhan, arrayList);
        this.context = context;
        this.profiles = arrayList;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.profiles.size();
    }

    @Override
    public final Object getItem(int position) {
        return (HoSoCaNhan)this.profiles.get(position);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HoSoCaNhan hoSoCaNhan = (HoSoCaNhan)this.profiles.get(position);
        // A fresh row is inflated on every call, replacing any recycled view. If no inflater
        // service is available, the incoming view is returned unchanged, and it may be null.
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.list_group_hoso_canhan, viewGroup, false);
            LinearLayout linearLayout = view.findViewById(R.id.llHoSo);
            TextView textView = view.findViewById(R.id.tvTen);
            TextView textView2 = view.findViewById(R.id.tvGioiTinh);
            TextView textView3 = view.findViewById(R.id.tvNgaySinh);
            TextView textView4 = view.findViewById(R.id.tvXoa);
            TextView textView5 = view.findViewById(R.id.tvChuaCoThongTin);
            ImageView imageView = view.findViewById(R.id.ivAvatar);
            View view2 = view.findViewById(R.id.viewDriver);
            String quanHe = "";
            // Relatives show their relation after the name, so name N with relation R gives "N
            // (R)". The "Bản thân" profile and an empty relation show the name alone.
            if (!FormatUtils.isNullOrEmpty(hoSoCaNhan.getQuanHe()) && !"Bản thân".equals(hoSoCaNhan.getQuanHe())) {
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(hoSoCaNhan.getHoTen());
                nameBuilder.append(" (");
                nameBuilder.append(hoSoCaNhan.getQuanHe());
                nameBuilder.append(")");
                quanHe = nameBuilder.toString();
            } else {
                quanHe = hoSoCaNhan.getHoTen();
            }
            textView.setText(quanHe);
            StringBuilder genderBuilder = new StringBuilder();
            genderBuilder.append(this.context.getString(R.string.gioitinh_dots));
            String ngaySinh = "";
            // When FormatUtils.isNullOrEmpty accepts the value, only the label is shown, and the
            // same holds for the birth date below.
            genderBuilder.append(FormatUtils.isNullOrEmpty(hoSoCaNhan.getGioiTinh()) ? "" : hoSoCaNhan.getGioiTinh());
            textView2.setText(genderBuilder.toString());
            StringBuilder birthBuilder = new StringBuilder();
            birthBuilder.append(this.context.getString(R.string.ngaysinh_dots));
            if (!FormatUtils.isNullOrEmpty(hoSoCaNhan.getNgaySinh())) {
                ngaySinh = hoSoCaNhan.getNgaySinh();
            }
            birthBuilder.append(ngaySinh);
            textView3.setText(birthBuilder.toString());
            // Every row loads the same drawable with DefaultImageOptions, whatever the profile.
            Glide.with(this.context).load(R.drawable.logo_vncare).apply(DefaultImageOptions.create())
                    .into(imageView);
            // The "Bản thân" profile never gets a delete action. When its getCoThongTin() is 0,
            // gender and birth date give way to the no-information notice, which matches the add
            // flow that PatientActionClickListener kind 0 starts on tap.
            if ("Bản thân".equals(hoSoCaNhan.getQuanHe())) {
                textView4.setVisibility(View.GONE);
                if (hoSoCaNhan.getCoThongTin() == 0) {
                    textView5.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                } else {
                    textView5.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                }
            } else {
                textView4.setVisibility(View.VISIBLE);
            }
            // The divider is hidden only under the last row; with 5 rows, only position 4 hides
            // it.
            if (position == getCount() - 1) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }
            linearLayout.setOnClickListener(new PatientActionClickListener(0, this, hoSoCaNhan));
            textView4.setOnClickListener(new ConfirmActionClickListener(this, hoSoCaNhan, 0));
        }
        return view;
    }

    public interface ProfileActionListener {
    }
}
