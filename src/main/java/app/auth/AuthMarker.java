/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.auth;

public interface AuthMarker {
}
