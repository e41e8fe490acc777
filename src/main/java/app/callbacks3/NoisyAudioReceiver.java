/*
 * Turns the platform's audio-becoming-noisy broadcast into a player update. The inner receiver
 * posts itself to a handler when that action arrives, and on the handler's thread it asks the
 * player component's owner to update play-when-ready. The registered flag gates both unregister
 * and the posted work.
 */
package app.callbacks3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioReceiver {
    public final NoisyReceiver noisyReceiver;
    public final Context context;
    public boolean registered;

    public NoisyAudioReceiver(Context context, Handler handler, PlayerImpl.PlayerComponent playerComponent) {
        // The application context is kept, so the receiver holds no Activity, and unregister uses
        // this same context.
        this.context = context.getApplicationContext();
        this.noisyReceiver = new NoisyReceiver(handler, playerComponent);
    }

    /**
     * Guarded by the flag, so a repeated call, or a call before registration, does nothing.
     */
    public final void unregister() {
        if (this.registered) {
            this.context.unregisterReceiver(this.noisyReceiver);
            this.registered = false;
        }
    }

    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {
        public final Handler handler;
        public final FocusListener listener;

        public NoisyReceiver(Handler handler, PlayerImpl.PlayerComponent playerComponent) {
            this.handler = handler;
            this.listener = playerComponent;
        }

        @Override
        public final void run() {
            // Checked again on the handler thread, because unregister can run between onReceive
            // posting this and run executing.
            if (NoisyAudioReceiver.this.registered) {
                FocusListener focusListener = this.listener;
                ((PlayerImpl.PlayerComponent) focusListener).owner.updatePlayWhenReady(-1, 3, false);
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Other actions are ignored, and the matching one only posts work, so the player
            // change never runs inside onReceive.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                this.handler.post(this);
            }
        }
    }


    public interface FocusListener {
    }
}
