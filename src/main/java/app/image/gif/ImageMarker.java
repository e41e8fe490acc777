/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.image.gif;

public interface ImageMarker {
}
