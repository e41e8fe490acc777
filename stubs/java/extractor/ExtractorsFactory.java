// Stands in for the media player's (ExoPlayer-derived) factory of container extractors.
package extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
