package app.giphy;

/**
 * Enumerates three media formats: WEBP, GIF and MP4.
 */
public enum ImageFormat {
    WEBP, GIF, MP4
}
