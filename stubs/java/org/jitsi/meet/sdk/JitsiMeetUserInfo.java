// Stand-in for the Jitsi Meet SDK (video-call service, not served): who joins a conference.
package org.jitsi.meet.sdk;

import java.net.URL;

public final class JitsiMeetUserInfo {
    public URL avatar;
    public String displayName;
    public String email;

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
