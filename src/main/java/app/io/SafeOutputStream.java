package app.io;

import com.google.common.base.Throwables;

import java.io.IOException;
import java.io.OutputStream;

/**
 * close() drops IOException from its signature, so callers need no try block.
 */
public abstract class SafeOutputStream extends OutputStream {
    /**
     * Closes this {@link OutputStream}, performing any cleanup operations it requires.
     */
    @Override
    public void close() {
        try {
            super.close();
        }
        catch (IOException e) {
            Throwables.propagate(e);
            // Ends the catch block for the compiler. If propagate returns, this throws
            // NullPointerException.
            throw null;
        }
    }
}
