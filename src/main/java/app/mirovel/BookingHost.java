/*
 * The view the booking presenter reports to; it adds no members to ResultCallback of Object.
 */
package app.mirovel;

import app.base.ResultCallback;

public interface BookingHost extends ResultCallback<Object> {
}
