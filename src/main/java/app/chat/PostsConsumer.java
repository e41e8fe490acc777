package app.chat;

import androidx.fragment.app.Fragment;

import app.lottie.StringBuilderFactory;
import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.Posts;

import java.util.Iterator;
import app.util.function.ThrowingConsumer;

/**
 * Type 0 receives Posts and only signals onLoadFinished to ChannelView fragments; the posts
 * themselves are not passed on. Other types receive a Throwable that is logged and reported to the
 * host.
 */
public final class PostsConsumer implements ThrowingConsumer {
   public final int type;
   public final SupportRequestRepository owner;

   public PostsConsumer(SupportRequestRepository owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.type) {
      case 0: {
         SupportRequestRepository repository = this.owner;
         Posts posts = (Posts)value;
         // repository.view must be a ChatActivity for this cast.
         Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity)repository.view);

         while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            if(fragment instanceof ChannelView) {
               ((ChannelView)fragment).onLoadFinished();
            }
         }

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
