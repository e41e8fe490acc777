package app.sharehistory;

import app.base.ResultCallback;

/**
 * Marker type; implementers get the BrilaTorPresenter through ResultCallback.
 */
public interface BrilaTorContract extends ResultCallback<BrilaTorPresenter> {
}
