/*
 * Host type that receives its VerifyProfileCallback through onResult from ResultCallback.
 */
package app.ekyc;

import app.base.ResultCallback;

public interface VerifyProfileHost extends ResultCallback<VerifyProfileCallback> {
}
