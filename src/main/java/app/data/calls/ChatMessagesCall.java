/*
 * Requests channel messages from ChatService, and only the channel id and the keyword vary between
 * instances.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.core.ChatService;

import app.util.function.ThrowingFunction;

public final class ChatMessagesCall implements ThrowingFunction {
    public final String channelId;
    public final int page;
    public final int limit;
    public final boolean ascending;
    public final boolean readOnly;
    public final String keyword;

    public ChatMessagesCall(final String channelId, final String keyword) {
        this.channelId = channelId;
        // Paging is fixed at page 0 with a limit of 30, and both flags are true, so every instance
        // asks for the same window.
        page = 0;
        limit = 30;
        ascending = true;
        readOnly = true;
        this.keyword = keyword;
    }

    @Override
    public final Object apply(final Object service) {
        return ((ChatService) service).callTinNhanHoiThoai(channelId, page, limit, ascending, readOnly, keyword);
    }
}
