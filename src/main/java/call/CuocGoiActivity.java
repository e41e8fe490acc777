/*
 * Hosts a JitsiMeetView for an accepted call and forwards lifecycle and permission callbacks to
 * JitsiMeetActivityDelegate. The CALLING flag in PrefsManager is set true on creation and false on
 * leaving and on destroy. The room, token, subject and user fields must hold their values before
 * onCreate runs, and with an empty room nothing is joined. Leaving also removes the saved room id
 * and user name, stops the ongoing-conference service and opens the previous screen by its class
 * name.
 */
package call;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.net.MalformedURLException;
import java.net.URL;

import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.permissions.PermissionCallback;

import org.jitsi.meet.sdk.JitsiMeetActivityDelegate;
import org.jitsi.meet.sdk.JitsiMeetActivityInterface;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

/**
 * The call screen once a call is accepted: joins the conference room named by the extras that
 * CuocGoiActivity_ reads, and on leaving clears the calling state and goes back to the screen the
 * call came from (or the main screen).
 */
public class CuocGoiActivity extends AppCompatActivity implements JitsiMeetActivityInterface {
    public String roomId;
    public String token;
    public String subject;
    public String displayName;
    public String email;
    public String avatarUrl;
    public String mPreviousActivityName;
    public JitsiMeetView jitsiView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before the view is built, so it is already true while the conference
        // loads.
        PrefsManager.getInstance().put(true, "CALLING");
        jitsiView = new JitsiMeetView(this);
        setContentView(jitsiView);
        // The options are built with the call-integration feature flag turned off.
        JitsiMeetConferenceOptions.Builder builder = new JitsiMeetConferenceOptions.Builder().setRoom(roomId).setToken(token)
                .setSubject(subject).setFeatureFlag("call-integration.enabled", false);
        // If the server URL is rejected, the catch skips the user info as well, and the room is
        // still joined without either.
        try {
            builder.setServerURL(new URL("https://conference.example"));
            JitsiMeetUserInfo info = new JitsiMeetUserInfo();
            info.setDisplayName(displayName);
            info.setEmail(email);
            // A malformed avatar URL is only printed; the display name and email are still set.
            if (!FormatUtils.isNullOrEmpty(avatarUrl)) {
                try {
                    info.setAvatar(new URL(avatarUrl));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            builder.setUserInfo(info);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // With a null or empty room id the view is shown but no conference is joined.
        if (!FormatUtils.isNullOrEmpty(roomId)) {
            jitsiView.join(builder.build());
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through leaveCall instead of the default, so the calling state is cleared and
        // the previous screen is started.
        leaveCall();
    }

    public final void leaveCall() {
        PrefsManager.getInstance().put(false, "CALLING");
        PrefsManager.getInstance().remove("CALLING_ROOM_ID");
        PrefsManager.getInstance().remove("CALLING_USERNAME");
        stopService(new Intent(this, JitsiMeetOngoingConferenceService.class));
        // The main screen is the fallback. For example, a name whose class cannot be loaded throws
        // ClassNotFoundException, which is printed, and MainActivity_ opens.
        Class<?> previous = MainActivity_.class;
        if (!FormatUtils.isNullOrEmpty(mPreviousActivityName)) {
            try {
                previous = Class.forName(mPreviousActivityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        startActivity(new Intent(this, previous));
        // Finishing after the start takes this screen off the back stack.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        JitsiMeetActivityDelegate.onHostResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The delegate is told the host paused when the activity stops, not on onPause.
        JitsiMeetActivityDelegate.onHostPause(this);
    }

    @Override
    public void onDestroy() {
        // The flag is cleared here too, which covers exits that never go through leaveCall.
        PrefsManager.getInstance().put(false, "CALLING");
        if (jitsiView != null) {
            // The view is disposed before the delegate hears of the destroy, and the field is
            // nulled so the view is not used afterwards.
            jitsiView.dispose();
            jitsiView = null;
        }
        JitsiMeetActivityDelegate.onHostDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK's own permission requests get their answers only through this forwarding.
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback listener) {
        JitsiMeetActivityDelegate.requestPermissions(this, permissions, requestCode, listener);
    }
}
