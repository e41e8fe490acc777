// Stand-in for the Jitsi Meet SDK (video-call service, not served): a host activity of a call.
package org.jitsi.meet.sdk;

import app.permissions.PermissionCallback;

public interface JitsiMeetActivityInterface {
    void requestPermissions(String[] permissions, int requestCode, PermissionCallback listener);
}
