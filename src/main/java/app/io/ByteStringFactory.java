package app.io;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds PooledByteBuffers from arrays or streams. The stream readers pass on IOException from the
 * source.
 */
public interface ByteStringFactory {

    PooledByteBuffer wrap(byte[] bytes);

    PooledByteBuffer readStream(InputStream inputStream) throws IOException;

    PooledByteBuffer readStreamSized(InputStream inputStream, int length) throws IOException;

    PooledByteBufferOutputStream allocate(int size);

    PooledByteBufferOutputStream createEmpty();

}
