/*
 * Shows a list of Hgd members in a RecyclerView as fixed-width cards with a name, an age text and
 * an avatar. onCreateViewHolder inflates each card and sets its width from the screen width.
 * onBindViewHolder fills it from the item at that position and picks the avatar from gender and
 * age. Clicks on a card go to a ClickHandler that gets the holder and the bound Hgd.
 */
package app.ralvaza.host;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ClickHandler;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;

import java.util.ArrayList;
import java.util.List;

public final class HgdMemberAdapter extends RecyclerView.Adapter<HgdMemberAdapter.MemberViewHolder> {
    /**
     * Holds the list passed to the constructor without copying it, and may be null, in which case
     * getItemCount reports 0.
     */
    public List<Hgd> items;
    public final Context context;
    public final MemberViewHolder.OnMemberClickListener listener;

    public HgdMemberAdapter(ArrayList<Hgd> arrayList, Context context, MemberViewHolder.OnMemberClickListener listener) {
        items = arrayList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Read once into a local so the null check and size() use the same list.
        final List<Hgd> items = this.items;
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder memberViewHolder, int position) {
        // items is non-null here because a null list gives a count of 0 and then nothing is bound.
        final Hgd hgd = this.items.get(position);
        memberViewHolder.nameText.setText(hgd.getTen());
        // The age int fills the placeholder in R.string.tuoi.
        memberViewHolder.ageText.setText(memberViewHolder.context.getResources().getString(R.string.tuoi, hgd.getTuoi()));
        // Gender 1 with age 65 gets the grandfather icon and with age 30 the baby boy icon; any
        // other gender value with age 60 gets the grandmother icon, since the threshold is
        // inclusive.
        if (hgd.getGioiTinh() == 1) {
            if (hgd.getTuoi() >= 60) {
                memberViewHolder.avatar.setImageDrawable(memberViewHolder.context.getResources().getDrawable(R.drawable.ic_grand_father_circle, null));
            }
            else {
                memberViewHolder.avatar.setImageDrawable(memberViewHolder.context.getResources().getDrawable(R.drawable.ic_baby_boy_circle, null));
            }
        }
        else if (hgd.getTuoi() >= 60) {
            memberViewHolder.avatar.setImageDrawable(memberViewHolder.context.getResources().getDrawable(R.drawable.ic_grand_mother_circle, null));
        }
        else {
            memberViewHolder.avatar.setImageDrawable(memberViewHolder.context.getResources().getDrawable(R.drawable.ic_baby_girl_circle, null));
        }
        // The handler receives the holder, which carries the listener and context, together with
        // the item bound here.
        memberViewHolder.container.setOnClickListener(new ClickHandler(2, memberViewHolder, hgd));
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thanh_vien_can_cham_soc, parent, false);
        // The params are non-null because inflating with the parent and attachToRoot false fills
        // them from the parent.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // each item takes 28% of the screen width
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.28);
        // On a 1080-pixel-wide screen the width is 1080 × 0.28 = 302.4, which the int cast cuts to
        // 302.
        itemView.setLayoutParams(layoutParams);
        return new MemberViewHolder(itemView, listener, context);
    }

    public static final class MemberViewHolder extends RecyclerView.ViewHolder
    {
        public final LinearLayout container;
        public final ImageView avatar;
        public final TextView nameText;
        public final TextView ageText;
        /**
         * This is the adapter's context, not the parent's, and onBindViewHolder uses it for
         * strings and drawables.
         */
        public final Context context;
        public final OnMemberClickListener listener;

        public MemberViewHolder(final View view, final OnMemberClickListener listener, final Context context) {
            super(view);
            this.listener = listener;
            this.container = view.findViewById(R.id.llThanhVien);
            this.avatar = view.findViewById(R.id.imgThanhVien);
            this.nameText = view.findViewById(R.id.tvTen);
            this.ageText = view.findViewById(R.id.tvTuoi);
            this.context = context;
        }

        public interface OnMemberClickListener
        {
        }
    }
}
