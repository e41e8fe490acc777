/*
 * Contract for asking for a call and ending a call session.
 */
package calling;

import app.base.Startable;

public interface CallPresenter extends Startable {
    void requestCall(String registrationId, String xnUserCode);

    void endCall(String callSession);
}
