/*
 * Marks the registration host as a ResultCallback that receives StepView results.
 */
package app.booking6;

import app.base.ResultCallback;

public interface RegistrationHost
        extends ResultCallback<StepView> {
}
