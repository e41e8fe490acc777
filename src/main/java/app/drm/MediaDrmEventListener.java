package app.drm;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.drm.b_2;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.drm.j_2;

/**
 * Bridges framework MediaDrm events to a session manager. Each event becomes a handler message
 * whose what is the event code and whose obj is the session id. It is sent to the handler held by
 * the listener's owning manager, so the event is handled on that handler's thread, not the one
 * that raised it.
 */
public final class MediaDrmEventListener implements MediaDrm.OnEventListener {
    public final j_2 mediaDrm;
    public final i_2.b_2 listener;

    public MediaDrmEventListener(j_2 mediaDrm, b_2.a_2 listener) {
        this.mediaDrm = mediaDrm;
        this.listener = listener;
    }

    /**
     * Posts the event to the handler of the session manager that owns the listener.
     */
    @Override
    public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
        mediaDrm.getClass();
        Handler handler = ((b_2.a_2) listener).this$0.x;
        handler.getClass();
        Message msg = handler.obtainMessage(event, sessionId);
        msg.sendToTarget();
    }

}
