/*
 * IOException subtype that only carries a message, with no cause.
 */
package app.error;

import java.io.IOException;

public final class ServiceIoException extends IOException {
    public ServiceIoException(String message) {
        super(message);
    }
}
