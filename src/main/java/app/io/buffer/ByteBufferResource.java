/*
 * Lets Glide reread ByteBuffer data from the start. The nested Factory, which declares ByteBuffer
 * as its data class, wraps each buffer in this rewinder. cleanup releases nothing.
 */
package app.io.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferResource implements DataRewinder {

    public final ByteBuffer buffer;

    @Override
    public void cleanup() {
    }

    /**
     * Each rewindAndGet rewinds to position 0 so every read starts at the beginning; the same buffer object
     * is returned.
     */
    @Override
    public Object rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public ByteBufferResource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public static final class Factory implements DataRewinder.Factory {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder build(Object data) {
            // The cast is unchecked, so the factory must only receive data of its declared
            // ByteBuffer class.
            return new ByteBufferResource((ByteBuffer) data);
        }
    }
}
