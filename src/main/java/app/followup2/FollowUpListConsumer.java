/*
 * Turns a successful BaseResponse into data for the presenter's view and does nothing while the
 * view is detached. Mode 0 sends the ListResponse data to showFollowUps; any other mode sends it
 * to showTimeSlots.
 */
package app.followup2;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

public final class FollowUpListConsumer implements app.util.function.ThrowingConsumer {
    // 0: follow-up list, otherwise: time slots
    public final int mode;
    public final FollowUpPresenter presenter;

    public FollowUpListConsumer(FollowUpPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                // obj must be a BaseResponse, and its object, when present, must be a
                // ListResponse, or the casts throw ClassCastException.
                BaseResponse response = (BaseResponse) obj;
                if (presenter.view.isAttached()) {
                    // A response with a null object is passed on as an empty list.
                    presenter.view.showFollowUps(response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList());
                }
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) obj;
                if (presenter.view.isAttached()) {
                    ListResponse object = (ListResponse) response.getObject();
                    ArrayList data;
                    // Unlike mode 0, a missing object or missing data reaches showTimeSlots as
                    // null, not as an empty list.
                    if (object != null && object.getData() != null) {
                        data = object.getData();
                    } else {
                        data = null;
                    }
                    presenter.view.showTimeSlots(data);
                }
                return;
            }
        }
    }
}
