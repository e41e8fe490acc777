/*
 * Lays out the home screen's function shortcuts in a RecyclerView. It sizes each tile to a
 * fraction of the screen width and shows the function's title and icon, plus a follow-up count
 * badge when that count is positive. Each tile's click area gets an ActionClickListener with
 * actionType 0, with the holder as source. That listener later reads the holder's listener field
 * as the HomeFragment that opens the chosen function.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;

import java.util.List;

public final class HomeFunctionAdapter extends RecyclerView.Adapter<HomeFunctionAdapter.HomeFunctionViewHolder> {
    
    public final Context context;
    public List<HomeChucNang> items;
    /**
     * Stored on every holder; ActionClickListener later casts it to HomeFragment, so it must be
     * that fragment.
     */
    public final HomeFunctionViewHolder.HomeFunctionListener listener;

    public HomeFunctionAdapter(List<HomeChucNang> items, HomeFunctionViewHolder.HomeFunctionListener listener, Context context) {
        super();
        this.items = items;
        this.listener = listener;
        this.context = context;
    }
    
    @Override
    public HomeFunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach set to false gives the view layout params from the
        // parent without adding it. getLayoutParams() below relies on that to be non-null.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_chuc_nang_home, 
                        parent, 
                        false
                );

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Each tile is 23% of the screen width, truncated. For example, 1080 px gives 248.4, which
        // becomes 248.
        params.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.23);
        itemView.setLayoutParams(params);
        
        return new HomeFunctionViewHolder(itemView, listener);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(HomeFunctionViewHolder holder, int pos) {
        HomeChucNang item = items.get(pos);

        holder.titleText.setText(item.getTenChucNang());
        // A value of -1 means no icon, and the image view is then cleared, because holders are recycled.
        if (item.getSrcDrawable() != -1) {
            holder.iconImage.setImageResource(item.getSrcDrawable());
        } else {
            holder.iconImage.setImageDrawable(null);
        }
        
        // A count of zero or less hides the badge and removes it from layout, so a recycled holder
        // drops an old count.
        if (item.getTaiKhamCount() > 0) {
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(item.getTaiKhamCount().toString());
        } else {
            holder.badgeText.setVisibility(View.GONE);
        }
        
        // A new listener is made on every bind, so the position and item it carries always match
        // the current row.
        holder.clickArea.setOnClickListener(new ActionClickListener(pos, 0, holder, item));
    }

    public static final class HomeFunctionViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout clickArea;
        public final TextView titleText;
        public final ImageView iconImage;
        public final TextView badgeText;

        /**
         * Read at click time through the holder, not from the adapter.
         */
        public final HomeFunctionListener listener;

        public HomeFunctionViewHolder(View itemView, HomeFunctionListener listener) {
            super(itemView);

            badgeText = itemView.findViewById(R.id.tvTaiKhamCount);
            titleText = itemView.findViewById(R.id.tvTenChucNang);
            iconImage = itemView.findViewById(R.id.imgViewChucNang);
            clickArea = itemView.findViewById(R.id.llChucNang);
            this.listener = listener;
        }

        public interface HomeFunctionListener {

        }
        
    }

}
