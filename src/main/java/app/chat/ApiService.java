/*
 * Marks a ResultCallback of FragmentRecorder; ChatActivity implements it to receive its presenter.
 */
package app.chat;

import app.base.ResultCallback;

public interface ApiService extends ResultCallback<FragmentRecorder> {
}
