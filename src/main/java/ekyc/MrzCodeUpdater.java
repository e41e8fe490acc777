package ekyc;

import app.ekyc2.ResultFragment;
import app.verify.AppUtils;

/**
 * Shows the MRZ code read from the card in the identity section; a blank code changes nothing.
 */
public final class MrzCodeUpdater implements Runnable {
    public final ResultFragment fragment;
    public final String mrzCode;

    public MrzCodeUpdater(ResultFragment fragment, String mrzCode) {
        this.fragment = fragment;
        this.mrzCode = mrzCode;
    }

    @Override
    public final void run() {
        if (!AppUtils.isBlank(mrzCode)) {
            fragment.identityErrorText.setText(mrzCode);
        }
    }
}
