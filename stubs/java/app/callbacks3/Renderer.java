// Stands in for the media player's (ExoPlayer-derived) renderer type; MultiCallback tells its
// listener the renderer configurations of a new player state.
package app.callbacks3;

public interface Renderer {
    interface Listener {
        void onRendererConfigs(Object[] rendererConfigurations);
    }
}
