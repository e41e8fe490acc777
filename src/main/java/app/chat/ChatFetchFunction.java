/*
 * Turns a channel id into a chat-service request for that channel's group messages. It uses a
 * fixed page of 3 from offset 0, with retry and caching on, observes on the IO scheduler and maps
 * the result with MiscServiceCall.
 */
package app.chat;

import app.data.calls.GroupMessagesCall;
import app.data.calls.MiscServiceCall;
import app.data.calls.SingletonHolder;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;
import app.util.function.ThrowingFunction;

public final class ChatFetchFunction implements ThrowingFunction {
   public final int offset;
   public final int pageSize;
   public final boolean retryOnFail;
   public final boolean cacheEnabled;

   public ChatFetchFunction() {
      this.offset = 0;
      this.pageSize = 3;
      this.retryOnFail = true;
      this.cacheEnabled = true;
   }

   @Override
   public final Object apply(Object value) {
      int offset = this.offset;
      int pageSize = this.pageSize;
      boolean retryOnFail = this.retryOnFail;
      boolean cacheEnabled = this.cacheEnabled;
      // The input must be a String channel id, or this cast throws ClassCastException.
      String channelId = (String)value;
      SingletonHolder.getInstance().getClass();
      ApiSingle request = ServiceFactory.forService(ModuleServiceType.CHAT_SERVICE)
            .flatMap(new GroupMessagesCall(channelId, offset, pageSize, retryOnFail, cacheEnabled));
      MiscServiceCall mapper = new MiscServiceCall(channelId, 3);
      // Results are delivered on Schedulers.io(), and MiscServiceCall then maps them using the
      // same channel id.
      return request.observeOn(Schedulers.io()).map(mapper);
   }
}
