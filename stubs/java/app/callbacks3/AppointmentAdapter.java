// Stands in for the media player's (ExoPlayer-derived) playback error, under the name the vendored
// player code gives it in this package.
package app.callbacks3;

public final class AppointmentAdapter extends Exception {
    public AppointmentAdapter(String message, Throwable cause) {
        super(message, cause);
    }
}
