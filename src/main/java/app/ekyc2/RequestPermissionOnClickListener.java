/*
 * A dialog listener that requests the CAMERA permission through the given fragment with request
 * code 1, the code CameraFragment.onRequestPermissionsResult checks, so the result returns to that
 * fragment.
 */
package app.ekyc2;

import android.Manifest;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class RequestPermissionOnClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public RequestPermissionOnClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }
}
