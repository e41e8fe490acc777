// Stand-in for the Jitsi Meet SDK (video-call service, not served): an empty view that records
// the conference it joined, merged with the default options.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class JitsiMeetView extends FrameLayout {
    public JitsiMeetConferenceOptions conference;

    public JitsiMeetView(Context context) {
        super(context);
    }

    public void join(JitsiMeetConferenceOptions options) {
        JitsiMeetConferenceOptions defaults = JitsiMeet.getDefaultConferenceOptions();
        if (defaults != null) {
            if (options.serverURL == null) options.serverURL = defaults.serverURL;
            if (options.subject == null) options.subject = defaults.subject;
            if (options.token == null) options.token = defaults.token;
            if (options.userInfo == null) options.userInfo = defaults.userInfo;
        }
        this.conference = options;
    }

    public void leave() {
        this.conference = null;
    }

    public void dispose() {
        this.conference = null;
        removeAllViews();
    }
}
