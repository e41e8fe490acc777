package app.io;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A utility class for copying values between {@link InputStream}s and {@link OutputStream}s.
 */
public final class StreamCopier {
    public final int bufferSize;
    public final ByteArrayPool pool;

    /**
     * Creates a new stream copier with the given pool to allocate buffers from during copying.
     * @param pool the pool to allocate temporary buffers during copying from.
     */
    public StreamCopier(ByteArrayPool pool) {
        this(pool, 16 * 1024 /* 16KB */);
    }

    /**
     * Creates a new stream copier with the given pool to allocate buffers from during copying and
     * the buffer size to use while copying.
     *
     * @param pool the pool to allocate temporary buffers during copying from.
     * @param bufferSize the size to use when obtaining a buffer from the pool and copying.
     */
    private StreamCopier(ByteArrayPool pool, int bufferSize) {
        Preconditions.checkArgument(bufferSize > 0);
        this.bufferSize = bufferSize;
        this.pool = pool;
    }

    /**
     * Writes data from the given {@link InputStream} to the given {@link OutputStream}.
     * @param is the {@link InputStream} to read data from.
     * @param os the {@link OutputStream} to write data from {@code is} to.
     * @throws IOException if reading or writing fails.
     */
    public void copy(InputStream is, OutputStream os) throws IOException {
        // The buffer is returned to the pool in finally, even when read or write throws. Only its
        // first bufferSize bytes are used.
        byte[] buffer = pool.get(bufferSize);
        try {
            int size;
            // Copies until read returns -1; a zero-byte read writes nothing and loops again.
            // Neither stream is flushed or closed here, so callers own both.
            while ((size = is.read(buffer, 0 /*byteOffset*/, bufferSize)) != -1) {
                os.write(buffer, 0 /*byteOffset*/, size);
            }
        } finally {
            pool.release(buffer);
        }
    }
}
