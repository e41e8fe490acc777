package app.ekyc2;

import android.view.View;

final public class CaptureClickListener implements View.OnClickListener {
    public final EkycFrontFragment owner;

    public CaptureClickListener(EkycFrontFragment fragment) {
        this.owner = fragment;
    }

    @java.lang.Override
    public void onClick(View view) {
        // An ignored click or a null navigator makes the tap a no-op. Otherwise the camera takes
        // the card's picture.
        if (owner.shouldIgnoreClick()) return;
        if (owner.getNavigator() != null) {
            owner.getNavigator().documentKind.takePicture(false);
        }
    }
}
