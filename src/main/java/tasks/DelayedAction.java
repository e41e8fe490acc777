package tasks;

import android.content.Intent;

import app.patientinfo.EkycActivity;

/**
 * Posted after the declaration was saved: the screen closes with RESULT_OK; kind 3 (continue)
 * hands the reply's value back under "data", kind 6 returns no extras.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final EkycActivity activity;
    public final String value;

    public DelayedAction(int kind, EkycActivity activity, String value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.setLoaderState(2, null);
        Intent intent = new Intent();
        if (kind == 3) {
            intent.putExtra("data", value);
        }
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
