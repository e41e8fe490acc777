/*
 * Binds a list of Location items into RecyclerView rows that show label, address and distance, and
 * routes row clicks to a listener. onCreateViewHolder inflates each row and hands the adapter's
 * current listener to the ViewHolder. onBindViewHolder fills the three texts and attaches a
 * LocationClickHandler of type 0 that carries the holder and the bound Location.
 */
package app.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.map.Location;

import java.util.List;

public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    public final Context context;
    /**
     * May be null; getItemCount then reports 0, so RecyclerView never calls onBindViewHolder,
     * which reads this list without a null check.
     */
    public List<Location> locations;
    public OnLocationClickListener listener;

    public LocationAdapter(Context context, List<Location> list, OnLocationClickListener onLocationClickListener) {
        this.context = context;
        this.locations = list;
        this.listener = onLocationClickListener;
    }

    @Override
    public final int getItemCount() {
        List<Location> list = this.locations;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        Location location = this.locations.get(position);
        viewHolder.nameView.setText(location.getLabel());
        viewHolder.addressView.setText(location.getAddress());
        viewHolder.distanceView.setText(location.getDistance());
        // Type 0 tells LocationClickHandler to treat the target as this ViewHolder and the data as
        // a Location, and it checks the coordinates before the listener sees the click.
        viewHolder.container.setOnClickListener(new LocationClickHandler(position, 0, viewHolder, location));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.list_item_ds_dia_diem, parent, false);
        itemView.setLayoutParams(itemView.getLayoutParams());
        // Each holder keeps its own reference to the listener, so assigning a new value to the
        // listener field later only reaches holders created after that.
        return new ViewHolder(itemView, this.listener);
    }

    public interface OnLocationClickListener {
        void onLocationClick(Location location);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView addressView;
        public TextView distanceView;
        public OnLocationClickListener listener;
        public TextView nameView;

        public ViewHolder(View view, OnLocationClickListener onLocationClickListener) {
            super(view);
            this.listener = onLocationClickListener;
            this.container = view.findViewById(R.id.layoutLocation);
            this.nameView = (TextView) view.findViewById(R.id.tvName);
            this.addressView = (TextView) view.findViewById(R.id.tvAddress);
            this.distanceView = (TextView) view.findViewById(R.id.tvDistance);
        }
    }
}
