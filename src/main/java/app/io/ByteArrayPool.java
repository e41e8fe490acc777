package app.io;

/**
 * A pool of arrays of bytes.
 */
public interface ByteArrayPool extends Pool<byte[]> {
}
