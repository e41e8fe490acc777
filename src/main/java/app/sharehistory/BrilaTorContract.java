package app.sharehistory;

import app.base.ResultCallback;

/**
 * Marker type; implementers get the BrilaTorView through ResultCallback.
 */
public interface BrilaTorContract extends ResultCallback<BrilaTorView> {
}
