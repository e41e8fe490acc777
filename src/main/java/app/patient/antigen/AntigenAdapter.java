/*
 * Shows KhangNguyen entries in a ListView, one name per row. items is the same list the caller
 * passed in and is what the list displays. allItems is a separate full copy that filters can
 * rebuild items from. A tap on a row goes to PatientActionClickListener with code 2, this adapter
 * and that entry.
 */
package app.patient.antigen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;

import java.util.ArrayList;
import java.util.List;

import app.dialog.PatientActionClickListener;

public final class AntigenAdapter extends ArrayAdapter {

  public final Context context;
  public final List<KhangNguyen> items;
  /**
   * This copy is filled at construction only, so code that refills items must also add to this
   * list for searches to see the new entries.
   */
  public final ArrayList allItems = new ArrayList();
  public AntigenSelectListener listener;

  public AntigenAdapter(Context context, ArrayList items, AntigenSelectListener listener) {
    super(context, com.briveren.it3.ralvaza.R.layout.list_item_ds_nguoi_than, items);
    this.context = context;
    this.items = items;
    this.listener = listener;
    allItems.addAll(items);
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    KhangNguyen item = this.items.get(position);
    if (inflater != null) {
      convertView = inflater.inflate(com.briveren.it3.ralvaza.R.layout.list_item_danh_muc, parent, false);
      RelativeLayout llCatalog = convertView.findViewById(com.briveren.it3.ralvaza.R.id.llCatalog);
      TextView tvTenDanhMuc = convertView.findViewById(com.briveren.it3.ralvaza.R.id.tvTenDanhMuc);
      View viewDriver = convertView.findViewById(com.briveren.it3.ralvaza.R.id.viewDriver);
      tvTenDanhMuc.setText(item.getTenKhangNguyen());
      // Only the last row hides its divider. For example, with 5 items only position 4 hides it.
      if (position == this.getCount() - 1) {
        viewDriver.setVisibility(View.GONE);
      } else {
        viewDriver.setVisibility(View.VISIBLE);
      }
      llCatalog.setOnClickListener(new PatientActionClickListener(2, this, item));
    }
    return convertView;
  }

  public interface AntigenSelectListener {
  }
}
