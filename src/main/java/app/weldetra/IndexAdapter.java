/*
 * Shows a list of IotIndex entries, each row holding a name and a pair of select and unselect
 * icons. The name string is chosen by comparing the item's indexType with each IotEnum constant's
 * value in turn. Icon visibility follows isStatusSelect, and every bind attaches fresh click
 * listeners that carry the row's holder and item. The Context used to look up strings is static,
 * so the most recently built adapter sets it for every instance.
 */
package app.weldetra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galbemex.DispatchClickListener;
import app.dialog.PatientActionClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.ArrayList;

public final class IndexAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the caller's list without copying it. A null list is allowed, and
     * getItemCount then reports 0.
     */
    public final ArrayList<IotIndex> items;
    public final IndexViewHolder.OnIndexClickListener listener;
    @SuppressLint({"StaticFieldLeak"})
    public static Context context;

    /**
     * Holds the name TextView and the two icons, found by id in the inflated item_chi_so_chia_se
     * layout, plus the listener passed in from the adapter.
     */
    public static final class IndexViewHolder extends RecyclerView.ViewHolder {

        public interface OnIndexClickListener {
        }

        public final OnIndexClickListener listener;
        public final TextView name;
        public final ImageView selectIcon;
        public final ImageView unselectIcon;

        public IndexViewHolder(View view, OnIndexClickListener onIndexClickListener) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tvTen);
            this.selectIcon = (ImageView) view.findViewById(R.id.ivSelect);
            this.unselectIcon = (ImageView) view.findViewById(R.id.ivUnSelect);
            this.listener = onIndexClickListener;
        }
    }

    public IndexAdapter(Context context2, ArrayList<IotIndex> arrayList, IndexViewHolder.OnIndexClickListener onIndexClickListener) {
        this.items = arrayList;
        // This writes the static field, replacing any Context stored by an earlier adapter.
        context = context2;
        this.listener = onIndexClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<IotIndex> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IndexViewHolder indexViewHolder = (IndexViewHolder) viewHolder;
        IotIndex iotIndex = this.items.get(i);
        // When a type matches none of the IotEnum values, setText is never called, so a recycled
        // row keeps the name it showed for its previous item.
        if (iotIndex.getIndexType().equals(IotEnum.HUYET_AP.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.huyet_ap));
        } else if (iotIndex.getIndexType().equals(IotEnum.DUONG_HUYET.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.duong_huyet));
        } else if (iotIndex.getIndexType().equals(IotEnum.CHIEU_CAO.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.chieu_cao));
        } else if (iotIndex.getIndexType().equals(IotEnum.CAN_NANG.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.can_nang));
        } else if (iotIndex.getIndexType().equals(IotEnum.SPO2.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.spo2));
        } else if (iotIndex.getIndexType().equals(IotEnum.NHIET_DO.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.nhiet_do));
        } else if (iotIndex.getIndexType().equals(IotEnum.LACTATE.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.lactate));
        } else if (iotIndex.getIndexType().equals(IotEnum.KETONE.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.ketone));
        } else if (iotIndex.getIndexType().equals(IotEnum.ACID_URIC.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.acid_uric));
        } else if (iotIndex.getIndexType().equals(IotEnum.CHOLESTEROL.getValue())) {
            indexViewHolder.name.setText(context.getResources().getString(R.string.cholesterol));
        }
        if (iotIndex.isStatusSelect()) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the select icon shows and the unselect icon
            // is removed. Unselected items get the opposite visibility.
            indexViewHolder.selectIcon.setVisibility(View.VISIBLE);
            indexViewHolder.unselectIcon.setVisibility(View.GONE);
        } else {
            indexViewHolder.selectIcon.setVisibility(View.GONE);
            indexViewHolder.unselectIcon.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt on each bind so a recycled holder acts on its current item and not
        // the one it showed before.
        indexViewHolder.selectIcon.setOnClickListener(new DispatchClickListener(3, indexViewHolder, iotIndex));
        indexViewHolder.unselectIcon.setOnClickListener(new PatientActionClickListener(4, indexViewHolder, iotIndex));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so its layout params apply.
        return new IndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chi_so_chia_se, parent, false), this.listener);
    }
}
