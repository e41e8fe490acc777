/*
 * Shared behaviour of the incoming-call screen: it rings or vibrates by ringer mode, animates the
 * ripple, marks a call in progress in preferences and listens for call-end broadcasts. When the
 * view is ready it takes the presenter from the host IncomingCallActivity and registers the
 * receiver, which onDestroy unregisters. An accepted call with a room token moves on to
 * CuocGoiActivity_, while endCall stops the ringing, ends the session and returns to the named
 * previous activity. The subclass fills the view fields and arguments before these methods use
 * them.
 */
package app.incomingcall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.RippleCallBackground;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.call.CallMessage;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.ui.cuocgoi.CuocGoiActivity_;

import java.io.Serializable;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;

import app.base.BaseFragment;
import app.logging.AppLogger;
import app.image.DefaultImageOptions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.ActivityCompat;

public class RingingFragment extends BaseFragment implements CallStateListener, Serializable {

    public String previousActivityClassName;
    public String roomId;
    public CallingPerson callingPerson;
    public RippleCallBackground rippleBackground;
    public ImageButton rejectButton;
    public ImageView avatarImage;
    public TextView nameText;
    public CallPresenter presenter;
    public Ringtone ringtone;
    public Vibrator vibrator;
    public BroadcastReceiver callEndReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;

            // The extra holds the message as JSON; TIMEOUT, FINISHED and REJECTED titles fetch the
            // call info for roomId and end the call, while any other title is ignored.
            String data = bundle.getString("FIREBASE_MESSAGE_DATA");
            CallMessage msg = (CallMessage) new com.google.gson.Gson().fromJson(data, CallMessage.class);

            switch (msg.getTitle()) {
                case "TIMEOUT":
                case "FINISHED":
                case "REJECTED":
                    presenter.getThongTinCuocGoi(roomId);
                    endCall();
                    break;
            }
        }
    };

    @Override
    public final void onViewReady() {
        // In normal mode the default ringtone plays and in vibrate mode a repeating waveform runs;
        // in silent mode neither starts, so ringtone and vibrator stay null and the later stop
        // calls skip them.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    ringtone = RingtoneManager.getRingtone(context, alarmSound);
                    ringtone.play();
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    // Timings alternate off and on in milliseconds: no delay, 400 on, 800 off, 600
                    // on, 800 off, 800 on, 800 off, 1000 on, 5.2 seconds per cycle; amplitudes 0
                    // and 255 mark silence and full strength for the same steps.
                    long[] pattern1 = {0, 400, 800, 600, 800, 800, 800, 1000};
                    int[] amplitudes1 = {0, 255, 0, 255, 0, 255, 0, 255};
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        // Any vibration already running is cancelled before the new pattern
                        // starts.
                        vibrator.cancel();
                        // Repeat from the start of the pattern until cancelled
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            VibrationEffect mVibrationEffect = VibrationEffect.createWaveform(pattern1, amplitudes1, 0);
                            vibrator.vibrate(mVibrationEffect);
                        } else {
                            vibrator.vibrate(pattern1, 0);
                        }
                    }
                    break;
            }
        }

        // The name is shown only when non-empty; otherwise the layout's text stays.
        if (!FormatUtils.isNullOrEmpty(callingPerson.getHoVaTen()))
            nameText.setText(callingPerson.getHoVaTen());
        // Stored true here and false in onDestroy, so the flag spans the fragment's lifetime.
        PrefsManager.getInstance().put(Boolean.TRUE, "CALLING");
        Glide.with(this).load(R.drawable.ic_avatar_patient_200dp)
                .apply(DefaultImageOptions.create())
                .into(avatarImage);
        rippleBackground.startAnimation();

        if (activity != null) {
            presenter = ((IncomingCallActivity) activity).presenter;
        }

        final String packageName = context.getPackageName();
        // The action is the package name plus a fixed suffix, and only local broadcasts reach this
        // receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(callEndReceiver, new IntentFilter(packageName + ".firebase-call-message"));
    }

    @Override
    public final void onCallAccepted(CallingSession result, String cuoc_goi) {
        // Proceeds only on success: a session with a non-empty token and no error message;
        // failures from the presenter carry a message and do nothing here.
        if (result != null && !FormatUtils.isNullOrEmpty(result.getToken()) && FormatUtils.isNullOrEmpty(cuoc_goi)) {
            final String eRoomToken = result.getToken();
            final String cellName = nameText.getText().toString();
            // The room id comes from the token's room claim; an empty one shows a notice and the
            // call screen is not opened.
            final String eRoomId = new JWT(eRoomToken).getClaim("room").asString();
            final String eRoomTitle = "Tư vấn khám bệnh";

            if (FormatUtils.isNullOrEmpty(eRoomId)) {
                DialogUtils.showNotificationDialog(context, "Invalid Room Id", () -> {
                    // The close button dismisses the dialog itself.
                });
            } else {
                PrefsManager.getInstance().put(eRoomId, "CALLING_ROOM_ID");
                PrefsManager.getInstance().put(cellName, "CALLING_USERNAME");
                // finish only schedules closing the host, so getContext below still returns it for
                // launching the call screen.
                activity.finish();
                Context launchContext = getContext();
                Intent intent = new Intent(launchContext, CuocGoiActivity_.class);
                intent.putExtra("mPreviousActivityName", previousActivityClassName);
                intent.putExtra("eRoomId", eRoomId);
                intent.putExtra("eRoomToken", eRoomToken);
                intent.putExtra("eRoomTitle", eRoomTitle);
                intent.putExtra("eUserName", callingPerson.getHoVaTen());
                intent.putExtra("eUserEmail", callingPerson.getMaNguoiGoi());
                if (launchContext instanceof Activity) {
                    // A request code of -1 makes this a plain start with no result delivered back.
                    ActivityCompat.startActivityForResult((Activity) launchContext, intent, -1, null);
                } else {
                    launchContext.startActivity(intent, null);
                }
            }
        }
    }

    public final void endCall() {
        if (ringtone != null) ringtone.stop();
        if (vibrator != null) vibrator.cancel();
        RippleCallBackground ripple = rippleBackground;
        // The ripple is stopped only if its animation was started, and its flag is cleared so a
        // later call does not end it twice.
        if (ripple.started) {
            ripple.animatorSet.end();
            ripple.started = false;
        }
        presenter.endCallSession(callingPerson.getPhienCuocGoi());
        // Removing these keys clears the room and name saved when a call was accepted.
        PrefsManager.getInstance().remove("CALLING_ROOM_ID");
        PrefsManager.getInstance().remove("CALLING_USERNAME");

        // The previous screen is started by reflection from its class name; an unknown name only
        // prints a stack trace, and the host is finished either way.
        if (!FormatUtils.isNullOrEmpty(previousActivityClassName)) {
            try {
                Class<?> clazz = null;
                clazz = Class.forName(previousActivityClassName);
                Intent intent = new Intent(context, clazz);

                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        activity.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ringtone != null) ringtone.stop();
        if (vibrator != null) vibrator.cancel();
        PrefsManager.getInstance().put(Boolean.FALSE, "CALLING");
        // Unregisters the receiver that onViewReady registered with the same manager.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(callEndReceiver);
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // Network errors and cancellations differ only in the state passed to setLoaderState2: 2
        // here, 1 for a cancellation.
        setLoaderState2(2, null);
    }

    @Override
    public final void onCallRejected() {
        // A rejection is only logged; endCall, not this callback, closes the screen.
        AppLogger.logger.i("NhanCuocGoiFragment::::::::::::::::::::::::::::::::::::: Reject call", new Object[0]);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onCallCanceled() {
        setLoaderState2(1, null);
    }
}
