package app.io.buffer;

import data.Rewindable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferResource implements Rewindable {

    public final ByteBuffer buffer;

    @Override
    public void recycle() {
    }

    /**
     * Each get rewinds to position 0 so every read starts at the beginning; the same buffer object
     * is returned.
     */
    @Override
    public Object get() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public ByteBufferResource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * Wraps ByteBuffer data; build casts, so other data types fail with ClassCastException.
     */
    public static final class Factory implements Rewindable.Factory {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public Rewindable build(Object data) {
            return new ByteBufferResource((ByteBuffer) data);
        }
    }
}
