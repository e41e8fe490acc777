package com.briveren.it3.ralvaza.ui.cuocgoi.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J60: an incoming doctor call, opened as CallWorker opens it, shows the caller; declining ends the screen. */
public class IncomingCallTest extends JobDriver {

    @Test
    public void incomingCallShowsTheCallerAndDecliningClosesTheScreen() {
        loggedInMain();

        CallingPerson caller = new CallingPerson();
        caller.setHoVaTen("BS. Trần Minh");
        caller.setPhienCuocGoi("phong-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NhanCuocGoiActivity_.class)
                .putExtra("mPreviousActivityName", "")
                .putExtra("callingPerson", caller)
                .putExtra("roomId", "phong-1");
        // The call comes in on a locked phone set to silent (the host has no ringtone to play; its
        // keyguard only accepts the screen's callback-less dismiss request while locked).
        ((android.media.AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        shadowOf((android.app.KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        Activity ringing = start(intent);

        assertEquals("BS. Trần Minh", ((TextView) ringing.findViewById(R.id.txtTenBacSi)).getText().toString());
        assertFalse(ringing.isFinishing());
        click(ringing, R.id.btnTuChoi);
        assertTrue(ringing.isFinishing());
    }
}
