/*
 * Combines an image-upload function and a confirmation callback that share owner and arg. apply
 * calls the chat service's loadAnh with owner as a list and arg as a request body. onConfirm
 * instead treats owner as the main activity and arg as a profile, and starts a scan for that
 * profile with the fixed "HO_SO_TRANG_CHU" tag. The caller must fill owner and arg with the types
 * that the entry point it uses expects.
 */
package app.callback2;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ChatService;

import app.dialog2.DialogUtils.ConfirmCallback;

import app.listeners.MainActivity;

import app.util.function.ThrowingFunction;

import java.util.List;

import okhttp3.RequestBody;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class ImageUploadMapper implements OnDateSelectedListener, ThrowingFunction, ConfirmCallback {
    public final int kind;
    public final Object owner;

    public final Object arg;

    @Override
    public final void invoke(Object listener) {
        // Kind 0 and every other kind perform the same cast here.
        switch (this.kind) {
            case 0: {
                ((ResultHolder) listener).getClass();
                break;
            }
            default: {
                ((ResultHolder) listener).getClass();
                break;
            }
        }
    }

    @Override
    public final Object apply(Object objectChatService) {

        Object list = this.owner;
        Object requestBody = this.arg;
        // The service is the argument of apply, and the list and body come from the fields set at
        // construction.
        return ((ChatService) objectChatService).loadAnh((List) list, (RequestBody) requestBody);
    }

    @Override
    public final void onConfirm() {
        MainActivity activity = (MainActivity)this.owner;

        HoSoCaNhan hoSoCaNhan = (HoSoCaNhan)this.arg;
        String tag = MainActivity.TAG;

        activity.startScan(hoSoCaNhan, "HO_SO_TRANG_CHU");
    }

    public ImageUploadMapper(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }
}
