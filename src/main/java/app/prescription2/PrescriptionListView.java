/*
 * Marks the view a PrescriptionPresenter reports to, as a ResultCallback of Object.
 */
package app.prescription2;

import app.base.ResultCallback;

public interface PrescriptionListView extends ResultCallback<Object> {
}
