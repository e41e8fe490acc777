/*
 * Ties the booking view to a ResultCallback typed on BookingPresenter, adding nothing more.
 */
package app.booking5;

import app.base.ResultCallback;

public interface BookingView extends ResultCallback<BookingPresenter> {
}
