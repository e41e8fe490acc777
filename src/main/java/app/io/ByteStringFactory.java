package app.io;

import common.PooledBytes;
import common.PooledBytesOutputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds PooledBytes from arrays or streams. The stream readers pass on IOException from the
 * source.
 */
public interface ByteStringFactory {

    PooledBytes wrap(byte[] bytes);

    PooledBytes readStream(InputStream inputStream) throws IOException;

    PooledBytes readStreamSized(InputStream inputStream, int length) throws IOException;

    PooledBytesOutputStream allocate(int size);

    PooledBytesOutputStream createEmpty();

}
