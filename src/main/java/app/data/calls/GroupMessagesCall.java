/*
 * Forwards the group id, page, limit and both flags unchanged to ChatService.callTinNhanGroup, in
 * constructor order. Unlike ChatMessagesCall, the caller supplies every paging value, and no
 * keyword is sent.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.core.ChatService;

import app.util.function.ThrowingFunction;

public final class GroupMessagesCall implements ThrowingFunction {
    public final String groupId;
    public final int page;
    public final int limit;
    public final boolean ascending;
    public final boolean readOnly;

    public GroupMessagesCall(final String groupId, final int page, final int limit, final boolean ascending, final boolean readOnly) {
        this.groupId = groupId;
        this.page = page;
        this.limit = limit;
        this.ascending = ascending;
        this.readOnly = readOnly;
    }

    @Override
    public final Object apply(final Object service) {
        return ((ChatService) service).callTinNhanGroup(groupId, page, limit, ascending, readOnly);
    }
}
