/*
 * Mode 0 treats its argument as a response and, when it is non-null and the device activity is
 * active, reloads hospital requests through the presenter. Every other mode prints the Throwable
 * and shows the mapped network error on the device activity.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class RefreshConsumer implements ThrowingConsumer {
   public final IotPresenter presenter;
   public final int mode;

   public RefreshConsumer(final IotPresenter presenter, final int mode) {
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
            // A null response is ignored: no reload happens and no error is shown.
            if (IotDeviceActivity.isActive && baseResponse != null) {
               presenter.loadHospitalRequests();
               return;
            }
            break;
         }
         // Any mode other than 0 must be given a Throwable.
         default: {
            final Throwable t = (Throwable)o;
            t.printStackTrace();
            if (IotDeviceActivity.isActive) {
               ((IotDeviceActivity)presenter.view).showNetworkError(ApiErrors.getNetworkError(t));
               return;
            }
            break;
         }
      }
   }
}
