// Stand-in for the Jitsi Meet SDK (video-call service, not served): the ongoing-call service,
// which here keeps nothing running.
package org.jitsi.meet.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JitsiMeetOngoingConferenceService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
