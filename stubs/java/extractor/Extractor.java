// Stands in for the media player's (ExoPlayer-derived) container extractor type.
package extractor;

public interface Extractor {
}
