/*
 * A host that receives the HealthCheckView presenter through its ResultCallback.
 */
package healthcheck.district;

import app.base.ResultCallback;

public interface HealthCheckViewHost extends ResultCallback<HealthCheckView> {
}
