/*
 * Adds nothing to ResultCallback; it only fixes the result type to Object.
 */
package app.clinic.services;

import app.base.ResultCallback;

public interface TestResultView
extends ResultCallback<Object> {
}
