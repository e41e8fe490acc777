/*
 * Timer task that, when fired, posts an ActionRunnable with code 2 onto the fragment's activity UI
 * thread. It does nothing if the fragment has no activity.
 */
package app.location;

import java.util.TimerTask;

import app.callback2.ActionRunnable;

public final class DelayedUiTask extends TimerTask {

    public final LocationMapFragment fragment;

    public DelayedUiTask(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ActionRunnable(this, 2));
    }
}
