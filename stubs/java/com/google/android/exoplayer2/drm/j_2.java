// Stands in for the media player library's (ExoPlayer, not served here) media DRM backed by the
// platform's android.media.MediaDrm, under the minified name the vendored player code uses.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class j_2 implements i_2 {
    public final UUID uuid;
    public final MediaDrm mediaDrm;

    /** Throws when the platform has no DRM for the scheme. */
    public j_2(UUID uuid) throws UnsupportedSchemeException {
        this.uuid = uuid;
        this.mediaDrm = new MediaDrm(uuid);
    }
}
