/*
 * Marker for the registration activity; ResultCallback lets the presenter hand itself over.
 */
package app.booking;

import app.base.ResultCallback;

public interface RegistrationView extends ResultCallback<RegistrationPresenter> {
}
