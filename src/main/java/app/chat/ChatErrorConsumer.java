/*
 * Reports a failed chat request to the activity: the Throwable is logged, mapped to a network
 * error and passed to notifyChatNetworkError. The mode field picks a branch, but both branches run
 * the same steps.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ChatErrorConsumer implements ThrowingConsumer {
    public final int mode;
    public final SupportRequestRepository presenter;

    @Override
    public final void accept(Object consumer) {
        switch (this.mode) {
            case 0:
                {
                    Throwable error = (Throwable) consumer;
                    error.printStackTrace();
                    // presenter.view must be a ChatActivity for the cast below to succeed.
                    ApiService view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((ChatActivity) view).notifyChatNetworkError(networkError);
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) consumer;
                    error.printStackTrace();
                    ApiService view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((ChatActivity) view).notifyChatNetworkError(networkError);
                    return;
                }
        }
    }

    public ChatErrorConsumer(SupportRequestRepository presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
