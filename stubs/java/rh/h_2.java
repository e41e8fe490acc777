// Stands in for the react-native-webrtc module (not served here), under the minified names the code
// uses: h_2 is one pending screen-capture request, b_2 is told its stream id and track infos.
package rh;

import com.facebook.react.bridge.Promise;

import java.util.ArrayList;

public class h_2 {
    /** Log tag. */
    public static final String g = "ScreenCapture";

    /** Settled with the captured stream, or rejected when capture fails. */
    public final Promise e;

    public h_2(Promise e) {
        this.e = e;
    }

    public interface b_2 {
        void b(String streamId, ArrayList tracks);
    }
}
