/*
 * Wraps an editor's InputConnection so rich content committed by an input method is first offered
 * to a DispatchCallback, which hands it to its view's receive-content handling. Only when that
 * returns false does the call go on to the wrapped connection.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitInputConnection extends InputConnectionWrapper {

    public final OnCommitContentListener listener;

    public CommitInputConnection(InputConnection inputConnection, DispatchCallback dispatchCallback) {
        // false makes the wrapper immutable, so its wrapped connection cannot be swapped later
        // through setTarget.
        super(inputConnection, false);
        this.listener = dispatchCallback;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContent inputContent = null;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContent = new InputContent(new InputContent.PlatformInfo(inputContentInfo));
        }
        return this.listener.performCommit(inputContent, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
