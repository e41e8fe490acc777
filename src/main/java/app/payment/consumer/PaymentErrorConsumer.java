/*
 * Prints the stack trace of a Throwable from a payment request. Only while
 * PaymentActivity.isStarted is set, it maps the error with ApiErrors.getNetworkError and hands it
 * to the presenter's view. The kind given at construction picks the target: 0 calls
 * notifyNetworkErrorViews, and any other value calls dispatchPaymentError.
 */
package app.payment.consumer;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class PaymentErrorConsumer implements ThrowingConsumer {
   public final int kind;
   public final AppointmentPresenter owner;

   public PaymentErrorConsumer(AppointmentPresenter owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0: {
         AppointmentPresenter presenter = this.owner;
         Throwable error = (Throwable)value;
         error.printStackTrace();
         // When the activity is not started, the trace is still printed, but nothing reaches the
         // view.
         if(PaymentActivity.isStarted) {
            presenter.view.notifyNetworkErrorViews(ApiErrors.getNetworkError(error));
         }
         break;
      }
      default: {
         AppointmentPresenter presenter = this.owner;
         Throwable error = (Throwable)value;
         error.printStackTrace();
         if(PaymentActivity.isStarted) {
            presenter.view.dispatchPaymentError(ApiErrors.getNetworkError(error));
         }
      }
      }

   }
}
