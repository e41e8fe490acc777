// Stands in for the media player's (ExoPlayer-derived) media format; only its MIME type is read.
package app.callbacks3;

public final class CodecFormat {
    /** e.g. "video/avc"; null when unknown. */
    public final String sampleMimeType;

    public CodecFormat(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
