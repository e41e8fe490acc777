/*
 * Handles the outcome of an index list request. Mode 0 takes a response and hands its list to
 * every attached fragment that listens for index lists. Any other mode treats the argument as a
 * Throwable and shows a network error. Both branches act only while IotDeviceActivity.isActive is
 * set, because they cast the presenter's view to that activity.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class IndexListConsumer implements ThrowingConsumer {
   public final IotPresenter presenter;
   public final int mode;

   public IndexListConsumer(final IotPresenter presenter, final int mode) {
      this.mode = mode;
      this.presenter = presenter;
   }

   @Override
   public final void accept(final Object o) {
      final int mode = this.mode;
      final IotPresenter presenter = this.presenter;
      switch (mode) {
         case 0: {
            final BaseResponse baseResponse = (BaseResponse)o;
            if (IotDeviceActivity.isActive) {
               ArrayList list;
               // The list is null when the response, its wrapped object or that object's data is
               // null, so listeners get null rather than an empty list in those cases.
               if (baseResponse != null && baseResponse.getObject() != null && ((ListResponse)baseResponse.getObject()).getData() != null) {
                  list = ((ListResponse)baseResponse.getObject()).getData();
               }
               else {
                  list = null;
               }
               // Fragments are read from the support fragment manager at call time, so only
               // fragments currently added receive the list.
               for (final Fragment fragment : ((IotDeviceActivity)presenter.view).getSupportFragmentManager().getFragments()) {
                  if (fragment instanceof IndexListListener) {
                     ((IndexListListener)fragment).updateList(list);
                  }
                  // A fragment implementing both interfaces gets updateList twice, once through
                  // each.
                  if (fragment instanceof IndexDataListener) {
                     ((IndexDataListener)fragment).updateList(list);
                  }
               }
               return;
            }
            break;
         }
         // Every mode other than 0 lands here, so the argument must be a Throwable.
         default: {
            final Throwable t = (Throwable)o;
            t.printStackTrace();
            if (IotDeviceActivity.isActive) {
               ((IotDeviceActivity)presenter.view).showNetworkError(ApiErrors.getNetworkError(t));
               break;
            }
            break;
         }
      }
   }
}
