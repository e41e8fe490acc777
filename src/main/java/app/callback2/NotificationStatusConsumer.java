/*
 * Handles the response to a notification status change in a list fragment, reached through a
 * DocumentPresenter's view. On error code 0 it sets loader state 1 and finds the notification
 * whose id equals the stored id. It sets that notification's status to the stored status as text,
 * then refills the adapter's items and refreshes the list. On any other code it sets loader state
 * 2 and shows the result text in a toast.
 */
package app.callback2;

import android.widget.Toast;

import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;

import app.base.BaseFragment;

import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;

import app.util.function.ThrowingConsumer;

import java.util.ArrayList;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class NotificationStatusConsumer implements OnDateSelectedListener, ThrowingConsumer {
    public final Object owner;

    public final int status;
    public final int id;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final void accept(Object value) {
        String message;
        Object presenter = this.owner;
        int notificationId = this.id;

        BaseResponseQLHK baseResponseQLHK = (BaseResponseQLHK) value;
        ((DocumentPresenter)presenter).getClass();
        Object result = baseResponseQLHK.getResult();
        if (baseResponseQLHK.getErrorCode() == 0) {
            ((NotificationListFragment) ((DocumentPresenter) presenter).view).setLoaderState2(1, null);
            ArrayList<ThongBao> arrayList = ((NotificationListFragment) ((DocumentPresenter) presenter).view).adapter.items;
            // A null item list is replaced by an empty list so the copy below can still be made.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            // The copy holds the same ThongBao objects, so setting the status in the loop also
            // changes the adapter's items. Copying first matters: clearing adapter.items and then
            // adding it to itself would leave it empty.
            ArrayList updatedList = new ArrayList(arrayList);
            for (ThongBao thongBao : (ArrayList<ThongBao>) updatedList) {
                // The int id is boxed to an Integer for equals, so a match needs getId to return
                // an equal Integer.
                if (!thongBao.getId().equals(notificationId)) continue;
                thongBao.setMaTrangThai(String.valueOf(this.status));
                // Only the first matching notification is updated.
                break;
            }
            ((NotificationListFragment) ((DocumentPresenter) presenter).view).adapter.items.clear();
            ((NotificationListFragment) ((DocumentPresenter) presenter).view).adapter.items.addAll((ArrayList<ThongBao>) updatedList);
            ((NotificationListFragment) ((DocumentPresenter) presenter).view).adapter.notifyDataSetChanged();
        } else {
            // An error code other than 0 shows the result text, or an empty text without a result.
            message = result != null ? result.toString() : "";
            ((NotificationListFragment) ((DocumentPresenter) presenter).view).setLoaderState2(2, null);
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(((BaseFragment) ((NotificationListFragment) ((DocumentPresenter) presenter).view)).context, (CharSequence) message, (int) 1).show();
        }
    }

    public NotificationStatusConsumer(Object owner, int id, int status) {
        this.owner = owner;
        this.id = id;
        this.status = status;
    }
}
