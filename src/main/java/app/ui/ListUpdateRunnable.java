package app.ui;

import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatListFragment;
import app.dialog2.FormatUtils;

/**
 * Shows the updated channel list of the chat screen on the main thread, keeping the search
 * filter that is typed in.
 */
public final class ListUpdateRunnable implements Runnable {
    public final ChatListFragment fragment;
    public final List<GroupMessage> messages;

    public ListUpdateRunnable(ChatListFragment fragment, List<GroupMessage> messages) {
        this.fragment = fragment;
        this.messages = messages;
    }

    @Override
    public void run() {
        fragment.adapter.setMessages((ArrayList<GroupMessage>) messages);
        if (!FormatUtils.isNullOrEmpty(fragment.viewModel.getSearchText())) {
            fragment.adapter.filter(fragment.viewModel.getSearchText());
        }
    }
}
