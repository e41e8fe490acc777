/*
 * Shows the outgoing call screen: it asks the server to place a call, animates a ripple while
 * waiting, and switches to an embedded Jitsi conference view when a broadcast says the call was
 * accepted. onCreate sends the request through the presenter, onStart registers the receiver for
 * call status messages, and startCall configures and joins the conference from a session token.
 * finishCall is the teardown used for timeouts, rejections, hang-ups and confirmed back presses;
 * it clears the call preferences, releases the Jitsi view, ends the session on the server and
 * returns to the main screen. Lifecycle and permission events are forwarded to
 * JitsiMeetActivityDelegate.
 */
package calling;

import app.lottie.TextHelper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.RippleCallBackground;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.call.CallMessage;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBanh;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate;
import org.jitsi.meet.sdk.JitsiMeetActivityInterface;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

import app.json.JsonConverter;

import app.dispatch.ActivityLauncher;

import app.data.calls.AccountManager;

import app.logging.AppLogger;

import app.image.DefaultImageOptions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.permissions.PermissionCallback;

/**
 * As a JitsiMeetActivityInterface it forwards SDK permission requests to the delegate in
 * requestPermissions, and as a CallView it receives its presenter through onResult.
 */
@SuppressLint("Registered")
public class OutgoingCallActivity extends AppCompatActivity implements JitsiMeetActivityInterface, CallView, Serializable {
    public static final int INITIAL_CODE = 0;

    /** Codes of the call screen. */
    public static final class CallCodes {
        public static final int DEFAULT_CODE = 0;
    }

    public ImageView avatarView;
    public TextView nameView;
    public RippleCallBackground rippleView;

    /**
     * Logged-in account read in onCreate; its getTaiKhoan value becomes the display name in the
     * conference.
     */
    public Account account;
    /**
     * Supplies the name shown on screen and the two ids sent with the call request; onCreate
     * dereferences it without a check, so it must be set before onCreate runs.
     */
    public DangKyKhamBanh registration;

    /**
     * Created in onCreate and kept off screen until an ACCEPTED message arrives, then set to null
     * once disposed, so later code checks it before use.
     */
    public JitsiMeetView jitsiView;

    /**
     * Created in onCreate unless already set; finishCall uses it to end the session on the server.
     */
    public CallPresenter presenter;

    /**
     * Kept by startCall so finishCall can tell the server which session to end; stays null if the
     * call never started.
     */
    public CallingSession callingSession;

    /**
     * Reacts to call status broadcasts while registered, from onStart until onDestroy.
     */
    public BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            final Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            // The payload is a JSON string under this extra key; it becomes a CallMessage whose
            // title picks the action below.
            final String messageData = bundle.getString("FIREBASE_MESSAGE_DATA");

            JsonConverter jsonConverter = new JsonConverter();
            final CallMessage callMessage = jsonConverter.fromJson(CallMessage.class, messageData);

            // Titles other than the four handled here reach default and are ignored.
            switch (callMessage.getTitle()) {
                case "ACCEPTED":
                    // Stop the ripple animation if it is still running
                    if (rippleView != null && rippleView.started) {
                        rippleView.animatorSet.end();
                        rippleView.started = false;
                    }
                    // After finishCall the view is null, so a late ACCEPTED message leaves the
                    // screen as it is instead of showing a released view.
                    if (jitsiView == null) return;
                    // Replaces the waiting layout with the conference view, which may already have
                    // joined the room in startCall.
                    setContentView(jitsiView);
                    break;
                case "TIMEOUT":
                    // Timeout, rejection and finish each show a notice and end the call only when
                    // the dialog is dismissed, so the screen stays until the user acknowledges it.
                    DialogUtils.showNotificationDialog(OutgoingCallActivity.this
                            , "Bệnh nhân đang bận hoặc không trả lời. Bạn vui lòng gọi lại sau!"
                            , new DialogUtils.DialogCallback() {
                                @Override
                                public final void onDismiss() {
                                    finishCall();
                                }
                            });
                    break;
                case "REJECTED":
                    DialogUtils.showNotificationDialog(OutgoingCallActivity.this
                            , "Bệnh nhân đã từ chối cuộc gọi. Bạn vui lòng gọi lại sau!"
                            , new DialogUtils.DialogCallback() {
                                @Override
                                public final void onDismiss() {
                                    finishCall();
                                }
                            });
                    break;
                case "FINISHED":
                    DialogUtils.showNotificationDialog(OutgoingCallActivity.this
                            , "Cuộc gọi đã kết thúc. Bạn vui lòng gọi lại sau!"
                            , new DialogUtils.DialogCallback() {
                                @Override
                                public final void onDismiss() {
                                    finishCall();
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the conference from a call session, or gives up when there is no session, no token,
     * or a non-empty message. For example, a session with token T and a null message passes the
     * check, while any non-empty message is shown as a toast and finishCall runs, even if the
     * session is valid.
     */
    public final void startCall(CallingSession callingSession, String message) {
        if (callingSession == null
                || FormatUtils.isNullOrEmpty(callingSession.getToken())
                || !FormatUtils.isNullOrEmpty(message)) {
            Toast.makeText(OutgoingCallActivity.this, message, Toast.LENGTH_LONG).show();
            finishCall();
            return;
        }

        AppLogger.logger.d("CuocGoiDiActivity: createCallResult");

        // Stored before the later steps, so finishCall can end this session on the server even if
        // setup stops part way.
        this.callingSession = callingSession;

        final String token = callingSession.getToken();
        // Decodes the token's payload only to read its room claim; the token itself goes into the
        // conference options further down.
        final JWT decodeJwt = new JWT(token);

        final String room = decodeJwt.getClaim("room").asString();
        // An empty room shows a notice, but the method carries on and only the join step at the
        // end is skipped.
        if (FormatUtils.isNullOrEmpty(room)) {
            DialogUtils.showNotificationDialog(this, "Invalid Room Id", new DialogUtils.DialogCallback() {
                @Override
                public void onDismiss() {}
            });
        }
        final String username = account.getTaiKhoan();

        URL serverURL;
        // A MalformedURLException is rethrown as a RuntimeException, so a bad server address stops
        // call setup instead of continuing without one.
        try {
            serverURL = new URL("https://conference.example");
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid meet server URL!");
        }

        final JitsiMeetConferenceOptions.Builder builder = new JitsiMeetConferenceOptions.Builder();
        builder.setServerURL(serverURL);
        // Turns off the SDK's call-integration feature for this conference.
        builder.setFeatureFlag("call-integration.enabled", false);

        String roomName = "Tư vấn khám bệnh";
        // The subject is a fixed non-empty string, so setSubject is always applied.
        if (!FormatUtils.isNullOrEmpty(roomName)) {
            builder.setSubject(roomName);
        }

        final String displayName = username;
        final String email = "";
        final String avatarURLStr = "https://drive.google.com/uc?export=view&id=AVATAR_FILE_ID";

        // The avatar string is a non-empty constant, so this block runs every time and the user
        // info always carries the avatar; the display name is added only when non-empty, and the
        // empty email is never set.
        if (!FormatUtils.isNullOrEmpty(displayName)
                || !FormatUtils.isNullOrEmpty(email)
                || !FormatUtils.isNullOrEmpty(avatarURLStr)) {
            JitsiMeetUserInfo info = new JitsiMeetUserInfo();

            if (!FormatUtils.isNullOrEmpty(avatarURLStr)) {
                try {
                    info.setAvatar(new URL(avatarURLStr));
                }
                catch (MalformedURLException e) {
                    e.printStackTrace();
                    throw new RuntimeException("Invalid avatar URL!");
                }
            }

            if (!FormatUtils.isNullOrEmpty(displayName)) {
                info.setDisplayName(displayName);
            }

            if (!FormatUtils.isNullOrEmpty(email)) {
                info.setEmail(email);
            }

            builder.setUserInfo(info);
        }

        if (!FormatUtils.isNullOrEmpty(token)) {
            builder.setToken(token);
        }

        else {
            throw new RuntimeException("Invalid meet server URL!");
        }

        // Stores these settings as the SDK defaults, so the join below names only the room while
        // the server, token, subject and user info come from here.
        JitsiMeet.setDefaultConferenceOptions(builder.build());

        // Joins only when the view still exists and the token named a room.
        if (jitsiView != null) {
            if (!FormatUtils.isNullOrEmpty(room)) {
                final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions
                        .Builder()
                        .setRoom(room)
                        .build();

                jitsiView.join(options);
            }
        }
    }

    /**
     * Tears down the call from any path: clears the call preferences, stops the ripple, the
     * ongoing-conference service and the Jitsi view, then notifies the server and leaves for the
     * main screen. It can run before startCall has stored a session, in which case nothing is
     * ended on the server.
     */
    public final void finishCall() {
        PrefsManager.getInstance().put(false, "CALLING");
        PrefsManager.getInstance().remove("CALLING_ROOM_ID");
        PrefsManager.getInstance().remove("CALLING_USERNAME");

        // Stop the ripple animation if it is still running
        if (rippleView != null && rippleView.started) {
            rippleView.animatorSet.end();
            rippleView.started = false;
        }

        Intent serviceIntent = new Intent(this, JitsiMeetOngoingConferenceService.class);
        // Stopping a service that is not running does nothing, so this also works when the
        // conference never started.
        stopService(serviceIntent);

        if (jitsiView != null) {
            // Disposing and nulling the view here lets onDestroy and the receiver skip it later.
            jitsiView.dispose();
            jitsiView = null;
        }

        JitsiMeetActivityDelegate.onHostDestroy(this);

        // The server is told to end the call only when a session id exists.
        if (callingSession != null && !FormatUtils.isNullOrEmpty(callingSession.getPhienCuocGoi())) {
            presenter.endCall(callingSession.getPhienCuocGoi());
        }

        // Closes this activity and the ones under it in the task before the main screen starts, so
        // back cannot return to the ended call.
        finishAffinity();

        // Return to the main screen
        Intent intent = new Intent(this, MainActivity_.class);
        ActivityLauncher.Starter.startActivityForResult(this, intent, -1, null);
    }

    // Activity Overrides

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built up front and shown only when the receiver gets ACCEPTED.
        jitsiView = new JitsiMeetView(this);

        // Building the presenter also sets this field through onResult, because its constructor
        // calls back into the view.
        if (presenter == null) presenter = new CallPresenterImpl(this);
        account = AccountManager.getInstance().getAccount();

        setContentView(R.layout.fragment_tao_cuoc_goi);

        Glide.with(this)
                .load(R.drawable.ic_avatar_patient_200dp)
                .apply(DefaultImageOptions.create())
                .into(avatarView);

        // The ripple runs while waiting; the receiver and finishCall stop it through its started
        // flag.
        rippleView.startAnimation();

        if (!FormatUtils.isNullOrEmpty(registration.getHO_TEN())) {
            nameView.setText(registration.getHO_TEN());
        }

        // CALLING is set before the request goes out and cleared in finishCall and onDestroy;
        // onResume sets it again.
        PrefsManager.getInstance().put(true, "CALLING");
        presenter.requestCall(registration.getID_DANGKY(), registration.getUSER_NAME());
    }

    @Override
    public final void onStart() {
        super.onStart();
        String packageName = this.getPackageName();
        // Unregistering first keeps repeated onStart calls from registering the receiver twice;
        // the action is the package name plus the .firebase-call-message suffix.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, new IntentFilter(packageName + ".firebase-call-message"));
    }

    @Override
    public final void onResult(CallPresenter presenter) {
        // Called from the presenter's constructor to hand the presenter over.
        this.presenter = presenter;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are also passed to the SDK delegate so the embedded conference sees them.
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // A back press does not close the screen by itself: the confirming button runs finishCall,
        // and the other button only dismisses the dialog.
        DialogUtils.showConfirmDialogNonCancelable(this, "Tư vấn"
                , "Bạn có chắc muốn thoát cuộc gọi tư vấn"
                , "Bỏ qua", new DialogUtils.DialogCallback() {
                    @Override
                    public final void onDismiss() {}
                }
                , "Đồng ý", new DialogUtils.DialogCallback() {
                    @Override
                    public final void onDismiss() {
                        finishCall();
                    }
                });
    }

    @Override
    public final void onDestroy() {
        // Repeats part of finishCall's teardown, without ending the server session or navigating,
        // so leaving the activity any other way still clears CALLING, unregisters the receiver and
        // releases the Jitsi view. The null check skips a view that finishCall already disposed.
        PrefsManager.getInstance().put(false, "CALLING");

        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);

        Intent intent = new Intent(this, JitsiMeetOngoingConferenceService.class);
        stopService(intent);

        if (jitsiView != null) {
            jitsiView.dispose();
            jitsiView = null;
        }

        JitsiMeetActivityDelegate.onHostDestroy(this);

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // New intents are passed on to the SDK delegate as well.
        JitsiMeetActivityDelegate.onNewIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands permission answers back to the SDK, which asked for them through
        // requestPermissions below.
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();

        PrefsManager.getInstance().put(true, "CALLING");

        // Tells the SDK its host is active again.
        JitsiMeetActivityDelegate.onHostResume(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The SDK is told the host paused in onStop, so while the screen is only paused it is
        // still treated as active.
        JitsiMeetActivityDelegate.onHostPause(this);
    }

    @Override
    public final void requestPermissions(String[] permissions, int requestCode, PermissionCallback listener) {
        // Permission requests from the SDK go through the delegate together with its listener, and
        // onRequestPermissionsResult returns the answers to it.
        JitsiMeetActivityDelegate.requestPermissions(this, permissions, requestCode, listener);
    }
}
