// Stand-in for the Jitsi Meet SDK (video-call service, not served): the options of a conference.
package org.jitsi.meet.sdk;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The builder writes into one options object, and build returns that same object each time, so
 * later setter calls change it; the Jitsi SDK's build makes a new copy instead.
 */
public final class JitsiMeetConferenceOptions {
    public URL serverURL;
    public String room;
    public String subject;
    public String token;
    public JitsiMeetUserInfo userInfo;
    public final Map<String, Object> featureFlags = new HashMap<>();

    public static final class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL url) {
            options.serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            options.subject = subject;
            return this;
        }

        public Builder setToken(String token) {
            options.token = token;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo info) {
            options.userInfo = info;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            options.featureFlags.put(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}
