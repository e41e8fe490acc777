/*
 * Receives a RecordPresenter through ResultCallback.onResult, as RecordActivity does.
 */
package app.clinic;

import app.base.ResultCallback;

public interface RecordPresenterHost extends ResultCallback<RecordPresenter> {

}
