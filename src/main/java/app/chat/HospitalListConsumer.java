/*
 * Handles the hospital-list request for a SupportRequestRepository whose view is the chat host.
 * Type 0 takes the response. Error code 0 means success: the result is converted to BenhVien
 * objects and sent to every HospitalListener fragment. Any other code shows the result's text
 * through the host. Other types take the request's Throwable, print it, and report the mapped
 * network error to the host.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import app.lottie.StringBuilderFactory;
import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import java.util.ArrayList;
import java.util.Iterator;
import app.util.function.ThrowingConsumer;

public final class HospitalListConsumer implements ThrowingConsumer {
   public final int type;
   public final SupportRequestRepository owner;

   public HospitalListConsumer(SupportRequestRepository owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.type) {
      case 0: {
         SupportRequestRepository repository = this.owner;
         BaseResponseQLHK response = (BaseResponseQLHK)value;
         repository.getClass();
         // getErrorCode must not be null, or unboxing it throws NullPointerException.
         if(response.getErrorCode().intValue() == 0) {
            // The raw result is converted into a list of BenhVien before any fragment sees it, and
            // the same list instance goes to each listener.
            ArrayList hospitals = GsonQLHKUtils.mapListFromLinkedTreeMap(response.getResult(), BenhVien.class);
            Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity)repository.view);

            while(iterator.hasNext()) {
               Fragment fragment = (Fragment)iterator.next();
               if(fragment instanceof HospitalListener) {
                  ((HospitalListener)fragment).onHospitalsLoaded(hospitals);
               }
            }

            return;
         }

         ApiService view = repository.view;
         // On a non-zero code, the result's text is shown to the user, or an empty text when
         // there is no result.
         String message = response.getResult() != null ? response.getResult().toString() : "";
         ((ChatActivity)view).dispatchMessage(message);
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
