/*
 * Handles the reply or the failure of a team call, chosen by mode. In mode 0, error code 0 maps
 * the result to a Team and passes it to each TeamCallback fragment, and any other code sends the
 * result text to the activity. Other modes map the Throwable and call notifyNetworkError, which is
 * how CategoryFragment uses mode 1.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.chat.Team;

import java.util.Iterator;

import app.lottie.StringBuilderFactory;
import app.util.errors.ApiErrorMapper;
import app.util.function.ThrowingConsumer;

public final class TeamResponseConsumer implements ThrowingConsumer {
    public final int mode;
    public final SupportRequestRepository presenter;

    @Override
    public final void accept(Object consumer) {
        switch (this.mode) {
            case 0:
                {
                    BaseResponseQLHK response = (BaseResponseQLHK) consumer;
                    if (response.getErrorCode().intValue() == 0) {
                        Team team = GsonQLHKUtils.mapObjectFromLinkedTreeMap(response.getResult(), Team.class);
                        Iterator it = StringBuilderFactory.iterateFragments((ChatActivity) presenter.view);
                        while (it.hasNext()) {
                            Fragment next = (Fragment) it.next();
                            if (next instanceof TeamCallback) {
                                ((TeamCallback) next).onTeamLoaded(team);
                            }
                        }
                    } else {
                        ApiService view = presenter.view;
                        // A null result becomes an empty message rather than being passed to
                        // toString.
                        String message = response.getResult() != null ? response.getResult().toString() : "";
                        ((ChatActivity) view).dispatchMessage(message);
                    }
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) consumer;
                    ApiService view = presenter.view;
                    // Uses ApiErrorMapper and notifyNetworkError, unlike the other consumers here,
                    // which use ApiErrors and notifyChatNetworkError.
                    Constants.NetworkError networkError = ApiErrorMapper.mapNetworkError(error);
                    ((ChatActivity) view).notifyNetworkError(networkError);
                    return;
                }
        }
    }

    public TeamResponseConsumer(SupportRequestRepository presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
