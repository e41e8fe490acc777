/*
 * Shows HomeChucNang items as fixed-width tiles in a RecyclerView: onCreateViewHolder inflates
 * item_chuc_nang and sizes it from the screen width, onBindViewHolder fills in the name and icon
 * and attaches a LocationClickHandler for the position, and FunctionViewHolder caches the three
 * views plus the click listener the adapter was given.
 */
package app.ralvaza.host;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;

import java.util.List;

import app.location.LocationClickHandler;

public final class HomeFunctionAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final FunctionViewHolder.FunctionClickListener listener;
    /**
     * Not final; getItemCount treats null as an empty list, so no item is bound while it is null.
     */
    public List<HomeChucNang> items;

    public HomeFunctionAdapter(List<HomeChucNang> items,
       FunctionViewHolder.FunctionClickListener listener,
       Context context) {
        this.items = (List) items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the view layout params that can
        // be resized before RecyclerView adds it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chuc_nang, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Width comes from the display, not the parent: on a 1080 px wide screen each tile is
        // (int)(1080 * 0.3) = 324 px.
        double widthPixels = displayMetrics.widthPixels;
        // Each item takes 30% of the screen width.
        layoutParams.width = (int) (widthPixels * 0.3);
        itemView.setLayoutParams(layoutParams);

        return (FunctionViewHolder) (new FunctionViewHolder(itemView, this.listener));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
        HomeChucNang item = this.items.get(position);
        functionViewHolder.nameView.setText(item.getTenChucNang());

        // -1 marks an item with no icon, and its tile shows no image.
        if (item.getSrcDrawable() != -1)
            functionViewHolder.imageView.setImageResource(item.getSrcDrawable());
        else
            functionViewHolder.imageView.setImageDrawable(null);

        // The handler is built from the position, the value 1, the holder and the item; each bind
        // replaces the listener set by the previous bind of this recycled view.
        functionViewHolder.layoutContainer.setOnClickListener (
            new LocationClickHandler(position,1, functionViewHolder, item));
    }

    @Override
    public final int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }

        return 0;
    }

    public static final class FunctionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Carries the adapter's listener with the holder; every holder gets the same instance.
         */
        public final FunctionClickListener clickListener;
        public final LinearLayout layoutContainer;
        public final ImageView imageView;
        public final TextView nameView;

        public FunctionViewHolder(View itemView, FunctionClickListener clickListener) {
            super(itemView);
            this.layoutContainer = (LinearLayout) itemView.findViewById(R.id.llChucNang);
            this.imageView = (ImageView) itemView.findViewById(R.id.imgViewChucNang);
            this.nameView = (TextView) itemView.findViewById(R.id.tvTenChucNang);
            this.clickListener = clickListener;
        }

        public interface FunctionClickListener {
            void onItemClick(HomeChucNang chucNang);
        }
    }
}
