/*
 * Handles a page of shared IoT records for the IoT share presenter. On error code 0 the result is
 * mapped to a DanhSachIOTChiaSe, its records are mapped to IotIndex objects, and the list goes to
 * every attached IotIndexResultCallback fragment: onShareListLoaded when replace is true,
 * onShareListAppended when it is false. Any other error code sends the result's text to the
 * activity's dispatchMessage.
 */
package app.weldetra;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.iot.DanhSachIOTChiaSe;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.ArrayList;

public final class ShareRecordsResponseConsumer
    implements app.util.function.ThrowingConsumer {
  public final IotSharePresenter presenter;
  /**
   * True delivers the page as a new list, and false as an addition to the current one.
   */
  public final boolean replace;

  public ShareRecordsResponseConsumer(IotSharePresenter presenter, boolean replace) {
    this.presenter = presenter;
    this.replace = replace;
  }

  @Override public void accept(Object t) {
    IotSharePresenter pres4 = this.presenter;
    boolean done = this.replace;
    BaseResponseQLHK res2 = (BaseResponseQLHK) t;
    Object result4 = res2.getResult();
    if (res2.getErrorCode() == 0) {
      DanhSachIOTChiaSe records =
          GsonQLHKUtils.mapObjectFromLinkedTreeMap(result4, DanhSachIOTChiaSe.class);
      ArrayList<IotIndex> finalIndexes2 =
          GsonQLHKUtils.mapListFromLinkedTreeMap(records.getRecords(), IotIndex.class);
      ShareView view3 = pres4.view;
      // The presenter's view must be the WeldeTraActivity, or this cast throws.
      WeldeTraActivity activity3 = (WeldeTraActivity) view3;
      // done holds replace, so false here means append.
      if (!done) {
        for (Fragment fragment : activity3.getSupportFragmentManager().getFragments()) {
          if (fragment instanceof IotIndexResultCallback) {
            ((IotIndexResultCallback) fragment).onShareListAppended(
                finalIndexes2);
          }
        }
      } else {
        for (Fragment fragment : activity3.getSupportFragmentManager().getFragments()) {
          if (fragment instanceof IotIndexResultCallback) {
            ((IotIndexResultCallback) fragment).onShareListLoaded(
                finalIndexes2);
          }
        }
      }
    } else {
      // A non-zero error code sends the result's text to the activity, or an empty text when
      // there is no result.
      ShareView view3 = pres4.view;
      String message4 = result4 != null ? result4.toString() : "";
      WeldeTraActivity activity3 = (WeldeTraActivity) view3;
      activity3.dispatchMessage(message4);
    }
  }
}
