package app.drm;

import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.drm.e_2.a_2;

/**
 * Runnable that, when run later, passes its stored integer state to the Z method of a DRM session
 * together with the two fields of its stored event info.
 */
public final class DrmStateRunnable implements Runnable {

    /* Constructor */
    public DrmStateRunnable(
        a_2 eventInfo,
        e_2 drmSession,
        int state) {
        this.eventInfo = eventInfo;
        this.drmSession = drmSession;
        this.state = state;
    }

    @Override
    public void run() {

        a_2 eventInfo = this.eventInfo;

        drmSession.Z(
            eventInfo.a,
            eventInfo.b,
            state
        );
    }

    /* Fields */
    public final a_2 eventInfo;
    public final e_2 drmSession;
    public final int state;
}
