package app.io;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * Being Closeable, it fits try-with-resources; isClosed reports whether close has run.
 */
public interface NativeByteBuffer extends Closeable {

    /**
     * @return the underlying bytes as a java ByteBuffer.
     */
    ByteBuffer asByteBuffer();

    /**
     * Get the native pointer corresponding to {@code this}.
     *
     * @return the native pointer (memory address).
     */
    long getNativePtr();

    /**
     * Returns whether the native ByteBuffer has been closed.
     */
    boolean isClosed();

    /**
     * Reads bytes from this buffer into {@code dest}.
     */
    int readBytes(int index, int offset, int length, byte[] dest);

    /**
     * @return the size in bytes of the Native ByteBuffer.
     */
    int size();

    byte byteAt(int i);

    /**
     * Unchecked, so buffer methods can throw it on a closed buffer without declaring it.
     */
    final class ClosedBufferException extends RuntimeException {
        public ClosedBufferException() {
            super("Invalid bytebuf. Already closed");
        }
    }
}
