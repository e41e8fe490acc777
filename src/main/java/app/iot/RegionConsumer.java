/*
 * Three-way handler for region and hospital requests, keyed by mode. Mode 0 reports a Throwable as
 * a network error, mode 1 hands the response's list to fragments implementing RegionListListener
 * as monitored hospitals, and any other mode reloads hospital requests after a non-null response.
 * Each branch acts only while IotDeviceActivity.isActive is set, because it reads the presenter's
 * view as that activity or drives the presenter.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class RegionConsumer implements ThrowingConsumer {
   public final IotPresenter presenter;
   public final int mode;

   public RegionConsumer(final IotPresenter presenter, final int mode) {
      this.mode = mode;
      this.presenter = presenter;
   }

   @Override
   public final void accept(final Object o) {
      final int mode = this.mode;
      final IotPresenter presenter = this.presenter;
      switch (mode) {
         // Unlike IndexListConsumer, mode 0 here is the error path, so callers must pass a
         // Throwable for it.
         case 0: {
            final Throwable t = (Throwable)o;
            t.printStackTrace();
            if (IotDeviceActivity.isActive) {
               ((IotDeviceActivity)presenter.view).showNetworkError(ApiErrors.getNetworkError(t));
               return;
            }
            break;
         }
         case 1: {
            final BaseResponse baseResponse = (BaseResponse)o;
            if (IotDeviceActivity.isActive) {
               ArrayList list;
               // A null at any step of response, object or data gives a null list, which listeners
               // must accept.
               if (baseResponse != null && baseResponse.getObject() != null && ((ListResponse)baseResponse.getObject()).getData() != null) {
                  list = ((ListResponse)baseResponse.getObject()).getData();
               }
               else {
                  list = null;
               }
               // Only showMonitoredHospitals is called; the province and district methods of
               // RegionListListener are never reached from this consumer.
               for (final Fragment fragment : ((IotDeviceActivity)presenter.view).getSupportFragmentManager().getFragments()) {
                  if (fragment instanceof RegionListListener) {
                     ((RegionListListener)fragment).showMonitoredHospitals(list);
                  }
               }
               return;
            }
            break;
         }
         // Modes 2 and above all arrive here; a null response or an inactive activity does
         // nothing.
         default: {
            final BaseResponse baseResponse2 = (BaseResponse)o;
            if (IotDeviceActivity.isActive && baseResponse2 != null) {
               presenter.loadHospitalRequests();
               return;
            }
            break;
         }
      }
   }
}
