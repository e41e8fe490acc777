package app.callbacks3;

import android.app.Activity;

import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;

import java.util.ArrayList;

import app.dialog2.DialogUtils;
import app.util.function.ThrowingFunction;
import reactive.ApiSingle;

/**
 * Kind 18 (onConfirm): target is the OTP activity whose phone number change has succeeded; the
 * screen closes with RESULT_OK. Kind 12 (apply): target is a channel id; the unread-message
 * reply of that channel is packed into a ChannelData.
 */
public final class EventDispatcher implements DialogUtils.ConfirmCallback, ThrowingFunction {
    public final Object target;
    public final int kind;

    public EventDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity) target;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public Object apply(Object value) {
        return ApiSingle.just(new ChannelData((String) target, new ArrayList<>(), null, (TinNhanChuaDoc) value));
    }
}
