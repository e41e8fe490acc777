package app.inputcontent;

import android.os.Bundle;

/**
 * Receives content that an input method commits, such as an image picked on the keyboard.
 * Returns whether the content was taken.
 */
public interface OnCommitContentListener {
    boolean performCommit(InputContent inputContent, int flags, Bundle opts);
}
