// Stands in for the media player library's (ExoPlayer, not served here) media DRM type, under the
// minified names the vendored player code uses: i_2 is a media DRM, i_2.c_2 makes one for a scheme.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface i_2 {
    interface c_2 {
        i_2 c(UUID uuid);
    }
}
