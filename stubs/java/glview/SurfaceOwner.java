// Stands in for the media player UI's (ExoPlayer-derived) GL video view that owns a surface texture
// and tells its listeners when the surface changes or is released.
package glview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SurfaceOwner {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final List<SurfaceListener> listeners = new CopyOnWriteArrayList<>();

    public interface SurfaceListener {
        void onSurfaceChanged(Surface surface);

        /** Told while the surface is still valid, just before it is released. */
        void onSurfaceReleased();
    }
}
