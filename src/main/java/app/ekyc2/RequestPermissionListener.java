/*
 * Dialog button handler that asks the given fragment to request the camera permission with request
 * code 1, so that fragment's own permission-result handler gets the answer.
 */
package app.ekyc2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class RequestPermissionListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;

    public RequestPermissionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
    }
}
