package app.ekyc.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietLichHenActivity_;

import java.util.ArrayList;
import app.util.function.ThrowingConsumer;

/**
 * Handles an appointment-detail response. It opens the detail screen for the first appointment,
 * if any, then marks the originating notification read.
 */
public final class AppointmentDetailConsumer implements ThrowingConsumer {
    public final DocumentPresenter presenter;
    public final int notificationId;

    public AppointmentDetailConsumer(DocumentPresenter presenter, int notificationId) {
        this.presenter = presenter;
        this.notificationId = notificationId;
    }

    @Override
    public final void accept(Object response) {
        DocumentPresenter presenter = this.presenter;
        int notificationId = this.notificationId;
        BaseResponse baseResponse = (BaseResponse) response;
        // If the fragment is no longer added, the response is ignored: nothing opens and the
        // notification stays unread.
        if (((NotificationListFragment) presenter.view).isAdded()) {
            NotificationContract contract = presenter.view;
            ArrayList<ChiTietLichHen> data = ((ListResponse) baseResponse.getObject()).getData();
            Context context = ((NotificationListFragment) contract).context;
            // Touch the activity class so its static initializer runs
            int marker = ChiTietLichHenActivity_.STATE_NONE;
            Intent intent = new Intent(context, ChiTietLichHenActivity_.class);
            // The detail screen opens only when the response holds at least one appointment.
            if (!data.isEmpty()) {
                intent.putExtra("chiTietLichHen", data.get(0));
                // An Activity context is launched through the compat helper. Any other context uses
                // startActivity directly.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, -1, null);
                } else {
                    context.startActivity(intent, null);
                }
            }
            // The notification is marked read once the response has been handled.
            presenter.setDaDoc(notificationId);
        }
    }
}
