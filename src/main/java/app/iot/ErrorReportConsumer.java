/*
 * Reacts either to a failed request or to a response, chosen by the int mode fixed at
 * construction. The error modes print the throwable and, while the device activity is active, show
 * a network error mapped from it. The response mode reloads hospital registrations through the
 * presenter when a non-null response arrives.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ErrorReportConsumer implements ThrowingConsumer {
   public final IotPresenter presenter;
   public final int mode;

   public ErrorReportConsumer(final IotPresenter presenter, final int mode) {
      this.mode = mode;
      this.presenter = presenter;
   }

   @Override
   public final void accept(final Object o) {
      final int mode = this.mode;
      final IotPresenter presenter = this.presenter;
      // Modes 0 and 1 report an error; any other mode handles a response
      switch (mode) {
         case 0: {
            // The cast requires the caller to pass a Throwable for this mode; any other object
            // throws ClassCastException here.
            final Throwable t = (Throwable)o;
            t.printStackTrace();
            if (IotDeviceActivity.isActive) {
               ((IotDeviceActivity)presenter.view).showNetworkError(ApiErrors.getNetworkError(t));
               return;
            }
            break;
         }
         case 1: {
            final Throwable t2 = (Throwable)o;
            t2.printStackTrace();
            if (IotDeviceActivity.isActive) {
               ((IotDeviceActivity)presenter.view).showNetworkError(ApiErrors.getNetworkError(t2));
               return;
            }
            break;
         }
         default: {
            final BaseResponse baseResponse = (BaseResponse)o;
            // A null response or an inactive activity falls through to break, so nothing is
            // reloaded and no error is shown.
            if (IotDeviceActivity.isActive && baseResponse != null) {
               presenter.loadHospitalRegistrations();
               return;
            }
            break;
         }
      }
   }
}
