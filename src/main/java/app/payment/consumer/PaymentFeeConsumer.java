/*
 * Delivers the payload of a successful BaseResponse to every PaymentView fragment attached to the
 * presenter's activity, but only while PaymentActivity.isStarted is set. Kind 0 casts the payload
 * to PhiDichVu and calls onPhiDichVu. Any other kind casts it to MaThanhToan and calls
 * onMaThanhToanReceived. Fragments of other types are skipped.
 */
package app.payment.consumer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.PhiDichVu;

import app.util.function.ThrowingConsumer;

public final class PaymentFeeConsumer implements ThrowingConsumer {
   public final int kind;
   public final AppointmentPresenter owner;

   public PaymentFeeConsumer(AppointmentPresenter owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0: {
         AppointmentPresenter presenter = this.owner;
         BaseResponse response = (BaseResponse)value;
         if(PaymentActivity.isStarted) {
            FragmentActivity activity = presenter.view;
            // The cast happens once, before the loop, so every PaymentView gets the same object; a
            // payload of another type throws ClassCastException here.
            PhiDichVu fee = (PhiDichVu)response.getObject();

            // getFragments covers only fragments held by the activity's own fragment manager, so
            // PaymentView fragments nested inside other fragments get no callback; with no
            // PaymentView attached, nothing happens.
            for(Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
               if(fragment instanceof PaymentView) {
                  ((PaymentView)fragment).onPhiDichVu(fee);
               }
            }
         }
         break;
      }
      default: {
         AppointmentPresenter presenter = this.owner;
         BaseResponse response = (BaseResponse)value;
         if(PaymentActivity.isStarted) {
            FragmentActivity activity = presenter.view;
            MaThanhToan maThanhToan = (MaThanhToan)response.getObject();

            for(Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
               if(fragment instanceof PaymentView) {
                  ((PaymentView)fragment).onMaThanhToanReceived(maThanhToan);
               }
            }
         }
      }
      }

   }
}
