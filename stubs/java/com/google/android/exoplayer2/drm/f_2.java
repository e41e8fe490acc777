// Stands in for the media player library's (ExoPlayer, not served here) DRM session manager type,
// under the minified name the vendored player code uses; nothing calls a member of it.
package com.google.android.exoplayer2.drm;

public interface f_2 {
}
