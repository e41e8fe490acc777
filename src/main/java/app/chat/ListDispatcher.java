package app.chat;

import androidx.fragment.app.Fragment;

import app.lottie.StringBuilderFactory;

import java.util.Iterator;
import java.util.List;
import app.util.function.ThrowingConsumer;

/**
 * Type 0 passes a member list to ChannelView fragments. Any other type passes a channel list
 * to ChatDataCallback fragments.
 */
public final class ListDispatcher implements ThrowingConsumer {
   public final int type;
   public final ApiService owner;

   public ListDispatcher(ApiService owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.type) {
      case 0: {
         ApiService view = this.owner;
         List members = (List)value;
         // owner must be a ChatActivity for this cast. Every attached fragment of the host is
         // checked.
         Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity)view);

         while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            if(fragment instanceof ChannelView) {
               ((ChannelView)fragment).onMembersLoaded(members);
            }
         }

         return;
      }
      default: {
         ApiService view = this.owner;
         List channels = (List)value;
         Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity)view);

         while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            if(fragment instanceof ChatDataCallback) {
               ((ChatDataCallback)fragment).onChannelsLoaded(channels);
            }
         }
      }
      }
   }
}
