/*
 * A Runnable that reads one string and one colour once, then applies both to three labels of a
 * ResultFragment.
 */
package ekyc;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.ekyc2.ResultFragment;

/**
 * The card photo is a black-and-white copy: the three document sections show it as illegal, in
 * red.
 */
public final class BlankImageWarningUpdater implements Runnable {
    public final ResultFragment fragment;

    public BlankImageWarningUpdater(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // run reads resources and sets view text, so it must run on the main thread while the
        // fragment is attached, as Android fragments and views require.
        String text = fragment.getString(StringIds.document_illegal);
        int red = fragment.getResources().getColor(ColorIds.md_red_600);
        fragment.identityErrorText.setText(text);
        fragment.identityErrorText.setTextColor(red);
        fragment.passportErrorText.setText(text);
        fragment.passportErrorText.setTextColor(red);
        fragment.driverErrorText.setText(text);
        fragment.driverErrorText.setTextColor(red);
    }
}
