package app.booking2;

import app.base.Startable;

/**
 * MVP Contract for patient (family member) selection.
 */
public interface PatientSelectContract extends Startable {
}
