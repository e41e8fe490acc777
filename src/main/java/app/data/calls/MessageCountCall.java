/*
 * Asks ChatService for a message count with the flag fixed to true. The constructor takes no
 * arguments, so every instance sends the same request.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.core.ChatService;

import app.util.function.ThrowingFunction;

public final class MessageCountCall implements ThrowingFunction {
    public final boolean unreadOnly;

    public MessageCountCall() {
        unreadOnly = true;
    }

    @Override
    public final Object apply(final Object service) {
        return ((ChatService) service).getCountMessage(unreadOnly);
    }
}
