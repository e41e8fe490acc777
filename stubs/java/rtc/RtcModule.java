// Stands in for the react-native-webrtc bridge module (not served here); only its log tag is used.
package rtc;

public final class RtcModule {
    public static final String TAG = "RtcModule";

    private RtcModule() {
    }
}
