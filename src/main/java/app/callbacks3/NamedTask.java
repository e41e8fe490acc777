/*
 * Contract for a named task that can be validated and executed, either step possibly throwing
 * PlaybackException.
 */
package app.callbacks3;

public interface NamedTask {
    String getName();

    int execute(ExecutionContext context) throws PlaybackException;

    int validate() throws PlaybackException;
}
