/*
 * Implementers may leave onComplete alone; its default body does nothing.
 */
package app.callbacks3;

public interface CompletionListener {
    default void onComplete() {
    }
}
