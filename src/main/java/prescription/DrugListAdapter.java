/*
 * RecyclerView adapter that shows one row per ChiTietDonThuoc. onCreateViewHolder inflates
 * recycleview_chitiet_donthuoc, and DrugViewHolder looks up the row's image and four text views
 * once. onBindViewHolder then copies the item's name, strength, quantity and dosage text into
 * those views and loads a thumbnail with Glide. The drugs list is public, so a caller may replace
 * it but must then notify the adapter itself.
 */
package prescription;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuoc;

import java.util.ArrayList;

import app.dialog2.FormatUtils;
import com.bumptech.glide.request.RequestOptions;

/**
 * Danh sách thuốc theo đơn
 */
public final class DrugListAdapter extends RecyclerView.Adapter<DrugListAdapter.DrugViewHolder> {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so row positions follow its
     * order.
     */
    public ArrayList<ChiTietDonThuoc> drugs;
    public Context context;
    public LayoutInflater inflater;

    public DrugListAdapter(Context ct, ArrayList<ChiTietDonThuoc> drugIns) {
        super();
        this.inflater = LayoutInflater.from(ct);
        this.context  = ct;
        // The incoming list is copied, so later changes to the caller's list don't reach the
        // adapter; a null list throws here.
        this.drugs    = new ArrayList<>(drugIns);

    }

    @Override
    public int getItemCount() {
        return drugs.size();
    }

    @Override
    public void onBindViewHolder(DrugViewHolder holder, int position) {
        final ChiTietDonThuoc drug = drugs.get(position);
        
        holder.nameText.setText(drug.getTEN_THUOC());
        holder.strengthText.setText(drug.getHAM_LUONG());
        holder.quantityText.setText(drug.getSO_LUONG());
        holder.usageText.setText(drug.getLIEU_DUNG());

        // A null or empty AVATAR falls back to the bundled ic_thuoc_macdinh drawable; otherwise
        // the AVATAR value itself is the Glide load model.
        RequestBuilder<Drawable> r = FormatUtils.isNullOrEmpty(drug.getAVATAR())
                ? Glide.with(context).load(Integer.valueOf(R.drawable.ic_thuoc_macdinh))
                : Glide.with(context).load(drug.getAVATAR());
        // Default RequestOptions add no transformation or placeholder; into binds the load to the
        // holder's ImageView.
        r.apply(new RequestOptions())
                .into(holder.thumbnail);
    }

    @Override
    public DrugViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = this.inflater.inflate(R.layout.recycleview_chitiet_donthuoc, parent, false);
        DrugViewHolder holder = new DrugViewHolder(view);
        return holder;
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public static final class DrugViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;
        public TextView strengthText;
        public TextView quantityText;
        public TextView usageText;

        public DrugViewHolder(View itemview) {
            super(itemview);

            this.thumbnail    = itemview.findViewById(R.id.imgViewThuoc);
            this.nameText     = itemview.findViewById(R.id.tvTenThuoc);
            this.strengthText = itemview.findViewById(R.id.tvHamLuong);
            this.quantityText = itemview.findViewById(R.id.tvSoLuong);
            this.usageText    = itemview.findViewById(R.id.tvLieuDung);
        }

    }

}
