/*
 * Forwards the payload of a successful BaseResponse to the presenter's view while
 * PaymentActivity.isStarted is set. Kind 0 passes it as a MaThanhToan to
 * dispatchMaThanhToanUpdated. Every other kind passes it as a VNPTPayParam to
 * dispatchVnptPayParam.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;

import app.util.function.ThrowingConsumer;

public final class PaymentInfoConsumer implements ThrowingConsumer {
   public final int kind;
   public final AppointmentPresenter owner;

   public PaymentInfoConsumer(AppointmentPresenter owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0: {
         AppointmentPresenter presenter = this.owner;
         BaseResponse response = (BaseResponse)value;
         // A response that arrives while the activity is not started is dropped without any record
         // or retry.
         if(PaymentActivity.isStarted) {
            presenter.view.dispatchMaThanhToanUpdated((MaThanhToan)response.getObject());
         }
         break;
      }
      default: {
         AppointmentPresenter presenter = this.owner;
         BaseResponse response = (BaseResponse)value;
         if(PaymentActivity.isStarted) {
            presenter.view.dispatchVnptPayParam((VNPTPayParam)response.getObject());
         }
      }
      }

   }
}
