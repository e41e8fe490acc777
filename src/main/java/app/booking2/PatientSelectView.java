package app.booking2;

import app.base.ResultCallback;

/**
 * View interface for patient selection.
 */
public interface PatientSelectView extends ResultCallback<PatientSelectContract> {
}
