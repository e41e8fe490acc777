// Stands in for the media player's (ExoPlayer-derived) decoder counters; the code here only passes
// them on.
package decoder;

public final class DecoderCounters {
}
