/*
 * Handles a failed request for a SupportRequestRepository whose view is the chat host. Type 0 maps
 * the error with ApiErrorMapper and hands it to every TeamCallback fragment of the host. Any other
 * type prints the stack trace and reports the error, mapped by ApiErrors, to the host itself.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import app.lottie.StringBuilderFactory;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.Iterator;
import app.util.function.ThrowingConsumer;

public final class ErrorConsumer implements ThrowingConsumer {
   public final int type;
   public final SupportRequestRepository owner;

   public ErrorConsumer(SupportRequestRepository owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.type) {
      case 0: {
         SupportRequestRepository repository = this.owner;
         Throwable error = (Throwable)value;
         ApiService view = repository.view;
         // The error is mapped once, and that same value goes to each TeamCallback.
         Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
         // repository.view must be a ChatActivity, or this cast throws ClassCastException.
         Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity)view);

         while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            if (fragment instanceof TeamCallback) {
               ((TeamCallback)fragment).onNetworkError(networkError);
            }
         }

         return;
      }
      default: {
         SupportRequestRepository repository = this.owner;
         Throwable error = (Throwable)value;
         repository.getClass();
         // Here the host is told once, rather than each fragment as in type 0.
         error.printStackTrace();
         ((ChatActivity)repository.view).notifyChatNetworkError(ApiErrors.getNetworkError(error));
      }
      }
   }
}
