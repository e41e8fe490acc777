/*
 * A ResultCallback typed to LoginView, with no further methods of its own.
 */
package app.login;

import app.base.ResultCallback;

public interface LoginPresenterContract extends ResultCallback<LoginView> {
}
