// Stands in for the media player's (ExoPlayer-derived) extractor of one container format; the code
// here only creates it.
package formats;

import extractor.Extractor;

public final class FormatExtractor implements Extractor {
}
