/*
 * Groups several unrelated single-method jobs in one class: it rebuilds a CueBundle from a Bundle,
 * ranks codecs by name, maps API responses, logs a failed end-call request, and refreshes an
 * inactive session. Only apply and invoke read kind; every other method behaves the same for any
 * instance.
 */
package app.callbacks3;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import account.recovery.OtpCountdownTimer;

import app.callback2.ResultHolder;
import app.calendar.AppUtil;
import widget.CalendarViewWidget;
import app.codec.CodecSelector;
import codec.CodecInfo;
import app.dialog2.DialogUtils;
import app.logging.AppLogger;
import app.session.ApiSession;
import java.util.concurrent.Executor;
import app.text.CueBundle;
import app.util.errors.ApiErrors;
import app.util.errors.ApiErrorMapper;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import java.util.regex.Pattern;

public final class MultiTaskHandler implements Bundleable.ArgsParser, CodecSelector.Filter, ThrowingFunction, ThrowingConsumer, ThrowingRunnable, DialogUtils.ConfirmCallback, CalendarViewWidget.OnDateSelectedListener {
    /**
     * Read only by apply and invoke, where it picks the branch.
     */
    public final int kind;

    public MultiTaskHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Logs a failed end-call request: the stack trace is printed, and the message from
     * ApiErrors.getErrorMessage fills the %s placeholder of a debug log line.
     */
    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        AppLogger.logger.d("CuocGoiActivity: getEndCall failed: %s", (Object) ApiErrors.getErrorMessage(error));
    }

    /**
     * Copies each field into the builder only when its key is present, so anything absent keeps
     * the builder's default. Keys come from CueBundle.key with indices 0 to 16.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        CueBundle cueBundle = CueBundle.DEFAULT;
        CueBundle.Builder builder = new CueBundle.Builder();
        CharSequence charSequence = bundle.getCharSequence(CueBundle.key(0));
        if (charSequence != null) {
            builder.text = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(CueBundle.key(1));
        if (alignment != null) {
            builder.textAlignment = alignment;
        }
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(CueBundle.key(2));
        if (alignment2 != null) {
            builder.multiRowAlignment = alignment2;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(CueBundle.key(3));
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        // The line value and its type form a pair: both keys must be present or neither is read. A
        // bundle with only key 4 leaves the line at its default.
        if (bundle.containsKey(CueBundle.key(4)) && bundle.containsKey(CueBundle.key(5))) {
            builder.line = bundle.getFloat(CueBundle.key(4));
            builder.lineType = bundle.getInt(CueBundle.key(5));
        }
        if (bundle.containsKey(CueBundle.key(6))) {
            builder.textAnchor = bundle.getInt(CueBundle.key(6));
        }
        if (bundle.containsKey(CueBundle.key(7))) {
            builder.position = bundle.getFloat(CueBundle.key(7));
        }
        if (bundle.containsKey(CueBundle.key(8))) {
            builder.positionAnchor = bundle.getInt(CueBundle.key(8));
        }
        // Size (key 10) and size type (key 9) form a pair in the same way.
        if (bundle.containsKey(CueBundle.key(10)) && bundle.containsKey(CueBundle.key(9))) {
            builder.size = bundle.getFloat(CueBundle.key(10));
            builder.sizeType = bundle.getInt(CueBundle.key(9));
        }
        if (bundle.containsKey(CueBundle.key(11))) {
            builder.width = bundle.getFloat(CueBundle.key(11));
        }
        if (bundle.containsKey(CueBundle.key(12))) {
            builder.bitmapHeight = bundle.getFloat(CueBundle.key(12));
        }
        // Finding key 13 sets the flag, but the check below can clear it again.
        if (bundle.containsKey(CueBundle.key(13))) {
            builder.verticalType = bundle.getInt(CueBundle.key(13));
            builder.hasVerticalType = true;
        }
        // Runs after key 13: unless key 14 holds true, the flag is cleared. A bundle with key 13
        // but no key 14 therefore ends with hasVerticalType false even though verticalType was
        // copied.
        if (!bundle.getBoolean(CueBundle.key(14), false)) {
            builder.hasVerticalType = false;
        }
        if (bundle.containsKey(CueBundle.key(15))) {
            builder.windowColor = bundle.getInt(CueBundle.key(15));
        }
        if (bundle.containsKey(CueBundle.key(16))) {
            builder.shearDegrees = bundle.getFloat(CueBundle.key(16));
        }
        return builder.build();
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((ResultHolder) obj).getClass();
                return;
            default:
                ((ResultHolder) obj).getClass();
                return;
        }
    }

    /**
     * Refreshes ApiSession only when its session state reports inactive; an active session is left
     * untouched.
     */
    @Override
    public void run() {
        if (!ApiSession.SessionState.isActive()) {
            ApiSession.refresh();
        }
    }

    public MultiTaskHandler(int kind, ResultHolder.Listener client, Executor executor) {
        this.kind = kind;
    }

    /**
     * Ranks a codec by its name. Names starting with "OMX.google" or "c2.android" get 1, and
     * everything else gets 0, except "OMX.MTK.AUDIO.DECODER.RAW" below SDK 26, which gets -1. For
     * example, that MTK decoder scores -1 on SDK 25 and 0 on SDK 26.
     */
    @Override
    public int priority(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.CODEC_PATTERN;
        String str = codecInfo.name;
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        return (AppUtil.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    /**
     * Kinds 3 to 7 expect a BaseResponse and convert it with ApiErrors.toResult. Kinds 8 to 10 and
     * every other value expect a BaseResponseQLHK and use ApiErrorMapper.toMessage, so a wrong
     * response type for the kind fails at the cast.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                return ApiErrors.toResult((BaseResponse) obj);
            case 4:
                return ApiErrors.toResult((BaseResponse) obj);
            case 5:
                return ApiErrors.toResult((BaseResponse) obj);
            case 6:
                return ApiErrors.toResult((BaseResponse) obj);
            case 7:
                return ApiErrors.toResult((BaseResponse) obj);
            case 8:
                return ApiErrorMapper.toMessage((BaseResponseQLHK) obj);
            case 9:
                return ApiErrorMapper.toMessage((BaseResponseQLHK) obj);
            case 10:
                return ApiErrorMapper.toMessage((BaseResponseQLHK) obj);
            default:
                return ApiErrorMapper.toMessage((BaseResponseQLHK) obj);
        }
    }

    @Override
    public void onConfirm() {
        int initialValue = OtpCountdownTimer.INITIAL_VALUE;
    }
}
