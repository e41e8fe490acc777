/*
 * Timer task that, when the debounce delay ends, copies the fragment's search text into keyword
 * and reloads hospitals.
 */
package app.galbemex;

import java.util.TimerTask;

public final class SearchDebounceTask extends TimerTask {
    public final GalbeMexFragment fragment;

    public SearchDebounceTask(EmergencyHospitalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Timers run off the UI thread, so the view access is posted to it.
        this.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                GalbeMexFragment f = SearchDebounceTask.this.fragment;
                f.keyword = f.searchEdit.getText().toString();
                SearchDebounceTask.this.fragment.loadHospitals();
            }
        });
    }
}
