/*
 * Has the same dispatch shape as IndexListConsumer, but mode 0 passes the received list only to
 * IndexListListener fragments through showIndexes, and IndexDataListener fragments are not
 * notified. Other modes print the Throwable and show a network error while the device activity is
 * active.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class IndexListUpdateConsumer implements ThrowingConsumer {
   public final IotPresenter presenter;
   public final int mode;

   public IndexListUpdateConsumer(final IotPresenter presenter, final int mode) {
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
               // A null response, wrapped object or data yields a null list, which is passed on to
               // showIndexes unchanged.
               if (baseResponse != null && baseResponse.getObject() != null && ((ListResponse)baseResponse.getObject()).getData() != null) {
                  list = ((ListResponse)baseResponse.getObject()).getData();
               }
               else {
                  list = null;
               }
               // Only fragments currently added to the activity's support fragment manager are
               // visited.
               for (final Fragment fragment : ((IotDeviceActivity)presenter.view).getSupportFragmentManager().getFragments()) {
                  if (fragment instanceof IndexListListener) {
                     ((IndexListListener)fragment).showIndexes(list);
                  }
               }
               return;
            }
            break;
         }
         // Any mode other than 0 must be given a Throwable; nothing is shown when the activity is
         // inactive.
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
