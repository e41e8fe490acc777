/*
 * Binds share records to RecyclerView rows, one HoSoChiaSe per row, showing the name with its
 * relationship, the phone number, the two share option flags as paired check images, and a status
 * badge. The isOwner flag picks which name is shown and whether status-1 rows get their two
 * buttons. The list is held by reference and changed in place, both by replaceItems and by callers
 * that append to items directly, so every change must be followed by a notify call.
 */
package app.weldetra;

import android.view.ViewGroup;
import static app.dialog2.FormatUtils.isNullOrEmpty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

import app.dialog.ConfirmActionClickListener;
import ui.share.RevokeShareListener;
import ui.share.ShareActionListener;

public final class ShareRecordAdapter extends RecyclerView.Adapter {
  /**
   * Held by reference: ShareRecordFragment appends to it directly and then calls
   * notifyItemRangeInserted.
   */
  public final ArrayList<HoSoChiaSe> items;
  public final Context context;
  public final ShareRecordListener listener;
  /**
   * When true, rows show getFullName and, for status 1, the reject and accept buttons;
   * ShareRecordFragment passes false.
   */
  public final boolean isOwner;

  public ShareRecordAdapter(Context context, ArrayList<HoSoChiaSe> items,
      ShareRecordListener listener, boolean isOwner) {
    this.items = items;
    this.context = context;
    this.listener = listener;
    this.isOwner = isOwner;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so RecyclerView gets zero rows instead of a
    // NullPointerException.
    return items != null ? items.size() : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view itself; the parent still
    // supplies the layout params.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_ho_so_chia_se_chi_so, parent, false);
    return new ShareRecordViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder2, int i) {
    ShareRecordViewHolder holder = (ShareRecordViewHolder) holder2;
    // Every view is set in both branches on each bind, because holders are recycled and would
    // otherwise keep the previous record's text and visibility.
    HoSoChiaSe record = items.get(i);

    // The owner sees getFullName and others see getSharedFullName, shown as "name (relationship)".
    // The name is set only when both parts are non-empty, and cleared otherwise.
    if (isOwner) {
      if (!isNullOrEmpty(record.getFullName()) && !isNullOrEmpty(record.getRelationship())) {
        holder.tvName
            .setText(record.getFullName() + " (" + record.getRelationship() + ")");
      } else {
        holder.tvName.setText("");
      }
    } else {
      if (!isNullOrEmpty(record.getSharedFullName()) && !isNullOrEmpty(
          record.getRelationship())) {
        holder.tvName.setText(
            record.getSharedFullName() + " (" + record.getRelationship() + ")");
      } else {
        holder.tvName.setText("");
      }
    }
    if (!isNullOrEmpty(record.getPhoneNumber()))
      holder.tvPhone.setText(record.getPhoneNumber());
    else
      holder.tvPhone.setText("");

    // Check checkbox vượt ngưỡng
    if (!record.getIsShareThreshold()) {
      // Exactly one of the two images is visible, so the row reads as either checked or unchecked.
      holder.thresholdCheck.setVisibility(View.GONE);
      holder.thresholdNoCheck.setVisibility(View.VISIBLE);
    } else {
      holder.thresholdCheck.setVisibility(View.VISIBLE);
      holder.thresholdNoCheck.setVisibility(View.GONE);
    }
    // Check checkbox thường xuyên
    if (!record.getIsShareHealthCheck()) {
      holder.routineCheck.setVisibility(View.GONE);
      holder.routineNoCheck.setVisibility(View.VISIBLE);
    } else {
      holder.routineCheck.setVisibility(View.VISIBLE);
      holder.routineNoCheck.setVisibility(View.GONE);
    }
    // Nếu là owner thì hỗ trợ chấp nhận từ từ chối hồ sơ
    if (isOwner && record.getStatus() == 1) {
      holder.buttonLayout.setVisibility(View.VISIBLE);

      holder.rejectButton.setOnClickListener(
          new ConfirmActionClickListener(holder, record, 2));
      holder.acceptButton.setOnClickListener(new RevokeShareListener(holder, record, 1));
    } else {
      holder.buttonLayout.setVisibility(View.GONE);
    }
    // hiển thị trạng thái
    switch (record.getStatus()) {
      case 1:
        holder.statusBackground.setBackgroundResource(R.drawable.vien_status_cho_xac_nhan);
        holder.tvStatus.setText(context.getResources().getString(R.string.cho_xac_nhan));
        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.henkham_cho_xnhan));
        break;
      case 2:
        holder.statusBackground
            .setBackgroundResource(R.drawable.vien_status_da_duoc_xac_nhan);
        holder.tvStatus.setText(context.getResources().getString(R.string.dang_chia_se_ls));
        holder.tvStatus.setTextColor(
            context.getResources().getColor(R.color.ic_call_bg));
        break;
      case 3:
        holder.statusBackground.setBackgroundResource(R.drawable.vien_status_tu_choi);
        holder.tvStatus.setText(context.getResources().getString(R.string.tu_choi));
        holder.tvStatus.setTextColor(context.getResources()
            .getColor(R.color.iot_reject_text_color));
        break;
      case -1:
        holder.statusBackground.setBackgroundResource(R.drawable.vien_status_huy);
        holder.tvStatus.setText(context.getResources().getString(R.string.da_huy));
        holder.tvStatus
            .setTextColor(context.getResources().getColor(R.color.iot_cancel_text_color));
        break;
    }

    // The row tap listener is replaced on each bind with one that holds the current record.
    holder.detailLayout.setOnClickListener(new ShareActionListener(holder, record, 1));
  }

  public ArrayList<HoSoChiaSe> getItems() {
    // When items is null a fresh empty list is returned, so anything added to it is not seen by
    // the adapter.
    return items == null ? new ArrayList<>() : items;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void replaceItems(ArrayList<HoSoChiaSe> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Looks up each row view once, when the holder is created, so binding only has to set values.
   */
  public final class ShareRecordViewHolder extends RecyclerView.ViewHolder {
    public final ShareRecordAdapter adapter = ShareRecordAdapter.this;
    public TextView tvName;
    public TextView tvStatus;
    public TextView tvPhone;
    public LinearLayout statusBackground, detailLayout;
    public LinearLayout buttonLayout;
    public Button rejectButton, acceptButton;
    public ImageView thresholdCheck, thresholdNoCheck, routineCheck, routineNoCheck;

    public ShareRecordViewHolder(View view) {
      super(view);
      tvName = view.findViewById(R.id.tvTen);
      tvStatus = view.findViewById(R.id.tvTrangThai);
      tvPhone = view.findViewById(R.id.tvSDT);

      statusBackground = view.findViewById(R.id.btnTrangThai);

      detailLayout = view.findViewById(R.id.llHoSo);
      buttonLayout = view.findViewById(R.id.llButton);
      rejectButton = view.findViewById(R.id.btnTuChoi);
      acceptButton = view.findViewById(R.id.btnChapNhan);

      thresholdCheck = view.findViewById(R.id.checkVuotNguong);
      thresholdNoCheck = view.findViewById(R.id.noCheckVuotNguong);
      routineCheck = view.findViewById(R.id.checkThuongXuyen);
      routineNoCheck = view.findViewById(R.id.noCheckThuongXuyen);
    }
  }

  /**
   * ShareRecordFragment implements it and passes itself to the adapter as the listener.
   */
  public interface ShareRecordListener {
    void onRecordTapped(HoSoChiaSe item);

    void onRecordAccepted(HoSoChiaSe item);

    void onRecordRejected(HoSoChiaSe item);
  }
}
