package app.drm;

import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.drm.e_2.a_2;

/**
 * Runnable that, when run later, passes its stored exception to the z method of a DRM session
 * together with the two fields of its stored event info.
 */
public final class DrmErrorRunnable implements Runnable {
    public final Exception exception;

    /* Constructor */
    public DrmErrorRunnable(
        a_2 eventInfo,
        e_2 drmSession,
        Exception exception
    ) {
        this.eventInfo = eventInfo;
        this.drmSession = drmSession;
        this.exception = exception;
    }

    @Override
    public void run() {
        a_2 eventInfo = this.eventInfo;

        drmSession.z(
            eventInfo.a,
            eventInfo.b,
            exception
        );
    }

    /* Fields */
    public final a_2 eventInfo;
    public final e_2 drmSession;
}
