/*
 * A TimerTask that runs a search with whatever is in keywordInput. run() skips the search when the
 * fragment has no activity. It posts the work to the UI thread because views must not be touched
 * from the Timer's background thread.
 */
package app.history;

import android.app.Activity;

import java.util.TimerTask;

public final class SearchTask extends TimerTask {
    public final PatientSearchFragment fragment;

    public SearchTask(final PatientSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                fragment.keyword = fragment.keywordInput.getText().toString();
                fragment.search();
            }
        });

    }
}
