/*
 * Prints the stack trace of a Throwable and, while PaymentActivity.isStarted is set, maps it
 * through ApiErrors.getNetworkError into a Constants.NetworkError. Kind 0 sends that value to the
 * view's dispatchPaymentError. Other kinds broadcast it through onNetworkError to each PaymentView
 * fragment in the activity's fragment manager.
 */
package app.payment.consumer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class PaymentNetworkErrorConsumer implements ThrowingConsumer {
   public final int kind;
   public final AppointmentPresenter owner;

   public PaymentNetworkErrorConsumer(AppointmentPresenter owner, int kind) {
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
         if(PaymentActivity.isStarted) {
            presenter.view.dispatchPaymentError(ApiErrors.getNetworkError(error));
         }
         break;
      }
      default: {
         AppointmentPresenter presenter = this.owner;
         Throwable error = (Throwable)value;
         error.printStackTrace();
         if(PaymentActivity.isStarted) {
            FragmentActivity activity = presenter.view;
            // The error is mapped once, outside the loop, so every PaymentView receives the same
            // NetworkError instance.
            Constants.NetworkError networkError = ApiErrors.getNetworkError(error);

            for(Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
               if(fragment instanceof PaymentView) {
                  ((PaymentView)fragment).onNetworkError(networkError);
               }
            }
         }
      }
      }

   }
}
