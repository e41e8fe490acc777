// Stands in for the media player UI's (ExoPlayer-derived) track selection listener.
package v1;

public interface SelectionListener {
    void onSelectionChanged(Object selection);
}
