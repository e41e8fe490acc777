/*
 * Chooses between error and success handling by kind. Kind 0 treats the value as a Throwable: it
 * prints the trace and, while PaymentActivity.isStarted is set, passes the mapped network error to
 * notifyNetworkErrorViews. Other kinds treat the value as a BaseResponse whose payload goes to
 * dispatchVnptPayParam.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class PaymentPayConsumer implements ThrowingConsumer {
   public final int kind;
   public final AppointmentPresenter owner;

   public PaymentPayConsumer(AppointmentPresenter owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      // The kind must match the callback the instance is used as: a BaseResponse given to kind 0,
      // or a Throwable given to any other kind, fails the cast.
      switch(this.kind) {
      case 0: {
         AppointmentPresenter presenter = this.owner;
         Throwable error = (Throwable)value;
         error.printStackTrace();
         if(PaymentActivity.isStarted) {
            presenter.view.notifyNetworkErrorViews(ApiErrors.getNetworkError(error));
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
