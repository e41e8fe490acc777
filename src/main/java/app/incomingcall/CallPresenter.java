/*
 * Contract for the incoming-call screen's actions: accepting, ending, fetching call info,
 * refreshing tokens.
 */
package app.incomingcall;

import app.base.Startable;

public interface CallPresenter extends Startable {
    void acceptCall(String cuocGoi);

    void endCallSession(String patientToken);

    void getThongTinCuocGoi(String cuocgoi);

    void refreshAccessToken(String refreshToken);
}
