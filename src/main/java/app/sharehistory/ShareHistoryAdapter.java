/*
 * Adapter for the share history list. Each row shows phone and name, a title, a status label, a
 * formatted creation date and a stop-share button. Rows are inflated from item_ql_chia_se_ls_kham,
 * and their views are looked up once in ShareHistoryViewHolder. Every bind attaches fresh click
 * listeners. The stop button's listener reaches the callback through the holder's adapter
 * reference and asks the fragment's presenter to stop that share.
 */
package app.sharehistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class ShareHistoryAdapter extends RecyclerView.Adapter<ShareHistoryAdapter.ShareHistoryViewHolder> {
    public final Context context;
    /**
     * Not final and may be null; getItemCount treats null as zero rows.
     */
    public ArrayList<LichSuChiaSe> items;
    /**
     * Stored as the empty ShareActionCallback type. StopShareClickListener casts it back to
     * ChiaSeHistoryFragment.ShareCallback, the constructor's parameter type.
     */
    public final ShareActionCallback callback;

    @Override
    public final int getItemCount() {
        ArrayList<LichSuChiaSe> items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final ShareHistoryAdapter.ShareHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout parameters; RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(this.context)
                .inflate(R.layout.item_ql_chia_se_ls_kham, parent, false);
        return new ShareHistoryAdapter.ShareHistoryViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(ShareHistoryAdapter.ShareHistoryViewHolder holder, int position) {
        LichSuChiaSe item = this.items.get(position);

        // Any exception during binding is printed and swallowed, so the row keeps whatever was set
        // before the failure.
        try {
            // A null phone number or name prints as "null" through string concatenation.
            holder.phoneText.setText(item.getSoDienThoai() + " - " +
                    item.getHoTen());
            holder.titleText.setText(item.getTieuDe());
            // Status 1 shows the button and status 0 hides it; any other value leaves text, colour
            // and button as the recycled row had them. A null status counts as any other value.
            if (Objects.equals(item.getTrangThai(), 1)) {
                holder.statusText.setText(context.getResources().getString(R.string.dang_chia_se_ls));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.stopShareButton.setVisibility(View.VISIBLE);
            } else if (Objects.equals(item.getTrangThai(), 0)) {
                holder.statusText.setText(context.getResources().getString(R.string.dung_chia_se_ls));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                holder.stopShareButton.setVisibility(View.GONE);
            }

            TextView dateView = holder.dateText;
            String createDate = item.getCreateDate();
            // Neither pattern names a zone, so parsing and formatting both use the default time
            // zone. parse reads from the start and ignores trailing text, so a value with extra
            // fractional seconds still parses, and the time is shown first, then the date.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            String formattedDate;
            try {
                // A null date string throws NullPointerException, which takes the same fallback
                // as an unparseable one.
                Date date = inputFormat.parse(createDate);
                formattedDate = new SimpleDateFormat("HH:mm dd/MM/yyyy").format(date);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                formattedDate = "";
            }

            dateView.setText(formattedDate);
            // Both listeners are recreated on every bind, replacing those of the row's previous
            // item; the container's listener performs no action when clicked.
            holder.itemContainer.setOnClickListener(new ItemClickListener(holder, position, item));
            holder.stopShareButton.setOnClickListener(new StopShareClickListener(holder, position, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list reference is kept as given, so later changes to that list show up after the adapter
     * is notified.
     */
    public ShareHistoryAdapter(Context context, ArrayList<LichSuChiaSe> items, ChiaSeHistoryFragment.ShareCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Marker type with no methods; users cast it to the concrete callback before acting.
     */
    public interface ShareActionCallback {
    }

    /**
     * A non-static inner class, so a holder can only be created through an adapter instance.
     */
    public final class ShareHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView phoneText;
        public TextView titleText;
        public TextView statusText;
        public LinearLayout itemContainer;
        public ImageView stopShareButton;

        // Enclosing adapter, read by the item click listeners.
        final ShareHistoryAdapter adapter;

        public ShareHistoryViewHolder(View view) {
            super(view);
            this.adapter = ShareHistoryAdapter.this;
            // Each ID must exist in the inflated layout; a missing view leaves the field null, and
            // binding then fails inside its try block.
            this.dateText = view.findViewById(R.id.tvNgay);
            this.phoneText = view.findViewById(R.id.tvSDT);
            this.titleText = view.findViewById(R.id.tvChiaSe);
            this.statusText = view.findViewById(R.id.tvTrangThai);
            this.itemContainer = view.findViewById(R.id.cvYBa);
            this.stopShareButton = view.findViewById(R.id.ivDungChiaSe);
        }
    }
}
