/*
 * Error handler for requests made by a SupportRequestRepository whose view is the chat host. All
 * three branches do the same work: print the stack trace, map the Throwable with
 * ApiErrors.getNetworkError, and pass the result to the host's notifyChatNetworkError. The type
 * value therefore changes nothing in what happens.
 */
package app.chat;

import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.Constants;
import app.util.function.ThrowingConsumer;

public final class NetworkErrorConsumer implements ThrowingConsumer {
   public final int type;
   public final SupportRequestRepository owner;

   public NetworkErrorConsumer(SupportRequestRepository owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      // Any type value, including values outside 0 and 1, falls to the default branch and is
      // handled the same way.
      switch(this.type) {
      case 0: {
         SupportRequestRepository repository = this.owner;
         // The value must be a Throwable, or this cast throws ClassCastException.
         Throwable error = (Throwable)value;
         repository.getClass();
         error.printStackTrace();
         // repository.view must be a ChatActivity, or this cast throws ClassCastException.
         ChatActivity host = (ChatActivity)repository.view;
         Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
         host.notifyChatNetworkError(networkError);
         return;
      }
      case 1: {
         SupportRequestRepository repository = this.owner;
         Throwable error = (Throwable)value;
         repository.getClass();
         error.printStackTrace();
         ChatActivity host = (ChatActivity)repository.view;
         Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
         host.notifyChatNetworkError(networkError);
         return;
      }
      default: {
         SupportRequestRepository repository = this.owner;
         Throwable error = (Throwable)value;
         repository.getClass();
         error.printStackTrace();
         ChatActivity host = (ChatActivity)repository.view;
         Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
         host.notifyChatNetworkError(networkError);
      }
      }
   }
}
