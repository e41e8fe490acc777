/*
 * Declares an empty view interface that presenters keep a reference to.
 */
package app.auth;

public interface AuthView {
}
