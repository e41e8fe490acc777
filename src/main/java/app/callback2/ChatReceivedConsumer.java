/*
 * Pushes a loading flag to the channel fragments of the chat screen each time accept fires. The
 * flag sent is the one captured at construction, whatever value accept receives.
 */
package app.callback2;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import app.chat.ChatActivity;
import app.chat.ChannelView;
import app.chat.SupportRequestRepository;
import app.lottie.StringBuilderFactory;
import app.util.function.ThrowingConsumer;
import widget.CalendarViewWidget;

public final class ChatReceivedConsumer implements CalendarViewWidget.OnDateSelectedListener, ThrowingConsumer {
    /**
     * Fixed at construction, so every accept sends the same value.
     */
    public final boolean loading;
    public final Object target;

    public ChatReceivedConsumer(Object target, boolean loading) {
        this.target = target;
        this.loading = loading;
    }

    /**
     * Only checks that the argument is a non-null AnalyticsListener.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void accept(Object obj) {
        // target must be a SupportRequestRepository; the argument to accept is never cast.
        SupportRequestRepository supportRequestRepository = (SupportRequestRepository) this.target;
        boolean loading = this.loading;
        // The repository's view must be a ChatActivity; fragments not implementing
        // ChannelView are skipped.
        Iterator iterator = StringBuilderFactory.fragmentsOf((ChatActivity) supportRequestRepository.view);
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof ChannelView) {
                ((ChannelView) fragment).setLoading(loading);
            }
        }
    }
}
