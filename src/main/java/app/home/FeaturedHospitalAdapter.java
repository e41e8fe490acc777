/*
 * Feeds a RecyclerView with featured healthcare facilities, one row per list entry showing its
 * name, address and booking count. The list can be swapped through setCsytNoiBat, which redraws
 * every row. A null list counts as empty, so no row is created or bound then.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.home.CSYTNoiBat;

import java.util.ArrayList;

public final class FeaturedHospitalAdapter extends RecyclerView.Adapter
{
    /**
     * Held by reference: changes made to this list from outside only show after
     * notifyDataSetChanged is called.
     */
    public ArrayList<CSYTNoiBat> hospitals;

    public FeaturedHospitalAdapter(ArrayList<CSYTNoiBat> hospitals)
    {
        this.hospitals = hospitals;
    }

    public final void setCsytNoiBat(ArrayList<CSYTNoiBat> hospitals)
    {
        this.hospitals = hospitals;
        // Redraws all rows, because no difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return hospitals != null ? hospitals.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself, while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csyt_noi_bat, parent, false);
        return new FeaturedHospitalViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        FeaturedHospitalViewHolder holder = (FeaturedHospitalViewHolder) viewHolder;
        CSYTNoiBat csytNoiBat = hospitals.get(position);
        holder.hospitalNameView.setText(csytNoiBat.getTenBenhVien());
        holder.addressView.setText(csytNoiBat.getDiaChi());
        // String.valueOf makes the count display as text; an int passed straight to setText would
        // be read as a resource id.
        holder.bookingCountView.setText(String.valueOf(csytNoiBat.getSoLuongDatLich()));
    }

    /**
     * Finds the three TextViews once per inflated row, so binding does no view lookups.
     */
    public static final class FeaturedHospitalViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView hospitalNameView;
        public final TextView addressView;
        public final TextView bookingCountView;

        public FeaturedHospitalViewHolder(View view)
        {
            super(view);
            this.hospitalNameView = (TextView) view.findViewById(R.id.tvTenCSYT);
            this.addressView = (TextView) view.findViewById(R.id.tvTenDiaChi);
            this.bookingCountView = (TextView) view.findViewById(R.id.tvLuotDat);
        }
    }
}
