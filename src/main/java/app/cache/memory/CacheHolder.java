/*
 * Memberless interface; the event listeners keep one and only dereference it.
 */
package app.cache.memory;

public interface CacheHolder {
}
