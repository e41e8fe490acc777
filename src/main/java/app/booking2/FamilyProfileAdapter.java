/*
 * Renders a list of HoSoCaNhan profiles as rows of list_item_ds_nguoi_than, one row per profile.
 * Each row shows the name with the relation appended, gender and birth date behind label strings,
 * a fixed logo avatar, and a divider that is hidden on the last row. The backing ArrayList is the
 * same instance given to the ArrayAdapter superclass, and replaceItems refills it in place. Each
 * row's container gets a DispatchClickListener built from this adapter and that row's profile.
 */
package app.booking2;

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
import app.galbemex.DispatchClickListener;
import app.image.DefaultImageOptions;

/**
 * Adapter for displaying family member profiles.
 */
public final class FamilyProfileAdapter extends ArrayAdapter {

    public Context context;
    /**
     * The same list instance passed to super, so getCount, getItem and the superclass all read one
     * list; the caller's list is changed by replaceItems too.
     */
    public ArrayList<HoSoCaNhan> items;
    public ProfileClickListener listener;

    public FamilyProfileAdapter(Context context, ArrayList<HoSoCaNhan> items, ProfileClickListener listener) {
        // The row layout id here is the same one getView inflates by hand.
        super(context, R.layout.list_item_ds_nguoi_than, items);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Clears and refills the shared list, then notifies so visible rows redraw. If newItems is the
     * very same instance as items, clear empties it first and the list ends empty.
     */
    public void replaceItems(ArrayList<HoSoCaNhan> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HoSoCaNhan info = items.get(position);
        View mView;

        if (mInflater != null) {
            // A new row is inflated on every call; convertView is not reused while an inflater is
            // available.
            mView = mInflater.inflate(R.layout.list_item_ds_nguoi_than, parent, false);
            LinearLayout llNguoiThan = (LinearLayout) mView.findViewById(R.id.llNguoiThan);
            TextView tvTen = (TextView) mView.findViewById(R.id.tvTen);
            TextView tvGioiTinh = (TextView) mView.findViewById(R.id.tvGioiTinh);
            TextView tvNgaySinh = (TextView) mView.findViewById(R.id.tvNgaySinh);
            TextView tvChuaCoThongTin = (TextView) mView.findViewById(R.id.tvChuaCoThongTin);
            ImageView ivAvatar = (ImageView) mView.findViewById(R.id.ivAvatar);
            View viewDriver = mView.findViewById(R.id.viewDriver);

            String name = info.getHoTen();
            String relation = info.getQuanHe();
            // The relation is appended only when it is non-empty and not "Bản thân"; for example,
            // name "A" with relation "R" becomes "A (R)", while relation "Bản thân" leaves "A".
            if (!FormatUtils.isNullOrEmpty(relation) && !"Bản thân".equals(relation)) {
                name += " (" + relation + ")";
            }
            tvTen.setText(name);
            // Plain string concatenation, so a null gender or birth date shows as the text "null"
            // after the label.
            tvGioiTinh.setText(context.getString(R.string.gioitinh_dots) + info.getGioiTinh());
            tvNgaySinh.setText(context.getString(R.string.ngaysinh_dots) + info.getNgaySinh());
            // The avatar is always the bundled logo drawable; nothing from the profile is loaded.
            Glide
                    .with(context)
                    .load(R.drawable.logo_vncare)
                    .apply(DefaultImageOptions.defaults())
                    .into(ivAvatar);

            // Visibility is switched only on the "Bản thân" row; other rows keep the freshly
            // inflated layout's defaults.
            if ("Bản thân".equals(relation)) {
                // A coThongTin of 0 shows the no-information text and hides gender and birth date.
                if (info.getCoThongTin() == 0) {
                    tvChuaCoThongTin.setVisibility(View.VISIBLE);
                    tvGioiTinh.setVisibility(View.GONE);
                    tvNgaySinh.setVisibility(View.GONE);
                } else {
                    tvChuaCoThongTin.setVisibility(View.GONE);
                    tvGioiTinh.setVisibility(View.VISIBLE);
                    tvNgaySinh.setVisibility(View.VISIBLE);
                }
            }

            // With 3 items, position 2 is the last row and its divider is hidden; positions 0 and
            // 1 show it.
            if (position == getCount() - 1) {
                viewDriver.setVisibility(View.GONE);
            } else {
                viewDriver.setVisibility(View.VISIBLE);
            }

            // The listener receives this row's own profile instance, so a click acts on the entry
            // rendered here.
            llNguoiThan.setOnClickListener(new DispatchClickListener(4, this, info));
        } else {
            // Without an inflater the recycled view is returned unchanged, which may be null.
            mView = convertView;
        }

        return mView;
    }

    /**
     * Callback for a tapped profile; PatientSelectBaseFragment implements it for both of its
     * lists.
     */
    public interface ProfileClickListener {
        void onProfileClicked(HoSoCaNhan profile);
    }
}
