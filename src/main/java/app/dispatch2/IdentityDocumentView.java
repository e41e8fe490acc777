/*
 * View contract with no members of its own, through which AddDocumentFragment receives its
 * presenter.
 */
package app.dispatch2;

import app.base.ResultCallback;

public interface IdentityDocumentView extends ResultCallback<EkycCaptureView> {
}
