// Stands in for the media player's (ExoPlayer-derived) description of a media codec.
package codec;

import app.callbacks3.CodecFormat;

public final class CodecInfo {
    /** The codec's name, e.g. "OMX.google.aac.decoder". */
    public final String name;
    /** The MIME type the codec handles, e.g. "audio/mp4a-latm". */
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** Whether the codec handles the format's MIME type (a format of unknown type is taken). */
    public boolean isFormatSupported(CodecFormat format) throws CodecUtils.QueryException {
        return format.sampleMimeType == null || format.sampleMimeType.equalsIgnoreCase(mimeType);
    }
}
