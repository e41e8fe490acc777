/*
 * Single-permission Dexter callback that ignores both granted and denied results and, when a
 * rationale is due, simply lets the request go on.
 */
package app.listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Listener phản hồi kết quả yêu cầu quyền.
 */
public final class PermissionResponseListener implements PermissionListener {

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Calling continuePermissionRequest lets Dexter proceed with the request instead of
        // leaving it pending.
        token.continuePermissionRequest();
    }
}
