/*
 * Wraps a non-null byte array as a Glide resource whose size is the array length. get returns that
 * same array, and recycle does nothing.
 */
package app.io.buffer;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public void recycle() {
    }

    public ByteArrayResource(byte[] bytes) {
        // Rejecting null here means getSize and get cannot fail later.
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
    }
}
