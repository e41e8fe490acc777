// Stands in for the media player library's (ExoPlayer, not served here) media DRM that supports no
// scheme, under the minified name the vendored player code uses.
package com.google.android.exoplayer2.drm;

public final class g_2 implements i_2 {
}
