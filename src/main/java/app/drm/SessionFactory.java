package app.drm;

import app.callbacks3.MediaEntry;

/**
 * Interface with one method that builds an f_2 value from a media entry.
 */
public interface SessionFactory {

  com.google.android.exoplayer2.drm.f_2 createSession(
    MediaEntry mediaItem);

}
