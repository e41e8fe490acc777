/*
 * Runs after an index has been sent and ignores the value it receives. With reload set, it reloads
 * measurements for the patient named in the sent parameter. Otherwise it updates the activity's
 * loader state and tells every attached index listener fragment that the parameter was sent.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;

import app.util.function.ThrowingConsumer;

public final class SendIndexConsumer implements ThrowingConsumer {
   public final IotPresenter presenter;
   public final boolean reload;
   public final SendIndexParam param;
   /**
    * Passed with the patient id as the second argument to loadMeasurements; it is unused when
    * reload is false.
    */
   public final String extra;

   public SendIndexConsumer(final IotPresenter presenter, final boolean reload, final SendIndexParam param, final String extra) {
      this.presenter = presenter;
      this.reload = reload;
      this.param = param;
      this.extra = extra;
   }

   @Override
   public final void accept(final Object o) {
      final IotPresenter presenter = this.presenter;
      final boolean reload = this.reload;
      final SendIndexParam param = this.param;
      final String extra = this.extra;
      // Nothing happens in either branch while the device activity is inactive.
      if (IotDeviceActivity.isActive) {
         if (reload) {
            presenter.loadMeasurements(param.getIdBenhNhan(), extra);
         } else {
            final IotDeviceActivity iotDeviceActivity = (IotDeviceActivity)presenter.view;
            iotDeviceActivity.setLoaderState(1, null);
            // A fragment implementing both listener interfaces receives onIndexSent twice, once
            // through each.
            for (final Fragment fragment : iotDeviceActivity.getSupportFragmentManager().getFragments()) {
               if (fragment instanceof IndexDataListener) {
                  ((IndexDataListener)fragment).onIndexSent(param);
               }
               if (fragment instanceof IndexListListener) {
                  ((IndexListListener)fragment).onIndexSent(param);
               }
            }
         }
      }
   }
}
