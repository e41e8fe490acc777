/*
 * Runs when the user confirms deleting a swiped share record: it shows a loading message on the
 * fragment, then asks the presenter to delete the record whose id is at the given adapter
 * position.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.R;

import app.dialog2.DialogUtils;

public final class DeleteShareConfirmListener
    implements DialogUtils.ConfirmCallback {
  public final ShareRecordFragment fragment;
  public final int position;

  public DeleteShareConfirmListener(ShareRecordFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onConfirm() {
    // Gọi xóa hồ sơ đang chia sẻ.
    if (fragment.adapter.getItems() != null) {
      String message = fragment.getString(R.string.dang_tai_du_lieu);
      fragment.showLoader2(null, message);
    }
    String recordId = fragment.adapter.getItems().get(position).getId();
    fragment.presenter5.xoaHoSoDangChiaSe(recordId);
  }
}
