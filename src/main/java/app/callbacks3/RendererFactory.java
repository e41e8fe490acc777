/*
 * Declares a factory that builds the renderer array from a Handler and four renderer listeners.
 */
package app.callbacks3;

import android.os.Handler;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, RendererListeners.Listener firstListener, RendererListeners.Listener secondListener, RendererListeners.Listener thirdListener, RendererListeners.Listener fourthListener);
}
