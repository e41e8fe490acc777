// Stands in for the media player library's (ExoPlayer, not served here) timed metadata of a media;
// the code here only keeps lists of it.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
